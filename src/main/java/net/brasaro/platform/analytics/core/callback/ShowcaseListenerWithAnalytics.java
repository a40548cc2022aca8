/*
 * Wraps another showcase listener so that each display and each dismissal of a showcase view is
 * logged as an analytics event before the call is passed on. The constructor reads the item name
 * and both event names from string resources once. It also builds a data provider whose only
 * non-null answers are that name and a parent chosen by the given parent picker. Each callback
 * registers that provider with the shared dispatcher, logs through a SelfParentPicker bound to it,
 * unregisters it, and then forwards to the wrapped listener if one was given.
 */
package net.brasaro.platform.analytics.core.callback;

import android.content.Context;
import android.view.View;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.go.platform.R;
import net.brasaro.showcase.IShowcaseListener;
import net.brasaro.showcase.MaterialShowcaseView;

/**
 * A wrapper for showcase listener callbacks that sends analytics.
 */
public class ShowcaseListenerWithAnalytics implements IShowcaseListener {
    private final IShowcaseListener mWrappedShowcaseListener;
    private final AnalyticsDataProvider mAnalyticsDataProvider;
    private final String mItemName;
    private final String mDisplayName;
    private final String mDismissName;
    private SelfParentPicker mSelfParentPicker;

    public ShowcaseListenerWithAnalytics(IShowcaseListener wrappedShowcaseListener, final ParentPicker parentPicker, int itemNameId, Context context) {
        mWrappedShowcaseListener = wrappedShowcaseListener;
        mItemName = context.getResources().getString(itemNameId);
        // Ids and root view are reported as null and no context entries are added, so the event
        // carries only the item name and the resolved parent.
        mAnalyticsDataProvider = new AnalyticsDataProvider() {
            @Override
            public Integer getSelfId() {
                return null;
            }

            @Override
            public Integer getParentId() {
                return null;
            }

            @Override
            public String getName() {
                return mItemName;
            }

            @Override
            public void fillContext(Map<String, Object> context) {
            }

            @Override
            public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
                // Parent resolution is left entirely to the picker passed into the constructor.
                return parentPicker.getParent(pool);
            }

            @Override
            public View getRootView() {
                return null;
            }
        };

        // The SelfParentPicker is built over this same provider, so logSpecial is given the
        // provider that was just registered.
        mSelfParentPicker = new SelfParentPicker(mAnalyticsDataProvider);

        mDisplayName = context.getResources().getString(R.string.analytics_name_event_showcase_displayed);
        mDismissName = context.getResources().getString(R.string.analytics_name_event_showcase_dismissed);
    }

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
        // The provider is registered only around the log call and removed right after, so it is
        // not left in the dispatcher between events.
        AnalyticsDispatcher.getInstance().register(mAnalyticsDataProvider);
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mSelfParentPicker, mDisplayName);
        AnalyticsDispatcher.getInstance().unregister(mAnalyticsDataProvider);
        // A null wrapped listener is allowed; the analytics event is still logged.
        if (mWrappedShowcaseListener != null) {
            mWrappedShowcaseListener.onShowcaseDisplayed(showcaseView);
        }
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
        AnalyticsDispatcher.getInstance().register(mAnalyticsDataProvider);
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mSelfParentPicker, mDismissName);
        AnalyticsDispatcher.getInstance().unregister(mAnalyticsDataProvider);
        if (mWrappedShowcaseListener != null) {
            mWrappedShowcaseListener.onShowcaseDismissed(showcaseView);
        }
    }
}
