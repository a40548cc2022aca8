/*
 * Leanback presenter for an autosuggest section header: it inflates cell_autosuggest_header and
 * binds the title of an AutoSuggestHeaderModel to the holder's text view.
 */
package net.brasaro.platform.flights.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.listcell.model.AutoSuggestHeaderModel;

public class AutoSuggesHeaderCell extends Presenter {



    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new AutoSuggestCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_autosuggest_header, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        // The bound item must be an AutoSuggestHeaderModel; any other type fails with a
        // ClassCastException.
        final AutoSuggestHeaderModel mModel = (AutoSuggestHeaderModel) o;
        AutoSuggestCellViewHolder mHolder = (AutoSuggestCellViewHolder) viewHolder;

        mHolder.mTitleText.setText(mModel.getTitle());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Keeps the title and root layout views found once at creation, so binding needs no lookups.
     */
    public class AutoSuggestCellViewHolder extends Presenter.ViewHolder {

        public TextView mTitleText;
        public LinearLayout mRootLayout;

        public AutoSuggestCellViewHolder(View view) {
            super(view);
            mTitleText = (TextView) view.findViewById(R.id.auto_header_title);
            mRootLayout = (LinearLayout) view.findViewById(R.id.autosuggest_root_layout);

        }
    }
}
