/*
 * Presents one itinerary card in the day view list from a DayViewItinerary. Binding reads the
 * first pricing option for the price and the agent, passes the legs to the ItineraryView and the
 * price details to the bottom plate, and dims invalid itineraries. It also attaches a TagView
 * whose rating element forwards clicks to the child click listener. DayViewCellViewHolderV2 owns
 * the three child views and implements DayViewCellViewHolder, the type that binding goes through.
 */
package net.brasaro.flights.dayview.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.Date;
import java.util.List;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.view.TagView;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoCardView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.flights.analytics.AirportAirlineExtendedDataProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.view.ItineraryBottomPlateView_V2;
import net.brasaro.platform.flights.view.ItineraryView;

public class DayViewCell extends ChildClickPresenter {

    /**
     * Alpha for the whole card: invalid itineraries are drawn at half opacity and valid ones fully
     * opaque.
     */
    static final float INVALID_ALPHA = 0.5f;
    static final float VALID_ALPHA = 1f;

    private LocalizationManager mLocalizationManager;
    private final ItineraryUtil mItineraryUtil;

    public DayViewCell(ItineraryUtil itineraryUtil) {
        mItineraryUtil = itineraryUtil;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Refreshed each time a view holder is created, and used for the selected currency during
        // binding.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());
        return new DayViewCellViewHolderV2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dayview_v2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        final DayViewItinerary it = (DayViewItinerary) o;
        ItineraryV3 itinerary = it.getItinerary();

        // Binding goes through the interface type; the holder created above is the V2 class that
        // implements it.
        final DayViewCellViewHolder dayViewCellViewHolder = (DayViewCellViewHolder) viewHolder;

        dayViewCellViewHolder.bindTagData(it);

        // A click reports the whole DayViewItinerary, not only the tapped view, and is dropped
        // when no child click listener is set.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(v, it);
                }
            }
        };

        dayViewCellViewHolder.setTagOnClickListener(clickListener);

        // Expects at least one pricing option, since index 0 is read directly. The partner is the
        // first agent's name, or an empty string when the agent list is null or empty; the
        // separator is shown, no last-updated date is passed and the day label is hidden.
        dayViewCellViewHolder.bindItineraryData(itinerary.getLegs(),
                itinerary.getPricingOptions().get(0).getPrice(),
                mLocalizationManager.getSelectedCurrency(),
                itinerary.getPricingOptions().get(0).getAgents() != null && !itinerary.getPricingOptions().get(0).getAgents().isEmpty() ? itinerary.getPricingOptions().get(0).getAgents().get(0).getName() : "",
                it.getPassengersCount(),
                true,
                null,
                itinerary.isMultiTicket(),
                it.isInvalid(),
                false,
                it.getBestStops());

        // The analytics context is built from the itinerary's legs.
        dayViewCellViewHolder.setAnalyticsContextProvider(new AirportAirlineExtendedDataProvider(itinerary.getLegs()));

        // Receives the same price, partner and flag values as the itinerary binding.
        dayViewCellViewHolder.bindBottomPanelData(itinerary.getPricingOptions().get(0).getPrice(),
                mLocalizationManager.getSelectedCurrency(),
                itinerary.getPricingOptions().get(0).getAgents() != null && !itinerary.getPricingOptions().get(0).getAgents().isEmpty() ? itinerary.getPricingOptions().get(0).getAgents().get(0).getName() : "",
                it.getPassengersCount(),
                true,
                null,
                itinerary.isMultiTicket(),
                it.isInvalid(),
                false,
                it.getBestStops());

        // For example, an invalid itinerary gets alpha 0.5 and a valid one gets 1.0.
        dayViewCellViewHolder.setAlpha(it.isInvalid() ? INVALID_ALPHA : VALID_ALPHA);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public class DayViewCellViewHolderV2 extends ViewHolder implements DayViewCellViewHolder {
        ItineraryView itineraryView;
        ItineraryBottomPlateView_V2 bottomPlateView;
        TagView tagView;

        public DayViewCellViewHolderV2(View itemView) {
            super(itemView);
            itineraryView = (ItineraryView) itemView.findViewById(R.id.itineraryView);
            bottomPlateView = (ItineraryBottomPlateView_V2) itemView.findViewById(R.id.bottomPlate);
            // TagView is created in code rather than found in the layout, and is added to the
            // bottom plate once for each holder.
            tagView = new TagView(itemView.getContext());

            bottomPlateView.addTagView(tagView);


        }

        @Override
        public void bindTagData(DayViewItinerary it) {
            tagView.bindData(it);
        }

        /**
         * Only the legs, the day flag and bestStops reach the ItineraryView; the price details go
         * through bindBottomPanelData.
         */
        @Override
        public void bindItineraryData(List<DetailedFlightLeg> pLegs, double pPrice, Currency pCurrency, String partner, int pPassengerCount,
                                      boolean pSeparatorVisible, Date pLastUpdatedAt, boolean pMultiBooking, boolean pIsInvalid, boolean pDayVisible,
                                      int bestStops) {

            itineraryView.bindData(pLegs, pDayVisible, bestStops);
        }

        @Override
        public void bindBottomPanelData(double pPrice, Currency pCurrency, String partner, int pPassengerCount,
                                        boolean pSeparatorVisible, Date pLastUpdatedAt, boolean pMultiBooking, boolean pIsInvalid, boolean pDayVisible,
                                        int bestStops
        ) {

            bottomPlateView.bindData(pPrice,
                    pCurrency,
                    partner,
                    pPassengerCount,
                    pSeparatorVisible,
                    pLastUpdatedAt,
                    pMultiBooking,
                    pIsInvalid,
                    pDayVisible,
                    bestStops);

        }

        @Override
        public void setTagOnClickListener(View.OnClickListener listener) {
            // Only the tag's rating view gets this listener.
            tagView.mRating.setOnClickListener(listener);
        }

        /**
         * The row's root view must be a GoCardView for this cast to succeed.
         */
        @Override
        public void setAnalyticsContextProvider(ExtensionDataProvider extensionDataProvider) {
            ((GoCardView) view).setAnalyticsContextProvider(extensionDataProvider);
        }

        /**
         * Applies to the whole card, including the itinerary view and the bottom plate.
         */
        @Override
        public void setAlpha(float pAlpha) {
            view.setAlpha(pAlpha);
        }
    }
}
