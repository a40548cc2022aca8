/*
 * Stands in for a provider with shadow support, keeping that provider's context map and name
 * rather than the provider itself. On construction it reads the current context and registers
 * itself as the change handler, whose setContext replaces the held map. fillContext copies the
 * held map into the caller's dictionary. The parent comes from the given ParentPicker, and it
 * reports no ids and no root view.
 */
package net.brasaro.analyticscore.dataprovider;

import android.view.View;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsContextChangeHandler;
import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDataProviderWithShadowSupport;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;

public class ShadowDataProvider implements AnalyticsContextChangeHandler, AnalyticsDataProvider {
    private final String mName;
    private Map<String, Object> mClonedContext;
    private ParentPicker mParentPicker;

    public ShadowDataProvider(AnalyticsDataProviderWithShadowSupport shadowed, ParentPicker parentPicker) {
        mParentPicker = parentPicker;
        // The context is read before registering, so any later change replaces this initial map
        // through setContext.
        mClonedContext = shadowed.getAnalyticsContext();
        shadowed.registerAnalyticsContextChangeHandler(this);
        mName = shadowed.getName();
    }

    @Override
    public Integer getSelfId() {
        // With a null self id it never matches a parent-id lookup such as the one in
        // ViewAnalyticsDataProvider.resolveParent.
        return null;
    }

    @Override
    public Integer getParentId() {
        return null;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setContext(Map<String, Object> result) {
        mClonedContext = result;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // A null map, for example after setContext(null), leaves the dictionary unchanged.
        if (mClonedContext != null)
            for (String key : mClonedContext.keySet())
                context.put(key, mClonedContext.get(key));
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        return mParentPicker.getParent(pool);
    }

    @Override
    public View getRootView() {
        return null;
    }
}
