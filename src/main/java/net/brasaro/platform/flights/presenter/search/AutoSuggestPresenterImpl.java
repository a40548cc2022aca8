/*
 * Runs the place search screen. Text changes go to AutoSuggestResultHandler, and its listener
 * hands result lists or errors to the fragment. Any selection becomes an updated SearchConfig that
 * goes back through the view's onNewSearchConfiguration. AutoSuggestParams is the shared state: it
 * chooses the layout and icon, decides whether a chosen place fills the origin or the destination,
 * and is saved to and restored from the Bundle. Slow lookups run on the IO scheduler and deliver
 * on the main scheduler, and each delivery checks that a view is still attached.
 */
package net.brasaro.platform.flights.presenter.search;

import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.listcell.AutoSuggesDatesCell;
import net.brasaro.platform.flights.listcell.AutoSuggesHeaderCell;
import net.brasaro.platform.flights.listcell.AutoSuggestCell;
import net.brasaro.platform.flights.listcell.AutoSuggestNearbyCell;
import net.brasaro.platform.flights.listcell.AutoSuggestRecentsCell;
import net.brasaro.platform.flights.listcell.AutoSuggestTopCell;
import net.brasaro.platform.flights.listcell.model.AutoSuggestHeaderModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestNearbyModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestResultModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestTopModel;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.AutoSuggestDateCellItem;
import net.brasaro.platform.flights.pojo.AutoSuggestDateItem;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.location.LocationPermissionDelegate;

import rx.Observable;
import rx.functions.Action1;

public class AutoSuggestPresenterImpl extends FragmentPresenter<AutoSuggestFragment> implements AutoSuggestPresenter {

    public static final String TAG = "AutoSuggestPresenterImpl";
    /**
     * Not final, because onLoad replaces it from the Bundle and onTextChanged swaps in the object
     * returned by setQuery.
     */
    AutoSuggestParams mAutoSuggestParams;

    final AutoSuggestResultHandler mAutoSuggestResultHandler;

    final RecentPlacesDataHandler mRecentPlacesDataHandler;

    final SchedulerProvider mSchedulerProvider;

    final NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * Read from the experimentation handler in the constructor and again in each onResume, so
     * isNewNavigation reflects the flag as of the last resume. Layout and initLayout use
     * mAutoSuggestParams.isNewNavigation() instead.
     */
    boolean mIsNewNavigation;

    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    /**
     * Origin and destination results both go to the same visualizeData call. Each callback checks
     * getView() because results can arrive while no view is attached.
     */
    private AutoSuggestResultHandler.AutosuggestResultListener mAutosuggestResultListener = new AutoSuggestResultHandler.AutosuggestResultListener() {
        @Override
        public void onDisplayOriginResult(List<Object> pItems) {
            if (getView() != null) {
                getView().visualizeData(pItems);
            }
        }

        @Override
        public void onDisplayDestinationResult(List<Object> pItems) {
            if (getView() != null) {
                getView().visualizeData(pItems);
            }
        }

        @Override
        public void onError(Throwable pError, AutoSuggestType pAutoSuggestType) {
            if (getView() != null) {
                getView().showError(pError);
            }
        }
    };


    private SingleAirportCheck mSingleAirportCheck;


