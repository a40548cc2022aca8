/*
 * Drives a flight timetable screen for one carrier: it polls prices for the current search and
 * keeps the itinerary the user has selected. Each prices result is turned into the carrier's group
 * of itineraries, and that group seeds or restores the selection. Every selection starts a
 * booking-details poll. Its completed results, the selection, the carrier group, the watched
 * flights and the cabin class are combined into a state model that is bound to the fragment. The
 * subjects and flags behind this are created in onEnterScope and rebuilt on a restart. Leg taps,
 * watch toggles, sharing and analytics read the selection stored in those subjects.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.analytics.core.BookingDetailsAnalyticsProperties;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.analytics.core.TimetableAnalyticsModel;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverter;
import net.brasaro.flights.bookingdetails.fragment.BookingTimetableDetailsFragment;
import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableLegModel;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableModel;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableStateModel;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailShareItem;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.presenter.base.WatchdogHandler;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverterFunc1;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.converter.input.WatchedFlightConverterFromItineraryToStoredInput;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerListener;
import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.datahandler.polling.model.FlightsPricesResult;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Lifecycle order matters: onEnterScope builds the subjects and starts polling, onLoad wires up
 * passengers and restores state, onSave stores state, and onExitScope releases subscriptions.
 * Methods that read mSelectedItinerarySubject rely on onEnterScope having already run
 * setupPricesSubject.
 */
public class BookingTimetableDetailsPresenterImpl extends FragmentPresenter<BookingTimetableDetailsFragment> implements BookingTimetableDetailsPresenter, WatchdogHandler {

    /**
     * Bundle key for the parcelable analytics counts; onLoad reads it only when the key is present
     * and otherwise resets the model to null.
     */
    private static final String KEY_TIMETABLE_ANALYTICS_MODEL = "KEY_TIMETABLE_ANALYTICS_MODEL";

    public static final String TAG = BookingTimetableDetailsPresenterImpl.class.getName();

    /**
     * Replaced, not changed in place, with a copy carrying the current passenger counts in onLoad
     * and on every passenger change, so booking options, sharing and analytics see the latest
     * counts.
     */
    @Nullable
    private SearchConfig mSearchConfig;
    /**
     * Only the id is used, to pick this carrier's group out of each timetable descriptor built
     * from price results.
     */
    @NonNull
    private final DetailedCarrier mDetailedCarrier;

    @NonNull
    private final FlightsPollingDataHandler mFlightsPollingDataHandler;
    @NonNull
    private final PassengerConfigurationProvider mPassengerConfigurationProvider;
    @NonNull
    private final Watchdog mWatchdog;
    @NonNull
    private final ItineraryUtil mItineraryUtil;
    @NonNull
    private final BookingTimetableWidgetConverter mBookingTimetableWidgetConverter;
    @NonNull
    private final WatchedFlightsDataHandler mWatchedFlightsDataHandler;
    @NonNull
    private final WatchedFlightConverterFromItineraryToStored mWatchedFlightConverterFromItineraryToStored;
    @NonNull
    private final ItineraryContextFiller mItineraryContextFiller;
    @NonNull
    private final ShareContentProvider mShareContentProvider;
    @NonNull
    private final TimetableWidgetConverter mTimetableWidgetConverter;
    @NonNull
    private final TimetableSelectionConfigProvider mTimetableSelectionConfigProvider;
    @NonNull
    private final LocalizationManager mLocalizationManager;

    /**
     * Token returned by the prices poll that pollItineraries starts; it is overwritten on each
     * restart.
     */
    private FlightsCancellationToken mDayviewPollingToken;
    /**
     * Non-null only while a booking-details poll is running; it is cancelled before a new poll
     * starts and on scope exit, and cleared when a poll completes or fails.
     */
    private FlightsCancellationToken mBookingPollToken;

    /**
     * Set by the prices poll and cleared on completion or error; together with mIsBookingPolling
     * it forms the polling flag of each bound state model.
     */
    @VisibleForTesting
    boolean mIsPricesPolling;
    /**
     * True from the start of each booking-details poll until it completes or fails.
     */
    @VisibleForTesting
    boolean mIsBookingPolling;

