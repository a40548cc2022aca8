/*
 * Tracks one screen's analytics lifecycle against AnalyticsDispatcher. Resume records page data,
 * schedules the enter event on the main looper once per setCreated(true) and registers the data
 * provider. Pause first flushes a pending enter event, then finalizes and then unregisters.
 * Finalization works once, and only when the task is finishing: it marks the page dirty and, if
 * both names are set, logs the exit event. During that log this provider, and a parent's if one is
 * given, are registered only as long as the log needs them. mRegistered keeps register and
 * unregister from being repeated.
 */
package net.brasaro.go.core.analytics.core.extension;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsContextChangeHandler;
import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.go.core.analytics.core.AnalyticsPageData;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;

public class BaseAnalyticsExtension {

    /**
     * Tied to the main looper, so the enter event runs in a later main-thread message and not
     * inside onResumeBase.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected String mNavigationName;
    protected String mName;
    protected String mEnterText;
    protected String mExitText;
    protected boolean mRegistered;
    protected boolean mCreated;
    protected Runnable mLoadedRunnable;
    protected ParentPicker mParentPicker;
    /**
     * Set the first time a finishing call reaches finalizeAnalytics and never cleared here, so an
     * instance finalizes at most once.
     */
    private boolean mAnalyticsFinalized;
    private AnalyticsDataProvider mDataProvider;
    /**
     * Held weakly. If the handler is gone, unregistering skips the context hand-off.
     */
    private WeakReference<AnalyticsContextChangeHandler> mContextChangeHandler;

    public BaseAnalyticsExtension(ParentPicker parentPicker, String enterText, String exitText, AnalyticsDataProvider analyticsDataProvider) {
        mParentPicker = parentPicker;
        mEnterText = enterText;
        mExitText = exitText;
        mDataProvider = analyticsDataProvider;
    }

    public void setNavigationName(String value) {
        mNavigationName = value;
    }

    public void setName(String value) {
        mName = value;
    }

    public boolean isAnalyticsAlreadyRegistered() {
        return mRegistered;
    }

    /**
     * Without a navigation name no page data is added. The origin page id and isModal are passed
     * on as given.
     */
    protected void addPageData(NavigationAnalyticsManager navAnalyticsManager, String createdFromPageId, boolean isModal) {
        if (mNavigationName != null) {
            navAnalyticsManager.addPageData(new AnalyticsPageData(createdFromPageId, mNavigationName, isModal));
        }
    }

    /**
     * Acts only while mCreated is true and then clears it, so several resumes after one
     * setCreated(true) schedule at most one enter event. If either name is null, the flag is still
     * cleared and nothing is logged.
     */
    protected void logLoaded() {
        if (mCreated) {
            if ((mNavigationName != null) && (mName != null)) {
                mLoadedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker, mEnterText);
                        // Clearing the field lets onPauseBase tell a pending enter event from one
                        // that has already run.
                        mLoadedRunnable = null;
                    }
                };

                mHandler.post(mLoadedRunnable);
            }

            mCreated = false;
        }
    }

    protected void onResumeBase(NavigationAnalyticsManager navAnalyticsManager, String createdFromPageId, boolean isModal) {
        addPageData(navAnalyticsManager, createdFromPageId, isModal);
        logLoaded();
        registerAnalyticsDataProvider();
    }

    /**
     * Returns true only if this call did the registering, so callers can undo just their own
     * registration. For example, a provider registered on resume returns false here, and
     * finalizeAnalytics then leaves it registered.
     */
    protected boolean registerAnalyticsDataProvider() {
        if (!mRegistered) {
            mRegistered = true;
            AnalyticsDispatcher.getInstance().register(mDataProvider);
            return true;
        } else {
            return false;
        }
    }

    protected void unregisterAnalyticsDataProvider() {
        if (mRegistered) {
            // Before the provider leaves the dispatcher, its current context is filled into a
            // fresh map and handed to the context-change handler, if one is set and still
            // reachable.
            if (mContextChangeHandler != null) {
                AnalyticsContextChangeHandler contextChangeHandler = mContextChangeHandler.get();
                if (contextChangeHandler != null) {
                    Map<String, Object> context = new HashMap<String, Object>();
                    mDataProvider.fillContext(context);
                    contextChangeHandler.setContext(context);
                }
            }

            AnalyticsDispatcher.getInstance().unregister(mDataProvider);
            mRegistered = false;
        }

    }

    protected void onStopBase(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing,
                              String pageId, BaseAnalyticsExtension parentAnalyticsExtension) {
        finalizeAnalytics(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);
    }

    protected void onDestroyBase(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing,
                                 String pageId, BaseAnalyticsExtension parentAnalyticsExtension) {
        finalizeAnalytics(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);
    }

    protected void finalizeAnalytics(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing,
                                     String pageId, BaseAnalyticsExtension parentAnalyticsExtension) {
        // Pause, stop and destroy all call this method. A call with isTaskFinishing false leaves
        // the flag unset, so a later finishing call still does the work.
        if (!mAnalyticsFinalized && isTaskFinishing) {
            mAnalyticsFinalized = true;
            navAnalyticsManager.setDirty(pageId);

            if ((mNavigationName != null) && (mName != null)) {

                // The parent is registered first and this provider second, so both are registered
                // while the exit event is logged. Each is unregistered afterwards only if this
                // call registered it. For example, if the parent was unregistered but this
                // provider was not, only the parent is removed again.
                boolean isParentRegistered = false;
                if (parentAnalyticsExtension != null) {
                    isParentRegistered = parentAnalyticsExtension.registerAnalyticsDataProvider();
                }

                boolean wasRegistered = this.registerAnalyticsDataProvider();

                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker, mExitText);

                if (wasRegistered) {
                    this.unregisterAnalyticsDataProvider();
                }

                if (isParentRegistered) {
                    parentAnalyticsExtension.unregisterAnalyticsDataProvider();
                }
            }
        }
    }

    public void setCreated(boolean value) {
        mCreated = value;
    }

    public void setContextChangeHandler(WeakReference<AnalyticsContextChangeHandler> reference) {
        mContextChangeHandler = reference;
    }

    /**
     * Registers the provider again after a pause has unregistered it. Does nothing if it is still
     * registered.
     */
    public void onActivityResult() {
        registerAnalyticsDataProvider();
    }

    protected void onPauseBase(NavigationAnalyticsManager navAnalyticsManager, boolean isTaskFinishing, String pageId,
                               BaseAnalyticsExtension parentAnalyticsExtension) {
        // A pending enter event is taken off the queue and run at once, so it is logged before any
        // exit event and before the provider is unregistered.
        if (mLoadedRunnable != null) {
            mHandler.removeCallbacks(mLoadedRunnable);
            mLoadedRunnable.run();
        }

        finalizeAnalytics(navAnalyticsManager, isTaskFinishing, pageId, parentAnalyticsExtension);
        // Runs even when the task is not finishing, so a paused screen's provider always leaves
        // the dispatcher.
        unregisterAnalyticsDataProvider();
    }

}
