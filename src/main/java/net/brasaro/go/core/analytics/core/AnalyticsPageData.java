/*
 * Immutable value describing one page for navigation analytics; the manager replaces an instance
 * rather than editing it.
 */
package net.brasaro.go.core.analytics.core;

/**
 * One page known to the navigation analytics: the page (scope) id, its navigation name and whether
 * it is shown modally.
 */
public class AnalyticsPageData {

    private final String mPageId;
    private final String mName;
    private final boolean mIsModal;

    public AnalyticsPageData(String pageId, String name, boolean isModal) {
        mPageId = pageId;
        mName = name;
        mIsModal = isModal;
    }

    public String getPageId() {
        return mPageId;
    }

    public String getName() {
        return mName;
    }

    public boolean isModal() {
        return mIsModal;
    }

    @Override
    public String toString() {
        // For example, id p1, name Home and modal gives AnalyticsPageData{p1, Home, modal}.
        return "AnalyticsPageData{" + mPageId + ", " + mName + (mIsModal ? ", modal}" : "}");
    }
}
