/*
 * Concrete header view whose only customisation is the layout id it reports to
 * AggregatedHeaderBase; the three constructors forward to the matching base constructors.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.platform.flights.R;

/**
 * Header of a price alert / recent search card: origin, destination and the destination image.
 */
public class AggregatedPriceAlertRecentSearchHeader extends AggregatedHeaderBase {

    public AggregatedPriceAlertRecentSearchHeader(Context context) {
        super(context);
    }

    public AggregatedPriceAlertRecentSearchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AggregatedPriceAlertRecentSearchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the base class hook with this header's own layout resource id.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.view_aggregated_price_alert_recent_search_header;
    }
}
