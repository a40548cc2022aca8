/*
 * Presenter that inflates the standard flexible-destination card and leaves all binding to
 * FlexibleDestCellViewHolder, handing it the chat flag and this presenter's child click listener.
 */
package net.brasaro.go.placedetail.cell.flexibledestinations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;

public class FlexibleDestinationCell extends ChildClickPresenter {

    /**
     * Given to every holder this presenter creates; decides whether the share button is wired or
     * hidden.
     */
    boolean mIsChatEnabled;

    public FlexibleDestinationCell(boolean isChatEnabled) {
        super();
        mIsChatEnabled = isChatEnabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flexible_destination, parent, false);
        return new FlexibleDestCellViewHolder(v, mIsChatEnabled);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        FlexibleDestCellViewHolder holder = (FlexibleDestCellViewHolder) viewHolder;
        final FlexibleDestinationCellItem destination = (FlexibleDestinationCellItem) item;
        // The listener is read at bind time and captured by the holder's click handlers, so one
        // set on the presenter later reaches only cards bound after that.
        holder.bindViewHolder(destination, getOnCellChildClickListener());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        FlexibleDestCellViewHolder holder = (FlexibleDestCellViewHolder) viewHolder;
        holder.unBindViewHolder();
    }
}
