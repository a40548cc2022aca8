/*
 * Supplies the Google Analytics descriptor XML resource ID and, given a Context, the Mixpanel
 * token.
 */
package net.brasaro.go.core.configuration;

import android.content.Context;

public interface AnalyticsConfiguration {

    int getGoogleAnalyticsDescriptorXmlResId();

    String getMixPanelToken(Context context);
}
