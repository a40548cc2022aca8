/*
 * Adapter that shows FaBSummaryRow items (title, subtitle, icon) as rows in a RecyclerView,
 * inflating one fab_summary_row layout per holder and binding by position. Every row view gets the
 * same click listener passed to the constructor, so the listener receives only the clicked View
 * and must work out which row it was.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brasaro.facilitatedbooking.data.model.FaBSummaryRow;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;

public class FaBPassengersRecyclerViewAdapter extends RecyclerView.Adapter<FaBPassengersRecyclerViewAdapter.FaBViewHolder> {

    /**
     * Must be non-null: getItemCount and onBindViewHolder read it directly.
     */
    List<FaBSummaryRow> data;

    View.OnClickListener onClickListener;

    public FaBPassengersRecyclerViewAdapter(List<FaBSummaryRow> data, View.OnClickListener onClickListener) {
        this.data = data;
        this.onClickListener = onClickListener;
    }

    /**
     * Only replaces the reference; nothing here notifies the RecyclerView, so rows redraw only
     * after the caller calls a notify method.
     */
    public void setData(List<FaBSummaryRow> data) {
        this.data = data;
    }

    @Override
    public FaBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fab_summary_row, parent, false);
        // Set once per created view, not per bind, since the listener is the same for all rows.
        view.setOnClickListener(onClickListener);
        return new FaBViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaBViewHolder holder, int position) {
        FaBSummaryRow row = data.get(position);
        holder.titleTextView.setText(row.getTitle());
        holder.subTitleTextView.setText(row.getSubTitle());
        // getIcon is used as a drawable resource id.
        holder.iconImageView.setImageResource(row.getIcon());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three child views once per holder so binding avoids repeated findViewById
     * calls.
     */
    public static class FaBViewHolder extends RecyclerView.ViewHolder {


        TextView titleTextView;

        TextView subTitleTextView;

        ImageView iconImageView;

        public FaBViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.fab_row_title_text_view);
            subTitleTextView = (TextView) itemView.findViewById(R.id.fab_row_sub_title_text_view);
            iconImageView = (ImageView) itemView.findViewById(R.id.fab_row_icon_image_view);
        }
    }
}
