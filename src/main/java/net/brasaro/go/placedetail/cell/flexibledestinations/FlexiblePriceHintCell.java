/*
 * Presenter for a price-hint card whose only action is a got-it button; a click reports the button
 * and the hint item to the presenter's child click listener. Unlike the onboarding card, it leaves
 * the layout span alone.
 */
package net.brasaro.go.placedetail.cell.flexibledestinations;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexiblePriceHintItem;

public class FlexiblePriceHintCell extends ChildClickPresenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flexible_pricehint, parent, false);
        CellViewHolder vh = new CellViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        final FlexiblePriceHintItem hintItem = (FlexiblePriceHintItem) item;
        CellViewHolder holder = (CellViewHolder) viewHolder;

        // Reinstalled on each bind, so a recycled holder reports the hint item it now shows; with
        // no listener set, the click does nothing.
        holder.mGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(v, hintItem);
                }
            }
        });

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public class CellViewHolder extends Presenter.ViewHolder{

        TextView mGotIt;

        public CellViewHolder(View view) {
            super(view);
            // Uses the same button id as the onboarding card, looked up here in the price-hint
            // layout.
            mGotIt = (TextView) view.findViewById(R.id.flex_onboard_gotit);
        }
    }
}
