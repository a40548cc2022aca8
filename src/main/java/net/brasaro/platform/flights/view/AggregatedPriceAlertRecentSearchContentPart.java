/*
 * One row showing a search's travel dates and, when present, the state of its price alert. init
 * inflates a fixed layout, caches the child views, and installs click listeners on the alert icon
 * and on the inner content layout; these forward to whichever listener was set. setData fills the
 * dates, then either shows the alert's direct-only flag, premium cabin, latest price and change
 * direction, or hides all alert details. It ends by toggling the loading spinner and the
 * separator. The tag and the analytics settings go to the inner content layout, not to this frame.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.FontableTextView;
import net.brasaro.go.core.view.GoImageView;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;

public class AggregatedPriceAlertRecentSearchContentPart extends FrameLayout {

    public TextView mOutboundMonth;
    public TextView mOutboundDay;
    public TextView mInboundMonth;
    public TextView mInboundDay;
    public GoImageView mPriceAlertIcon;
    public FontableTextView mDirectOnlyText;
    public TextView mCabinClassText;
    public View mPriceAlertProgress;
    public View mSeparator;
    public ImageView mPriceUpOrDownIcon;
    public TextView mActualPriceTextView;
    public TextView mPriceDifferenceTextView;

    LocalizationManager mLocalizationManager;
    /**
     * Optional; while it is null, both click forwarders do nothing.
     */
    AggregatedPriceAlertRecentSearchContentPart.AggregatedPriceAlertRecentSearchContentPartClickListener mAggregatedPriceAlertRecentSearchContentPartClickListener;

    private GoRelativeLayout mContent;

    /**
     * The tag is set on the inner content layout, the view that onContentClicked receives, so a
     * listener can read it from the clicked view. super is not called, so this frame's own tag
     * stays unset.
     */
    @Override
    public void setTag(Object tag) {
        if (mContent != null) {
            mContent.setTag(tag);
        }
    }

    public void onPriceAlertClicked(View v) {
        if (mAggregatedPriceAlertRecentSearchContentPartClickListener != null) {
            mAggregatedPriceAlertRecentSearchContentPartClickListener.onPriceAlertClicked(v);
        }
    }

    public void onContentClicked(View v) {
        if (mAggregatedPriceAlertRecentSearchContentPartClickListener != null) {
            mAggregatedPriceAlertRecentSearchContentPartClickListener.onContentClicked(v);
        }
    }

    /**
     * The outbound leg and its date are read without null checks, so callers must supply them.
     * pIsLast hides the separator under this row.
     */
    public void setData(AggregatedContent pAggregatedContent, boolean pIsLast) {

        final Calendar outboundCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        outboundCalendar.setTime(pAggregatedContent.getOutbound().getDate());

        // Month and day go to separate labels, each localized with its own date pattern from
        // resources.
        mOutboundMonth.setText(mLocalizationManager.getLocalizedDate(pAggregatedContent.getOutbound().getDate(), getContext().getResources().getString(R.string.common_datepattern_month_text)));
        mOutboundDay.setText(mLocalizationManager.getLocalizedDate(pAggregatedContent.getOutbound().getDate(), getContext().getResources().getString(R.string.common_datepattern_only_day)));

        // A missing inbound leg or inbound date hides both inbound labels. INVISIBLE rather than
        // GONE keeps their space, so the row layout does not shift between rows with and without
        // an inbound date.
        if (pAggregatedContent.getInbound() == null || pAggregatedContent.getInbound().getDate() == null) {
            mInboundMonth.setVisibility(View.INVISIBLE);
            mInboundDay.setVisibility(View.INVISIBLE);
        } else {
            mInboundMonth.setVisibility(View.VISIBLE);
            mInboundDay.setVisibility(View.VISIBLE);
            mInboundMonth.setText(mLocalizationManager.getLocalizedDate(pAggregatedContent.getInbound().getDate(), getContext().getResources().getString(R.string.common_datepattern_month_text)));
            mInboundDay.setText(mLocalizationManager.getLocalizedDate(pAggregatedContent.getInbound().getDate(), getContext().getResources().getString(R.string.common_datepattern_only_day)));
        }


        final PriceAlert priceAlert = pAggregatedContent.getPriceAlert();
        if (priceAlert != null) {
            mPriceAlertIcon.setImageResource(R.drawable.ic_price_alerts_on_small_grey);
            mDirectOnlyText.setVisibility(priceAlert.isDirect() ? View.VISIBLE : View.GONE);

            final CabinClass cabinClass = priceAlert.getCabinClass();
            // Only first, business and premium economy get a label; any other class or null hides
            // it.
            if (cabinClass != null && (cabinClass == CabinClass.FIRST ||
                    cabinClass == CabinClass.BUSINESS ||
                    cabinClass == CabinClass.PREMIUMECONOMY)) {
                mCabinClassText.setVisibility(View.VISIBLE);
                mCabinClassText.setText(mLocalizationManager.getLocalizedString(getCabinString(cabinClass)));
            } else {
                mCabinClassText.setVisibility(View.GONE);
            }

            // Both values are needed: if either is null, the direction icon, the difference and
            // the current price are all hidden.
            if (priceAlert.getLastPriceDifference() == null || priceAlert.getLastPrice() == null) {
                mPriceUpOrDownIcon.setVisibility(View.GONE);
                mPriceDifferenceTextView.setVisibility(View.GONE);
                mActualPriceTextView.setVisibility(View.GONE);
            } else {

                mPriceUpOrDownIcon.setVisibility(View.VISIBLE);
                mPriceDifferenceTextView.setVisibility(View.VISIBLE);
                // Double.MIN_VALUE is the smallest positive double, so this branch takes any
                // positive difference and the next any negative one; only an exact zero reaches
                // the last branch. For example, 12.0 shows the up icon in the negative-tag colour,
                // -8.0 shows the down icon in the positive-tag colour, and 0.0 hides both.
                if (priceAlert.getLastPriceDifference() > Double.MIN_VALUE) {
                    mPriceUpOrDownIcon.setVisibility(View.VISIBLE);
                    mPriceUpOrDownIcon.setImageResource(R.drawable.ic_price_alerts_price_up_small);
                    mPriceDifferenceTextView.setVisibility(View.VISIBLE);
                    mPriceDifferenceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_negative_tag));
                } else if (priceAlert.getLastPriceDifference() < -Double.MIN_VALUE) {
                    mPriceUpOrDownIcon.setVisibility(View.VISIBLE);
                    mPriceUpOrDownIcon.setImageResource(R.drawable.ic_price_alerts_price_down_small);
                    mPriceDifferenceTextView.setVisibility(View.VISIBLE);
                    mPriceDifferenceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_positive_tag));
                } else {
                    mPriceUpOrDownIcon.setVisibility(View.GONE);
                    mPriceDifferenceTextView.setVisibility(View.GONE);
                }

                // The text is set even when the difference is zero and its view is hidden.
                // Math.abs drops the sign because the icon and colour already show direction, so
                // -8.0 is formatted as 8.
                mPriceDifferenceTextView.setText(priceAlert.getCurrency().formatCurrency(Math.abs(priceAlert.getLastPriceDifference()), true, 0, mLocalizationManager.getNativeLocale()));

                // Inside this branch getLastPrice() is already known to be non-null, so this
                // resolves to VISIBLE.
                mActualPriceTextView.setVisibility(priceAlert.getLastPrice() != null ? View.VISIBLE : View.GONE);
                mActualPriceTextView.setText(priceAlert.getCurrency().formatCurrency(priceAlert.getLastPrice(), true, 0, mLocalizationManager.getNativeLocale()));
            }
        } else {
            // With no alert, the icon switches to its off state and every alert detail is hidden,
            // so nothing from an earlier setData call stays visible.
            mPriceAlertIcon.setImageResource(R.drawable.ic_price_alerts_off_small_grey);
            mDirectOnlyText.setVisibility(View.GONE);
            mCabinClassText.setVisibility(View.GONE);
            mPriceUpOrDownIcon.setVisibility(View.GONE);
            mPriceDifferenceTextView.setVisibility(View.GONE);
            mActualPriceTextView.setVisibility(View.GONE);
        }

        // While loading, the spinner takes the alert icon's place. INVISIBLE keeps each view's
        // space, so swapping them does not move other views.
        mPriceAlertProgress.setVisibility(pAggregatedContent.isLoading() ? View.VISIBLE : View.INVISIBLE);
        mPriceAlertIcon.setVisibility(pAggregatedContent.isLoading() ? View.INVISIBLE : View.VISIBLE);
        // The separator keeps its space in the layout but is hidden under the last row.
        mSeparator.setVisibility(pIsLast ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAggregatedPriceAlertRecentSearchContentPartClickListener(AggregatedPriceAlertRecentSearchContentPartClickListener pAggregatedPriceAlertRecentSearchContentPartClickListener) {
        this.mAggregatedPriceAlertRecentSearchContentPartClickListener = pAggregatedPriceAlertRecentSearchContentPartClickListener;
    }

    public AggregatedPriceAlertRecentSearchContentPart(Context context) {
        super(context);
        init();
    }

    public AggregatedPriceAlertRecentSearchContentPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AggregatedPriceAlertRecentSearchContentPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface AggregatedPriceAlertRecentSearchContentPartClickListener {

        void onPriceAlertClicked(View v);

        void onContentClicked(View v);
    }

    /**
     * These analytics setters act on the inner content layout found in init, not on this frame.
     */
    public void setAnalyticsName(String analyticsName) {
        mContent.setAnalyticsName(analyticsName);
    }

    public void setAnalyticsContextProvider(ExtensionDataProvider dataProvider) {
        mContent.setAnalyticsContextProvider(dataProvider);
    }

    public void setAnalyticsName(@StringRes int analyticsNameResId) {
        mContent.setAnalyticsName(getResources().getString(analyticsNameResId));
    }

    /**
     * Applies to the alert icon, which handles its own clicks separately from the content layout.
     */
    public void setPriceAlertIconAnalyticsName(@StringRes int analyticsNameResId) {
        mPriceAlertIcon.setAnalyticsName(getResources().getString(analyticsNameResId));
    }

    /**
     * Maps the three premium classes to their label strings and returns 0 for any other class.
     * setData calls it only after filtering to those three, so 0 is not reached from there.
     */
    private int getCabinString(CabinClass pCabinClass) {
        return pCabinClass == CabinClass.FIRST ? R.string.common_cabinclassfirst : (pCabinClass == CabinClass.BUSINESS ? R.string.common_cabinclassbusiness : (pCabinClass == CabinClass.PREMIUMECONOMY ? R.string.common_cabinclasspremiumeconomy : 0));
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        // Inflates into this frame, so the lookups below find its new children.
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.view_aggregated_item_content_part, this);
        mOutboundMonth = (TextView) v.findViewById(R.id.outboundMonth);
        mOutboundDay = (TextView) v.findViewById(R.id.outboundDay);
        mInboundMonth = (TextView) v.findViewById(R.id.inboundMonth);
        mInboundDay = (TextView) v.findViewById(R.id.inboundDay);
        mPriceAlertIcon = (GoImageView) v.findViewById(R.id.priceAlertIcon);
        mDirectOnlyText = (FontableTextView) v.findViewById(R.id.directOnlyText);
        mCabinClassText = (TextView) v.findViewById(R.id.cabinClassText);
        mPriceAlertProgress = v.findViewById(R.id.priceAlertProgress);
        mSeparator = v.findViewById(R.id.separator);
        mPriceUpOrDownIcon = (ImageView) v.findViewById(R.id.priceUpOrDownIcon);
        mActualPriceTextView = (TextView) v.findViewById(R.id.actualPriceTextView);
        mPriceDifferenceTextView = (TextView) v.findViewById(R.id.priceDifferenceTextView);

        // Each listener is installed only if its view exists in the layout. doClick calls the
        // matching method of this class, which then forwards to the set listener.
        if (mPriceAlertIcon != null) {
            mPriceAlertIcon.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    AggregatedPriceAlertRecentSearchContentPart.this.onPriceAlertClicked(v);
                }
            });
        }

        // Clicks on this inner layout, not on the frame, reach onContentClicked, and the tag and
        // analytics setters target it too.
        mContent = (GoRelativeLayout) v.findViewById(R.id.aggregated_pricecontent_parent);
        if (mContent != null) {
            mContent.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    AggregatedPriceAlertRecentSearchContentPart.this.onContentClicked(v);
                }
            });
        }

        // The description is localized once, here at construction.
        mPriceAlertIcon.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_recents_pricealert));
    }
}
