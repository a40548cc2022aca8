/*
 * Shows a flight itinerary's booking options and lets the user watch the flight. startPolling asks
 * the polling data handler for booking details. Each result is stored in mItinerary and passed to
 * the fragment view. When a complete, valid result arrives, dataAcquired is set and the parameters
 * are copied into cachedValidSearchConfig, which rollBackConfig can restore after a passenger
 * change. Watched state comes from a subscription that onMenuCreated starts over the
 * watched-flights stream, and onWatchFlightClicked toggles it. onExitScope releases both
 * subscriptions and cancels the poll token.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingPollResult;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.analytics.core.BookingDetailsAnalyticsProperties;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentBase;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentV2;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailShareItem;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.presenter.base.WatchdogHandler;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.AirportAirlineExtendedDataProvider;
import net.brasaro.platform.flights.analytics.DeeplinkExtensionDataProvider;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerListener;
import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.input.FlightPriceUpdate;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.share.ShareContentProvider;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also acts as the watchdog's handler: startWatchdog passes this presenter, so the watchdog's
 * callbacks land in handleTimeout and hasError.
 */
public class BookingDetailsPresenterImpl extends FragmentPresenter<BookingDetailsFragmentBase> implements BookingDetailsPresenter, WatchdogHandler {

    private final PassengerConfigurationProvider mPassengerConfigurationProvider;
    private final WatchedFlightsDataHandler mWatchedFlightsDataHandler;
    private final FlightsPollingDataHandler mFlightsPollingDataHandler;
    private final WatchedFlightConverterFromBookingToStored mWatchedFlightsConverter;
    private final WatchedFlightMatcher mWatchedFlightMatcher;
    private final ShareContentProvider mShareContentProvider;
    private final AppsFlyerHelper mAppsFlyerHelper;
    private final PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;
    private final BookingDetailsConfigurationProvider mConfigurationProvider;
    private final ItineraryContextFiller mItineraryContextFiller;

    /**
     * Not final: onPassengersChanged and rollBackConfig replace it with a rebuilt instance, and
     * later polls and watched checks read the current one.
     */
    private BookingDetailsParameters parameters;

    private static final String TAG = "BookingDetailsPresenterImpl";

    // Poll State
    BookingDetailsParameters cachedValidSearchConfig;
    /**
     * Set only when a complete poll passes isValidBookingResult; while true, startPolling(false)
     * replays mItinerary instead of polling again.
     */
    boolean dataAcquired;
    /**
     * The latest poll result, partial or complete, with its pricing options as the handler
     * delivered them; null until the first result.
     */
    ItineraryV3 mItinerary;
    private Subscription mWatchedFlightSubscription;
    /**
     * Starts as UNKNOWN so updateWatchedState can tell the first resolved state from a real
     * change.
     */
    WatchedFlightState mWatchedFlightState = WatchedFlightState.UNKNOWN;
    /**
     * Kept so a restart, a passenger change or leaving scope can cancel the poll already running
     * before a new one starts.
     */
    private FlightsCancellationToken mPollToken;
    PendingPollResult<ItineraryV3, BookingDetailsSession, SkyException> pendingResult;
    private Context mContext;
    private final LocalizationManager mLocalizationManager;
    private Subscription mStartFabSubscription;

    /**
     * Persisted under KEY_HAS_WATCHED_DESCRIPTION_SHOWED, so the watch description is shown at
     * most once across sessions, not once per screen.
     */
    private boolean mHasWatchedDescriptionShowed;
    private SharedPreferences mWatchedSharedPrefs;

    private static final String KEY_HAS_WATCHED_DESCRIPTION_SHOWED = "HasWatchedDescriptionShowed";

    private Watchdog mWatchdog;

    /**
     * Completion flag of the latest result, or true after a poll error; onLoad passes it to the
     * view with mItinerary after the view is recreated.
     */
    private boolean mIsPollingComplete;
    private final PricingOptionUtil mPricingOptionUtil;

