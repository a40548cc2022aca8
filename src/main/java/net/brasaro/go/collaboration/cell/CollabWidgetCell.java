/*
 * Presenter whose items supply their own content. Each bind empties one container and hands it to
 * the WidgetViewInflater of the item, which adds its views into it.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.cell.WidgetViewInflater;

public class CollabWidgetCell extends Presenter{

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_share_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((WidgetViewInflater) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends Presenter.ViewHolder {

        ViewGroup mLayout;

        public CellViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.widget_container);
        }

        public void bindView(WidgetViewInflater itemInflater) {
            // Recycled holders still contain the views of their previous item, and without
            // clearing they would stack up under the new content.
            mLayout.removeAllViews();

            itemInflater.call(mLayout);
        }
    }
}
