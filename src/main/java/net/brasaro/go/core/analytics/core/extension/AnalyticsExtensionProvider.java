/*
 * Exposes an object's BaseAnalyticsExtension, which holds its analytics lifecycle state.
 */
package net.brasaro.go.core.analytics.core.extension;

public interface AnalyticsExtensionProvider {

    BaseAnalyticsExtension getAnalyticsExtension();

}
