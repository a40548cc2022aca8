/*
 * Presents a header row from a WidgetHeaderModel: title and description always, plus an extra line
 * shown only when the model has extra text.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.widget.pojo.WidgetHeaderModel;

public class WidgetHeaderCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new WidgetHeaderCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_header, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Casts require the adapter to send only WidgetHeaderModel items with holders from
        // onCreateViewHolder; other types throw ClassCastException.
        WidgetHeaderModel item = (WidgetHeaderModel) o;
        WidgetHeaderCellViewHolder holder = (WidgetHeaderCellViewHolder) viewHolder;
        holder.mTitleText.setText(item.getTitle());
        holder.mDescText.setText(item.getDescription());

        // Visibility is set on every bind because rows are recycled. For example, a row first
        // bound with extra text "x" and reused for a model with null or empty extra gets the line
        // hidden again.
        if (TextUtils.isEmpty(item.getExtra())) {
            holder.mExtraText.setVisibility(View.GONE);
        } else {
            if (holder.mExtraText.getVisibility() != View.VISIBLE) {
                holder.mExtraText.setVisibility(View.VISIBLE);
            }
        }
        // The text is set even while the view is hidden, so a recycled row never keeps a previous
        // header's extra text.
        holder.mExtraText.setText(item.getExtra());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Fields are filled by ButterKnife.inject in the constructor, so they are set before the first
     * bind.
     */
    public class WidgetHeaderCellViewHolder extends ViewHolder {
        @InjectView(R.id.widget_header_title) public TextView mTitleText;
        @InjectView(R.id.widget_header_desc) public TextView mDescText;
        @InjectView(R.id.widget_header_extra) public TextView mExtraText;

        public WidgetHeaderCellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
