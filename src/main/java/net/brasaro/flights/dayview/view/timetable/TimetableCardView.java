/*
 * Renders a card that summarizes a day's timetable from a TimetableWidgetDescriptor. It has a
 * header with the direct-flight count and average leg duration, and an optional special row for
 * either the cheapest non-direct itinerary or a multiple-carriers group. Below these come carrier
 * group rows, a show-more toggle and a hide/show toggle. init inflates the layout and caches the
 * child views once, and every bindData call rebinds all parts from the descriptor it is given. The
 * card never changes the opened or shown flags itself: taps are passed to the DataClickListener
 * with a marker object, so the display only changes when bindData runs again with new flags.
 */
package net.brasaro.flights.dayview.view.timetable;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.List;
import java.util.Map;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.listener.DataClickListener;
import net.brasaro.flights.dayview.pojo.timetable.TimetableHideAndShow;
import net.brasaro.flights.dayview.pojo.timetable.TimetableShowMore;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoCardView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.model.timetable.MultipleCarriersGroup;
import net.brasaro.platform.flights.model.timetable.NonDirectItineary;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;
import net.brasaro.platform.flights.util.GoPluralsUtil;
import net.brasaro.platform.flights.util.ItineraryUtilImpl;
import net.brasaro.platform.util.PluralUtil;

public class TimetableCardView extends GoCardView {

    /**
     * Number of carrier group rows visible while the card is collapsed. It is also the threshold
     * for the show-more row and the base of the hidden-row count: for example, 5 groups leave 2
     * hidden.
     */
    public static final int ITEMS_VISIBLE = 3;
    private static final String TAG = TimetableCardView.class.getSimpleName();
    /**
     * Bottom padding in pixels, read from default_inline_padding in init. bindShowMore applies it
     * only when the show-more row is hidden and resets the padding to zero when that row is
     * visible.
     */
    private int mExtraMargin;
    private LocalizationManager mLocalizationManager;
    private PluralUtil mPluralUtil;
    private ItineraryUtilImpl mItineraryUtil;

    private TextView mTitleText;
    private TextView mSubTitleText;
    private TextView mHideAndShowBtn;
    private View mHideAndShowHolder;
    private TextView mShowMoreText;
    private ImageView mShowMoreChevron;
    private View mShowMoreHolder;
    private LinearLayout mCarrierGroupViewHolder;
    private ViewGroup mSpecialCarrierItemViewHolder;
    private View mSpecialCarrierItemSeparator;
    private TextView mSpecialCarrierItemTitleText;
    private TextView mSpecialCarrierItemPriceText;
    private ImageView mSpecialCarrierItemLogo;

    /**
     * Each constructor calls init after super, so the layout is inflated and every view field is
     * set before bindData can run.
     */
    public TimetableCardView(Context context) {
        super(context);
        init();
    }

    public TimetableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimetableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binds the header, special row, carrier rows, show-more row and hide/show label, in that
     * order. Each step reads the descriptor on its own. The only shared effect is the card
     * padding, which bindShowMore sets.
     */
    public void bindData(final TimetableWidgetDescriptor timetableWidgetDescriptor, final DataClickListener dataClickListener) {
        bindHeader(timetableWidgetDescriptor);
        bindSpecialItems(timetableWidgetDescriptor, dataClickListener);
        bindCarrierGroups(timetableWidgetDescriptor, dataClickListener);
        bindShowMore(timetableWidgetDescriptor, dataClickListener);
        bindHideAndShow(timetableWidgetDescriptor, dataClickListener);
    }

