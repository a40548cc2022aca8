/*
 * Builds one card by inflating a layout into itself, taking its header view from that layout and
 * adding a fixed-width content part to the layout's content container. Every constructor runs
 * init, so both child references are set before setData passes header and content data to them.
 */
package net.brasaro.flights.dayview.view.aggregated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.view.AggregatedPriceAlertRecentSearchContentPart;
import net.brasaro.platform.flights.view.AggregatedPriceAlertRecentSearchHeader;

public class AggregatedPriceAlertRecentSearchHeaderPlusContent extends FrameLayout {

    /**
     * Width in dp given to the content part; init converts it to pixels through CoreUiUtil.dpToPx
     * with this view's context.
     */
    public static final int VIEW_WIDTH_IN_DP = 180;
    private AggregatedPriceAlertRecentSearchHeader mHeader;
    private AggregatedPriceAlertRecentSearchContentPart mContent;

    public AggregatedPriceAlertRecentSearchHeaderPlusContent(Context context) {
        super(context);
        init();
    }

    public AggregatedPriceAlertRecentSearchHeaderPlusContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AggregatedPriceAlertRecentSearchHeaderPlusContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Passes each argument to its own child view; relies on init having set both children, which
     * every constructor does.
     */
    public void setData(AggregatedHeader aggregatedHeader, AggregatedContent aggregatedContent) {
        mHeader.setData(aggregatedHeader);
        mContent.setData(aggregatedContent, true);
    }

    private void init() {
        // With this view as root and no attach flag, the layout's views become children of this
        // FrameLayout and the call returns this view itself, so the lookups below search the
        // inflated children.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cell_aggregated_price_alert_recent_search, this);
        LinearLayout contentLinearLayout = (LinearLayout) root.findViewById(R.id.content);
        mHeader = (AggregatedPriceAlertRecentSearchHeader) root.findViewById(R.id.header);

        // The content part is built in code rather than taken from the layout, then appended to
        // the content LinearLayout with a fixed pixel width and wrap-content height.
        mContent = new AggregatedPriceAlertRecentSearchContentPart(getContext());
        contentLinearLayout.addView(mContent, new LinearLayout.LayoutParams(CoreUiUtil.dpToPx(VIEW_WIDTH_IN_DP, getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

}
