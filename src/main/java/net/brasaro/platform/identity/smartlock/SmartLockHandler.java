/*
 * Defines the calls a credential helper takes over an activity's life: init with a context,
 * connect to an activity, load or save credentials, forward activity results, then disconnect.
 */
package net.brasaro.platform.identity.smartlock;

import android.content.Context;
import android.content.Intent;

import net.brasaro.go.core.activity.base.GoActivityBase;

public interface SmartLockHandler {
    void init(Context context);

    void connect(GoActivityBase activity);

    void loadCredentials(boolean resolveIfNotAbleToAutoSignIn, boolean forceResolveEvenWithoutPassword);

    void saveCredentials(Runnable runAfterSave);

    void disableAutoSignIn();

    void disconnect();

    void handleOnActivityResult(int requestCode, int resultCode, Intent data);

    void sendSmartLockLoginAnalytics(String providerName);
}
