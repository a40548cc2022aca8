/*
 * Shows one airline's timetable row: logo, name, a price, one plane icon per journey leg and a row
 * of columns of departure times. bindData keeps the last carrier group and selected itinerary, so
 * a repeat bind with equal values does nothing. Otherwise it resizes the icon and time-column
 * child lists to fit the data, reusing existing views, and fills them. Times that match the
 * selected itinerary's legs are set in bold. init must run before any bind, because it sets up the
 * child views and the localization manager.
 */
package net.brasaro.flights.dayview.view.timetable;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.fragment.DayViewFragment;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.view.TypefaceSpan;

public class CarrierGroupView extends LinearLayout {
    private LinearLayout mPlaneIconHolder;
    private ViewGroup mTimetableHolder;
    private HorizontalScrollView mTimetableScrollView;
    private ImageView mCarrierLogoImage;
    private View mSeparator;
    private TextView mCarrierName;
    private TextView mPriceText;
    private CarrierGroup mCarrierGroup;
    private ItineraryV3 mLastSelectedItinerary;
    private int mPaddingSmall;
    private int mPaddingLarge;
    private int mTableTextColor;
    private int mIconSize;
    private int mIconPaddingSmall;
    private LocalizationManager mLocalizationManager;

    @Inject
    ItineraryUtil mItineraryUtil;

    public CarrierGroupView(Context context) {
        super(context);
        init();
    }

