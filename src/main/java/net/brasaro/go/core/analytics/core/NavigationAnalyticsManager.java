/*
 * Turns page lifecycle calls into one NAVIGATED analytics event for each change of the top page.
 * The page list, dirty set and known-id set are shared by the public calls and read only by
 * logNavigation, which runs from one of the two posted runnables or synchronously from
 * removeStopNavigationTransaction. The calls are expected in the order start transaction, add
 * pages, post stop. setDirty has effect only at the next report, so a finishing page disappears
 * only once something later triggers one.
 */
package net.brasaro.go.core.analytics.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

/**
 * Follows the pages the user moves through and logs a NAVIGATED event (PreviousPage, NextPage,
 * IsBack, IsModal) whenever the page on top changes.
 * <p>
 * Pages are added with addPageData in the order they resume (an activity before its fragments),
 * and leave when they are marked dirty (finishing). The top page is the last one still present.
 * Leaving a page that went away for a page known from an earlier report (closing a dialog, going
 * back to the previous activity or back stack entry) is a back navigation; anything else (a new
 * page on top, a page replaced by a new one) is a forward navigation. Forward navigation takes the
 * modal flag of the new page, back navigation the one of the page left.
 * <p>
 * An activity resume opens a transaction, and its stop is posted, so the activity and all of its
 * fragments resume before one event is logged for them. Outside a transaction each change posts
 * the report to the main looper. Everything runs on the main thread.
 */
public class NavigationAnalyticsManager {

    /**
     * Reports posted here run after the lifecycle callback that posted them has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Known pages, oldest first.
     */
    private final List<AnalyticsPageData> mPages = new ArrayList<>();
    /**
     * Ids of pages that are finishing; they are dropped at the next report.
     */
    private final Set<String> mDirtyPageIds = new HashSet<>();
    /**
     * Ids of the pages present at earlier reports.
     */
    private final Set<String> mKnownPageIds = new HashSet<>();
    /**
     * The page reported last, null before the first report.
     */
    private AnalyticsPageData mCurrentPage;
    /**
     * Suppresses posting; set only by startNavigationTransaction and cleared only by the stop
     * runnable or clear.
     */
    private boolean mInTransaction;
    /**
     * Tells removeStopNavigationTransaction whether a stop is still queued.
     */
    private boolean mStopTransactionPending;

    private final Runnable mNavigationRunnable = new Runnable() {
        @Override
        public void run() {
            // A transaction opened meanwhile reports when it stops.
            if (!mInTransaction) {
                logNavigation();
            }
        }
    };

    private final Runnable mStopTransactionRunnable = new Runnable() {
        @Override
        public void run() {
            // Flags are reset before logging, so pages added after this stop post their own report
            // again.
            mStopTransactionPending = false;
            mInTransaction = false;
            logNavigation();
        }
    };

    public NavigationAnalyticsManager() {
    }

    /**
     * Adds a page, or refreshes a page already known under the same id (it keeps its place and is
     * no longer dirty).
     */
    public void addPageData(AnalyticsPageData pageData) {
        String pageId = pageData.getPageId();
        int index = indexOf(pageId);
        if (index >= 0) {
            // Keeping the old position means a page that is re-added does not jump to the top;
            // taking it out of the dirty set cancels a pending finish.
            mPages.set(index, pageData);
            mDirtyPageIds.remove(pageId);
        } else {
            mPages.add(pageData);
        }

        if (!mInTransaction) {
            postNavigationAnalytics();
        }
    }

    /**
     * Marks the page as finishing. It is removed at the next report, unless it is added again
     * before.
     */
    public void setDirty(String pageId) {
        mDirtyPageIds.add(pageId);
    }

    /**
     * A page keeps its place (and stays the current page) under a new id.
     */
    public void changePageId(String oldPageId, String newPageId) {
        // Every entry with the old id is renamed, not just the first.
        for (int i = 0; i < mPages.size(); i++) {
            AnalyticsPageData page = mPages.get(i);
            if (equal(page.getPageId(), oldPageId)) {
                mPages.set(i, new AnalyticsPageData(newPageId, page.getName(), page.isModal()));
            }
        }
        if (mDirtyPageIds.remove(oldPageId)) {
            mDirtyPageIds.add(newPageId);
        }
        if (mKnownPageIds.remove(oldPageId)) {
            mKnownPageIds.add(newPageId);
        }
        // Renaming the current page too means the next report sees the same id on top and logs
        // nothing.
        if (mCurrentPage != null && equal(mCurrentPage.getPageId(), oldPageId)) {
            mCurrentPage = new AnalyticsPageData(newPageId, mCurrentPage.getName(), mCurrentPage.isModal());
        }
    }

