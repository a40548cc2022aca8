/*
 * Lists booking partners as pricing-option rows, showing the first three and hiding the rest
 * behind a show-more toggle. setPartners builds one PartnerView per option, gives all rows a
 * common price width measured beforehand, and shows the toggle only when there are more than three
 * options. The expanded flag is saved and restored with instance state but only applied to rows on
 * the next setPartners call. Each row reports its selection back through this view's
 * PartnerCallback, which forwards it to the callback set from outside. setPricingOptionUtil should
 * be called before setPartners because the rows are built with it.
 */
package net.brasaro.flights.bookingdetails.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.analytics.core.BookingDetailsAnalyticsProperties;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;

public class PartnerDetailsView extends LinearLayout implements PartnerCallback {

    /**
     * Rows at index 3 and above start hidden, and the toggle appears only when the count exceeds
     * 3.
     */
    private static final int MAX_PARTNER = 3;

    LinearLayout mHolder;
    GoTextView mShowMore;

    private PartnerCallback mPartnerCallback;
    private PricingOptionUtil mPricingOptionUtil;
    private LocalizationManager mLocalizationManager;
    /**
     * True means rows past MAX_PARTNER are shown; flipped in onShowMoreClick and persisted through
     * ExpandablePanelSavedState.
     */
    private boolean mExpanded = false;
    /**
     * Option count from the last setPartners call, also read by collapse.
     */
    int mAgentsNum;

    public PartnerDetailsView(Context context) {
        super(context);
        initViews();
    }


    public PartnerDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PartnerDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();
        return new ExpandablePanelSavedState(superState, mExpanded);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by this class's onSaveInstanceState; only the
        // flag is restored here, and the rows catch up on the next setPartners.
        ExpandablePanelSavedState savedState = (ExpandablePanelSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mExpanded = savedState.isExpanded();
    }

    public void setPricingOptionUtil(PricingOptionUtil pricingOptionUtil) {
        mPricingOptionUtil = pricingOptionUtil;
    }

    /**
     * Hides the whole panel; setPartners makes it visible again once it receives at least one
     * option.
     */
    public void clearPartners() {
        setVisibility(GONE);
        mHolder.removeAllViews();
        mShowMore.setVisibility(GONE);
    }

    public void setPartners(final ArrayList<PricingOptionV3> agents) {
        // Because the holder is emptied here, getChildAt(x) below returns null for every x, and a
        // new PartnerView is built for each option.
        mHolder.removeAllViews();

        PartnerView partnerView;

        mAgentsNum = agents.size();

        // Measured once before filling rows so that every row reserves the same price width and
        // the prices line up.
        int maxPriceWidth = getMaxPriceWidth(agents);

        for (int x = 0; x < mAgentsNum; x++) {
            if (mHolder.getChildAt(x) != null) {
                partnerView = (PartnerView) mHolder.getChildAt(x);
            } else {
                partnerView = new PartnerView(getContext(), this, mPricingOptionUtil);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // 16dp is converted to pixels by screen density, for example 32 pixels at density
                // 2.0.
                params.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                partnerView.setLayoutParams(params);

                mHolder.addView(partnerView);
            }

            // With 5 options, rows 0 to 2 stay visible and rows 3 and 4 are gone until expand
            // runs.
            if (x >= MAX_PARTNER) {
                partnerView.setVisibility(GONE);
            }
            partnerView.setPartner(agents.get(x), maxPriceWidth);

        }

        if (mAgentsNum > MAX_PARTNER) {
            mShowMore.setVisibility(VISIBLE);
            mShowMore.setText(mLocalizationManager.getLocalizedString(R.string.booking_showallalternativepartnerscaps));

            // A restored or preset expanded flag reveals the hidden rows at once and switches the
            // toggle to its hide label.
            if (mExpanded) {
                expand();
            }
        } else {
            mShowMore.setVisibility(GONE);
        }

        // With zero options, visibility is left unchanged, for example still gone after
        // clearPartners.
        if (mAgentsNum > 0) {
            setVisibility(VISIBLE);
        }

    }

    public void setPartnerCallback(PartnerCallback partnerCallback) {
        mPartnerCallback = partnerCallback;
    }

