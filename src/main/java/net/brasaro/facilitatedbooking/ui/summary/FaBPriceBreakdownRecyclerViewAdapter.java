/*
 * Adapter that renders FaBPriceBreakdownRow items as a title, an optional subtitle and a cost in a
 * RecyclerView. The list given to the constructor or setData is read by position at bind time;
 * setData swaps the reference without notifying, so the caller triggers the refresh.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;

public class FaBPriceBreakdownRecyclerViewAdapter extends RecyclerView.Adapter<FaBPriceBreakdownRecyclerViewAdapter.ViewHolder> {

    List<FaBPriceBreakdownRow> data;


    public FaBPriceBreakdownRecyclerViewAdapter(List<FaBPriceBreakdownRow> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<FaBPriceBreakdownRow> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fab_price_breakdown_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FaBPriceBreakdownRow row = data.get(position);
        holder.title.setText(row.getTitle());
        // Both branches set visibility because holders are recycled: without the VISIBLE case, a
        // row bound after one with no subtitle would keep its subtitle hidden.
        if (row.hasSubtitle()) {
            holder.subtitle.setText(row.getSubtitle());
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        holder.cost.setText(row.getCost());
    }

    /**
     * Caches the title, subtitle and cost views of one fab_price_breakdown_row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        TextView subtitle;

        TextView cost;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.fab_price_breakdown_title);
            subtitle = (TextView) itemView.findViewById(R.id.fab_price_breakdown_subtitle);
            cost = (TextView) itemView.findViewById(R.id.fab_price_breakdown_cost);
        }
    }
}
