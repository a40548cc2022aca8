/*
 * Shows one booking partner row with the agent names, an optional second line of status labels,
 * and a price for one pricing option. A constructor picks the layout and padding, then initViews
 * inflates it, finds the child views and wires the price button to both the click callback and an
 * analytics context provider. setPartner builds the text and stores the option in mPricingOption,
 * which the click handler and analytics provider later read. The price goes either into a separate
 * price text, when the layout has one, or onto the button itself at a width the caller passes in.
 * measurePrice lets a caller find a price string's natural button width.
 */
package net.brasaro.flights.bookingdetails.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Handles partners displays within booking details
 */
public class PartnerView extends LinearLayout {

    /**
     * Child views are looked up in initViews. mPricingOption is the last option bound by
     * setPartner and stays null until the first call.
     */
    TextView mPartnerText;
    GoButton mPriceButton;
    TextView mPriceText;
    ProgressWheel mProgressWheel;
    PricingOptionV3 mPricingOption;
    PartnerCallback mPartnerCallback;
    View mPriceButtonHolder;

    private LocalizationManager mLocalizationManager;
    private PricingOptionUtil mPricingOptionUtil;

    /**
     * Uses the default layout with small vertical padding; passing 0 as the horizontal resource
     * skips the lookup, so left and right padding stay 0.
     */
    public PartnerView(Context context, PartnerCallback partnerCallback, PricingOptionUtil pricingOptionUtil) {
        super(context);
        mPartnerCallback = partnerCallback;
        mPricingOptionUtil = pricingOptionUtil;

        initViews(R.layout.view_partner, R.dimen.default_inline_small_vertical_padding, 0);
    }

    /**
     * Uses the second layout with inline padding on all four sides; the boolean only selects this
     * overload.
     */
    public PartnerView(Context context, PartnerCallback partnerCallback, PricingOptionUtil pricingOptionUtil, boolean isV2) {
        super(context);
        mPartnerCallback = partnerCallback;
        mPricingOptionUtil = pricingOptionUtil;

        initViews(R.layout.view_partner_v2, R.dimen.default_inline_padding, R.dimen.default_inline_padding);
    }

    /**
     * Hands the last bound option to the callback and does nothing when no callback was given.
     */
    void priceButtonOnClick() {
        if (mPartnerCallback != null) {
            mPartnerCallback.onPartnerSelected(mPricingOption);
        }
    }

