/*
 * Presents a widget view model as a list cell. onCreateViewHolder inflates the item layout and
 * binds its views into the holder. onBindViewHolder fills the title and price and wires the remove
 * button and the analytics context to the bound item. Remove clicks go to the child-click listener
 * held by the parent presenter, with the item as payload.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoFrameLayout;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;

public class WidgetItemCell extends ChildClickPresenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the parent's layout params apply while the list adds
        // the view itself.
        return new WidgetItemCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_wizard_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        final WidgetViewModel item = (WidgetViewModel) o;
        final WidgetItemCellViewHolder holder = (WidgetItemCellViewHolder) viewHolder;

        holder.mTitleText.setText(item.getTitle());
        holder.mPriceText.setText(item.getPrice());
        // A fresh listener is set on every bind, so a recycled holder reports the item it
        // currently shows rather than an earlier one.
        holder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time and may be unset, in which case the click is
                // ignored.
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(holder.mRemoveButton, item);
                }
            }
        });

        holder.mRoot.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> consumer) {
                // Analytics events raised from the cell root carry the bound item's id.
                consumer.put(AnalyticsProperties.ItemId, item.getId());
            }
        });

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }


    public class WidgetItemCellViewHolder extends Presenter.ViewHolder {
        @InjectView(R.id.widget_cell_title) public TextView mTitleText;
        @InjectView(R.id.widget_cell_button) public TextView mPriceText;
        @InjectView(R.id.widget_remove_button) public ImageView mRemoveButton;
        @InjectView(R.id.widget_cell_holder) public GoFrameLayout mRoot;
        public WidgetItemCellViewHolder(View root) {
            super(root);
            ButterKnife.inject(this, root);
        }
    }


}