    public BookingDetailsPresenterImpl(BookingDetailsParameters parameters, FlightsPollingDataHandler flightsPollingDataHandler,
                                       LocalizationManager localizationManager, ShareContentProvider shareContentProvider,
                                       PassengerConfigurationProvider passengerConfigurationProvider, WatchedFlightsDataHandler pWatchedFlightsDataHandler,
                                       WatchedFlightConverterFromBookingToStored pWatchedFlightsConverter, SharedPreferences pWatchedSharedPrefs, Context pContext,
                                       WatchedFlightMatcher watchedFlightMatcher, PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
                                       AppsFlyerHelper appsFlyerHelper, Watchdog watchdog, PricingOptionUtil pricingOptionUtil,
                                       BookingDetailsConfigurationProvider configurationProvider, ItineraryContextFiller itineraryContextFiller) {

        this.mShareContentProvider = shareContentProvider;
        this.mPassengerConfigurationProvider = passengerConfigurationProvider;
        this.mWatchedFlightsDataHandler = pWatchedFlightsDataHandler;
        this.mFlightsPollingDataHandler = flightsPollingDataHandler;
        this.mLocalizationManager = localizationManager;
        this.mWatchedFlightsConverter = pWatchedFlightsConverter;
        this.mWatchedFlightMatcher = watchedFlightMatcher;
        this.mPricingOptionUtil = pricingOptionUtil;

        this.parameters = parameters;
        this.mContext = pContext;
        this.mWatchedSharedPrefs = pWatchedSharedPrefs;
        this.mWatchdog = watchdog;

        // Read once here; onWatchFlightClicked later updates the field and the preference
        // together, so they stay in step.
        mHasWatchedDescriptionShowed = mWatchedSharedPrefs.getBoolean(KEY_HAS_WATCHED_DESCRIPTION_SHOWED, false);
        this.mPushCampaignAnalyticsHandler = pushCampaignAnalyticsHandler;
        this.mAppsFlyerHelper = appsFlyerHelper;
        this.mConfigurationProvider = configurationProvider;
        this.mItineraryContextFiller = itineraryContextFiller;
    }

    /**
     * Called through the watchdog started in startWatchdog; the error is shown only while a view
     * is attached.
     */
    @Override
    public void handleTimeout() {
        if (getView() != null) {
            getView().showTimeOutError();
        }
    }

    @Override
    public boolean hasError() {
        return getView() != null && getView().hasErrorDialog();
    }

    /**
     * Cancelling the poll token here stops further poll callbacks from touching this presenter
     * once its scope is gone.
     */
    @Override
    protected void onExitScope() {
        super.onExitScope();
        if (mWatchedFlightSubscription != null) {
            mWatchedFlightSubscription.unsubscribe();
        }
        if (mStartFabSubscription != null) {
            mStartFabSubscription.unsubscribe();
        }
        if (mPollToken != null) {
            mPollToken.cancel();
        }
    }

    @Override
    public boolean hasPollingFinished() {
        return dataAcquired;
    }

    @Override
    public BookingDetailsParameters getParameters() {
        return parameters;
    }

    @Override
    public void onMenuCreated() {
        loadAndSetWatched();
    }

    @Override
    public void onWatchFlightClicked() {
        // The first tap ever only explains watching and leaves the watched state as it is. If no
        // view is attached, it falls through and toggles at once without marking the description
        // as shown.
        if (!mHasWatchedDescriptionShowed && getView() != null) {
            getView().showWatchedDescription();
            mHasWatchedDescriptionShowed = true;
            mWatchedSharedPrefs.edit().putBoolean(KEY_HAS_WATCHED_DESCRIPTION_SHOWED, true).apply();
        } else {
            // Toggles against the last state from the watched-flights subscription; UNKNOWN counts
            // as not watched, so a tap before that state resolves adds the flight.
            if (mWatchedFlightState == WatchedFlightState.WATCHED) {
                mWatchedFlightsDataHandler.removeWatchedFlight(mWatchedFlightsConverter.apply(parameters));
            } else {
                mWatchedFlightsDataHandler.addWatchedFlight(mWatchedFlightsConverter.apply(parameters));
            }
        }
    }

