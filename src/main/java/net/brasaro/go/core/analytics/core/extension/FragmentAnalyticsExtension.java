/*
 * Adapts the shared lifecycle in BaseAnalyticsExtension to a fragment, which may be modal and may
 * sit under a parent extension. Resume removes navigation analytics on the manager, then runs the
 * base resume with the caller's modality. Pause, stop and destroy pass the parent through, so a
 * finishing exit event is logged while the parent's provider is also registered. After the base
 * pause, navigation analytics are posted when a navigation name is set.
 */
package net.brasaro.go.core.analytics.core.extension;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;

public class FragmentAnalyticsExtension extends BaseAnalyticsExtension {

    public FragmentAnalyticsExtension(ParentPicker parentPicker, String enterText, String exitText, AnalyticsDataProvider analyticsDataProvider) {
        super(parentPicker, enterText, exitText, analyticsDataProvider);
    }

    /**
     * @param navAnalyticsManager - the navigation analytics manager
     * @param isModal             - is fragment modal
     */
    public void onResume(NavigationAnalyticsManager navAnalyticsManager, String createdFromPageId, boolean isModal) {
        // Runs before onResumeBase, so the removal happens before this fragment's page data is
        // added.
        navAnalyticsManager.removeNavigationAnalytics();
        onResumeBase(navAnalyticsManager, createdFromPageId, isModal);
    }

    public void onPause(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId,
                        BaseAnalyticsExtension parentAnalyticsExtension) {
        onPauseBase(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);

        // Mirrors the check in addPageData, so navigation analytics are posted only for a fragment
        // that has a navigation name.
        if (mNavigationName != null) {
            navAnalyticsManager.postNavigationAnalytics();
        }
    }

    public void onStop(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId,
                       BaseAnalyticsExtension parentAnalyticsExtension) {
        super.onStopBase(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);
    }

    public void onDestroy(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId,
                          BaseAnalyticsExtension parentAnalyticsExtension) {
        super.onDestroyBase(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);
    }

}