    /**
     * A resource id of 0 means no padding on that axis. For example, (layout, small, 0) gives
     * vertical padding from the dimension and 0 px left and right.
     */
    private void initViews(int layoutRes, int verticalPaddingRes, int horizontalPaddingRes) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
        int verticalPadding = 0, horizontalPadding = 0;
        if (verticalPaddingRes != 0) {
            verticalPadding = getResources().getDimensionPixelSize(verticalPaddingRes);
        }
        if (horizontalPaddingRes != 0) {
            horizontalPadding = getResources().getDimensionPixelSize(horizontalPaddingRes);
        }
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        mProgressWheel = (ProgressWheel) findViewById(R.id.progresswheel);
        mPartnerText = (TextView) findViewById(R.id.partnerText);
        mPriceButton = (GoButton) findViewById(R.id.priceButton);
        // Clicks reach priceButtonOnClick through this listener's doClick.
        mPriceButton.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                PartnerView.this.priceButtonOnClick();
            }
        });

        // Either of these may be absent from a layout; setPartner checks both for null to decide
        // whether the price goes in the text or on the button.
        mPriceText = (TextView) findViewById(R.id.priceText);
        mPriceButtonHolder = findViewById(R.id.priceButtonHolder);
        // The map is filled when the provider is asked, not here, so it reflects whatever option
        // setPartner bound last. The price key is added only when that option has a price.
        mPriceButton.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> stringObjectMap) {
                if (mPricingOption.getPrice() != null) {
                    stringObjectMap.put("BookingOptionPrice", mPricingOptionUtil.getPriceString(mPricingOption));
                }
                stringObjectMap.put("BookingOptionAgentName", mPricingOption.createAgentNamesString());
            }
        });
    }

    /**
     * Does nothing when an equal option is bound again. maxPriceButtonWidthPx is used only by
     * layouts without a separate price text.
     */
    public void setPartner(PricingOptionV3 pricingOptionV3, int maxPriceButtonWidthPx) {
        if (mPricingOption == null || !mPricingOption.equals(pricingOptionV3)) {

            String agentsName = pricingOptionV3.createAgentNamesString();

            // Treated as facilitated if the option says so or the agent name string matches this
            // fixed text exactly.
            boolean isFacilitated = pricingOptionV3.isFacilitated() || agentsName.equals("via Skyscanner");

            String priceString = mPricingOptionUtil.getPriceString(pricingOptionV3);

            if (mPriceText != null && mPriceButtonHolder != null) {
                // A null or empty price is replaced by the localized check-price text in both
                // branches.
                if (priceString != null && !priceString.equals("")) {
                    mPriceText.setText(priceString);
                } else {
                    mPriceText.setText(mLocalizationManager.getLocalizedString(R.string.booking_checkprice));
                }
            } else {
                if (priceString == null || priceString.equals("")) {
                    priceString = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.booking_checkprice);
                }
                mPriceButton.setText(priceString);
                // Sets the button to the given pixel width whatever its own text width is.
                ViewGroup.LayoutParams layoutParams = mPriceButton.getLayoutParams();
                layoutParams.width = maxPriceButtonWidthPx;
                mPriceButton.setLayoutParams(layoutParams);
            }

            boolean isMobileFriendly = pricingOptionV3.isMobileFriendly();

            BookingItemPollingStatus status = pricingOptionV3.getStatus();
            boolean isEstimated = BookingItemPollingStatus.ESTIMATED.equals(status);

            // Builds the agent name, then optionally a second block. For example, a facilitated,
            // estimated option becomes the name, a newline, a space drawn as a checkmark, the grey
            // book label, a newline, and the red estimated label.
            SpannableStringBuilder agentText = new SpannableStringBuilder(agentsName);

            if (isMobileFriendly || isFacilitated || isEstimated) {
                agentText.append("\n");

                // Marks where the second block starts; everything appended after this point is
                // shrunk at the end.
                int bodyFinalTextSize = agentText.length();

                // Facilitated takes precedence over mobile-friendly, so at most one of these two
                // labels is shown.
                if (isFacilitated) {
                    // The single space appended here is the span range [before, before + 1) that
                    // the ImageSpan draws the tinted checkmark over.
                    int before = agentText.length();
                    agentText.append(" ");

                    int after = before + 1;

                    //get the drawable, set bounds to its intrinsic size and attach
                    Drawable checkMarkDrawable = CoreUiUtil.getTintedDrawable(getContext(), R.drawable.checkmark_dark_icon_test, R.color.green_500);
                    checkMarkDrawable.setBounds(0, 0, checkMarkDrawable.getIntrinsicWidth(), checkMarkDrawable.getIntrinsicHeight());
                    agentText.setSpan(new ImageSpan(checkMarkDrawable, DynamicDrawableSpan.ALIGN_BOTTOM), before, after, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    before = after;
                    agentText.append(CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.booking_bookonskyscanner));
                    after = agentText.length();
                    agentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_secondary)), before, after, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (isMobileFriendly) {

                    int before = agentText.length();
                    agentText.append(CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.booking_mobilefriendlypartner));
                    int after = agentText.length();
                    agentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_secondary)), before, after, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The estimated label gets its own line only when another label comes before it;
                // on its own it follows the first newline directly.
                if (isEstimated && (isFacilitated || isMobileFriendly)) {
                    agentText.append("\n");
                }

                if (isEstimated) {
                    int before = agentText.length();
                    agentText.append(CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.booking_priceestimated));
                    int after = agentText.length();
                    agentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_500)), before, after, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //make all of the body text a relative size
                agentText.setSpan(new RelativeSizeSpan(.875f), bodyFinalTextSize, agentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mPartnerText.setText(agentText);

            // The wheel is visible only while the option's status is PENDING.
            mProgressWheel.setVisibility((status == BookingItemPollingStatus.PENDING) ? View.VISIBLE : View.GONE);

            // Stored last so the next equality check, the click callback and the analytics
            // provider all see this option.
            mPricingOption = pricingOptionV3;
        }
    }

    /**
     * A measure spec of 0 is UNSPECIFIED, so this returns the width the button wants for this
     * text. The text stays on the button afterwards.
     */
    public int measurePrice(String priceText) {
        mPriceButton.setText(priceText);
        mPriceButton.measure(0, 0);
        return mPriceButton.getMeasuredWidth();
    }
}
