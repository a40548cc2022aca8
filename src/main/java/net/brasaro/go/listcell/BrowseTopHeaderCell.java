/*
 * Leanback presenter for the top header row. It inflates its own layout, binds the holder's title
 * through ButterKnife in the constructor, and writes a SpannedTitle's title into it. Unlike
 * BrowseHeaderCell it has no description view, so the item's description flag plays no part here.
 */
package net.brasaro.go.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;

public class BrowseTopHeaderCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_browse_top_header, parent, false);
        return new SearchFromCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item must be a SpannedTitle; any other type throws ClassCastException.
        BrowsePlacesFragment.SpannedTitle text = (BrowsePlacesFragment.SpannedTitle) item;
        SearchFromCellViewHolder holder = (SearchFromCellViewHolder) viewHolder;
        holder.mTitleText.setText(text.getTitle());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public static class SearchFromCellViewHolder extends ViewHolder {
        @InjectView(R.id.browse_header_top_title)
        public TextView mTitleText;

        public SearchFromCellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