    @Override
    public boolean isWatched() {
        return mWatchedFlightState == WatchedFlightState.WATCHED;
    }

    @Override
    public boolean isOpenJaw(BookingDetailsParameters parameters) {
        return parameters.isOpenJaw();
    }

    @Override
    public SearchConfig getSearchConfig() {
        return parameters == null ? null : parameters.getSearchConfig();
    }

    /**
     * Needs a poll result first, because mItinerary is read without a null check; returns null
     * when the itinerary has no pricing options.
     */
    @Override
    public String getSelectedBookingOptionPrice() {
        return mItinerary.getPricingOptions().isEmpty() ? null : mPricingOptionUtil.getPriceString(mItinerary.getPricingOptions().get(0));
    }

    @Override
    public String getSelectedBookingOptionAgents() {
        return mItinerary.getPricingOptions().isEmpty() ? null : mItinerary.getPricingOptions().get(0).createAgentNamesString();
    }

    @Override
    public void startFacilitatedBooking(String url) {
        // Only one facilitated-booking subscription is kept live. If no view is attached, the old
        // one is still cancelled and the field keeps that cancelled subscription.
        if (mStartFabSubscription != null && !mStartFabSubscription.isUnsubscribed()) {
            mStartFabSubscription.unsubscribe();
        }
        if (getView() != null) {
            mStartFabSubscription = (getView()).subscribeToFacilitatedBooking(url);
        }
    }

    @Override
    public void fillAnalyticsContext(final Map<String, Object> context) {
        if (parameters != null) {
            parameters.fillContext(context);
        }
        mItineraryContextFiller.fillContext(context, mItinerary);
        // Put last, so it overwrites any LayoutType entry that the parameters or the itinerary
        // filler wrote.
        context.put(BookingDetailsAnalyticsProperties.LayoutType, "Default");
    }

    @Override
    public void onRemoveWatchedAndClose() {
        mWatchedFlightsDataHandler.removeWatchedFlight(mWatchedFlightsConverter.apply(parameters));
        if (getView() != null) {
            getView().closePage();
        }
    }

    @Override
    public void onContinueBookingTapped() {
        // Only the V2 fragment has the providers view, so on other fragments, or before any poll
        // result, the tap does nothing.
        if (getView() != null && getView() instanceof BookingDetailsFragmentV2) {
            if (mItinerary != null) {
                List<DetailedCarrier> carriers = new ArrayList<>();
                // Carriers from every leg are joined in leg order; a carrier flying two legs
                // appears twice.
                for (DetailedFlightLeg flightLeg : mItinerary.getLegs()) {
                    carriers.addAll(flightLeg.getCarriers());
                }

                ((BookingDetailsFragmentV2)getView())
                .navigateToProvidersView(mItinerary.getPricingOptions(), carriers, mPassengerConfigurationProvider.getPassengerConfig(),
                        parameters.getSearchConfig().getCabinClass());
            }
        }
    }

    @Override
    public boolean isCollabEnabled() {
        return mConfigurationProvider.isFeatureEnabled(R.string.chat_enabled);
    }

