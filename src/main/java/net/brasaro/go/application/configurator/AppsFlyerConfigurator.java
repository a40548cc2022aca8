/*
 * Sets up AppsFlyer tracking and refreshes its customer user ID.
 */
package net.brasaro.go.application.configurator;

import android.app.Application;

public interface AppsFlyerConfigurator {

    void init(Application context);

    void onNewUser();
}
