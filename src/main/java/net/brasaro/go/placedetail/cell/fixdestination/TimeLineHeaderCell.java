/*
 * Presents a TimeLineHeaderItem as a cell_timeline_header row: a title plus a top divider that can
 * be switched on and off. When the item has no title yet, bind shows a highlighted, shrunken run
 * of spaces as a loading bar instead. The bar colour is read in onCreateViewHolder and stored on
 * the presenter, so it is shared by every row this presenter binds. inflateAsViewInto runs create
 * and bind by hand and appends the row to a parent.
 */
package net.brasaro.go.placedetail.cell.fixdestination;

import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineHeaderItem;

public class TimeLineHeaderCell extends Presenter {

    /**
     * The colour int is 0 until the first onCreateViewHolder, so a bind before any create would
     * draw a transparent placeholder.
     */
    int mLoadingBackground;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Refreshed from each parent's context, so the latest parent to create a holder sets the
        // colour for every later placeholder.
        mLoadingBackground = ContextCompat.getColor(parent.getContext(), R.color.div_dark);
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_timeline_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        TimeLineHeaderItem destination = (TimeLineHeaderItem) item;

        // Both null and "" count as not loaded and get the placeholder instead.
        if(destination.getTitle() != null && !destination.getTitle().isEmpty()) {
            holder.mTitleText.setText(destination.getTitle());
        } else {
            holder.mTitleText.setText(getLoadingText("                                         "));
        }
        // INVISIBLE rather than GONE, so the divider's space is kept and the header height does
        // not change with the flag.
        int visibility = destination.isShowTopDivider() ? View.VISIBLE : View.INVISIBLE;
        // Comparing first skips the setVisibility call when a rebound holder already has the right
        // state.
        if (holder.mTopDiv.getVisibility() != visibility) {
            holder.mTopDiv.setVisibility(visibility);
        }
    }

    // Highlighted blank placeholder shown while the title is loading
    private SpannableString getLoadingText(String original) {
        SpannableString text = new SpannableString(original
        );
        // Both spans cover the whole string and are exclusive at each end, so text inserted at the
        // edges is left unstyled.
        text.setSpan(new BackgroundColorSpan(mLoadingBackground), 0, original.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // At 0.7 the blanks render at 70% of the normal size, which gives a thinner bar.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, original.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Creates and binds a new holder by hand, then appends its view to parent.
     */
    public View inflateAsViewInto(ViewGroup parent, Object item) {
        CellViewHolder holder = (CellViewHolder) onCreateViewHolder(parent);
        onBindViewHolder(holder, item);
        parent.addView(holder.view);
        return holder.view;
    }


    public static class CellViewHolder extends Presenter.ViewHolder {

        public TextView mTitleText;
        public View mTopDiv;

        public CellViewHolder(View view) {
            super(view);
            mTitleText = view.findViewById(R.id.timeline_header_title);
            mTopDiv = view.findViewById(R.id.top_div);
        }
    }
}
