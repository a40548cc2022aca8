/*
 * Declares the serializable contract for reporting an app launch, flagged when first.
 */
package net.brasaro.go.analytics;

import java.io.Serializable;

public interface AppAnalytics extends Serializable {

    void onAppLaunch(boolean isFirstLaunch);
}
