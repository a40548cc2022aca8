/*
 * Adapts the shared lifecycle in BaseAnalyticsExtension to an activity, passing no parent
 * extension and a non-modal page to each base step. On resume it starts a navigation transaction
 * and posts its stop on the manager before the base resume runs. On pause it withdraws that posted
 * stop, but only after the base pause step has run.
 */
package net.brasaro.go.core.analytics.core.extension;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;

public class ActivityAnalyticsExtension extends BaseAnalyticsExtension {

    public ActivityAnalyticsExtension(ParentPicker parentPicker, String enterText, String exitText, AnalyticsDataProvider analyticsDataProvider) {
        super(parentPicker, enterText, exitText, analyticsDataProvider);
    }

    /**
     * @param navAnalyticsManager the navigation analytics manager
     */
    public void onResume(NavigationAnalyticsManager navAnalyticsManager, String createdFromPageId) {
        navAnalyticsManager.startNavigationTransaction();
        navAnalyticsManager.postStopNavigationTransaction();
        onResumeBase(navAnalyticsManager, createdFromPageId, false);
    }

    public void onPause(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId) {
        onPauseBase(navAnalyticsManager, isTaskFinishing, pageId, null);
        // Runs after onPauseBase, so a pause that finishes the task has already logged its exit
        // event when the posted stop is removed.
        navAnalyticsManager.removeStopNavigationTransaction();
    }

    public void onStop(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId) {
        super.onStopBase(navAnalyticsManager, isTaskFinishing, pageId, null);
    }

    public void onDestroy(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId) {
        onDestroyBase(navAnalyticsManager, isTaskFinishing, pageId, null);
    }

}
