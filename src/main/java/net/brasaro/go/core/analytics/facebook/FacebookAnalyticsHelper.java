/*
 * Declares event logging in four overloads (name, optional value to sum, optional parameter
 * bundle) plus app activation and deactivation calls that take a Context.
 */
package net.brasaro.go.core.analytics.facebook;

import android.content.Context;
import android.os.Bundle;

public interface FacebookAnalyticsHelper {

    void logEvent(String eventName);

    void logEvent(String eventName, double valueToSum);

    void logEvent(String eventName, Bundle parameters);

    void logEvent(String eventName, double valueToSum, Bundle parameters);

    void activateApp(Context context);

    void deactivateApp(Context context);
}
