/*
 * Presenter for an onboarding card with a single got-it button, whose click is reported to the
 * presenter's child click listener together with the onboarding item. When the card sits in a
 * staggered grid, binding stretches it across all columns.
 */
package net.brasaro.go.placedetail.cell.flexibledestinations;

import android.support.v17.leanback.widget.Presenter;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleOnBoardItem;

public class FlexibleOnboardCell extends ChildClickPresenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flexible_onboard, parent, false);
        CellViewHolder vh = new CellViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Full span is set on the existing layout params in place; params of another type fail the
        // cast and missing params fail on the call, and both are swallowed so the card keeps its
        // normal span.
        try {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.view.getLayoutParams();
            layoutParams.setFullSpan(true);
        } catch (Exception e) {
            // layout params are not from a staggered grid
        }
        final FlexibleOnBoardItem onBoardItem = (FlexibleOnBoardItem) item;
        CellViewHolder holder = (CellViewHolder) viewHolder;

        holder.mGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, not at bind time, so a listener set
                // after binding still receives the click.
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(v, onBoardItem);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public class CellViewHolder extends Presenter.ViewHolder {

        TextView mGotIt;

        public CellViewHolder(View view) {
            super(view);
            mGotIt = (TextView) view.findViewById(R.id.flex_onboard_gotit);
        }
    }
}