    /**
     * A null list is false, and an empty list is true because no leg fails the check. Otherwise
     * any leg whose stops are still null returns false.
     */
    @Override
    public boolean isDetaledLegsFilled(final List<DetailedFlightLeg> detailedFlightLegs) {
        if (detailedFlightLegs != null) {
            for (DetailedFlightLeg leg : detailedFlightLegs) {
                if (leg.getStops() == null) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ItineraryV3 getItineraryV3() {
        return mItinerary;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Watchdog state is restored only when the screen is being recreated; a fresh load keeps
        // the watchdog as constructed.
        if (savedInstanceState != null) {
            mWatchdog.onLoad(savedInstanceState);
        }

        mAppsFlyerHelper.sendEvent("BookingPage", new HashMap<>());
        // After the view is recreated, it gets back the stored itinerary and its last completion
        // flag without a new poll.
        if (getView() != null && mItinerary != null) {
            (getView()).processItinerary(mItinerary, mIsPollingComplete);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        if (outState != null) {
            mWatchdog.onSave(outState);
        }
    }

    @Override
    public void startPolling(boolean force) {
        // Replay path: the cached itinerary is sent with isComplete false, then setComplete marks
        // it finished. No network call is made, and the watched price is not updated.
        if (dataAcquired && !force) {
            if (getView() != null) {
                getView().processItinerary(mItinerary, false);
                getView().setComplete();
            }
        } else {
            // The current parameters are passed in so the callbacks keep using the ones this poll
            // started with, even if the field is replaced while it runs.
            final BookingDetailsParameters pBookingDetailsParameters = parameters;
            pollBookingDetails(pBookingDetailsParameters, force);
        }
    }

    private void pollBookingDetails(final BookingDetailsParameters pBookingDetailsParameters, boolean force) {
        final BookingOptions bookingOptions = pBookingDetailsParameters.getBookingOptions();
        // A forced poll first invalidates the handler's cached data for these booking options, so
        // the results are fetched again.
        if (force) {
            mFlightsPollingDataHandler.invalidate(bookingOptions);
        }
        // Currency and market are read once at poll start, and the watched-price update uses these
        // values even if the user changes them mid-poll.
        final String currency = mLocalizationManager.getSelectedCurrency().getCode();
        final String market = mLocalizationManager.getSelectedMarket().getCode();
        // Reset here so onLoad does not report a finished state for a poll that has just started.
        mIsPollingComplete = false;
        mPollToken = mFlightsPollingDataHandler.getBookingDetails(bookingOptions,
                new FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException>() {
                    @Override
                    public void onPollResult(final ItineraryV3 result, final BookingDetailsSession session, final boolean isComplete) {
                        // Every partial or final result refreshes the watchdog timestamp and
                        // restarts it, so its timing counts from the latest result.
                        mWatchdog.setCurrentTimestamp();
                        startWatchdog();
                        mIsPollingComplete = isComplete;
                        BookingDetailsPresenterImpl.this.mItinerary = result;
                        // The filtered, sorted list below stays local to this callback. It drives
                        // the watched-price update and the failed check, while mItinerary and the
                        // view keep the list inside result.
                        List<PricingOptionV3> pricingOptions = result.getPricingOptions();
                        if (pricingOptions != null) {
                            // Keep only options whose booking items all have a usable status, cheapest first
                            pricingOptions = Lists.newArrayList(Iterables.filter(pricingOptions, new Predicate<PricingOptionV3>() {
                                @Override
                                public boolean apply(PricingOptionV3 input) {
                                    return allBookingItemIsValid(input);
                                }
                            }));
                            // Orders by getPrice, which reads only the first booking item. Options
                            // without a price go last. Example: prices 120.0, null, 80.0 sort to
                            // 80.0, 120.0, null.
                            Collections.sort(pricingOptions, new Comparator<PricingOptionV3>() {
                                @Override
                                public int compare(final PricingOptionV3 lhs, final PricingOptionV3 rhs) {
                                    final Double lPrice = getPrice(lhs);
                                    final Double rPrice = getPrice(rhs);

                                    // Null prices compare as greater than any number, and two
                                    // nulls compare as equal, which keeps the ordering consistent
                                    // for the sort.
                                    if (lPrice == null) {
                                        return rPrice == null ? 0 : 1;
                                    } else if (rPrice == null) {
                                        return -1;
                                    } else {
                                        return Double.compare(lPrice, rPrice);
                                    }
                                }
                            });
                            // The stored watched price changes only on the final result, from the
                            // cheapest filtered option, and only while the flight is known to be
                            // watched.
                            if (isComplete && mWatchedFlightState == WatchedFlightState.WATCHED && pricingOptions.size() > 0) {
                                updateWatchedPrice(pricingOptions.get(0), pBookingDetailsParameters, currency, market);
                            }
                            // If the result has no pricing options list, the view gets nothing
                            // here, even on the final result; only the completion handling below
                            // runs.
                            if (getView() != null) {
                                (getView()).processItinerary(result, isComplete);
                            }
                        }

                        // Completion is judged on mItinerary, just set to this result, and needs
                        // at least one option whose items all pass allBookingItemIsValid.
                        if (isComplete) {
                            if (isValidBookingResult()) {
                                // Options whose first item failed sort after every priced option,
                                // so a failed first item here means no option got a price from
                                // getPrice. A failure in a later item of a priced option also sets
                                // this flag.
                                boolean failed = false;
                                if (pricingOptions != null && pricingOptions.size() > 0) {
                                    // If the cheapest option has a failed item, the all-failed error is shown.
                                    final PricingOptionV3 cheapestBookingOption = pricingOptions.get(0);
                                    if (cheapestBookingOption != null && cheapestBookingOption.getBookingItems() != null &&
                                            cheapestBookingOption.getBookingItems().size() > 0) {
                                        for (final BookingItemV3 bookingItem : cheapestBookingOption.getBookingItems()) {
                                            if (BookingItemPollingStatus.FAILED.equals(bookingItem.getStatus())) {
                                                failed = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // The poll counts as acquired even when the all-failed error
                                // follows, so a later startPolling(false) replays this result.
                                dataAcquired = true;
                                // The snapshot is rebuilt from the six values the constructor
                                // takes; it is what rollBackConfig restores and what
                                // hasValidConfig reports on.
                                cachedValidSearchConfig = new BookingDetailsParameters(
                                        pBookingDetailsParameters.getSearchConfig(),
                                        pBookingDetailsParameters.getDetailedFlightLegs(),
                                        pBookingDetailsParameters.isMultiBooking(),
                                        pBookingDetailsParameters.getLastPrice(),
                                        pBookingDetailsParameters.getIsWatched(), pBookingDetailsParameters.getAgent());
                                if (getView() != null) {
                                    getView().setComplete();
                                    if (failed) {
                                        (getView()).showAllFailedError();
                                    }
                                }
                                pendingResult = null;
                            } else {
                                // On a complete result with no valid option, dataAcquired and the
                                // snapshot stay unchanged, so the next startPolling polls again.
                                if (getView() != null) {
                                    (getView()).showNoValidResultError(mWatchedFlightState == WatchedFlightState.WATCHED);
                                }
                            }
                        }
                    }

                    // An error counts as completion for onLoad; dataAcquired stays false, so
                    // startPolling(false) polls again.
                    @Override
                    public void onPollError(SkyException error) {
                        mIsPollingComplete = true;
                        if (getView() != null) {
                            (getView()).showError(error, mWatchedFlightState == WatchedFlightState.WATCHED);
                        }
                    }
                });
    }

    private void updateWatchedPrice(PricingOptionV3 pricingOptionV3, final BookingDetailsParameters pBookingDetailsParameters, final String currency, final String market) {
        // Needs an outbound leg id and at least one booking item; a missing inbound leg is sent as
        // absent, which covers one-way trips. Otherwise the update is skipped and logged.
        if (pBookingDetailsParameters.getOutboundLeg() != null && pBookingDetailsParameters.getOutboundLeg().getId() != null
                && pricingOptionV3.getBookingItems().size() > 0) {
            List<FlightPriceUpdate> flightPriceUpdates = new ArrayList<>();
            flightPriceUpdates.add(new FlightPriceUpdate(pBookingDetailsParameters.getSearchConfig(), pBookingDetailsParameters.getOutboundLeg().getId(),
                    pBookingDetailsParameters.getInboundLeg() != null ? Optional.fromNullable(pBookingDetailsParameters.getInboundLeg().getId()) : Optional.<String>absent(),
                    currency, market, pricingOptionV3.getPrice()));

            mWatchedFlightsDataHandler.updatePricesOfWatchedFlight(flightPriceUpdates);
        } else {
            SLOG.e(TAG, "Watched prices update not successful because some mandatory parameter is null");
        }
    }

    /**
     * A null option, or a null or empty item list, is invalid. Any null item, null status, UNKNOWN
     * or NOTAVAILABLE rejects the whole option. FAILED and every other status pass.
     */
    private boolean allBookingItemIsValid(final PricingOptionV3 input) {
        if (input != null && input.getBookingItems() != null && input.getBookingItems().size() >= 1) {
            for (final BookingItemV3 bookingItem : input.getBookingItems()) {
                if (bookingItem == null || bookingItem.getStatus() == null ||
                        bookingItem.getStatus().equals(BookingItemPollingStatus.UNKNOWN) ||
                        bookingItem.getStatus().equals(BookingItemPollingStatus.NOTAVAILABLE)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as one option in the stored itinerary passes allBookingItemIsValid; a null
     * itinerary or options list gives false.
     */
    private boolean isValidBookingResult() {
        if (mItinerary != null && mItinerary.getPricingOptions() != null) {
            for (final PricingOptionV3 bookingOption : mItinerary.getPricingOptions()) {
                if (allBookingItemIsValid(bookingOption)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first booking item decides the price. Example: first item FAILED with a second item
     * priced at 50.0 gives null.
     */
    private Double getPrice(final PricingOptionV3 bookingOption) {
        if (bookingOption != null && bookingOption.getBookingItems() != null && bookingOption.getBookingItems().size() >= 1) {
            final BookingItemV3 bookingItem = bookingOption.getBookingItems().get(0);
            // FAILED gets no price here although allBookingItemIsValid accepts it, so such options
            // stay in the list but sort last.
            if (bookingItem == null || BookingItemPollingStatus.NOTAVAILABLE.equals(bookingItem.getStatus()) ||
                    BookingItemPollingStatus.FAILED.equals(bookingItem.getStatus())) {
                return null;
            } else {
                return bookingItem.getPrice();
            }
        }
        return null;
    }

    @Override
    public void cancelPolling() {
        if (pendingResult != null) {
            pendingResult.cancel();
            pendingResult = null;
        }
    }

    /**
     * Takes the first option in the itinerary's own list, not in the sorted list from the poll
     * callback; null when there is no itinerary or no options.
     */
    @Override
    public PricingOptionV3 getSelectedBookingOption() {
        return mItinerary != null && mItinerary.getPricingOptions() != null && !mItinerary.getPricingOptions().isEmpty() ?
                mItinerary.getPricingOptions().get(0) :
                null;
    }

    /**
     * An option with more than one booking item is sold as separate tickets; null input or a null
     * item list gives false.
     */
    @Override
    public boolean isMultiTicketOption(final PricingOptionV3 selectedBookingOption) {
        return selectedBookingOption != null && selectedBookingOption.getBookingItems() != null &&
                selectedBookingOption.getBookingItems().size() > 1;
    }

    @Override
    public void onPassengersChanged() {
        final SearchConfig searchConfig = parameters.getSearchConfig()
                .newChangedPassengerInstance(mPassengerConfigurationProvider.getAdultsNumber(),
                        mPassengerConfigurationProvider.getChildrenNumber(), mPassengerConfigurationProvider.getInfantsNumber());
        final List<DetailedFlightLeg> detailedFlightLegs = parameters.getDetailedFlightLegs();
        // Only the passenger counts change; the legs, the multi-booking flag, the last price, the
        // watched flag and the agent carry over from the old parameters.
        parameters = new BookingDetailsParameters(
                searchConfig, detailedFlightLegs, parameters.isMultiBooking(), parameters.getLastPrice(), parameters.getIsWatched(), parameters.getAgent());

        mWatchdog.reset();
        // Cleared before startPolling(false) so it polls with the new passengers instead of
        // replaying the old itinerary. The watchdog is reset first so the restart begins with
        // fresh timing.
        dataAcquired = false;

        // Cancelled so results from the old passenger count cannot arrive after the new poll
        // starts and overwrite mItinerary.
        if (mPollToken != null) {
            mPollToken.cancel();
        }

        if (getView() != null) {
            (getView()).onPollRestart();
            (getView()).setPassengerText();
        }
        // cachedValidSearchConfig still holds the last good snapshot, so rollBackConfig can return
        // to it if this poll fails.
        startPolling(false);
    }

    @Override
    public void getShareContent(Intent intent, String packageName, String appName) {
        mShareContentProvider.fillShareContentForBooking(parameters.getSearchConfig(), intent, packageName, appName);
    }

    @Override
    public boolean isMultipleAgentMultiTicketSelected() {
        final PricingOptionV3 selectedBookingOption = getSelectedBookingOption();
        if (selectedBookingOption == null || selectedBookingOption.getBookingItems() == null || selectedBookingOption.getBookingItems().size() < 2) {
            return false;
        } else {
            String agentId = null;
            // Items with no agent are skipped. The first agent id seen is the reference, and any
            // later item with a different id gives true. Example: agents A, A, B give true; A,
            // none, A give false.
            for (int i = 0; i < selectedBookingOption.getBookingItems().size(); i++) {
                final BookingItemV3 bookingItem = selectedBookingOption.getBookingItems().get(i);
                if (bookingItem != null && bookingItem.getAgent() != null) {
                    if (agentId == null) {
                        agentId = bookingItem.getAgent().getId();
                    } else if (!agentId.equals(bookingItem.getAgent().getId())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void restartPolling(boolean force) {
        mWatchdog.reset();

        if (mPollToken != null) {
            mPollToken.cancel();
        }
        // Must be cleared before startPolling, or startPolling(false) would just replay the cached
        // itinerary.
        dataAcquired = false;
        if (getView() != null) {
            (getView()).onPollRestart();
        }
        startPolling(force);
    }

    @Override
    public boolean hasValidConfig() {
        return cachedValidSearchConfig != null;
    }

    @Override
    public void rollBackConfig() {
        // Restores the last parameters that gave a complete, valid poll, and pushes their
        // passenger counts back into the shared passenger configuration so the passenger text
        // matches.
        if (cachedValidSearchConfig != null) {
            parameters = new BookingDetailsParameters(
                    cachedValidSearchConfig.getSearchConfig(), cachedValidSearchConfig.getDetailedFlightLegs(),
                    cachedValidSearchConfig.isMultiBooking(), cachedValidSearchConfig.getLastPrice(),
                    cachedValidSearchConfig.getIsWatched(), cachedValidSearchConfig.getAgent());
            mPassengerConfigurationProvider.setPassengerInfo(cachedValidSearchConfig.getSearchConfig().getAdults(),
                    cachedValidSearchConfig.getSearchConfig().getChildren(),
                    cachedValidSearchConfig.getSearchConfig().getInfants());
        }

        if (getView() != null) {
            (getView()).setPassengerText();
        }
        // Cleared so hasValidConfig is false until the restarted poll succeeds, which prevents
        // rolling back to the same snapshot twice. The restart is not forced, but dataAcquired is
        // cleared, so it polls again.
        cachedValidSearchConfig = null;
        restartPolling(false);
    }

    @Override
    public void startWatchdog() {
        mWatchdog.startWatchdog(this);
    }

    @Override
    public void stopWatchdog() {
        mWatchdog.stopWatchdog();
    }

    /**
     * The F1 events are sent only for a redirect; the push-campaign handler is told about every
     * tap.
     */
    @Override
    public void onBookButtonTapped(boolean pRedirect, String deepLinkUrl, String agentName) {
        if (pRedirect) {
            sendF1Analytics(deepLinkUrl, agentName);
        }
        mPushCampaignAnalyticsHandler.onBookTapped(getSearchConfig());
    }

    @Override
    public CollabWidgetItem getCollabShareItem() {
        return CollabFlightDetailShareItem.of(parameters.getSearchConfig(), mItinerary, mLocalizationManager, mPassengerConfigurationProvider.getPassengerConfig());
    }

    private void sendF1Analytics(String deepLinkUrl, String agentName) {
        Map<String, Object> params = new HashMap<>();
        params.put("Source", "BookByWebsite");
        mAppsFlyerHelper.sendEvent("F1 events", params);
        // The AppsFlyer event is always sent, but the dispatcher event needs the view's parent
        // picker, so it is skipped while no view is attached.
        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, (getView()).getSelfParentPicker(), mContext.getString(R.string.analytics_name_event_f1),
                    new DeeplinkExtensionDataProvider(new AirportAirlineExtendedDataProvider(parameters.getDetailedFlightLegs()), deepLinkUrl, agentName));
        }
    }

    private void loadAndSetWatched() {
        // Dropping the earlier subscription keeps repeated menu creation from stacking subscribers
        // that would each push state to the view.
        if (mWatchedFlightSubscription != null) {
            mWatchedFlightSubscription.unsubscribe();
        }
        // startWith comes after filter, so the value returned by getValue() skips the filter; if
        // that value is null, the subscriber still runs and sets NOT_WATCHED right away.
        mWatchedFlightSubscription = mWatchedFlightsDataHandler.getWatchedFlights()
                .filter(new Func1<WatchedFlightUpdateResult, Boolean>() {
                    @Override
                    public Boolean call(WatchedFlightUpdateResult watchedFlightUpdateResult) {
                        return watchedFlightUpdateResult != null && watchedFlightUpdateResult.getFlightList() != null
                                && watchedFlightUpdateResult.getChangeReason() != 2;
                    }
                })
                .startWith(mWatchedFlightsDataHandler.getWatchedFlights().getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WatchedFlightUpdateResult>() {
                               @Override
                               public void call(WatchedFlightUpdateResult watchedFlightUpdateResult) {
                                   // Defaults to NOT_WATCHED, so an empty list or an update with
                                   // nothing to check clears the watched state.
                                   WatchedFlightState watchedFlightState = WatchedFlightState.NOT_WATCHED;

                                   // The legs list must have a first element here, and the matcher
                                   // compares each stored flight with the current legs and search
                                   // config.
                                   if (watchedFlightUpdateResult != null && watchedFlightUpdateResult.getFlightList() != null
                                           && !watchedFlightUpdateResult.getFlightList().isEmpty()
                                           && parameters.getBookingOptions() != null && parameters.getDetailedFlightLegs().get(0) != null) {
                                       // The loop runs on after a match; one match anywhere in the
                                       // list is enough for WATCHED.
                                       for (GoStoredFlight goStoredFlight : watchedFlightUpdateResult.getFlightList()) {
                                           if (mWatchedFlightMatcher.isEqualTo(goStoredFlight, parameters.getDetailedFlightLegs(), parameters.getSearchConfig())) {
                                               watchedFlightState = WatchedFlightState.WATCHED;
                                           }
                                       }
                                   }
                                   updateWatchedState(watchedFlightState);
                               }
                           },
                        new Action1<Throwable>() {
                            // Any stream error is shown as not watched and is not retried.
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                updateWatchedState(WatchedFlightState.NOT_WATCHED);
                            }
                        });
    }

    private void updateWatchedState(WatchedFlightState watchedFlightState) {
        SLOG.d(TAG, "updateWatchedState " + mWatchedFlightState + " -> " + watchedFlightState);
        // The last argument is true only for a real change from a known state. Example: UNKNOWN to
        // WATCHED gives false, and WATCHED to NOT_WATCHED gives true. The first argument is true
        // only for a single booking.
        if (getView() != null) {
            (getView()).changeWatched(!parameters.isMultiBooking(), watchedFlightState == WatchedFlightState.WATCHED,
                    mWatchedFlightState != watchedFlightState && mWatchedFlightState != WatchedFlightState.UNKNOWN);

            // Stored only while a view is attached; without one the old state stays, and the next
            // update is compared against it.
            mWatchedFlightState = watchedFlightState;
        }
    }

    /**
     * UNKNOWN holds only until the first watched-flights update reaches an attached view;
     * updateWatchedState sets only WATCHED or NOT_WATCHED.
     */
    public enum WatchedFlightState {
        WATCHED, NOT_WATCHED, UNKNOWN
    }
}
