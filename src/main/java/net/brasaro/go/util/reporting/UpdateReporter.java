/*
 * Contract for an object that registers with an activity and later unregisters.
 */
package net.brasaro.go.util.reporting;

import android.app.Activity;

public interface UpdateReporter {
    void register(Activity activity);

    void unregister();
}
