/*
 * Shows a single title line from a TimeLineEmptyItem in a cell_timeline_empty row, as a Leanback
 * Presenter. It follows the same create-then-bind pattern as the other timeline cells, and
 * inflateAsViewInto runs that pair by hand for callers that build rows without an adapter.
 */
package net.brasaro.go.placedetail.cell.fixdestination;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineEmptyItem;

public class TimeLineEmptyCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Not attached to parent here; the adapter or inflateAsViewInto adds it.
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_timeline_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        TimeLineEmptyItem destination = (TimeLineEmptyItem) item;

        // Only the title is bound, so the holder keeps just that one view.
        holder.mTitleText.setText(destination.getTitle());

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Makes and binds a fresh holder on each call, then appends its view to parent.
     */
    public View inflateAsViewInto(ViewGroup parent, Object item) {
        CellViewHolder holder = (CellViewHolder) onCreateViewHolder(parent);
        onBindViewHolder(holder, item);
        parent.addView(holder.view);
        return holder.view;
    }


    public static class CellViewHolder extends Presenter.ViewHolder {

        public TextView mTitleText;

        public CellViewHolder(View view) {
            super(view);
            mTitleText = view.findViewById(R.id.timeline_empty_title);
        }
    }
}