    public AutoSuggestPresenterImpl(AutoSuggestParams pAutoSuggestParams, SingleAirportCheck pSingleAirportCheck, AutoSuggestResultHandler pAutoSuggestResultHandler, SchedulerProvider pSchedulerProvider, NewNavigationExperimentationHandler pNewNavigationExperimentationHandler, RecentPlacesDataHandler recentPlacesDataHandler, FlightsPlatformConfigurationProvider pFlightsPlatformConfigurationProvider) {
        mAutoSuggestParams = pAutoSuggestParams;
        mSingleAirportCheck = pSingleAirportCheck;
        mAutoSuggestResultHandler = pAutoSuggestResultHandler;
        mSchedulerProvider = pSchedulerProvider;
        mNewNavigationExperimentationHandler = pNewNavigationExperimentationHandler;
        mFlightsPlatformConfigurationProvider = pFlightsPlatformConfigurationProvider;
        // The flag is read once at construction; onResume refreshes it later.
        mIsNewNavigation = mNewNavigationExperimentationHandler.isNewNavigationEnabled();
        mRecentPlacesDataHandler = recentPlacesDataHandler;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Attaching the listener on load, before the view can send text changes, lets handler
        // results reach this presenter's view.
        mAutoSuggestResultHandler.setAutosuggestResultListener(mAutosuggestResultListener);

        if (savedInstanceState != null) {
            // Restored params replace the ones passed to the constructor; the key must match the
            // one written in onSave.
            mAutoSuggestParams = (AutoSuggestParams) savedInstanceState.getSerializable("bundle_key_AutoSuggestParams");
        }

        // Layout setup needs both a view and params. A status bar color equal to
        // COLOR_STATUS_BAR_DEFAULT leaves the bar's color unchanged.
        if (getView() != null && mAutoSuggestParams != null) {
            getView().initLayout(mAutoSuggestParams.getAutoSuggestType(), mAutoSuggestParams.getQuery(), mAutoSuggestParams.getPlace(), getSearchIcon(), mAutoSuggestParams.isNewNavigation(), mAutoSuggestParams.isSecondLine());
            if (mAutoSuggestParams.getStatusBarColorResId() != AutoSuggestParams.COLOR_STATUS_BAR_DEFAULT)
                getView().setStatusBarColor(mAutoSuggestParams.getStatusBarColorResId());
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable("bundle_key_AutoSuggestParams", mAutoSuggestParams);
    }

    @Override
    public void onAutoSuggestPlaceSelected(Place pPlace) {

        handlePlaceSelection(pPlace);
    }

    @Override
    public void onTopOfferSelected(Route pData) {
        // Only the route's destination is used, and handlePlaceSelection still puts it into the
        // origin or the destination according to the chooser type.
        handlePlaceSelection(pData.getDestination());
    }

    @Override
    public void onRecentPlaceSelected(AutoSuggestRecentsModel pData) {
        handlePlaceSelection(pData.getPlace());
    }

    @Override
    public void onNearbyPlaceSelected(NearbyPlace pData) {
        handlePlaceSelection(pData.getPlace());
    }

    @Override
    public void onDatePresetSelected(AutoSuggestDateItem pData) {
        if (getView() != null) {
            // The preset sets the destination to Everywhere and both dates from the preset, using
            // the same date type for both; the origin is added once it loads.
            final SearchConfig searchConfig = mAutoSuggestParams.getSearchConfig().changeDestinationPlace(Place.getEverywhere())
                    .changeOutboundDate(new SkyDate(pData.getOutBoundDate(), pData.getDateType()))
                    .changeInboundDate(new SkyDate(pData.getInBoundDate(), pData.getDateType()));


            // The last origin is fetched on the IO scheduler and delivered on the main scheduler.
            // A null place, a detached view or an error means no configuration is sent.
            mRecentPlacesDataHandler.getLastOrigin().subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<Place>() {
                                   @Override
                                   public void call(Place place) {
                                       if (place != null && getView() != null) {
                                           getView().onNewSearchConfiguration(searchConfig.changeOriginPlace(place), mAutoSuggestParams.getAutoSuggestType());
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });


        }
    }

    private void onNewSearchConfiguration(SearchConfig searchConfig) {
        // Unlike the other paths there is no getView() null check here, so a view must be
        // attached.
        getView().onNewSearchConfiguration(searchConfig, mAutoSuggestParams.getAutoSuggestType());
    }

    @Override
    public void onTextChanged(String pText) {
        // setQuery returns the params to keep, and the new query is what onSave will store.
        mAutoSuggestParams = mAutoSuggestParams.setQuery(pText);
        mAutoSuggestResultHandler.onQueryTextChanged(pText, mAutoSuggestParams.getAutoSuggestType());
    }

    @Override
    public void onTextCleared() {
        if (getView() != null) {
            // Only the view's text is cleared; mAutoSuggestParams keeps its query until
            // onTextChanged runs.
            getView().setQuery("");
        }
    }

    @Override
    public void setLocationPermissionDelegate(LocationPermissionDelegate pLocationPermissionDelegate) {
        mAutoSuggestResultHandler.setLocationPermissionDelegate(pLocationPermissionDelegate);
    }

    @Override
    public void onLocationPermissionGranted() {
        mAutoSuggestResultHandler.onLocationPermissionGranted();
    }

    @Override
    public int getLayoutResId() {
        // The new-navigation flag stored in the params, not mIsNewNavigation, picks between the
        // two layouts.
        return mAutoSuggestParams.isNewNavigation() ? R.layout.flights_fragment_auto_suggest : R.layout.fragment_auto_suggest;
    }

    @Override
    public ClassPresenterSelector getListPresenter() {

        // A new selector is built on each call. The result and recent cells capture the origin of
        // the search config at that moment, so later origin changes do not reach cells already
        // built.
        ClassPresenterSelector classPresenterSelector = new ClassPresenterSelector();

        classPresenterSelector.addClassPresenter(AutoSuggestResultModel.class, new AutoSuggestCell(false, mAutoSuggestParams.getSearchConfig().getOriginPlace()));
        classPresenterSelector.addClassPresenter(AutoSuggestRecentsModel.class, new AutoSuggestRecentsCell(false, mAutoSuggestParams.getSearchConfig().getOriginPlace()));
        classPresenterSelector.addClassPresenter(AutoSuggestNearbyModel.class, new AutoSuggestNearbyCell());
        classPresenterSelector.addClassPresenter(AutoSuggestTopModel.class, new AutoSuggestTopCell());
        classPresenterSelector.addClassPresenter(AutoSuggestHeaderModel.class, new AutoSuggesHeaderCell());
        classPresenterSelector.addClassPresenter(AutoSuggestDateCellItem.class, new AutoSuggesDatesCell());

        return classPresenterSelector;
    }

    @Override
    public void onResume() {
        mIsNewNavigation = mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    @Override
    public boolean isNewNavigation() {
        return mIsNewNavigation;
    }

    private int getSearchIcon() {
        // ORIGIN_CHOOSER shows the departure icon, DESTINATION_CHOOSER the arrival icon, and any
        // other type the generic place icon.
        return mAutoSuggestParams.getAutoSuggestType() == AutoSuggestType.ORIGIN_CHOOSER ? R.drawable.ic_departure_dark : mAutoSuggestParams.getAutoSuggestType() == AutoSuggestType.DESTINATION_CHOOSER ? R.drawable.ic_arrival_dark : R.drawable.flights_ic_place_light;
    }

    private void handlePlaceSelection(final Place pPlace) {
        // The handler hears about the selection first, before the experiment branch below.
        mAutoSuggestResultHandler.onPlaceSelected(pPlace, mAutoSuggestParams.getAutoSuggestType());

        SearchConfig tempConfig;
        // Only DESTINATION_CHOOSER fills the destination; every other type fills the origin.
        if (mAutoSuggestParams.getAutoSuggestType() == AutoSuggestType.DESTINATION_CHOOSER) {
            tempConfig = mAutoSuggestParams.getSearchConfig().changeDestinationPlace(pPlace);
        } else {
            tempConfig = mAutoSuggestParams.getSearchConfig().changeOriginPlace(pPlace);
        }

        final SearchConfig searchConfig = tempConfig;

        // Only the branch without the experiment writes searchConfig back into mAutoSuggestParams.
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.single_airport_experiment)) {
            // falls back to the selected place when the lookup takes longer than 500 ms
            mSingleAirportCheck.getPlaceByParentId(pPlace)
                    .timeout(500L, TimeUnit.MILLISECONDS, Observable.just(pPlace))
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<Place>() {
                        @Override
                        public void call(Place place) {
                            if (getView() != null) {
                                if (mAutoSuggestParams.getAutoSuggestType() == AutoSuggestType.DESTINATION_CHOOSER) {
                                    // The looked-up place overrides pPlace on the same end of the
                                    // journey; if the lookup times out, this is pPlace again.
                                    getView().onNewSearchConfiguration(searchConfig.changeDestinationPlace(place), mAutoSuggestParams.getAutoSuggestType());
                                } else {
                                    getView().onNewSearchConfiguration(searchConfig.changeOriginPlace(place), mAutoSuggestParams.getAutoSuggestType());
                                }

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (getView() != null) {
                                // Lookup errors other than a timeout end up here and are shown on
                                // the view.
                                getView().showError(throwable);
                            }
                        }
                    });
        } else {
            if (getView() != null) {
                getView().onNewSearchConfiguration(searchConfig, mAutoSuggestParams.getAutoSuggestType());
                // The params are updated only after the view has been notified, and only when a
                // view is attached.
                mAutoSuggestParams.setSearchConfig(searchConfig);
            }
        }

    }

}
