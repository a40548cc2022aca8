/*
 * Leanback presenter that inflates a header row and fills it from a
 * BrowsePlacesFragment.SpannedTitle. It always sets the title, and it shows or removes the
 * description view according to the item's flag. The holder's fields are bound by ButterKnife in
 * its constructor, so they are set before onBindViewHolder reads them.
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

public class BrowseHeaderCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_browse_header, parent, false);
        return new SearchFromCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Both casts throw ClassCastException if this presenter is handed any other item or holder
        // type.
        BrowsePlacesFragment.SpannedTitle text = (BrowsePlacesFragment.SpannedTitle) item;
        SearchFromCellViewHolder holder = (SearchFromCellViewHolder) viewHolder;
        holder.mTitleText.setText(text.getTitle());
        // GONE rather than INVISIBLE, so a hidden description takes no space. Visibility is
        // written only when it differs from the recycled holder's current state.
        final int desiredVisibility = text.isShowDescription() ? View.VISIBLE : View.GONE;
        if (holder.mDescText.getVisibility() != desiredVisibility) {
            holder.mDescText.setVisibility(desiredVisibility);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public static class SearchFromCellViewHolder extends ViewHolder {
        @InjectView(R.id.browse_header_title)
        public TextView mTitleText;
        @InjectView(R.id.browse_header_desc)
        public TextView mDescText;

        public SearchFromCellViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
