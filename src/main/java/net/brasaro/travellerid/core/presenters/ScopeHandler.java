/*
 * Wraps Android fragment, activity and context access, UI-thread posting, starting activities for
 * a result, and string lookup behind one interface.
 */
package net.brasaro.travellerid.core.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface ScopeHandler {

    Fragment getFragment();

    Activity getActivity();

    Context getApplicationContext();

    void postToUiThread(Runnable runnable);

    void startActivityForResult(Intent intent, int resultCode);

    String getString(int resourceId);

}
