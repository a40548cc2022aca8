/*
 * Presents the footer of the widget list, with a show-all toggle and a reset action, both labelled
 * through a localization manager. Binding reads the WidgetShowMoreHolder state to choose the
 * toggle text and to enable each control. Clicks go to the parent presenter's child-click
 * listener.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.go.util.UiUtil;
import net.brasaro.go.widget.pojo.WidgetShowMoreHolder;
import net.brasaro.localization.manager.LocalizationManager;

public class WidgetShowMoreCell extends ChildClickPresenter {

    /**
     * Set in onCreateViewHolder from the parent's context, so onBindViewHolder relies on this
     * presenter having created a holder first. It is null before that.
     */
    LocalizationManager mLocalizationManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        mLocalizationManager = UiUtil.getLocalizationManager(viewGroup.getContext());

        return new WidgetShowMoreCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_show_more, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        final WidgetShowMoreHolder item = (WidgetShowMoreHolder) o;
        final WidgetShowMoreCellViewHolder holder = (WidgetShowMoreCellViewHolder) viewHolder;

        // The toggle shows the action it will perform: when isShowAll is true the label is the
        // hide text, otherwise the show text.
        holder.mShowMore.setText(mLocalizationManager.getLocalizedString(item.isShowAll() ? R.string.booking_hideallalternativepartnerscaps : R.string.booking_showallalternativepartnerscaps));
        holder.mReset.setText(mLocalizationManager.getLocalizedString(R.string.widget_resetbuttoncaps));

        // Reset availability comes from the item's isResetEnabled flag, and the toggle below uses
        // isShowAllEnabled the same way.
        holder.mReset.setEnabled(item.isResetEnabled());
        holder.mReset.setClickable(item.isResetEnabled());

        holder.mShowMore.setEnabled(item.isShowAllEnabled());
        holder.mShowMore.setClickable(item.isShowAllEnabled());

        holder.mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCellChildClickListener() != null) {
                    // Reset carries no payload, so the listener tells the action apart by the view
                    // passed.
                    getOnCellChildClickListener().onViewClicked(holder.mReset, null);
                }
            }
        });
        holder.mShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCellChildClickListener() != null) {
                    // Passes the requested new state. For example, when isShowAll is false this
                    // sends Boolean true, asking to show all.
                    getOnCellChildClickListener().onViewClicked(holder.mShowMore, !item.isShowAll());
                }
            }
        });

        holder.mShowMore.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> consumer) {
                // Analytics records the same target state as the string "true" or "false".
                consumer.put(AnalyticsProperties.NewState, String.valueOf(!item.isShowAll()));
            }
        });


    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }


    public class WidgetShowMoreCellViewHolder extends Presenter.ViewHolder {
        @InjectView(R.id.widget_show_more) public GoTextView mShowMore;
        @InjectView(R.id.widget_reset) public TextView mReset;
        public WidgetShowMoreCellViewHolder(View root) {
            super(root);
            ButterKnife.inject(this, root);
        }
    }


}