    /**
     * Subscription that binds combined state models to the view; it is replaced each time
     * setupPricesSubject runs.
     */
    @Nullable
    private Subscription mPricesSubscription;
    /**
     * Subscription that starts a booking poll for every new selection; it is replaced together
     * with mPricesSubscription.
     */
    @Nullable
    private Subscription mNewBookingPollOnItinerarySelectionSubscription;
    /**
     * Created again on every onLoad, so onSave and onExitScope unsubscribe it so that two live
     * copies never exist.
     */
    @Nullable
    private Subscription mPassengerSubscription;
    /**
     * At most one facilitated-booking subscription is kept; a new start unsubscribes the previous
     * one.
     */
    @Nullable
    private Subscription mStartFabSubscription;

    /**
     * Written by the prices pipeline on every result; it is null before the first result or when
     * no group has this carrier's id. onLegClicked searches it.
     */
    @Nullable
    private CarrierGroup mCarrierGroup;
    /**
     * Last model bound to the view; onRestartSearch rebinds it with polling on, and the analytics
     * counts are derived from it.
     */
    @Nullable
    private BookingTimetableStateModel mBookingTimetableStateModel;

    /**
     * Null until a final, non-polling model has been counted or a saved copy is restored.
     */
    private TimetableAnalyticsModel mTimetableAnalyticsModel;

    /**
     * Receives every partial and final prices poll result; it is recreated on each setup, so
     * earlier results are dropped.
     */
    @VisibleForTesting
    BehaviorSubject<FlightsPricesResult> mFlightsPricesResultSubject;
    /**
     * Created without a value, so the combined UI stream emits nothing until an itinerary is
     * selected.
     */
    @VisibleForTesting
    BehaviorSubject<ItineraryV3> mSelectedItinerarySubject;
    /**
     * Seeded with an empty list so that combineLatest does not wait for a booking poll; each
     * completed poll emits a longer list.
     */
    @VisibleForTesting
    BehaviorSubject<List<ItineraryV3>> mPolledBookingItinerariesSubject;

    /**
     * Only stores its dependencies; no polling or subscription starts until the scope is entered.
     */
    @SuppressWarnings("PMD.ExcessiveParameterList")
    public BookingTimetableDetailsPresenterImpl(@NonNull SearchConfig searchConfig,
                                                @NonNull DetailedCarrier detailedCarrier,
                                                @NonNull FlightsPollingDataHandler flightsPollingDataHandler,
                                                @NonNull PassengerConfigurationProvider passengerConfigurationProvider,
                                                @NonNull Watchdog watchdog,
                                                @NonNull ItineraryUtil itineraryUtil,
                                                @NonNull BookingTimetableWidgetConverter bookingTimetableWidgetConverter,
                                                @NonNull WatchedFlightsDataHandler watchedFlightsDataHandler,
                                                @NonNull WatchedFlightConverterFromItineraryToStored watchedFlightConverterFromItineraryToStored,
                                                @NonNull ItineraryContextFiller itineraryContextFiller,
                                                @NonNull ShareContentProvider shareContentProvider,
                                                @NonNull TimetableWidgetConverter timetableWidgetConverter,
                                                @NonNull TimetableSelectionConfigProvider timetableSelectionConfigProvider,
                                                @NonNull LocalizationManager localizationManager) {
        mSearchConfig = searchConfig;
        mDetailedCarrier = detailedCarrier;

        mFlightsPollingDataHandler = flightsPollingDataHandler;
        mPassengerConfigurationProvider = passengerConfigurationProvider;
        mWatchdog = watchdog;
        mItineraryUtil = itineraryUtil;
        mBookingTimetableWidgetConverter = bookingTimetableWidgetConverter;
        mWatchedFlightsDataHandler = watchedFlightsDataHandler;
        mWatchedFlightConverterFromItineraryToStored = watchedFlightConverterFromItineraryToStored;
        mItineraryContextFiller = itineraryContextFiller;
        mShareContentProvider = shareContentProvider;
        mTimetableWidgetConverter = timetableWidgetConverter;
        mTimetableSelectionConfigProvider = timetableSelectionConfigProvider;
        mLocalizationManager = localizationManager;
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // The subjects must exist before polling starts, because the poll listener pushes results
        // into mFlightsPricesResultSubject.
        setupPricesSubject();
        pollItineraries();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Subscribed before the initial read below, so passenger changes after this point also
        // update mSearchConfig and the view.
        mPassengerSubscription = subscribeToPassengerStream();
        PassengerConfig passengerConfig = mPassengerConfigurationProvider.getPassengerConfig();
        // Applies the provider's current adult, child and infant counts to the search config
        // before it is used elsewhere.
        mSearchConfig = mSearchConfig.changePassengerInfo(passengerConfig.getAdults(), passengerConfig.getChildren(), passengerConfig.getInfants());

        if (getView() != null) {
            getView().setUpToolbarTitle();
        }

        if (savedInstanceState != null) {
            // The watchdog restores its own state only when there is saved state to read.
            mWatchdog.onLoad(savedInstanceState);
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TIMETABLE_ANALYTICS_MODEL)) {
            // Restoring the counts lets analytics report them before a fresh non-polling model has
            // arrived.
            mTimetableAnalyticsModel = savedInstanceState.getParcelable(KEY_TIMETABLE_ANALYTICS_MODEL);
        } else {
            mTimetableAnalyticsModel = null;
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        // onLoad creates a new passenger subscription, so this one is released here to keep a
        // single live copy.
        if (mPassengerSubscription != null) {
            mPassengerSubscription.unsubscribe();
        }

        if (outState != null) {
            mWatchdog.onSave(outState);

            if (mTimetableAnalyticsModel != null) {
                // Written only when present, which matches the containsKey check in onLoad.
                outState.putParcelable(KEY_TIMETABLE_ANALYTICS_MODEL, mTimetableAnalyticsModel);
            }
        }
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();

        // Releasing both stream subscriptions stops view binding and booking polls after the scope
        // ends.
        if (mPricesSubscription != null) {
            mPricesSubscription.unsubscribe();
        }

        if (mNewBookingPollOnItinerarySelectionSubscription != null) {
            mNewBookingPollOnItinerarySelectionSubscription.unsubscribe();
        }

        if (mBookingPollToken != null) {
            // Cancels a booking-details poll that is still running so that its listener no longer
            // fires.
            mBookingPollToken.cancel();
        }

        if (mStartFabSubscription != null) {
            mStartFabSubscription.unsubscribe();
        }

        if (mPassengerSubscription != null) {
            mPassengerSubscription.unsubscribe();
        }

        // Drops the prices poll token reference; the next scope entry starts a fresh poll.
        mDayviewPollingToken = null;
    }