    /**
     * A throwaway PartnerView is used only for measuring; a null list or null entries are skipped,
     * so an empty input yields 0.
     */
    private int getMaxPriceWidth(List<PricingOptionV3> pricingOptionV3s) {
        int maxWidth = 0;

        if (pricingOptionV3s != null) {
            PartnerView partnerView = new PartnerView(getContext(), this, mPricingOptionUtil);
            for (PricingOptionV3 pricingOptionV3 : pricingOptionV3s) {
                if (pricingOptionV3 != null) {
                    String priceText;
                    // Options without a price are measured using the check-price text that would
                    // stand in for the amount.
                    if (pricingOptionV3.getPrice() == null) {
                        priceText = mLocalizationManager.getLocalizedString(R.string.booking_checkprice);
                    } else {
                        priceText = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(pricingOptionV3.getPrice(), true);
                    }
                    int measureWidth = partnerView.measurePrice(priceText);
                    maxWidth = Math.max(maxWidth, measureWidth);
                }
            }
        }

        return maxWidth;
    }

    private void initViews() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_partners, this);
        setOrientation(LinearLayout.VERTICAL);

        mHolder = (LinearLayout) view.findViewById(R.id.partnersHolder);
        mShowMore = (GoTextView) view.findViewById(R.id.showMoreText);

        // If the toggle is absent, no click or analytics handler is attached.
        if (mShowMore != null) {
            mShowMore.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onShowMoreClick();
                }
            });

            mShowMore.setAnalyticsContextProvider(new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> contextMap) {
                    // Reports the flag's value at the moment the context is filled.
                    contextMap.put(BookingDetailsAnalyticsProperties.PartnersExpanded, mExpanded);
                }
            });
        }

        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING animates this view's size changes when rows are shown or hidden.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);

        // Set last in initialization; setPartners, expand and collapse depend on it.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }

    void onShowMoreClick() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
        // The flag is flipped after acting, so the previous state decides whether to expand or
        // collapse.
        mExpanded = !mExpanded;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Only stores the flag without showing or hiding rows; it takes effect on the next
     * setPartners.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    private void expand() {
        // Reveals every row from index 3 to the end, however many there are.
        for (int x = MAX_PARTNER; x < mHolder.getChildCount(); x++) {
            mHolder.getChildAt(x).setVisibility(VISIBLE);
        }

        mShowMore.setText(mLocalizationManager.getLocalizedString(R.string.booking_hideallalternativepartnerscaps));
    }

    private void collapse() {
        // Hides rows from the last one down to index 3, leaving the first three visible.
        for (int x = mHolder.getChildCount() - 1; x >= MAX_PARTNER; x--) {
            mHolder.getChildAt(x).setVisibility(GONE);
        }
        // Either way the toggle returns to its show-all label.
        if (mAgentsNum > 3) {
            mShowMore.setText(mLocalizationManager.getLocalizedString(R.string.booking_showallalternativepartnerscaps));
        } else {
            mShowMore.setText(mLocalizationManager.getLocalizedString(R.string.booking_showallalternativepartnerscaps));
        }
    }

    @Override
    public void onPartnerSelected(PricingOptionV3 localPricingOption) {
        // A selection is ignored while no outside callback is set.
        if (mPartnerCallback != null) {
            mPartnerCallback.onPartnerSelected(localPricingOption);
        }
    }


    /**
     * Carries the superclass state plus one byte for the expanded flag.
     */
    public static class ExpandablePanelSavedState extends BaseSavedState {
        private boolean mExpanded;

        protected ExpandablePanelSavedState(Parcel in) {
            super(in);
            // Must read in the same order as writeToParcel: superclass state first, then the flag
            // byte.
            mExpanded = in.readByte() != 0;
        }

        public ExpandablePanelSavedState(Parcelable superState, boolean expanded) {
            super(superState);
            mExpanded = expanded;
        }

        private boolean isExpanded() {
            return mExpanded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Stored as 1 for expanded and 0 otherwise; any non-zero byte reads back as true.
            dest.writeByte((byte) (mExpanded ? 1 : 0));
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<ExpandablePanelSavedState> CREATOR =
                new Parcelable.Creator<ExpandablePanelSavedState>() {
                    @Override
                    public ExpandablePanelSavedState createFromParcel(Parcel in) {
                        return new ExpandablePanelSavedState(in);
                    }

                    @Override
                    public ExpandablePanelSavedState[] newArray(int size) {
                        return new ExpandablePanelSavedState[size];
                    }
                };
    }
}
