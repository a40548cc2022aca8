/*
 * Presents a section header row in the airline and airport list by inflating a header layout and
 * setting its title from the bound item.
 */
package net.brasaro.flights.dayview.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.flights.dayview.R;

public class AirlineAirportHeaderCell extends Presenter {

    public class AirlineAirportHeaderCellViewHolder extends ViewHolder {
        public TextView mTitleText;

        public AirlineAirportHeaderCellViewHolder(View itemView) {
            super(itemView);
            mTitleText = (TextView) itemView.findViewById(R.id.airlineairport_header_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new AirlineAirportHeaderCellViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_airline_airport_header,
                        viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // The bound item must be a String holding the header text; any other type fails this cast.
        final String item = (String) o;
        final AirlineAirportHeaderCellViewHolder holder = (AirlineAirportHeaderCellViewHolder) viewHolder;

        holder.mTitleText.setText(item);
    }

    /**
     * Nothing is held for each row, so unbinding has no work to do.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