    /**
     * Logs a view-scrolled event with the leg index; it is skipped without a view because the
     * event name and the parent picker come from the fragment.
     */
    private void sendTimetableTiemViewScrolledAnalyticsEvent(int analyticsViewScrolledRes, int legIndex) {
        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(),
                    getView().getString(analyticsViewScrolledRes),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(BookingDetailsAnalyticsProperties.LegIndex, legIndex);
                        }
                    }
            );
        }
    }

    /**
     * Logs a time-cell event with the leg index and an "enabled" or "disabled" ticket state; it
     * does nothing without a view.
     */
    private void sendTimetableTimeCellTappedAnalyticsEvent(int analyticsEventNameRes, int legIndex, final boolean isTicketEnabled) {
        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(),
                    getView().getString(analyticsEventNameRes),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(BookingDetailsAnalyticsProperties.LegIndex, legIndex);
                            context.put(BookingDetailsAnalyticsProperties.StateOfTicket, isTicketEnabled ? "enabled" : "disabled");
                        }
                    }
            );
        }
    }

    /**
     * Replaces the leg at position in the current selection and looks for an itinerary with
     * exactly those legs. For selected legs [A,B] and a tap on C at position 1 the candidate is
     * [A,C]; if [A,C] exists it becomes the selection. Otherwise, among itineraries whose leg at
     * position equals C, the one with the lowest non-null min price is kept, so [D,C] at 120 and
     * [E,C] at 90 yield [E,C]. The loop never breaks, so the last matching itinerary wins.
     */
    @Override
    public void onLegClicked(@NonNull DetailedFlightLeg leg, int position) {
        ItineraryV3 matchingItinerary = null;
        ItineraryV3 cheapestItineraryWithThisLeg = null;
        // Starts at the largest double, and the null check on cheapestItineraryWithThisLeg below
        // makes sure the first priced candidate is always taken.
        double lowestPrice = Double.MAX_VALUE;
        ItineraryV3 currentItinerary = mSelectedItinerarySubject.getValue();
        // Without a selection or a carrier group nothing is searched, and the tap ends in the
        // not-available path.
        if (currentItinerary != null && mCarrierGroup != null && mCarrierGroup.getItineraries() != null) {
            List<DetailedFlightLeg> newLegList = new ArrayList<>();
            newLegList.addAll(currentItinerary.getLegs());
            // position must lie within the selected itinerary's legs; otherwise List.set throws
            // IndexOutOfBoundsException.
            newLegList.set(position, leg);

            //scan all itineraries for matching itineraries with this leg, or keep track of the cheapest itinerary with this leg
            for (ItineraryV3 itinerary : mCarrierGroup.getItineraries()) {
                if (isMatching(itinerary, newLegList)) {
                    matchingItinerary = itinerary;
                } else if (itinerary.getLegs().size() > position) {
                    if (itinerary.getLegs().get(position) != null) {
                        if (itinerary.getLegs().get(position).equals(leg)) {
                            Double price = itinerary.getMinPrice();
                            if (price != null) {
                                if (cheapestItineraryWithThisLeg == null || price < lowestPrice) {
                                    lowestPrice = price;
                                    cheapestItineraryWithThisLeg = itinerary;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sent before acting, and it reports whether the exact leg combination exists.
        sendTimetableTimeCellTappedAnalyticsEvent(R.string.analytics_name_event_timetablebookingtimecell_tapped, position, matchingItinerary != null);

        if (matchingItinerary != null) {
            // The new selection feeds the UI stream and the booking-poll subscription.
            mSelectedItinerarySubject.onNext(matchingItinerary);
            // The selection is stored per carrier group, so later price results restore it instead
            // of picking the cheapest.
            mTimetableSelectionConfigProvider.updateSelectedItinerary(mCarrierGroup, matchingItinerary);
        } else if (getView() != null) {
            //combination not available
            //if there was a cheapest itinerary with this leg and that is a combination, it should be presented
            if (cheapestItineraryWithThisLeg != null && cheapestItineraryWithThisLeg.getLegs().size() > 1) {
                getView().popupNotValidCombination(cheapestItineraryWithThisLeg, position);
            } else {
                //ticket is not available
                getView().popupNotAvailableTicket();
                // Sent in addition to the earlier tap event and always marked as disabled.
                sendTimetableTimeCellTappedAnalyticsEvent(
                        R.string.analytics_name_event_timetablebookingtimecelloutofstock_error,
                        position,
                        false);
            }
        }
    }

    @Override
    public void onTimesOfLegScrolled(int position) {
        // Only logs an analytics event carrying the leg index.
        sendTimetableTiemViewScrolledAnalyticsEvent(R.string.analytics_name_event_timetablebookingview_scrolled, position);
    }

    @Override
    public void onContinueBookingTapped() {
        // Does nothing until an itinerary is selected and a view is attached.
        ItineraryV3 itineraryToBook = mSelectedItinerarySubject.getValue();
        if (getView() != null && itineraryToBook != null) {
            List<DetailedCarrier> carriers = new ArrayList<>();
            for (DetailedFlightLeg leg : itineraryToBook.getLegs()) {
                // Carriers are gathered leg by leg in order, and duplicates across legs are kept.
                carriers.addAll(leg.getCarriers());
            }

            // Passes the selection's pricing options with the current passenger config and the
            // search's cabin class.
            getView().navigateToProvidersView(itineraryToBook.getPricingOptions(), carriers,
                    mPassengerConfigurationProvider.getPassengerConfig(), mSearchConfig.getCabinClass());
        }
    }

    @Override
    public void onWatchFlightClicked() {
        // Acts only once the watched-flights list has loaded and an itinerary is selected.
        if (mWatchedFlightsDataHandler.getWatchedFlights().getValue() != null
                && mWatchedFlightsDataHandler.getWatchedFlights().getValue().getFlightList() != null
                && mSelectedItinerarySubject.getValue() != null) {
            // The selection plus search config is converted into a stored flight, and list
            // membership is decided by contains, so it depends on GoStoredFlight equality.
            GoStoredFlight itineraryToWatch = mWatchedFlightConverterFromItineraryToStored.call(
                    new WatchedFlightConverterFromItineraryToStoredInput(mSelectedItinerarySubject.getValue(), mSearchConfig));

            // Toggles the flight: if it is already watched it is removed, otherwise it is added;
            // the watched-flights stream then feeds the UI stream.
            if (mWatchedFlightsDataHandler.getWatchedFlights().getValue().getFlightList().contains(itineraryToWatch)) {
                mWatchedFlightsDataHandler.removeWatchedFlight(itineraryToWatch);
            } else {
                mWatchedFlightsDataHandler.addWatchedFlight(itineraryToWatch);
            }
        }
    }

    @Override
    public void onShareClicked() {
        // The view opens the share dialog; the content is filled later through getShareContent.
        if (getView() != null) {
            getView().popupShareDialog();
        }
    }

    @Override
    public void startFacilitatedBooking(String flyerUrl) {
        // Keeps at most one facilitated-booking subscription active by cancelling one that is
        // still running.
        if (mStartFabSubscription != null && !mStartFabSubscription.isUnsubscribed()) {
            mStartFabSubscription.unsubscribe();
        }

        if (getView() != null) {
            mStartFabSubscription = getView().subscribeToFacilitatedBooking(flyerUrl);
        }
    }

    @Override
    @Nullable
    public ItineraryV3 getSelectedItinerary() {
        // Null before the first selection.
        return mSelectedItinerarySubject.getValue();
    }

    @Nullable
    @Override
    public MultiTicketParameters generateMultiticketParams(PricingOptionV3 pricingOption) {
        // Null only before setupPricesSubject has created the subject; otherwise the parameters
        // are built from the current selection, which may itself be null.
        return mSelectedItinerarySubject != null ?
                MultiTicketParameters.of(mSelectedItinerarySubject.getValue()) :
                null;
    }

    @Override
    public void onRestartSearch() {
        // Shows the last model with polling on straight away, before any new data arrives.
        if (getView() != null && mBookingTimetableStateModel != null) {
            getView().bindModel(mBookingTimetableStateModel.changePolling(true));
        }

        // Builds fresh subjects, which drops the previous selection and the booking itineraries,
        // then starts a new prices poll.
        setupPricesSubject();
        pollItineraries();
    }

    @Override
    public void fillAnalyticsContext(Map<String, Object> context) {
        if (mSearchConfig != null) {
            // Search config fields first, then itinerary fields when an itinerary is selected.
            mSearchConfig.fillContext(context);
        }

        if (mSelectedItinerarySubject.getValue() != null) {
            mItineraryContextFiller.fillContext(context, mSelectedItinerarySubject.getValue());
        }

        // Always tags the layout, even when no counts are available.
        context.put(BookingDetailsAnalyticsProperties.LayoutType, "Timetable");

        if (mTimetableAnalyticsModel != null) {
            context.put(BookingDetailsAnalyticsProperties.NumberOfOutboundTimesShown, mTimetableAnalyticsModel.getOutboundLegsCount());
            context.put(BookingDetailsAnalyticsProperties.NumberOfInboundTimesShown, mTimetableAnalyticsModel.getInboundLegsCount());
            context.put(BookingDetailsAnalyticsProperties.NumberOfDisabledOutboundTimesShown, mTimetableAnalyticsModel.getOutboundDisabledLegsCount());
            context.put(BookingDetailsAnalyticsProperties.NumberOfDisabledInboundTimesShown, mTimetableAnalyticsModel.getInboundDisabledLegsCount());
            // Total is outbound plus inbound; for example 5 outbound and 4 inbound give 9.
            context.put(BookingDetailsAnalyticsProperties.NumberOfTimesShown, mTimetableAnalyticsModel.getOutboundLegsCount() + mTimetableAnalyticsModel.getInboundLegsCount());
        }
    }

    /**
     * Rebuilds the leg counts from the last bound model and assumes mBookingTimetableStateModel is
     * set, as it is when called from onNext. Counts are taken only when there are exactly two leg
     * models; any other number leaves every count at zero. For example, 5 outbound items with 2 in
     * state 0 and 4 inbound items with 1 in state 0 give (5, 2, 4, 1).
     */
    private void updateTimetableAnalyticsModel() {
        int outboundLegsCount = 0;
        int outboundDisabledLegsCount = 0;
        int inboundLegsCount = 0;
        int inboundDisabledLegsCount = 0;

        List<BookingTimetableLegModel> timetableLegModels = mBookingTimetableStateModel.getBookingTimetableModel().getTimetableLegModels();
        for (int legModelIndex = 0; legModelIndex < timetableLegModels.size(); legModelIndex++) {
            BookingTimetableLegModel legModel = mBookingTimetableStateModel.getBookingTimetableModel().getTimetableLegModels().get(legModelIndex);

            if (timetableLegModels.size() == 2) {
                List<BookingTimetableFlightItem> legItems = legModel.getBookingTimetableFlightItems();
                int legItemCount = legItems.size();

                // Index 0 is counted as outbound and index 1 as inbound.
                if (legModelIndex == 0) {
                    outboundLegsCount = legItemCount;
                } else {
                    inboundLegsCount = legItemCount;
                }

                for (BookingTimetableFlightItem flightItem : legItems) {
                    // state 0 marks a disabled flight item
                    if (flightItem.getState() == 0) {
                        if (legModelIndex == 0) {
                            outboundDisabledLegsCount++;
                        } else {
                            inboundDisabledLegsCount++;
                        }
                    }
                }
            }
        }

        mTimetableAnalyticsModel = new TimetableAnalyticsModel(outboundLegsCount, outboundDisabledLegsCount, inboundLegsCount, inboundDisabledLegsCount);
    }

    @Override
    public void getShareContent(Intent intent, String platformPackageName, String platformName) {
        // Share content comes only from the search config, not from the selected itinerary.
        mShareContentProvider.fillShareContentForBooking(mSearchConfig, intent, platformPackageName, platformName);
    }

    @Override
    public void onOverrideSelectedItineraryBecauseOfNotAvailableCombination(ItineraryV3 itineraryToOverride) {
        mSelectedItinerarySubject.onNext(itineraryToOverride);
        mTimetableSelectionConfigProvider.updateSelectedItinerary(mCarrierGroup, itineraryToOverride);
    }

    @Override
    public void onLegDetailClicked(int position) {
        // position is passed through to the details view unchecked.
        if (getView() != null && mSelectedItinerarySubject.getValue() != null) {
            getView().navigateToDetailsView(mSelectedItinerarySubject.getValue(), position);
        }
    }

    @Override
    public CollabWidgetItem getCollabShareItem() {
        // The selection may be null here when nothing has been chosen yet.
        return CollabFlightDetailShareItem.of(mSearchConfig, mSelectedItinerarySubject.getValue(), mLocalizationManager, mPassengerConfigurationProvider.getPassengerConfig());
    }

    /**
     * Compares leg ids position by position over the itinerary's own legs, so legs must be at
     * least as long as the itinerary's leg list, or get throws. An itinerary with fewer legs is
     * compared only on its own legs: [A] matches [A,C].
     */
    private boolean isMatching(ItineraryV3 itinerary, List<DetailedFlightLeg> legs) {
        boolean itineraryLegsMatching = true;
        for (int i = 0; i < itinerary.getLegs().size(); i++) {
            if (!itinerary.getLegs().get(i).getId().equals(legs.get(i).getId())) {
                itineraryLegsMatching = false;
            }
        }

        return itineraryLegsMatching;
    }

    @Override
    public void startWatchdog() {
        // Registers this presenter as the handler, so a timeout comes back through handleTimeout.
        mWatchdog.startWatchdog(this);
    }

    @Override
    public void stopWatchdog() {
        mWatchdog.stopWatchdog();
    }

    @Override
    public void handleTimeout() {
        // The timeout error appears only while a view is attached.
        if (getView() != null) {
            getView().showTimeOutError();
        }
    }

    @Override
    public boolean hasError() {
        return false;
    }

    /**
     * Sets the prices flag before the request, so the first bound model shows polling. Each
     * partial result is pushed to the subject, and a complete one clears the flag. On error the
     * flag is cleared without pushing anything, so the UI keeps its last model.
     */
    private void pollItineraries() {
        mIsPricesPolling = true;

        mDayviewPollingToken = mFlightsPollingDataHandler.listPrices(getPricesOptions(), new FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException>() {
            @Override
            public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
                mIsPricesPolling = !isComplete;
                mFlightsPricesResultSubject.onNext(new FlightsPricesResult(result, session, isComplete));
            }

            @Override
            public void onPollError(SkyException exception) {
                if (getView() != null) {
                    // The view is null-checked because the callback can arrive after the view has
                    // gone.
                    getView().showListPricesError(exception);
                }
                mIsPricesPolling = false;
            }
        });
    }

    private void setupPricesSubject() {
        // New subjects on every call, so previous prices, selection and booking results are
        // discarded.
        mFlightsPricesResultSubject = BehaviorSubject.create();

        //filled from the stored selection or, failing that, the cheapest itinerary of the carrier group
        mSelectedItinerarySubject = BehaviorSubject.create();

        // The seed value lets combineLatest emit before any booking poll completes.
        mPolledBookingItinerariesSubject = BehaviorSubject.create(new ArrayList<ItineraryV3>());

        // The old subscriptions are bound to the old subjects and are released before new ones are
        // made.
        if (mPricesSubscription != null) {
            mPricesSubscription.unsubscribe();
        }
        if (mNewBookingPollOnItinerarySelectionSubscription != null) {
            mNewBookingPollOnItinerarySelectionSubscription.unsubscribe();
        }

        mPricesSubscription = subscribeToUiUpdateStream();
        mNewBookingPollOnItinerarySelectionSubscription = subscribeToItinerarySelectionForNewBookingPoll();


    }

    //combines the selected itinerary, polled booking itineraries, price changes and watched flights into the timetable model
    private Subscription subscribeToUiUpdateStream() {
        // combineLatest emits only after every source has emitted once: the selection, the booked
        // itineraries, the carrier group, the watched flights and the cabin class. It then emits
        // again on any change, each time passing the latest values to
        // mBookingTimetableWidgetConverter.
        Observable<BookingTimetableModel> uiUpdateObservable = Observable.combineLatest(
                mSelectedItinerarySubject,
                mPolledBookingItinerariesSubject,
                mFlightsPricesResultSubject
                        .map(new Func1<FlightsPricesResult, List<ItineraryV3>>() {
                            @Override
                            public List<ItineraryV3> call(FlightsPricesResult flightsPricesResult) {
                                // A missing result or result payload becomes a null itinerary list
                                // before conversion.
                                return (flightsPricesResult != null && flightsPricesResult.getResult() != null) ?
                                        flightsPricesResult.getResult().getItineraries() : null;
                            }
                        })
                        .map(new TimetableWidgetConverterFunc1(mTimetableWidgetConverter))
                        .map(new Func1<TimetableWidgetDescriptor, CarrierGroup>() {
                            @Override
                            public CarrierGroup call(TimetableWidgetDescriptor timetableWidgetDescriptor) {
                                // Yields null when there is no descriptor or no group has this
                                // carrier's id.
                                if (timetableWidgetDescriptor != null) {
                                    for (CarrierGroup carrierGroup : timetableWidgetDescriptor.getCarrierGroups()) {
                                        if (carrierGroup.getCarrier().getId().equals(mDetailedCarrier.getId())) {
                                            return carrierGroup;
                                        }
                                    }
                                }
                                return null;
                            }
                        })
                        .map(new Func1<CarrierGroup, CarrierGroup>() {
                            @Override
                            public CarrierGroup call(CarrierGroup carrierGroup) {
                                // Stored as a side effect so that onLegClicked and the selection
                                // provider work on the latest group.
                                mCarrierGroup = carrierGroup;

                                // A stored selection for this group wins on every prices result.
                                // Otherwise the cheapest itinerary is chosen only when nothing is
                                // selected yet, and a null group leaves the selection as it is.
                                ItineraryV3 lastSelectedItinerary = mTimetableSelectionConfigProvider.getSelectedItinerary(mCarrierGroup);
                                if (lastSelectedItinerary != null) {
                                    // Pushing into mSelectedItinerarySubject also feeds this same
                                    // combineLatest and starts a booking poll.
                                    mSelectedItinerarySubject.onNext(lastSelectedItinerary);
                                } else if (mSelectedItinerarySubject.getValue() == null && carrierGroup != null) {
                                    ItineraryV3 itineraryToSelect = mItineraryUtil.getMinPriceItinerary(carrierGroup.getItineraries(), null, null);
                                    if (itineraryToSelect != null) {
                                        mSelectedItinerarySubject.onNext(itineraryToSelect);
                                    }
                                }
                                return carrierGroup;
                            }
                        }),
                mWatchedFlightsDataHandler.getWatchedFlights(),
                Observable.just(mSearchConfig.getCabinClass()),
                mBookingTimetableWidgetConverter);

        return uiUpdateObservable
                .map(new Func1<BookingTimetableModel, BookingTimetableStateModel>() {
                    @Override
                    public BookingTimetableStateModel call(BookingTimetableModel model) {
                        // The model is marked as polling while either the prices poll or the
                        // booking poll is still running.
                        return new BookingTimetableStateModel(model, mIsBookingPolling || mIsPricesPolling);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookingTimetableStateModel>() {
                    @Override
                    public void onCompleted() {
                        // Completion is logged as an error, because this stream is expected to
                        // stay open while its subjects are alive.
                        SLOG.e(TAG, "UiUpdateStream completed");
                        FlightsErrorEvent.create(new RuntimeException("UiUpdateStream completed"), BookingTimetableDetailsPresenterImpl.class).log();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SLOG.e(TAG, "UiUpdateStream error", e);
                        FlightsErrorEvent.create(new RuntimeException("UiUpdateStream error", e), BookingTimetableDetailsPresenterImpl.class).log();
                    }

                    @Override
                    public void onNext(BookingTimetableStateModel model) {
                        mBookingTimetableStateModel = model;

                        // Resetting the timestamp on each model makes the watchdog timeout count
                        // from the latest update.
                        mWatchdog.setCurrentTimestamp();
                        startWatchdog();

                        if (getView() != null) {
                            getView().bindModel(model);
                        }

                        // Counts are taken only from a final model, so partial results never
                        // overwrite them.
                        if (!model.isPolling()) {
                            updateTimetableAnalyticsModel();
                        }
                    }
                });
    }

    //polls itinerary to contain the Leg details after having a selected itinerary
    //on the selected Itinerary, poll updates only happen onNext, if another call comes while the previous is in progress, the previous is cancelled.
    private Subscription subscribeToItinerarySelectionForNewBookingPoll() {
        // Runs on io, and each new selection starts a booking-details poll; a poll still running
        // for an earlier selection is cancelled first.
        return mSelectedItinerarySubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ItineraryV3>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        FlightsErrorEvent.create(new RuntimeException("ItinerarySelection error", e), BookingTimetableDetailsPresenterImpl.class).log();
                    }

                    @Override
                    public void onNext(ItineraryV3 itineraryV3) {
                        if (mBookingPollToken != null) {
                            mBookingPollToken.cancel();
                        }

                        mIsBookingPolling = true;
                        mBookingPollToken = mFlightsPollingDataHandler.getBookingDetails(getBookingOptions(itineraryV3), new FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>() {
                            @Override
                            public void onPollResult(ItineraryV3 result, BookingDetailsSession session, boolean isComplete) {
                                mIsBookingPolling = !isComplete;
                                if (isComplete) {
                                    // A new list is built instead of changing the current value,
                                    // so the subject emits a fresh list that grows by one for each
                                    // completed poll.
                                    List<ItineraryV3> newList = new ArrayList<>(mPolledBookingItinerariesSubject.getValue().size() + 1);
                                    newList.addAll(mPolledBookingItinerariesSubject.getValue());
                                    newList.add(result);

                                    mPolledBookingItinerariesSubject.onNext(newList);
                                    // Clearing the token marks that no booking poll is running.
                                    mBookingPollToken = null;
                                }
                            }

                            @Override
                            public void onPollError(SkyException exception) {
                                // On failure the token is cleared and the flag reset, and the
                                // booked-itinerary list stays unchanged.
                                mBookingPollToken = null;
                                if (getView() != null) {
                                    getView().showBookingPollError();
                                }
                                mIsBookingPolling = false;
                            }
                        });
                    }
                });
    }

    private Subscription subscribeToPassengerStream() {
        // Passenger changes are applied on the main thread.
        return mPassengerConfigurationProvider.
                getPassengerConfigChangedStream()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PassengerConfig>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        FlightsErrorEvent.create(new RuntimeException("Passenger stream error", e), BookingTimetableDetailsPresenterImpl.class).log();
                    }

                    @Override
                    public void onNext(PassengerConfig passengerConfig) {
                        // Only the search config and the view change; the running prices poll
                        // keeps its original counts.
                        mSearchConfig = mSearchConfig.changePassengerInfo(passengerConfig.getAdults(), passengerConfig.getChildren(), passengerConfig.getInfants());
                        if (getView() != null) {
                            getView().bindPassengers(passengerConfig);
                        }
                    }
                });
    }

    /**
     * The first leg is treated as outbound and the second as inbound, each null when absent; a
     * one-leg itinerary gets a null inbound leg. Legs past the second are ignored.
     */
    @NonNull
    public BookingOptions getBookingOptions(ItineraryV3 itinerary) {
        DetailedFlightLeg outboundLeg = null;
        if (itinerary.getLegs().size() > 0) {
            outboundLeg = itinerary.getLegs().get(0);
        }

        DetailedFlightLeg inboundLeg = null;
        if (itinerary.getLegs().size() > 1) {
            inboundLeg = itinerary.getLegs().get(1);
        }

        return new BookingOptions(new PricesOptions(mSearchConfig), outboundLeg, inboundLeg);
    }

    private PricesOptions getPricesOptions() {
        // The inbound date is sent only for a return search, and passenger counts come straight
        // from the provider rather than from mSearchConfig.
        return new PricesOptions(
                mSearchConfig.getOriginPlace().getId(),
                mSearchConfig.getDestinationPlace().getId(),
                mSearchConfig.getOutboundDate(),
                mSearchConfig.isRetour() ?
                        mSearchConfig.getInboundDate() :
                        null,
                mPassengerConfigurationProvider.getAdultsNumber(),
                mPassengerConfigurationProvider.getChildrenNumber(),
                mPassengerConfigurationProvider.getInfantsNumber(),
                mSearchConfig.getCabinClass()
        );
    }
}
