/*
 * Supplies analytics data for an Android view: a name, optional self and parent ids read from
 * layout attributes, and context entries from an optional extension provider. Its main work is
 * finding its parent among existing tree nodes. It first matches the declared parent id against
 * the nodes' self ids. It then walks up the view hierarchy, matching each ancestor against the
 * nodes' root views. If it meets a ProviderView first, it registers that view's provider instead.
 */
package net.brasaro.analyticscore.dataprovider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.R;
import net.brasaro.analyticscore.WeakTreeItemWrapper;

public class ViewAnalyticsDataProvider implements AnalyticsDataProvider {

    private View mView;
    private String mName = null;
    private Integer mSelfId = null;
    private Integer mParentId = null;
    private ExtensionDataProvider mExtensionDataProvider = null;

    public ViewAnalyticsDataProvider(View view) {
        mView = view;
    }

    public void setName(String attrName) {
        mName = attrName;
    }

    public void setSelfId(Integer attrId) {
        mSelfId = attrId;
    }

    public void setParentId(Integer attrParentId) {
        mParentId = attrParentId;
    }

    public void setExtensionDataProvider(ExtensionDataProvider extensionDataProvider) {
        mExtensionDataProvider = extensionDataProvider;
    }

    @Override
    public Integer getSelfId() {
        return mSelfId;
    }

    @Override
    public Integer getParentId() {
        return mParentId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Exceptions from the extension are caught, and their text is passed as a message to the
        // dispatcher's exception handler.
        try {
            if (mExtensionDataProvider != null) {
                mExtensionDataProvider.fillContext(context);
            }
        } catch (Exception ex) {
            AnalyticsDispatcher
                    .getInstance()
                    .getExceptionHandler()
                    .throwNew(String.format("Error while filling context with extension data provider: %s", ex.toString()));
        }
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        // The id lookup runs first and takes priority over the view hierarchy. Null nodes and
        // nodes whose provider has been collected are skipped.
        if (getParentId() != null) {
            for (WeakTreeItemWrapper weakTreeItem : pool) {
                if (weakTreeItem == null) {
                    continue;
                }

                AnalyticsDataProvider current = weakTreeItem.getValue().get();
                if (current == null) {
                    continue;
                }

                // A provider whose self id is null never matches, because equals(null) is false.
                if (getParentId().equals(current.getSelfId())) {
                    return weakTreeItem;
                }
            }
        }

        if (mView != null) {
            // The view itself is checked before any ancestor.
            WeakTreeItemWrapper treeItem = findParentInTree(pool, (Object) mView);
            if (treeItem != null)
                return treeItem;

            // See if there are any specific data providers in the current branch
            for (ViewParent v = mView.getParent(); v != null; v = v.getParent()) {
                // At each ancestor the ProviderView check comes before the node match. Example:
                // view V sits in layout L, which sits in ProviderView P. If some node has L as its
                // root view, that node is returned. If none does, P's provider is registered with
                // the dispatcher and its node is returned.
                if (v instanceof ProviderView) {
                    AnalyticsDataProvider provider = ((ProviderView) v).getDataProvider();
                    return AnalyticsDispatcher.getInstance().register(provider, true);
                }

                treeItem = findParentInTree(pool, v);
                if (treeItem != null) {
                    return treeItem;
                }
            }
        }

        // Reached when no id matches, there is no view, or no ancestor matches up to the top of
        // the hierarchy.
        return null;
    }

    @Override
    public View getRootView() {
        return mView;
    }

    /**
     * Reads the name and both ids from the Analytics styleable. A missing id comes back as -1 and
     * is turned into null, meaning no id.
     */
    public void extractAnalyticsName(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Analytics);
        try {
            setName(attributes.getString(R.styleable.Analytics_analyticsName));
            setSelfId(attributes.getResourceId(R.styleable.Analytics_analyticsId, -1));
            setParentId(attributes.getResourceId(R.styleable.Analytics_analyticsParentId, -1));
            // Example: a layout without analyticsParentId yields -1 here, so mParentId becomes
            // null and resolveParent skips the id lookup.
            if (mParentId.equals(-1)) {
                mParentId = null;
            }
            if (mSelfId.equals(-1)) {
                mSelfId = null;
            }
        } finally {
            // The TypedArray is recycled even if reading an attribute fails.
            attributes.recycle();
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * Matches by reference identity against each live node's root view. The parameter is typed
     * Object so that both the View and its ViewParent ancestors can be passed.
     */
    private WeakTreeItemWrapper findParentInTree(Iterable<WeakTreeItemWrapper> pool, Object parent) {
        for (WeakTreeItemWrapper weakTreeItem : pool) {
            if (weakTreeItem == null) {
                continue;
            }

            AnalyticsDataProvider current = weakTreeItem.getValue().get();
            if (current == null) {
                continue;
            }

            View rootView = current.getRootView();
            if (rootView != null && parent == rootView) {
                return weakTreeItem;
            }
        }
        return null;
    }
}
