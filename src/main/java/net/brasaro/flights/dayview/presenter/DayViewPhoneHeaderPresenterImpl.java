/*
 * Keeps a working SearchConfig for the day-view phone header and pushes it to
 * DayViewPhoneHeaderFragment. Edits come from view callbacks and from three Rx streams that are
 * subscribed on scope entry and dropped on scope exit. Those streams carry sort-filter changes
 * (the sort button label), fatal configuration changes (which replace the config) and pending
 * passenger changes. With the new-navigation experiment on, most edits only redraw and wait for
 * confirmSearchConfigChanges or the search button; with it off, each edit is confirmed at once.
 * The config survives recreation through the saved Bundle. Under new navigation it is also
 * reloaded from FlightsDayViewInitialSearchConfigHandler's storage.
 */
package net.brasaro.flights.dayview.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.concurrent.TimeUnit;

import mortar.MortarScope;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.fragment.DayViewPhoneHeaderFragment;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitialSearchConfigHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DayViewPhoneHeaderPresenterImpl extends FragmentPresenter<DayViewPhoneHeaderFragment> implements DayViewPhoneHeaderPresenter {

    /**
     * Bundle key under which onSave writes mSearchConfig and onLoad reads it back.
     */
    public static final String KEY_CONFIG = "config";
    private static final String TAG = DayViewPhoneHeaderPresenterImpl.class.getSimpleName();
    /**
     * Working config shared by every handler. Some handlers mutate it in place (setOriginPlace,
     * setCabinClass); others replace the reference (swap, passenger changes, fatal changes,
     * cancel).
     */
    SearchConfig mSearchConfig;
    LocalizationManager mLocalizationManager;
    SortFilterMediator mSortFilterMediator;
    /**
     * Holds the CompositeSubscription built in onEnterScope; it is null until then, which is why
     * onExitScope checks for null.
     */
    Subscription mSubscription;
    private NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    private  PassengerConfigurationProvider mPassengerConfigurationProvider;
    private final DirectOnlyHeaderMediator mDirectOnlyHeaderMediator;

    /**
     * Loads and saves the search config through the storage and converters; the constructor builds
     * it and does not keep those collaborators as fields.
     */
    private FlightsDayViewInitialSearchConfigHandler mFlightsDayViewInitialSearchConfigHandler;

    public DayViewPhoneHeaderPresenterImpl(final SearchConfig searchConfig,
                                           final LocalizationManager localizationManager,
                                           final SortFilterMediator sortFilterMediator,
                                           final PassengerConfigurationProvider passengerConfigurationProvider,
                                           final Storage<String> searchConfigStringStorage,
                                           final FlightsDayViewInitDataHandler flightsDayViewInitDataHandler,
                                           final SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored,
                                           final SearchConfigConverterFromStoredToSdk searchConfigConverterFromStoredToSdk,
                                           final NewNavigationExperimentationHandler newNavigationExperimentationHandler,
                                           final DirectOnlyHeaderMediator directOnlyHeaderMediator) {

        mSearchConfig = searchConfig;
        mLocalizationManager = localizationManager;
        mSortFilterMediator = sortFilterMediator;
        mNewNavigationExperimentationHandler = newNavigationExperimentationHandler;
        mPassengerConfigurationProvider = passengerConfigurationProvider;
        mDirectOnlyHeaderMediator = directOnlyHeaderMediator;

        mFlightsDayViewInitialSearchConfigHandler = new FlightsDayViewInitialSearchConfigHandler(searchConfigStringStorage,
                                                                                                 passengerConfigurationProvider,
                                                                                                 flightsDayViewInitDataHandler,
                                                                                                 searchConfigConverterFromSdkToStored,
                                                                                                 searchConfigConverterFromStoredToSdk);

    }

    @Override
    protected void onLoad(final Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // Restore order: saved state wins. Without saved state, under new navigation, a config
        // whose places are not filled out is replaced by the stored one. Otherwise the
        // constructor's config is kept, and in that branch it must be non-null because
        // isPlacesFilledOut is called on it.
        if (savedInstanceState != null) {
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(KEY_CONFIG);
        } else if (isNewNavigationFeatureEnabled() && !mSearchConfig.isPlacesFilledOut()) {
            mSearchConfig = mFlightsDayViewInitialSearchConfigHandler.loadSearchConfig();
        }
        updateView();
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // Grouping the three streams lets the single unsubscribe in onExitScope cancel all of them
        // together.
        mSubscription = new CompositeSubscription(subscribeToFatalChanges(), subscribeToConfigurationChanges(), subscribeToPassengerChanges());
    }

    private Subscription subscribeToConfigurationChanges() {
        // Values are produced on the computation scheduler and delivered on the main thread, where
        // the view may be touched.
        return mSortFilterMediator.getConfigurationChanges()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SortFilterConfiguration>() {
                    @Override
                    public void call(SortFilterConfiguration sortFilterConfiguration) {
                        // Events can arrive while no view is attached, in which case the new label
                        // is dropped.
                        if (getView() != null) {
                            getView().setSortButtonText(mLocalizationManager.getLocalizedString(getResIdFromSortType(sortFilterConfiguration.getSortType())));
                        }
                    }
                }, new Action1<Throwable>() {
                    // Under Rx rules an error ends this stream, and it is dropped without logging,
                    // whereas the other two streams log theirs.
                    @Override
                    public void call(Throwable throwable) {
                        //Do nothing
                    }
                });
    }

    private Subscription subscribeToFatalChanges() {
        return mSortFilterMediator.getFatalConfigurationChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<SearchConfig>() {
                    @Override
                    public void call(SearchConfig e) {
                        // Replaces the whole working config, so any unconfirmed edits made in the
                        // header are discarded before the redraw.
                        mSearchConfig = e.deepCopy();
                        updateView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.w(TAG, "fatal changes error ", throwable);
                    }
                });
    }

    private Subscription subscribeToPassengerChanges() {
        return mPassengerConfigurationProvider.getPendingPassengerConfigChangedStream()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PassengerConfig>() {
                    @Override
                    public void call(PassengerConfig passengerConfig) {
                        // Applies the pending adult, child and infant counts to the working config
                        // by reassigning it, then redraws.
                        mSearchConfig = mSearchConfig.changePassengerInfo(
                                passengerConfig.getAdults(),
                                passengerConfig.getChildren(),
                                passengerConfig.getInfants());
                        updateView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.w(TAG, "Passenger changes error ", throwable);
                    }
                });
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable(KEY_CONFIG, mSearchConfig);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // onEnterScope may never have run, so the subscription can still be null.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Under new navigation the change stays pending and only redraws. Otherwise the content is
     * hidden and the change confirmed at once, which needs an attached view because getView() is
     * used unchecked.
     */
    @Override
    public void onOriginAutoSuggestPlaceSelected(Place selectedPlace) {
        mSearchConfig.setOriginPlace(selectedPlace);

        if (isNewNavigationFeatureEnabled()) {
            updateView();
        } else {
            getView().hideContent(false);
            confirmSearchConfigChanges();
        }

    }

    @Override
    public void onDestinationAutoSuggestPlaceSelected(Place place) {
        // Same flow as the origin handler: pending redraw under new navigation, or immediate hide
        // and confirm otherwise.
        mSearchConfig.setDestinationPlace(place);

        if (isNewNavigationFeatureEnabled()) {
            updateView();
        } else {
            getView().hideContent(false);
            confirmSearchConfigChanges();
        }

    }

    @Override
    public void onCalendarDatesSelected(SearchConfig searchConfig, final boolean isDirectOnly) {
        // Only the outbound date, inbound date and return flag are copied from the argument;
        // places, cabin class and passengers keep their current values.
        mSearchConfig.setOutboundDate(searchConfig.getOutboundDate());
        mSearchConfig.setInboundDate(searchConfig.getInboundDate());
        mSearchConfig.setRetour(searchConfig.isRetour());
        if (isNewNavigationFeatureEnabled()) {
            updateView();
        } else {
            getView().hideContent(false);
            confirmSearchConfigChanges();
        }

        // Runs after either branch, so in the old flow confirmSearchConfigChanges has already run
        // when the mediator receives the new flag.
        mDirectOnlyHeaderMediator.setIsDirectOnly(isDirectOnly);
    }

    @Override
    public void onRetourChanged(boolean selected) {
        // Unchanged values are ignored, so a repeated toggle with the same value causes no redraw
        // or confirm. Unlike the place and date handlers, the old flow here does not hide content.
        if (selected != mSearchConfig.isRetour()) {
            mSearchConfig.setRetour(selected);
            if (isNewNavigationFeatureEnabled()) {
                updateView();
            } else {
                confirmSearchConfigChanges();
            }
        }
    }

    @Override
    public void onSearchConfigUpdate(final SearchConfig newSearchConfig) {
        // Stores the caller's reference with no redraw or confirm, so later in-place setters act
        // on the caller's object as well.
        mSearchConfig = newSearchConfig;
    }

    @Override
    public void onSwapClicked() {
        // The origin is captured before the reassignment so it can become the destination. For
        // example, with origin A and destination B, the first call sets origin B and the second
        // sets destination A.
        Place mOrigin = mSearchConfig.getOriginPlace();
        mSearchConfig = mSearchConfig.changeOriginPlace(mSearchConfig.getDestinationPlace())
                .changeDestinationPlace(mOrigin);

        if (isNewNavigationFeatureEnabled()) {
            updateView();
        } else {
            confirmSearchConfigChanges();
        }
    }

    @Override
    public void onSearchFabClicked() {
        if (getView() != null) {
            // updateView runs first and may turn an ANYTIME inbound date into a DAY date, so the
            // checks below see the adjusted config.
            updateView();

            persistPassengerOptions();

            // Branch order: an unfilled origin (or a null config) shows the origin message; an
            // unfilled destination shows the destination message. An exact date with a
            // city-or-airport config runs the day-view search; anything else runs a flexible
            // search with the current direct-only flag.
            if (mSearchConfig != null && mSearchConfig.isOriginFilledOut()) {
                if (!mSearchConfig.isDestinationFilledOut()) {
                    getView().showDestinationNotFilledMessage();
                } else {
                    if (mSearchConfig.isExactDate() && mSearchConfig.isCityOrAirportConfig()) {
                        getView().onDayViewSearch();
                    } else {
                        getView().onFlexibleSearch(mSearchConfig, isDirectOnly());
                    }
                }
            } else {
                getView().showOriginNotFilledMessage();
            }
        }
    }

    @Override
    public void onOpenPassengerInformation() {
        if (getView() != null) {
            getView().openPassengerInformationDialog(mSearchConfig.getCabinClass());
        }
    }

    @Override
    public void onPassengerInformationsDialogApplied(boolean passengerNeedsValidation, final CabinClass cabinClass) {
        // The cabin class is written only when it differs; the first parameter does not affect the
        // result.
        if (mSearchConfig.getCabinClass() != cabinClass) {
            mSearchConfig.setCabinClass(cabinClass);
        }

        if (getView() != null) {
            updateView();
        }
    }

    @Override
    public void confirmSearchConfigChanges() {
        // Without an attached view nothing happens: the view is not updated, passenger counts are
        // not persisted, and the config is not saved.
        if (getView() != null) {
            getView().onUpdateSearchConfig(mSearchConfig);
            if (isNewNavigationFeatureEnabled()) {
                persistPassengerOptions();

                // A failed save is logged and swallowed, so the view, already updated above, keeps
                // the new config.
                try {
                    mFlightsDayViewInitialSearchConfigHandler.saveSearchConfig(mSearchConfig);
                } catch (Exception e) {
                    SLOG.e(TAG, "Unable to save search config", e);
                }
            }
        }
    }

    @Override
    public void persistPassengerOptions() {
        // Copies the current counts from the working config into the provider as the applied
        // passenger info, as distinct from the pending info.
        mPassengerConfigurationProvider.setPassengerInfo(mSearchConfig.getAdults(),
                mSearchConfig.getChildren(),
                mSearchConfig.getInfants());
    }

    @Override
    public void cancelSearchConfigChanges() {
        // Discards header edits by taking a fresh copy of the mediator's parameters.
        mSearchConfig = mSortFilterMediator.getParameters().deepCopy();
        // Resets the pending passenger counts to the applied ones, so both sides of the provider
        // agree again.
        mPassengerConfigurationProvider.setPendingPassengerInfo(mPassengerConfigurationProvider.getAdultsNumber(),
                                                                mPassengerConfigurationProvider.getChildrenNumber(),
                                                                mPassengerConfigurationProvider.getInfantsNumber());
        if (getView() != null) {
            // The view receives the applied passenger config here, while updateView sends the
            // pending one.
            getView().cancelParamsAndUpdateView(mSearchConfig, mPassengerConfigurationProvider.getPassengerConfig());
        }
    }

    @Override
    public boolean isDirectOnly() {
        return mDirectOnlyHeaderMediator.isDirectOnly();
    }

    private void updateView() {
        if (getView() != null) {
            // The sort button is only ever shown here, never hidden; with new navigation off, it
            // is shown regardless of the places.
            if (isPlacesFilledOutOrFeatureSwitchedOff(mSearchConfig)) {
                getView().showSortButton();
            }
            getView().updateView(mSearchConfig, mPassengerConfigurationProvider.getPendingPassengerConfig());
            // Runs after the view update, so a replaced inbound date reaches the view only on the
            // next updateView.
            handleIfInboundDateIsAnytime();
        }
    }

    private void handleIfInboundDateIsAnytime() {
        // A null inbound date is left alone; only an ANYTIME inbound date is replaced, by a DAY
        // date that addDefaultOffset derives from the outbound date.
        if (mSearchConfig.getInboundDate() != null
                && mSearchConfig.getInboundDate().getType() == SkyDateType.ANYTIME) {
            mSearchConfig = mSearchConfig.changeInboundDate(new SkyDate(SearchConfig.addDefaultOffset(mSearchConfig.getOutBoundDate()), SkyDateType.DAY));

        }
    }

    private boolean isPlacesFilledOutOrFeatureSwitchedOff(SearchConfig searchConfig) {
        return (searchConfig.isPlacesFilledOut() || !isNewNavigationFeatureEnabled());
    }

    @Override
    public boolean isNewNavigationFeatureEnabled() {
        return mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    private int getResIdFromSortType(SortType pSortType) {
        // A null sort type falls back to the price label. All seven SortType constants have a
        // branch, so the final 0 is reached only if a constant is added without one.
        if (pSortType == null || pSortType == SortType.PRICE) {
            return R.string.sort_price;
        } else if (pSortType == SortType.DURATION) {
            return R.string.common_duration;
        } else if (pSortType == SortType.RATING) {
            return R.string.sort_rating;
        } else if (pSortType == SortType.OUTBOUND_DEPARTURE) {
            return R.string.sort_outbound_departure;
        } else if (pSortType == SortType.OUTBOUND_ARRIVAL) {
            return R.string.sort_outbound_arrival;
        } else if (pSortType == SortType.INBOUND_DEPARTURE) {
            return R.string.sort_inbound_departure;
        } else if (pSortType == SortType.INBOUND_ARRIVAL) {
            return R.string.sort_inbound_arrival;
        } else {
            return 0;
        }

    }

    @Override
    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }
}
