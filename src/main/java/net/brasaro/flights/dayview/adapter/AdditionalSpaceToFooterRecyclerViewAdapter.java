/*
 * Wraps another adapter and appends one blank row of fixed height after its items, giving the list
 * extra space at the end. Wrapped positions pass through unchanged, because the extra row is
 * always last.
 */
package net.brasaro.flights.dayview.adapter;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;

public class AdditionalSpaceToFooterRecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private final int mFooterSize;

    public AdditionalSpaceToFooterRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter, int pFooterSize) {
        super(pWrappedAdapter);
        mFooterSize = pFooterSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 1003 is returned by getItemViewType for the last position, marking the spacer row.
        if (viewType == 1003) {
            final Space itemView = new Space(parent.getContext());
            // The spacer fills the width and takes mFooterSize as its height in pixels.
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterSize);
            itemView.setLayoutParams(params);

            holder = new FooterItemHolder(itemView);
        } else {
            holder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer has nothing to bind; every other row keeps its position, since no extra row
        // comes before it.
        if (!(holder instanceof FooterItemHolder)) {
            mWrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One is added even when the wrapped adapter is empty, so an empty list still shows the
        // spacer at position 0.
        return mWrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the wrapped count can reach this test as true.
        return position >= mWrappedAdapter.getItemCount() ? 1003 : mWrappedAdapter.getItemViewType(position);
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        return !(pHolder instanceof FooterItemHolder);
    }

    public static class FooterItemHolder extends RecyclerView.ViewHolder {

        public FooterItemHolder(View itemView) {
            super(itemView);
        }

    }
}