    private void bindShowMore(final TimetableWidgetDescriptor timetableWidgetDescriptor, final DataClickListener dataClickListener) {
        final List<CarrierGroup> carrierGroups = timetableWidgetDescriptor.getCarrierGroups();
        // The show-more row appears only when there are more groups than ITEMS_VISIBLE and the
        // card is shown. With 4 groups and shown it is visible with no padding; with 3 groups, or
        // when hidden, it is gone and mExtraMargin is added at the bottom.
        if (carrierGroups.size() > ITEMS_VISIBLE && timetableWidgetDescriptor.isShown()) {
            mShowMoreHolder.setVisibility(View.VISIBLE);
            setPadding(0, 0, 0, 0);
        } else {
            mShowMoreHolder.setVisibility(View.GONE);
            setPadding(0, 0, 0, mExtraMargin);
        }

        // A new listener is set on every bind and replaces the previous one, so taps always reach
        // the listener from the latest bindData call.
        mShowMoreHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                if (dataClickListener != null) {
                    dataClickListener.onViewClicked(mShowMoreHolder, new TimetableShowMore());
                }
            }
        });

        // Turns the chevron 180 degrees while the list is opened and resets it to 0 when it is
        // collapsed, so a reused card does not keep the old angle.
        mShowMoreChevron.setRotation(timetableWidgetDescriptor.isOpened() ? 180 : 0);
        // This value can be zero or negative, for example -1 with 2 groups. In that case the row
        // is gone, so the text computed from it is never seen.
        final int remainingItemsNum = carrierGroups.size() - ITEMS_VISIBLE;
        // When opened, the row offers "show less". When collapsed, it shows a pluralized count of
        // the hidden carriers, for example 2 with 5 groups.
        mShowMoreText.setText(
                timetableWidgetDescriptor.isOpened()
                        ? mLocalizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowlesscaps)
                        : GoPluralsUtil.getShowMoreCarriersText(mLocalizationManager, remainingItemsNum)
        );
    }

    private void bindHideAndShow(final TimetableWidgetDescriptor timetableWidgetDescriptor, final DataClickListener dataClickListener) {
        mHideAndShowHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                if (dataClickListener != null) {
                    dataClickListener.onViewClicked(mHideAndShowHolder, new TimetableHideAndShow());
                }
            }
        });

        // The label names the action a tap would request: hide while the card is shown, show while
        // it is hidden.
        mHideAndShowBtn.setText(
                mLocalizationManager.getLocalizedString(
                        timetableWidgetDescriptor.isShown()
                                ? R.string.dayview_timetablewidgethidecaps
                                : R.string.dayview_timetablewidgetshowcaps
                )
        );
    }

    private void bindCarrierGroups(final TimetableWidgetDescriptor timetableWidgetDescriptor,
                                   final DataClickListener carriersClickListener) {
        final List<CarrierGroup> carrierGroups = timetableWidgetDescriptor.getCarrierGroups();

        // Rows are reused. The container's child count is brought to exactly this size by adding
        // new CarrierGroupViews at the end or removing them from the end. For example, 5 existing
        // rows and 3 groups remove the rows at indices 4 and then 3, and the remaining rows are
        // rebound in place.
        final int desiredCarrierGroupsSize = carrierGroups.size();

        //add missing items
        while (mCarrierGroupViewHolder.getChildCount() < desiredCarrierGroupsSize) {
            mCarrierGroupViewHolder.addView(new CarrierGroupView(mCarrierGroupViewHolder.getContext()));
        }

        //remove exceeding items
        while (mCarrierGroupViewHolder.getChildCount() > desiredCarrierGroupsSize) {
            mCarrierGroupViewHolder.removeViewAt(mCarrierGroupViewHolder.getChildCount() - 1);
        }

        // Maps a carrier's alternative id to the itinerary last chosen for it. A null map or a
        // missing key passes null for that row.
        final Map<String, ItineraryV3> lastSelectedItineraries = timetableWidgetDescriptor.getLastSelectedItineraries();

        // After the loops above, the child count equals carrierGroups.size(), so index i is valid
        // in both the container and the list.
        for (int i = 0; i < mCarrierGroupViewHolder.getChildCount(); i++) {
            final CarrierGroupView carrierGroupView = (CarrierGroupView) mCarrierGroupViewHolder.getChildAt(i);
            final CarrierGroup carrierGroup = carrierGroups.get(i);
            ItineraryV3 lastSelectedItinerary = null;

            final String carrierAltId = carrierGroup.getCarrier().getAlternativeId();
            if (lastSelectedItineraries != null && lastSelectedItineraries.containsKey(carrierAltId)) {
                lastSelectedItinerary = lastSelectedItineraries.get(carrierAltId);
            }

            carrierGroupView.bindData(carrierGroup, lastSelectedItinerary);
            // The listener captures this row's view and group, so each row reports its own
            // CarrierGroup on tap.
            carrierGroupView.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(final View view) {
                    SLOG.d(TAG, "carrierGroupView onClick");

                    if (carriersClickListener != null) {
                        carriersClickListener.onViewClicked(carrierGroupView, carrierGroup);
                    }
                }
            });
            // Because && binds tighter than ||, a row is gone when the whole card is hidden, or
            // when the list is collapsed and the index is ITEMS_VISIBLE or more. Index 3 is gone
            // while shown and collapsed, and visible once opened.
            carrierGroupView.setVisibility(i >= ITEMS_VISIBLE && !timetableWidgetDescriptor.isOpened() || !timetableWidgetDescriptor.isShown() ? View.GONE : View.VISIBLE);
        }
    }

    private void bindSpecialItems(final TimetableWidgetDescriptor timetableWidgetDescriptor, final DataClickListener dataClickListener) {
        // The non-direct itinerary wins over the multiple-carriers group when both are present.
        // Either one needs the card to be shown; otherwise the special row and its separator are
        // gone.
        if (timetableWidgetDescriptor.getNonDirectCheapestItinerary().isPresent() && timetableWidgetDescriptor.isShown()) {

            final ItineraryV3 nonDirectCheapestItinerary = timetableWidgetDescriptor.getNonDirectCheapestItinerary().get();

            setSpecialItemVisibility(VISIBLE);
            mSpecialCarrierItemTitleText.setText(getNonDirectTitleText(nonDirectCheapestItinerary));
            Double minPrice = nonDirectCheapestItinerary.getMinPrice();

            // A missing price clears the text. Without this, a reused view would keep the price
            // from the previous bind.
            if (minPrice != null) {
                mSpecialCarrierItemPriceText.setText(
                        mLocalizationManager.getLocalizedString(
                                R.string.common_fromprice,
                                new String[]{mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(minPrice, true)}
                        )
                );
            } else {
                mSpecialCarrierItemPriceText.setText("");
            }

            // A logo is loaded only when every carrier on every leg has the same id. Otherwise
            // Glide.clear cancels any pending load and empties the image, so a reused view does
            // not show an earlier logo.
            if (isAllCarriersSame(nonDirectCheapestItinerary)) {
                // The image name is the alternative id of the first carrier on the first leg,
                // which isAllCarriersSame has just matched against every other carrier.
                String url = "http://logos.example/images/airlines/apps-favicon-dark/"
                        + nonDirectCheapestItinerary.getLegs().get(0).getCarriers().get(0).getAlternativeId() + ".png";
                Glide.with(getContext())
                        .load(url)
                        .dontAnimate()
                        .into(mSpecialCarrierItemLogo);
            } else {
                Glide.clear(mSpecialCarrierItemLogo);
            }

            // This row uses a plain OnClickListener, unlike the debounced listeners on the other
            // rows. The tap reports the itinerary wrapped in a NonDirectItineary.
            mSpecialCarrierItemViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (dataClickListener != null) {
                        dataClickListener.onViewClicked(mSpecialCarrierItemViewHolder, new NonDirectItineary(nonDirectCheapestItinerary));
                    }
                }
            });
        } else if (timetableWidgetDescriptor.getMultipleCarriersGroup().isPresent() && timetableWidgetDescriptor.isShown()) {
            final MultipleCarriersGroup multipleCarriersGroup = timetableWidgetDescriptor.getMultipleCarriersGroup().get();

            setSpecialItemVisibility(VISIBLE);
            // A group of several carriers has no single logo, so any image left from an earlier
            // bind is cleared.
            Glide.clear(mSpecialCarrierItemLogo);
            mSpecialCarrierItemTitleText.setText(getMultiCarrierText(multipleCarriersGroup));
            mSpecialCarrierItemPriceText.setText(
                    mLocalizationManager.getLocalizedString(
                            R.string.common_fromprice,
                            new String[]{mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(multipleCarriersGroup.getMinPrice(), true)}
                    )
            );

            mSpecialCarrierItemViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (dataClickListener != null) {
                        dataClickListener.onViewClicked(mSpecialCarrierItemViewHolder, timetableWidgetDescriptor.getMultipleCarriersGroup());
                    }
                }
            });
        } else {
            setSpecialItemVisibility(GONE);
        }
    }

    /**
     * Returns false if the leg list, the first leg, its carrier list or its first carrier is null,
     * or if any leg, carrier list, carrier or alternative id is null. Otherwise it compares each
     * carrier id with the first carrier of the first leg. For example, legs [A] and [A, B] give
     * false when B is reached.
     */
    private boolean isAllCarriersSame(ItineraryV3 nonDirectCheapestItinerary) {
        if (nonDirectCheapestItinerary.getLegs() == null || nonDirectCheapestItinerary.getLegs().get(0) == null
                || nonDirectCheapestItinerary.getLegs().get(0).getCarriers() == null
                || nonDirectCheapestItinerary.getLegs().get(0).getCarriers().get(0) == null) {
            return false;
        }

        final DetailedCarrier lastCarrier = nonDirectCheapestItinerary.getLegs().get(0).getCarriers().get(0);
        boolean isAllCarriersSame = true;

        for (DetailedFlightLeg detailedFlightLeg : nonDirectCheapestItinerary.getLegs()) {
            if (detailedFlightLeg == null || detailedFlightLeg.getCarriers() == null) {
                return false;
            }

            for (DetailedCarrier detailedCarrier : detailedFlightLeg.getCarriers()) {
                if (detailedCarrier == null || detailedCarrier.getAlternativeId() == null) {
                    return false;
                }

                if (!detailedCarrier.getId().equals(lastCarrier.getId())) {
                    isAllCarriersSame = false;
                    // The break leaves only the inner loop. The outer loop keeps going, but after
                    // this point it can only return false or finish with false.
                    break;
                }
            }
        }

        return isAllCarriersSame;
    }

    /**
     * Builds the title from the largest stop count over all legs. Legs with 1 and 2 stops give the
     * text for 2. A null leg list, or only null legs, gives 0.
     */
    private String getNonDirectTitleText(final ItineraryV3 nonDirectCheapestItinerary) {

        int maxStopsCount = 0;
        if (nonDirectCheapestItinerary.getLegs() != null) {
            for (final DetailedFlightLeg detailedFlightLeg : nonDirectCheapestItinerary.getLegs()) {
                if (detailedFlightLeg != null) {
                    maxStopsCount = Math.max(maxStopsCount, detailedFlightLeg.getStopsCount());
                }
            }
        }

        return mLocalizationManager.getLocalizedString(mPluralUtil.getStopsText(maxStopsCount));
    }

    /**
     * The separator and the special row are always shown or hidden together.
     */
    private void setSpecialItemVisibility(final int visible) {
        mSpecialCarrierItemSeparator.setVisibility(visible);
        mSpecialCarrierItemViewHolder.setVisibility(visible);
    }

    /**
     * Joins the carrier names with " + ", so [X, Y, Z] becomes "X + Y + Z" and an empty list gives
     * empty text. The StringBuilder is passed to setText as a CharSequence.
     */
    private StringBuilder getMultiCarrierText(final MultipleCarriersGroup multipleCarriersGroup) {
        final StringBuilder sb = new StringBuilder();
        final List<DetailedCarrier> carriers = multipleCarriersGroup.getCarriers();
        for (int i = 0; i < carriers.size(); i++) {
            if (i != 0) {
                sb.append(" + ");
            }
            sb.append(carriers.get(i).getName());
        }

        return sb;
    }

    private void bindHeader(final TimetableWidgetDescriptor timetableWidgetDescriptor) {

        final int maxDirectResultsOfCarriersCount = timetableWidgetDescriptor.getMaxDirectResultsOfCarriersCount();

        final String title = mPluralUtil.getDirectFlightsText(maxDirectResultsOfCarriersCount);

        mTitleText.setText(title);

        // Integer division splits the average duration into whole hours and leftover minutes.
        final int hour = timetableWidgetDescriptor.getAverageLegDuration() / 60;
        //Extract the minutes from the average leg duration
        final int remainder = timetableWidgetDescriptor.getAverageLegDuration() % 60;
        //Round the minutes down to a multiple of 5
        final int min = remainder - remainder % 5;
        // When the rounded minutes are zero, the subtitle uses the hour-only format. For example,
        // 137 gives 2 hours and remainder 17, rounded down to 15, so the hour-and-minute format is
        // used. 62 gives 1 hour and remainder 2, rounded down to 0, so the hour-only format is
        // used.
        if (min != 0) {
            mSubTitleText.setText(
                    mLocalizationManager.getLocalizedString(
                            R.string.dayview_timetablewidgetduration,
                            new String[]{mLocalizationManager.getLocalizedString(R.string.common_formatduration,
                                    new Integer[]{Integer.valueOf(hour), Integer.valueOf(min)})}
                    )
            );
        } else {
            mSubTitleText.setText(
                    mLocalizationManager.getLocalizedString(
                            R.string.dayview_timetablewidgetduration,
                            new String[]{mLocalizationManager.getLocalizedString(R.string.common_formatdurationhouronly,
                                    new Integer[]{Integer.valueOf(hour)})}
                    )
            );
        }
    }

    private void init() {
        // Inflating into this card attaches the layout's children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_timetable_card, this);

        //Init localization manager and plural util
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        // PluralUtil wraps the same localization manager, so the plural texts and the other
        // strings come from one source.
        mPluralUtil = new PluralUtil(mLocalizationManager);

        mItineraryUtil = new ItineraryUtilImpl();

        setUseCompatPadding(true);

        setCardBackgroundColor(getResources().getColor(R.color.background_menu_and_button));
        // Full width and wrapped height, with equal margins on the left and right and equal
        // margins on the top and bottom, taken from the dimension resources read below.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int verticalMargin = getResources().getDimensionPixelSize(R.dimen.dayview_cell_vertical_margin_without_shadow);
        mExtraMargin = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        final int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.dayview_cell_horizontal_margin_without_shadow);

        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(params);

        mTitleText = (TextView) findViewById(R.id.titleText);
        mSubTitleText = (TextView) findViewById(R.id.subtitleText);
        mHideAndShowBtn = (TextView) findViewById(R.id.hideAndShowBtn);
        mHideAndShowHolder = findViewById(R.id.hideAndShowHolder);
        mShowMoreText = (TextView) findViewById(R.id.showMoreText);
        mShowMoreChevron = (ImageView) findViewById(R.id.showMoreChevron);
        mShowMoreHolder = findViewById(R.id.showMoreHolder);

        mCarrierGroupViewHolder = (LinearLayout) findViewById(R.id.carrierGroupViewHolder);

        mSpecialCarrierItemViewHolder = (ViewGroup) findViewById(R.id.specialCarrierItemViewHolder);
        mSpecialCarrierItemSeparator = findViewById(R.id.specialCarrierItemSeparator);
        mSpecialCarrierItemTitleText = (TextView) findViewById(R.id.specialCarrierItemTitleText);
        mSpecialCarrierItemPriceText = (TextView) findViewById(R.id.specialCarrierItemPriceText);
        mSpecialCarrierItemLogo = (ImageView) findViewById(R.id.specialCarrierItemLogo);

        // One LayoutTransition instance is set on both the row container and the card. Adding,
        // removing or hiding rows therefore animates, and the card's own layout changes animate
        // along with them.
        final LayoutTransition lt = new LayoutTransition();
        mCarrierGroupViewHolder.setLayoutTransition(lt);
        this.setLayoutTransition(lt);
    }
}
