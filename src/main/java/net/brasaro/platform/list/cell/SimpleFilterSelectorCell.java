/*
 * Presents one filter or sort option as a single text view whose label, analytics name and color
 * come from a SimpleFilterSelectorItem. Subclasses map the wrapped model to two ints: one is
 * passed to the localization manager for the label, the other is read as a string resource for the
 * analytics name. The item's selected flag chooses between two colors. The colors and the
 * localization manager are fetched in onCreateViewHolder and shared by every later bind, so a view
 * holder must be created before any bind.
 */
package net.brasaro.platform.list.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.go.platform.R;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.list.pojo.SimpleFilterSelectorItem;

/**
 * A simple filter selection cell, that renders a single label with the possibility to mark it as selected or not.
 *
 * @param <T> the type of item which is used to get the label to be displayed in the cell
 */
public abstract class SimpleFilterSelectorCell<T> extends Presenter {

    /**
     * Resolved once per onCreateViewHolder call and reused by every bind; selected items get the
     * first color, all others the second.
     */
    private int mSelectedColor;
    private int mUnselectedColor;
    private LocalizationManager mLocalizationManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());
        mSelectedColor = viewGroup.getContext().getResources().getColor(R.color.blue_500);
        mUnselectedColor = viewGroup.getContext().getResources().getColor(R.color.gray_primary);

        return new SimpleFilterSelectorCellViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_cell_filter_sort_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Unchecked cast: every item handed to this presenter must be a SimpleFilterSelectorItem,
        // or binding throws ClassCastException.
        SimpleFilterSelectorItem<T> selectorItem = (SimpleFilterSelectorItem<T>) item;
        SimpleFilterSelectorCellViewHolder simpleFilterSelectorCellViewHolder = (SimpleFilterSelectorCellViewHolder) viewHolder;

        simpleFilterSelectorCellViewHolder.text.setText(mLocalizationManager.getLocalizedString(getTextForModel(selectorItem.getItem())));
        // The analytics name is looked up as a string resource, so getAnalyticsNameForModel must
        // return a valid string resource id.
        simpleFilterSelectorCellViewHolder.text.setAnalyticsName(
                simpleFilterSelectorCellViewHolder.text.getResources().getString(getAnalyticsNameForModel(selectorItem.getItem())));
        simpleFilterSelectorCellViewHolder.text.setTextColor(selectorItem.isSelected() ? mSelectedColor : mUnselectedColor);
    }

    /**
     * The returned int is given to LocalizationManager.getLocalizedString to produce the visible
     * label.
     */
    protected abstract int getTextForModel(T item);

    /**
     * Must return a string resource id, because onBindViewHolder resolves it through
     * Resources.getString.
     */
    protected abstract int getAnalyticsNameForModel(T item);

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * The root of the inflated cell layout is itself the text view, so the layout's root element
     * must be a GoTextView.
     */
    public static class SimpleFilterSelectorCellViewHolder extends Presenter.ViewHolder {
        public GoTextView text;

        public SimpleFilterSelectorCellViewHolder(View rootView) {
            super(rootView);
            text = (GoTextView) rootView;
        }
    }
}