    /**
     * Reports on the main looper, after the current message. Inside a transaction nothing is
     * posted: the transaction's stop reports.
     */
    public void postNavigationAnalytics() {
        if (!mInTransaction) {
            // Removing before posting collapses several changes in one main-thread message into a
            // single report.
            mHandler.removeCallbacks(mNavigationRunnable);
            mHandler.post(mNavigationRunnable);
        }
    }

    public void removeNavigationAnalytics() {
        // Only cancels the report; the page state stays and is reported by the next post.
        mHandler.removeCallbacks(mNavigationRunnable);
    }

    public void startNavigationTransaction() {
        mInTransaction = true;
        // A report already queued is dropped because the transaction's stop reports everything at
        // once.
        mHandler.removeCallbacks(mNavigationRunnable);
    }

    public void postStopNavigationTransaction() {
        // Re-posting moves the stop to the end of the queue and keeps at most one pending.
        mHandler.removeCallbacks(mStopTransactionRunnable);
        mStopTransactionPending = true;
        mHandler.post(mStopTransactionRunnable);
    }

    /**
     * A stop that is still pending is taken off the queue and run at once, so the transaction is
     * closed and reported before the page goes away.
     */
    public void removeStopNavigationTransaction() {
        if (mStopTransactionPending) {
            mHandler.removeCallbacks(mStopTransactionRunnable);
            // Runs synchronously on the caller's thread, clearing both flags and reporting
            // immediately.
            mStopTransactionRunnable.run();
        }
    }

    /**
     * The navigation name of the page reported last, or null.
     */
    public String getCurrentPage() {
        // Reflects the last report only, not pages added since.
        return mCurrentPage != null ? mCurrentPage.getName() : null;
    }

    /**
     * Forgets every page and anything pending.
     */
    public void clear() {
        mHandler.removeCallbacks(mNavigationRunnable);
        // Both runnables are cancelled so no report from the old state runs after clearing.
        mHandler.removeCallbacks(mStopTransactionRunnable);
        mStopTransactionPending = false;
        mInTransaction = false;
        mPages.clear();
        mDirtyPageIds.clear();
        mKnownPageIds.clear();
        mCurrentPage = null;
    }

    private void logNavigation() {
        Iterator<AnalyticsPageData> iterator = mPages.iterator();
        while (iterator.hasNext()) {
            if (mDirtyPageIds.contains(iterator.next().getPageId())) {
                iterator.remove();
            }
        }
        // The dirty marks are used up here; marking again requires another setDirty call.
        mDirtyPageIds.clear();

        AnalyticsPageData top = mPages.isEmpty() ? null : mPages.get(mPages.size() - 1);

        // With no pages left, or the same id still on top, nothing is logged. The same id is
        // refreshed so a changed name or modal flag applies to the next event. When the list is
        // empty, mCurrentPage is kept so the next page is reported as coming from it.
        if (top == null || (mCurrentPage != null && equal(mCurrentPage.getPageId(), top.getPageId()))) {
            if (top != null) {
                mCurrentPage = top;
            }
            rememberPages();
            return;
        }

        final AnalyticsPageData previous = mCurrentPage;
        final AnalyticsPageData next = top;
        // Example: pages [A, B] with B current; B is marked dirty and dropped, so A is on top and
        // already known, which makes it a back navigation. If an unseen C is on top instead, it is
        // a forward navigation.
        final boolean isBack = previous != null && indexOf(previous.getPageId()) < 0
                && mKnownPageIds.contains(next.getPageId());
        // Closing a modal page therefore reports IsModal true, taken from the page that was left.
        final boolean isModal = isBack ? (previous != null && previous.isModal()) : next.isModal();

        // The new page's name is passed to logSpecial as well as being put under NextPage.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.NAVIGATED, next.getName(), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                // There is no PreviousPage at the first report or when the previous page has no
                // name.
                if (previous != null && previous.getName() != null) {
                    context.put(AnalyticsProperties.PreviousPage, previous.getName());
                }
                context.put(AnalyticsProperties.NextPage, next.getName());
                context.put(AnalyticsProperties.IsBack, isBack);
                context.put(AnalyticsProperties.IsModal, isModal);
            }
        });

        mCurrentPage = next;
        // Pages present now become known, so returning to them later counts as back.
        rememberPages();
    }

    private void rememberPages() {
        // The set only grows, except through clear and changePageId, so a page that was ever
        // present stays known.
        for (AnalyticsPageData page : mPages) {
            mKnownPageIds.add(page.getPageId());
        }
    }

    private int indexOf(String pageId) {
        for (int i = 0; i < mPages.size(); i++) {
            if (equal(mPages.get(i).getPageId(), pageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null-safe, so a page with a null id matches only another null id.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
