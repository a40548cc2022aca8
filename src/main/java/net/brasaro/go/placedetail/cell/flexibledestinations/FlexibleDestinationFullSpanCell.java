/*
 * Works the same as FlexibleDestinationCell except that it inflates the full-span card layout;
 * creating, binding and unbinding all go through FlexibleDestCellViewHolder.
 */
package net.brasaro.go.placedetail.cell.flexibledestinations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;

public class FlexibleDestinationFullSpanCell extends ChildClickPresenter {

    /**
     * Passed into each created holder to decide whether sharing is offered.
     */
    boolean mIsChatEnabled;

    public FlexibleDestinationFullSpanCell(boolean isChatEnabled) {
        super();
        mIsChatEnabled = isChatEnabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flexible_destination_fullspan, parent, false);
        return new FlexibleDestCellViewHolder(v, mIsChatEnabled);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        FlexibleDestCellViewHolder holder = (FlexibleDestCellViewHolder) viewHolder;
        final FlexibleDestinationCellItem destination = (FlexibleDestinationCellItem) item;
        // The casts expect the adapter to pair this presenter only with
        // FlexibleDestinationCellItem objects and its own holders; anything else throws
        // ClassCastException.
        holder.bindViewHolder(destination, getOnCellChildClickListener());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        FlexibleDestCellViewHolder holder = (FlexibleDestCellViewHolder) viewHolder;
        // Delegates to the holder's unBindViewHolder, which does nothing.
        holder.unBindViewHolder();
    }
}
