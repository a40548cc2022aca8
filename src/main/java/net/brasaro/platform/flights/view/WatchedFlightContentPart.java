/*
 * A card for one watched flight, made of an itinerary view with a bottom plate laid out below it.
 * init runs from every constructor: it takes the localization manager, leg converter and
 * configuration provider from the app's dagger component, then builds both child views. bindData
 * converts each stored leg to an SDK leg for the itinerary and passes price, currency, agent,
 * passenger total and update time to the plate. Clicks on the itinerary go to an optional
 * listener, which can be set or replaced at any time because it is read on each click.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

public class WatchedFlightContentPart extends GoRelativeLayout {

    DetailedFlightLegConverterFromStoredToSdk mDetailedFlightLegConverterFromStoredToSdk;

    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    LocalizationManager mLocalizationManager;

    ItineraryView mItineraryView;
    ViewGroup mBottomPlate;
    WatchedFlightContentPartClickListener mWatchedFlightContentPartClickListener;

    public WatchedFlightContentPart(Context context) {
        super(context);
        init();
    }

    public WatchedFlightContentPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatchedFlightContentPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Forwards the tag to the itinerary view, so click handlers that receive that view can read
     * it; the tag is never stored on this view itself. The null check covers calls made before
     * init has created the itinerary view.
     */
    @Override
    public void setTag(Object tag) {
        if (mItineraryView != null) {
            mItineraryView.setTag(tag);
        }
    }

    public void setWatchedFlightContentPartClickListener(WatchedFlightContentPartClickListener pWatchedFlightContentPartClickListener) {
        mWatchedFlightContentPartClickListener = pWatchedFlightContentPartClickListener;
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        FlightsPlatformComponent coreComponent = (FlightsPlatformComponent) DaggerService.getDaggerComponent(getContext().getApplicationContext());
        mDetailedFlightLegConverterFromStoredToSdk = coreComponent.getDetailedFlightLegConverterFromStoredToSdk();
        mFlightsPlatformConfigurationProvider = coreComponent.getFlightsPlatformConfigurationProvider();

        mItineraryView = new ItineraryView(getContext());
        // Generate a new id to be used to position the bottom plate accordingly.
        int id = View.generateViewId();
        mItineraryView.setId(id);
        mItineraryView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mItineraryView.setOrientation(LinearLayout.VERTICAL);
        // The itinerary, not this container, carries the cell background and the click handler, so
        // a tap on the bottom plate does not reach the listener.
        mItineraryView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_cell_day_view));

        mItineraryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWatchedFlightContentPartClickListener != null) {
                    mWatchedFlightContentPartClickListener.onContentClicked(v);
                }
            }
        });
        addView(mItineraryView);

        mBottomPlate = new ItineraryBottomPlateView_V2(getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the plate under the itinerary through the id generated above; without a unique
        // id the BELOW rule could not find its anchor.
        p.addRule(RelativeLayout.BELOW, id);
        mBottomPlate.setLayoutParams(p);
        addView(mBottomPlate);
    }

    /**
     * Rebuilds both child views from one stored flight; the passenger count given to the plate is
     * adults plus children plus infants from the stored search config, e.g. 2 + 1 + 0 = 3.
     */
    public void bindData(GoStoredFlight pContentData) {

        // tryFind yields an absent Optional when no available currency has the flight's code, and
        // the plate then receives null for the currency.
        Optional<Currency> currencyOptional = Iterables.tryFind(mLocalizationManager.getAvailableCurrencies(), new CurrencyPredicate(pContentData.getCurrencyCode()));

        List<DetailedFlightLeg> legs = new ArrayList<>();
        // Converts legs in stored order, so the itinerary shows them in the same order as the
        // stored flight.
        for (int i = 0; i < pContentData.getFlightLegs().size(); i ++) {
            legs.add(mDetailedFlightLegConverterFromStoredToSdk.apply(pContentData.getFlightLegs().get(i)));
        }

        mItineraryView.bindData(legs, true, 0);

        ((ItineraryBottomPlateView)mBottomPlate).bindData(pContentData.getLastPrice(), (currencyOptional.isPresent() ? currencyOptional.get() : null), pContentData.getAgent(),
                pContentData.getSearchConfigStorage().getAdults() + pContentData.getSearchConfigStorage().getChildren() + pContentData.getSearchConfigStorage().getInfants(), false,
                pContentData.getLastUpdatedAt(), pContentData.isMultiBooking(), false, true, 0);
    }

    /**
     * Matches a currency only when its code equals the given id exactly; a null currency, a null
     * code or a null id never matches, because equals(null) is false.
     */
    public class CurrencyPredicate implements Predicate<Currency> {

        String mCurrencyId;

        public CurrencyPredicate(String pCurrencyId) {
            this.mCurrencyId = pCurrencyId;
        }

        @Override
        public boolean apply(Currency input) {
            return input != null && input.getCode() != null && input.getCode().equals(mCurrencyId);
        }
    }

    /**
     * Receives the clicked itinerary view, whose tag is the one last passed to setTag.
     */
    public interface  WatchedFlightContentPartClickListener {
        public void onContentClicked(View view);
    }
}
