/*
 * Inflates a fixed layout and ignores the bound item, so every item this presenter shows renders
 * identically.
 */
package net.brasaro.go.collaboration.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.cell.base.CollabViewHolder;

public class CollabUnsupportedWidgetCell extends CollabPresenter {
    @Override
    public CollabViewHolder createViewHolder(ViewGroup parent) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_collab_unsupported_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder v, Object item) {
        ((CellViewHolder) v).bindViewHolder(item, null);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // nothing yet
    }

    public static class CellViewHolder extends CollabViewHolder {
        public CellViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(Object object, Boolean isSentMessage) {
            // The layout is static: nothing from the item or the sent flag reaches the view.
            return;
        }
    }
}
