/*
 * Shows the price footer of one itinerary row: the rounded-up per-person price, a line naming the
 * booking provider (preceded by the passenger count and total when there is more than one
 * traveller), an optional last-updated line, and the row dividers. Each constructor runs init,
 * which inflates the layout, looks up the child views and obtains the localization manager and
 * itinerary formatter, so those fields are set before bindData can run. setIsWatched only stores a
 * flag that bindData reads at its end, so it has to be called before bindData for the watched
 * styling to take effect. addTagView inserts an extra tag view into the inflated background
 * container beside the price holder.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.util.ItineraryFormatter;

public class ItineraryBottomPlateView_V2 extends GoLinearLayout implements ItineraryBottomPlateView {

    TextView mTotalPriceText;

    TextView mPriceText;

    TextView mLastUpdatedText;

    View mCellDividerMiddle;

    View mCellDividerBottom;

    View mPriceHolder;
    ViewGroup mBackground;

    /**
     * Read only by bindData; setIsWatched changes it without restyling, so a change shows up on
     * the next bind.
     */
    boolean mIsWatched;

    private ItineraryFormatter mItineraryFormatter;

    private LocalizationManager mLocalizationManager;

    public ItineraryBottomPlateView_V2(final Context context) {
        super(context);
        init();
    }

    public ItineraryBottomPlateView_V2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItineraryBottomPlateView_V2(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void bindData(final double pPrice,
                         final Currency pCurrency,
                         final String partner,
                         final int pPassengerCount,
                         final boolean pSeparatorVisible,
                         final Date pLastUpdatedAt,
                         final boolean pMultiBooking,
                         boolean pIsInvalid, boolean pDayVisible, int bestStops) {
        // The per-person price is the price divided by the passenger count, rounded up before
        // formatting: 301 for 2 passengers gives 150.5 and is shown as 151. With no Currency
        // object, the localization manager's ceiling formatter does the rounding instead.
        String perPersonPrice;
        if (pCurrency != null) {
            perPersonPrice = pCurrency.formatCurrency(Math.ceil((pPrice / pPassengerCount)), true, 0, mLocalizationManager.getNativeLocale());
        } else {
            perPersonPrice = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount((pPrice / pPassengerCount), true);
        }
        mPriceText.setText(perPersonPrice);

        // A multi-provider booking replaces the partner name with the localized multiple-providers
        // text; a null partner later becomes an empty string.
        String agent = partner;
        if (pMultiBooking) {
            agent = mLocalizationManager.getLocalizedString(R.string.common_multipleproviders);
        }

        // With several passengers the text has two lines: the passenger-count label and the
        // rounded-up total, then the book-via-provider line. Counts 2 to 4 have their own strings,
        // while 5 and more share one string formatted with the count. A single passenger gets only
        // the book-via line.
        if (pPassengerCount > 1) {
            final StringBuilder totalPriceBuilder = new StringBuilder();
            switch (pPassengerCount) {
                case 2:
                    totalPriceBuilder.append(mLocalizationManager.getLocalizedString(R.string.common_people_2));
                    break;
                case 3:
                    totalPriceBuilder.append(mLocalizationManager.getLocalizedString(R.string.common_people_3));
                    break;
                case 4:
                    totalPriceBuilder.append(mLocalizationManager.getLocalizedString(R.string.common_people_4));
                    break;
                default:
                    totalPriceBuilder.append(mLocalizationManager.getLocalizedString(R.string.common_people_5plus, pPassengerCount));
                    break;
            }
            totalPriceBuilder.append(" ");
            totalPriceBuilder.append((pCurrency != null) ? pCurrency.formatCurrency(Math.ceil(pPrice), true, 0, mLocalizationManager.getNativeLocale()) : mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(pPrice, true));
            totalPriceBuilder.append("\n");
            totalPriceBuilder.append(mLocalizationManager.getLocalizedString(R.string.booking_bookviaprovider, (agent != null)
                    ? agent : ""));
            mTotalPriceText.setText(totalPriceBuilder);
        } else {
            mTotalPriceText.setText(mLocalizationManager.getLocalizedString(R.string.booking_bookviaprovider, (agent != null)
                    ? agent : ""));
        }
        // Exactly one of the two dividers is visible: the middle one when a separator is
        // requested, the bottom one otherwise.
        mCellDividerMiddle.setVisibility(pSeparatorVisible ? VISIBLE : GONE);
        mCellDividerBottom.setVisibility(pSeparatorVisible ? GONE : VISIBLE); //show only for the last item in itineraries list

        if (pLastUpdatedAt != null) {
            mLastUpdatedText.setVisibility(View.VISIBLE);
            mLastUpdatedText.setText(mItineraryFormatter.getLastUpdatedText(pLastUpdatedAt));
        } else {
            mLastUpdatedText.setVisibility(View.GONE);
        }

        // An invalid itinerary replaces the provider text set above with the invalidated message
        // and an icon, and greys and strikes through the price. Both branches set or clear the
        // icon, the color and the strike flag, using OR and AND-NOT on the paint flags, so a view
        // bound again never keeps styling from its previous bind.
        if (pIsInvalid) {
            mTotalPriceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_multi_required, 0, 0, 0);
            mTotalPriceText.setText(mLocalizationManager.getLocalizedString(R.string.dayview_invalidateditinerary));
            mPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_secondary));
            mPriceText.setPaintFlags(mPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mTotalPriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
            mPriceText.setPaintFlags(mPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Runs last, so the watched colors override those from the invalid branch: a white price
        // and total text at alpha 191 of 255 (about 75 percent opaque) over the watched
        // background. Otherwise the background is cleared and the price keeps the color set above.
        if (mIsWatched) {
            mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.watched_tag));
            final int alphaColor = Color.argb(191, 255, 255, 255);
            mPriceText.setTextColor(Color.WHITE);
            mTotalPriceText.setTextColor(alphaColor);
        } else {
            mBackground.setBackgroundColor(Color.TRANSPARENT);
            mTotalPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_tertiary));
        }
    }

    public void setIsWatched(boolean isWatched) {
        mIsWatched = isWatched;
    }

    /**
     * The relative rules pin the tag to the parent's left edge and end it at the start of the
     * price holder, with its content at the bottom start, before the tag is added to the
     * background container.
     */
    public void addTagView(LinearLayout tagView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.START_OF, R.id.priceHolder);
        tagView.setLayoutParams(params);
        tagView.setGravity(Gravity.START | Gravity.BOTTOM);
        mBackground.addView(tagView);
    }

    /**
     * The Dagger component is looked up through the application context. Inflating with this view
     * as root attaches the layout directly, so the lookups below search this view's own children.
     */
    private void init() {
        setAnalyticsName(getContext().getString(R.string.analytics_name_itinerary_view));

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        final FlightsPlatformComponent coreComponent = (FlightsPlatformComponent) DaggerService.getDaggerComponent(getContext().getApplicationContext());
        mItineraryFormatter = coreComponent.getItineraryFormatter();

        final View v = LayoutInflater.from(getContext())
                .inflate(R.layout.view_itinerary_bottom_plate_v2, this);
        mBackground = (ViewGroup) v.findViewById(R.id.background);
        mPriceHolder = v.findViewById(R.id.priceHolder);
        mTotalPriceText = (TextView) v.findViewById(R.id.totalPriceText);
        mPriceText = (TextView) v.findViewById(R.id.priceText);
        mLastUpdatedText = (TextView) v.findViewById(R.id.lastUpdatedText);
        mCellDividerMiddle = v.findViewById(R.id.cellDividerMiddle);
        mCellDividerBottom = v.findViewById(R.id.cellDividerBottom);
    }
}
