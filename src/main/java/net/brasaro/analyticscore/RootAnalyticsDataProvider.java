/*
 * Subtype of AnalyticsDataProvider that declares no members of its own.
 */
package net.brasaro.analyticscore;

public interface RootAnalyticsDataProvider extends AnalyticsDataProvider {
}
