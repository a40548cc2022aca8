/*
 * Shows "good to know" notices under a title in this order: rating notices, then provider warnings
 * for a priced itinerary, then transfer, timezone and flight notices built from the legs. Each
 * refresh first strips every child except the first, so the notices are rebuilt rather than piled
 * up. setParameters stores the day-view tags and adds rating and leg notices. setCurrentItinerary
 * reuses the tags from the last setParameters call, or none if it was never called, and inserts
 * the itinerary's warnings between the ratings and the leg notices. The card hides itself when
 * only the first child remains.
 */
package net.brasaro.flights.bookingdetails.view.v2.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowFlightItems;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowItem;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowProviderWarningItems;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowRatingItems;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowTimezoneItems;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowTransferItems;
import net.brasaro.flights.bookingdetails.view.v2.common.GoodToKnowItemView;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;

public class GoodToKnowCardView extends LinearLayout {

    /**
     * Marks rating views so that warning insertion can find where the rating block ends.
     */
    public static final String TAG_GOOD_TO_KNOW_RATING_ITEM = "GoodToKnowRatingItem";

    TextView mTitle;

    LocalizationManager mLocalizationManager;

    /**
     * Stays absent until setParameters supplies tags, and setCurrentItinerary passes whatever is
     * stored here.
     */
    private Optional<EnumSet<DayViewTags>> mDayViewTags = Optional.absent();

    public GoodToKnowCardView(Context context) {
        super(context);
        init();
    }

    public GoodToKnowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodToKnowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters. Rating views must exist first because the warning position is computed
     * from them. General items go last, so their visibility check sees every child.
     */
    public void setCurrentItinerary(ItineraryV3 itinerary) {
        resetState();
        addRatingItemViews(mDayViewTags);
        addWarningItemViews(itinerary);
        bindGeneralItems(itinerary.getLegs());
    }

    /**
     * Removes children from the end and keeps only the first one, which init's inflation added.
     * With one child or none the loop does nothing.
     */
    public void resetState() {
        while (getChildCount() > 1) {
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * Unlike setCurrentItinerary, this path adds no provider warnings.
     */
    public void setParameters(BookingDetailsParameters parameters) {
        resetState();
        mDayViewTags = parameters.getDayViewTags();
        addRatingItemViews(mDayViewTags);
        bindGeneralItems(parameters.getDetailedFlightLegs());
    }

    private void addWarningItemViews(ItineraryV3 itinerary) {
        List<GoodToKnowItem> warningViewModels = new ArrayList<>();
        GoodToKnowProviderWarningItems goodToKnowProviderWarningItems = new GoodToKnowProviderWarningItems(mLocalizationManager, itinerary.getPricingOptions(), getResources());
        warningViewModels.addAll(goodToKnowProviderWarningItems.getItems());
        addProviderWarningItemViews(warningViewModels);
    }

    /**
     * Items are gathered in a fixed order (transfer, timezone, flight) and appended after every
     * view already in the card.
     */
    private void bindGeneralItems(List<DetailedFlightLeg> detailedFlightLegs) {
        List<GoodToKnowItem> viewModels = new ArrayList<>();
        viewModels.addAll(getTransferItems(detailedFlightLegs));
        viewModels.addAll(getTimezoneItems(detailedFlightLegs));
        viewModels.addAll(getFlightItems(detailedFlightLegs));

        for (GoodToKnowItem pViewModel : viewModels) {
            GoodToKnowItemView itemView = GoodToKnowItemView.newInstance(getContext(), pViewModel);
            addView(itemView);
        }

        // The card is hidden when nothing was added beyond the first child.
        setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
    }

    private List<GoodToKnowItem> getFlightItems(List<DetailedFlightLeg> legs) {
        return new GoodToKnowFlightItems(mLocalizationManager, getResources(), legs).getItems();
    }

    private List<GoodToKnowItem> getTimezoneItems(List<DetailedFlightLeg> legs) {
        // Timezone notices use only the first leg. An empty leg list yields none instead of
        // failing on get(0).
        return legs.size() > 0 ? new GoodToKnowTimezoneItems(mLocalizationManager, getResources(), legs.get(0)).getItems() : Collections.<GoodToKnowItem>emptyList();
    }

    private List<GoodToKnowItem> getTransferItems(List<DetailedFlightLeg> legs) {
        return new GoodToKnowTransferItems(mLocalizationManager, getResources(), legs).getItems();
    }

    private void addRatingItemViews(Optional<EnumSet<DayViewTags>> tags) {
        GoodToKnowRatingItems items = new GoodToKnowRatingItems(mLocalizationManager, getResources(), tags);
        List<GoodToKnowItem> itemModels = items.getItems();

        for (GoodToKnowItem itemModel : itemModels) {
            GoodToKnowItemView itemView = GoodToKnowItemView.newInstance(getContext(), itemModel);
            itemView.setTag(TAG_GOOD_TO_KNOW_RATING_ITEM);
            addView(itemView);
        }
    }

    private void addProviderWarningItemViews(List<GoodToKnowItem> pViewModels) {
        int goodToKnowRating = 0;
        // Finds the last index that holds a tagged rating view or the title. Because && binds
        // tighter than ||, the title matches without any tag. For example, the title at 0 and
        // rating views at 1 and 2 give 2, so the warnings go in at 3, 4 and so on.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != null && getChildAt(i).getTag() != null && getChildAt(i).getTag().equals(TAG_GOOD_TO_KNOW_RATING_ITEM) || getChildAt(i) == mTitle) {
                goodToKnowRating = Math.max(goodToKnowRating, i);
            }
        }

        for (GoodToKnowItem itemModel : pViewModels) {
            GoodToKnowItemView itemView = GoodToKnowItemView.newInstance(getContext(), itemModel);
            goodToKnowRating++;
            addView(itemView, goodToKnowRating);
        }

        setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
    }

    /**
     * The layout is inflated into the card itself, so the title found here is one of its own
     * children.
     */
    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        View v = LayoutInflater.from(getContext()).inflate(R.layout.card_booking_v2_information, this);

        setOrientation(VERTICAL);
        int defaultPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(0, defaultPadding, 0, defaultPadding);

        mTitle = v.findViewById(R.id.booking_info_title);
        mTitle.setText(mLocalizationManager.getLocalizedString(R.string.booking_goodtoknow_label));
    }

}
