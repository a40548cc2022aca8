/*
 * Sets up Kahuna and receives activity start/stop and login/logout events. It extends
 * ActivityStartStopCallback so it can follow activity lifecycle.
 */
package net.brasaro.go.application.configurator;

import android.content.Context;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;

public interface KahunaConfigurator extends ActivityStartStopCallback {
    void init(Context context);

    void onActivityStarted(GoActivityBase activity);

    void onActivityStopped(GoActivityBase activity);

    void onLogout();

    void onLogin();
}