    public CarrierGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarrierGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * A null itinerary on either side forces a rebind, so binding with no selected itinerary
     * redraws every time. The price is the selected itinerary's minimum, rounded up, when it has
     * one; otherwise it is the group's minimum placed in the from-price string. With no per-leg
     * data the timetable columns are cleared, but the icons and price keep their old contents.
     */
    public void bindData(CarrierGroup carrierGroup, ItineraryV3 lastSelectedItinerary) {
        // Rebind only when the carrier group or the selected itinerary has changed
        if (mCarrierGroup == null ||
                !mCarrierGroup.equals(carrierGroup) ||
                mLastSelectedItinerary == null ||
                lastSelectedItinerary == null ||
                !mLastSelectedItinerary.equals(lastSelectedItinerary)) {
            mLastSelectedItinerary = lastSelectedItinerary;
            mCarrierGroup = carrierGroup;
            // The logo URL is built from the carrier's alternative id, and Glide loads it into the
            // logo image without an animation.
            String url = "http://logos.example/images/airlines/apps-favicon-dark/"
                    + carrierGroup.getCarrier().getAlternativeId() + ".png";
            Glide.with(getContext())
                    .load(url)
                    .dontAnimate()
                    .into(mCarrierLogoImage);
            mCarrierName.setText(carrierGroup.getCarrier().getName());
            if (carrierGroup.getAggregatedLegsPerLeg() != null) {
                addRemoveIcons(carrierGroup);
                // The column count is the length of the longest leg's flight list, so a leg with
                // fewer flights leaves its cell empty in the trailing columns.
                int maxSize = getSegmentsMaxSize(carrierGroup);
                addRemoveFlightTexts(carrierGroup, maxSize);

                if (lastSelectedItinerary != null && lastSelectedItinerary.getMinPrice() != null) {
                    mPriceText.setText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(lastSelectedItinerary.getMinPrice().doubleValue(), true));
                } else {
                    mPriceText.setText(mLocalizationManager.getLocalizedString(R.string.common_fromprice, new String[]{mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(carrierGroup.getMinPrice(), true)}));
                }
            } else {
                mTimetableHolder.removeAllViews();
            }
        }
    }

    /**
     * Each child TextView is one column, and line k of it shows the departure time of that
     * column's flight on leg k. Columns are added or trimmed at the end so existing views are
     * reused. Example: an outbound leg with three flights and a return leg with two give three
     * columns, and the third column holds the outbound time followed by a line separator with
     * nothing after it.
     */
    private void addRemoveFlightTexts(CarrierGroup carrierGroup, int horizontalFlightItemCount) {
        while (mTimetableHolder.getChildCount() < horizontalFlightItemCount) {
            TextView textView = new GoTextView(getContext());
            textView.setPadding(mPaddingSmall, 0, mPaddingSmall, 0);
            textView.setLineSpacing(0, 1.4f);
            mTimetableHolder.addView(textView);
        }

        while (mTimetableHolder.getChildCount() > horizontalFlightItemCount) {
            mTimetableHolder.removeViewAt(mTimetableHolder.getChildCount() - 1);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int horizontalFlightItemIndex = 0; horizontalFlightItemIndex < horizontalFlightItemCount; horizontalFlightItemIndex++) {
            // One builder is shared by all columns and cleared here, so each column starts from
            // empty text.
            sb.clear();
            int aggregatedLegsPerLegSize = carrierGroup.getAggregatedLegsPerLeg().size();
            for (int legIndex = 0; legIndex < aggregatedLegsPerLegSize; legIndex++) {
                if (legIndex != 0) {
                    // The separator goes before every leg after the first, even when that leg has
                    // no flight for this column, so each line stays level with its plane icon.
                    sb.append(System.getProperty("line.separator"));
                }
                List<DetailedFlightLeg> flights = carrierGroup.getAggregatedLegsPerLeg().get(legIndex);
                if (flights != null && horizontalFlightItemIndex < flights.size() && flights.get(horizontalFlightItemIndex) != null && flights.get(horizontalFlightItemIndex).getDepartureDate() != null) {
                    Date departureTime = flights.get(horizontalFlightItemIndex).getDepartureDate();
                    String textToAppend = mLocalizationManager.getLocalizedTime(departureTime);
                    // A time is bolded only when the selected itinerary has as many legs as the
                    // group and that leg's departure date equals this exact time.
                    if ((mLastSelectedItinerary != null && mLastSelectedItinerary.getLegs().size() == aggregatedLegsPerLegSize) &&
                            (mLastSelectedItinerary.getLegs().get(legIndex) != null) &&
                            (departureTime.equals(mLastSelectedItinerary.getLegs().get(legIndex).getDepartureDate()))) {
                        SpannableStringBuilder spannableTextToAppend = new SpannableStringBuilder(textToAppend);
                        spannableTextToAppend.setSpan(
                                new TypefaceSpan(getContext(), getContext().getResources().getString(R.string.roboto_bold)),
                                0,
                                spannableTextToAppend.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        sb.append(spannableTextToAppend);
                    } else {
                        sb.append(textToAppend);
                    }
                }
            }

            ((TextView) mTimetableHolder.getChildAt(horizontalFlightItemIndex)).setText(sb);
        }
    }

    /**
     * Returns 0 when there are no legs, which leaves the timetable with no columns.
     */
    private int getSegmentsMaxSize(CarrierGroup carrierGroup) {
        int maxSize = 0;
        for (List<DetailedFlightLeg> flightsList : carrierGroup.getAggregatedLegsPerLeg()) {
            maxSize = Math.max(maxSize, flightsList.size());
        }
        return maxSize;
    }

    /**
     * One icon per leg, 16 dp square with 4 dp top and bottom margins. The first icon gets the
     * right-pointing arrow and every later one the left-pointing arrow.
     */
    private void addRemoveIcons(CarrierGroup carrierGroup) {
        while (mPlaneIconHolder.getChildCount() < carrierGroup.getAggregatedLegsPerLeg().size()) {
            ImageView iv = new ImageView(mPlaneIconHolder.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIconSize, mIconSize);
            params.setMargins(0, mIconPaddingSmall, 0, mIconPaddingSmall);
            mPlaneIconHolder.addView(iv, params);
        }
        while (mPlaneIconHolder.getChildCount() > carrierGroup.getAggregatedLegsPerLeg().size()) {
            mPlaneIconHolder.removeViewAt(mPlaneIconHolder.getChildCount() - 1);
        }

        VectorDrawableCompat planeDepartImg = VectorDrawableCompat.create(getResources(), R.drawable.ic_direction_right_arrow_12dp, getContext().getTheme());
        VectorDrawableCompat planeReturnImg = VectorDrawableCompat.create(getResources(), R.drawable.ic_direction_left_arrow_12dp, getContext().getTheme());

        for (int i = 0; i < mPlaneIconHolder.getChildCount(); i++) {
            ((ImageView) mPlaneIconHolder.getChildAt(i)).setImageDrawable(i == 0 ? planeDepartImg : planeReturnImg);
        }
    }

    /**
     * The listener is also set on the timetable holder, so taps on the time columns act like taps
     * on the row.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        mTimetableHolder.setOnClickListener(l);
    }

    /**
     * Injection runs before inflation. Inflating into this view adds the layout's children here,
     * and the findViewById calls below depend on that.
     */
    private void init() {
        ((DayViewFragment.DayViewFragmentComponent) DaggerService.getDaggerComponent(getContext())).inject(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_carrier_group, this);
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        setOrientation(LinearLayout.VERTICAL);
        // Pixel sizes are computed once from dp values; mPaddingSmall is the horizontal padding of
        // each time column.
        mPaddingSmall = CoreUiUtil.dpToPx(6, getContext());
        mPaddingLarge = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        mIconPaddingSmall = CoreUiUtil.dpToPx(4, getContext());
        mIconSize = CoreUiUtil.dpToPx(16, getContext());
        mTableTextColor = ContextCompat.getColor(getContext(), R.color.gray_secondary);

        mPlaneIconHolder = (LinearLayout) findViewById(R.id.planeIconHolder);
        setPadding(0, 0, 0, 0);
        setBackground(getResources().getDrawable(R.drawable.bg_general_cell_selector_light_transparent));

        mCarrierLogoImage = (ImageView) findViewById(R.id.carrierLogoImage);
        mCarrierName = (TextView) findViewById(R.id.carrierName);
        mTimetableHolder = (ViewGroup) findViewById(R.id.timetableHolder);
        mPriceText = (TextView) findViewById(R.id.priceText);
        mSeparator = findViewById(R.id.separator);
        mTimetableScrollView = (HorizontalScrollView) findViewById(R.id.timetableScrollView);
    }
}
