/*
 * Leanback presenter that renders a TweakCategory as a row showing its name. onCreateViewHolder
 * inflates the category layout and the holder looks up the title view once, so onBindViewHolder
 * only sets text. The item must be a TweakCategory, or the cast throws.
 */
package net.brasaro.go.listcell.tweak;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.R;
import net.brasaro.go.core.tweak.TweakCategory;

public class TweakCategoryCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_tweak_category, parent, false);
        return new TweakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TweakViewHolder holder = (TweakViewHolder) viewHolder;
        TweakCategory category = (TweakCategory) item;
        holder.mTitle.setText(category.getName());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class TweakViewHolder extends Presenter.ViewHolder {
        TextView mTitle;

        public TweakViewHolder(View v) {
            super(v);
            mTitle = (TextView) v.findViewById(R.id.tweak_category_title);
        }
    }
}
