/*
 * Leanback presenter that renders a TweakSection as a row with its name. It uses the section
 * layout, whose title view the holder finds once at construction. TweakActionCell uses the same
 * layout and title id, so both row types look alike. Items of any other type fail the cast in
 * onBindViewHolder.
 */
package net.brasaro.go.listcell.tweak;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.R;
import net.brasaro.go.core.tweak.TweakSection;

public class TweakSectionCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_tweak_section, parent, false);
        return new TweakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TweakViewHolder holder = (TweakViewHolder) viewHolder;
        TweakSection category = (TweakSection) item;
        holder.mTitle.setText(category.getName());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class TweakViewHolder extends Presenter.ViewHolder {
        TextView mTitle;

        public TweakViewHolder(View v) {
            super(v);
            mTitle = (TextView) v.findViewById(R.id.tweak_section_title);
        }
    }
}
