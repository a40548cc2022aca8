/*
 * Draws one fare row of a timeline from a TimeLineItem: date, day span, price and a direct or
 * stops label, with an optional bottom divider. Binding is delegated to the holder, which
 * remembers the bound item. The holder also writes that item's departure date, return date, origin
 * and place id into an analytics context map. While an item reports loading, every text view shows
 * a highlighted placeholder of blanks and the row cannot be clicked. The placeholder colour is
 * stored on the presenter in onCreateViewHolder, so it is shared by all of its holders. Only rows
 * built through inflateAsViewInto get an analytics context provider on their root view.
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

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;
import net.brasaro.platform.analytics.core.AnalyticsProperties;

public class TimeLineItemCell extends Presenter {

    /**
     * Read by holders through getLoadingText, which is why CellViewHolder is an inner rather than
     * a static class.
     */
    int mLoadingBackground;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLoadingBackground = ContextCompat.getColor(parent.getContext(), R.color.div_dark);
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_timeline_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        TimeLineItem destination = (TimeLineItem) item;

        // Keeping the logic in the holder lets it record the item that fillContext reads later.
        holder.bindViewHolder(destination);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public View inflateAsViewInto(ViewGroup parent, Object item) {
        // Declared final so the anonymous provider below can capture it.
        final CellViewHolder holder = (CellViewHolder) onCreateViewHolder(parent);
        onBindViewHolder(holder, item);

        // The provider reads the holder when the context is filled, not now, so it reports
        // whichever item was bound to the holder most recently.
        holder.mRoot.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                holder.fillContext(context);
            }
        });

        parent.addView(holder.view);
        return holder.view;
    }

    // Highlighted blank placeholder shown while the item is loading
    private SpannableString getLoadingText(String original) {
        SpannableString text = new SpannableString(original
        );
        text.setSpan(new BackgroundColorSpan(mLoadingBackground), 0, original.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.7f), 0, original.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Non-static, so each holder reaches the enclosing presenter's getLoadingText and the
     * mLoadingBackground behind it.
     */
    public class CellViewHolder extends Presenter.ViewHolder {


        GoRelativeLayout mRoot;
        TextView mDate;
        TextView mPrice;
        TextView mDirect;
        TextView mDays;
        View mDivider;
        /**
         * Both label colours are resolved once per holder from its view's context, so binding
         * needs no resource lookup.
         */
        int mOnePlusStopColor;
        int mDirectColor;
        /**
         * Null until the first bindViewHolder, so fillContext must run only after a bind.
         */
        TimeLineItem mTimeLineItem;

        public CellViewHolder(View view) {
            super(view);
            mRoot = view.findViewById(R.id.timeline_cell_root);
            mDate = view.findViewById(R.id.timeline_cell_date);
            mDays = view.findViewById(R.id.timeline_cell_date_days);
            mPrice = view.findViewById(R.id.timeline_cell_price);
            mDirect = view.findViewById(R.id.timeline_cell_direct);
            mDivider = view.findViewById(R.id.timeline_item_div);
            mDirectColor = ContextCompat.getColor(view.getContext(), R.color.gray_secondary);
            mOnePlusStopColor = ContextCompat.getColor(view.getContext(), R.color.text_negative_tag);
        }

        public void bindViewHolder(TimeLineItem destination) {
            mTimeLineItem = destination;
            boolean loading = destination.isLoading();

            // GONE here, unlike the INVISIBLE used for the header divider, so a row without a
            // divider takes no space for it.
            int visibility = destination.isShowDivider() ? View.VISIBLE : View.GONE;
            if (mDivider.getVisibility() != visibility) {
                mDivider.setVisibility(visibility);
            }

            // The four placeholders have different lengths, so the grey bars differ in width. This
            // branch leaves mDirect's visibility as it was last set.
            if (loading) {
                mRoot.setClickable(false);
                mDate.setText(getLoadingText("                                                "));
                mDays.setText(getLoadingText("                                  "));
                mPrice.setText(getLoadingText("                   "));
                mDirect.setText(getLoadingText("          "));
            } else {
                // Clickable is set on every bind, so a recycled holder leaves the loading state
                // correctly.
                mRoot.setClickable(true);
                mDate.setText(destination.getDate());
                mDays.setText(destination.getDateDays());
                // A null getDirect hides the label, but its text and colour below are still set
                // from the other getters.
                int directVisibility = (destination.getDirect() == null) ? View.GONE : View.VISIBLE;
                if (mDirect.getVisibility() != directVisibility) {
                    mDirect.setVisibility(directVisibility);
                }

                mPrice.setText(destination.getPrice());
                mDirect.setText(destination.getIsDirectText());
                // True gives gray_secondary and false gives text_negative_tag; for example, a
                // one-stop fare shows the tag colour.
                mDirect.setTextColor(destination.getIsDirect() ? mDirectColor : mOnePlusStopColor);
            }
        }

        /**
         * Writes four entries into the caller's map and leaves its other keys untouched.
         */
        public void fillContext(Map<String, Object> context) {
            context.put(AnalyticsProperties.SelectedItemDepatureDate, mTimeLineItem.getDepatureDate());
            context.put(AnalyticsProperties.SelectedItemReturnDate, mTimeLineItem.getReturnDate());
            context.put(AnalyticsProperties.SelectedItemOriginPlace, mTimeLineItem.getOriginId());
            context.put(AnalyticsProperties.SelectedItemDestinationPlace, mTimeLineItem.getPlaceId());

        }
    }
}
