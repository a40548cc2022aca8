/*
 * Drives the place-detail screen for a fixed origin and destination. It fills the attached view
 * with a search header, a time line of dated cells, a gallery, quick-search buttons and nearby
 * airports, and it reacts to the user's choices. Data comes from FixDestinationResultHandler,
 * which fetches a FixDestinationResult on the io scheduler and converts it into time-line cells
 * that are delivered on the main scheduler. The last result and its converted cells are cached in
 * fields and saved into the Bundle, so a rebuilt view reuses them and a new request is made only
 * when forced or when nothing is cached. View calls are guarded by getView() != null because the
 * view can be detached while callbacks are still pending.
 */
package net.brasaro.go.placedetail.presenter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.fragment.FixDestinationFragment;
import net.brasaro.go.placedetail.pojo.fixdestination.NearbyAirportItem;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.FixDestinationResult;
import net.brasaro.go.placedetail.pojo.fixdestination.service.NearbyAirport;
import net.brasaro.go.placedetail.pojo.fixdestination.service.NearbyAirportsWidgetResult;
import net.brasaro.go.placedetail.qualifier.TripTypeStorage;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.util.GoSubscriber;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.LocalisationAttributor;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.util.PlayServicesUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class FixDestinationFragmentPresenterImpl extends FragmentPresenter<FixDestinationFragment> implements FixDestinationFragmentPresenter {

    /**
     * Bundle keys for the cached result, the trip type and the converted cells; onCreate must read
     * the same keys that onSaveInstanceState writes.
     */
    static final String KEY_FIX = "key_fix_result";
    static final String KEY_TRIP_TYPE = "key_triptype";
    static final String KEY_FIX_ITEMS = "fix_items";

    /**
     * Trip-type code sent with the fetch request; initTimeLineWidget maps "weekends" and
     * "shorttrips" to their own labels and any other value to the medium label.
     */
    String mTripType;


    /**
     * Last fetched result, null until the first fetch delivers one; the click, quick-search,
     * gallery and nearby-places code reads it.
     */
    FixDestinationResult mFixDestinationResult;

    /**
     * Time-line cells converted from mFixDestinationResult; a null or empty list makes
     * initFixDestination fetch again.
     */
    List mFixDestinationCellItems;

    boolean mIsDirectOnly;
    /**
     * Set by init so that the first reloadTimeLineWidget call after a load is ignored instead of
     * rebuilding the widget that was just filled.
     */
    boolean mIsNewData;

    SearchConfig mSearchConfig;

    LocalizationManager mLocalizationManager;
    SchedulerProvider mSchedulerProvider;
    FixDestinationResultHandler mFixDestinationResultHandler;
    Storage<String> mTripTypeStorage;

    /**
     * Pending fetch; cancellSubscription unsubscribes it before a new fetch and when the scope
     * exits, so a stale response cannot overwrite newer state.
     */
    Subscription mFixSubscription;
    PlayServicesUtil mPlayServicesUtil;

    public FixDestinationFragmentPresenterImpl(final SearchConfig searchConfig,
                                               final boolean isDirectOnly,
                                               final LocalizationManager localizationManager,
                                               final SchedulerProvider schedulerProvider,
                                               final FixDestinationResultHandler fixDestinationResultHandler,
                                               final @TripTypeStorage Storage<String> tripType,
                                               final PlayServicesUtil playServicesUtil) {
        this.mSearchConfig = searchConfig;
        this.mIsDirectOnly = isDirectOnly;
        this.mLocalizationManager = localizationManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mFixDestinationResultHandler = fixDestinationResultHandler;
        this.mTripTypeStorage = tripType;
        // The trip type comes from mTripTypeStorage, the same storage that
        // onTripTypeDialogAccepted saves into.
        mTripType = mTripTypeStorage.load("weekends");
        mPlayServicesUtil = playServicesUtil;
        mIsNewData = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A null bundle leaves the constructor values in place; otherwise the saved state replaces
        // them, including cached cells that let onCreateView show data without a network call.
        if (bundle != null) {
            mIsDirectOnly = bundle.getBoolean("bundle_direct_only");
            mSearchConfig = (SearchConfig) bundle.getSerializable("bundle_key_searchconfig");
            if (bundle.containsKey(KEY_FIX)) {
                mFixDestinationResult = (FixDestinationResult) bundle.getSerializable(KEY_FIX);
            }
            mTripType = bundle.getString(KEY_TRIP_TYPE);
            mFixDestinationCellItems = (List) bundle.getSerializable(KEY_FIX_ITEMS);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The result is stored only when one exists, while the cell list is cast to Serializable
        // and stored even when it is null.
        outState.putSerializable("bundle_key_searchconfig", mSearchConfig);
        outState.putBoolean("bundle_direct_only", mIsDirectOnly);
        if (mFixDestinationResult != null) {
            outState.putSerializable(KEY_FIX, mFixDestinationResult);
        }
        outState.putString(KEY_TRIP_TYPE, mTripType);
        outState.putSerializable(KEY_FIX_ITEMS, (Serializable) mFixDestinationCellItems);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Unsubscribing stops a fetch in flight from calling back into a presenter whose scope has
        // ended.
        cancellSubscription();
    }

    @Override
    public void onCreateView() {
        // Not forced, so a restored or earlier result is shown without a new request.
        init(false);
    }


    @Override
    public void onAutosuggestSelected(SearchConfig searchConfig, AutoSuggestType autoSuggestType) {
        // A city or airport stays on this screen and triggers a forced reload for the new config;
        // any other kind of place is handed to the flexible-destination screen together with the
        // direct-only flag.
        if (searchConfig.isCityOrAirportConfig()) {
            mSearchConfig = searchConfig;
            expandHeader();
            init(true);
        } else {
            if (getView() != null) {
                getView().showFlexibleDestination(searchConfig, mIsDirectOnly);
            }
        }
    }

    @Override
    public void onTripTypeDialogAccepted(String tripType, boolean isDirectOnly) {
        // Nothing happens when both the trip type and the direct-only flag are unchanged, which
        // avoids a needless request; otherwise the new trip type is saved before the forced
        // reload.
        if (!(tripType.equals(mTripType) && isDirectOnly == mIsDirectOnly)) {
            mTripType = tripType;
            mTripTypeStorage.save(mTripType);
            mIsDirectOnly = isDirectOnly;
            expandHeader();
            init(true);
        }
    }


    @Override
    public void onRetry() {
        // Forced, so a new request is made even if an older result is still cached.
        init(true);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Reads both dates and both places from mSearchConfig; for an anywhere destination the
        // destination property is an empty string rather than a place id.
        context.put(AnalyticsProperties.DepartureDate, mSearchConfig.getOutboundDate().toString());
        context.put(AnalyticsProperties.ReturnDate, mSearchConfig.getInboundDate().toString());
        context.put(AnalyticsProperties.OriginPlace, mSearchConfig.getOriginPlace().getId());
        context.put(AnalyticsProperties.DestinationPlace, mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE ? "" : mSearchConfig.getDestinationPlace().getId());
    }

    @Override
    public void reloadTimeLineWidget() {
        // The first call after init only clears the flag; later calls go through
        // initFixDestination with reload set. For example, after init(true) and two reload calls,
        // the first does nothing and the second rebuilds the cells from the cached result when one
        // exists.
        if (mIsNewData) {
            mIsNewData = false;
        } else {
            initFixDestination(false, true);
        }
    }

    @Override
    public void setImagePath(String imagePath) {
        initGallery(imagePath);
    }

    @Override
    public boolean isPlayServiceAvailable() {
        return mPlayServicesUtil.isPlayServicesAvailable();
    }

    /**
     * The flag is set first, then the header, the time line (fetched if forced or uncached), the
     * quick-search buttons and the nearby-places title are filled in that order.
     */
    private void init(boolean forced) {
        mIsNewData = true;
        initSearchConfigurator();
        initFixDestination(forced, false);
        initQuickSearch();
        setNearbyPlacesTitle();
    }

    private void expandHeader() {
        if (getView() != null) {
            getView().expandHeader();
        }
    }

    private void initGallery(String imagePath) {
        if (getView() != null) {
            // A non-empty path wins. Otherwise the first gallery URL of the current result is
            // used, or "" before any result exists or when the gallery has no URLs.
            String url = !TextUtils.isEmpty(imagePath) ? imagePath : (mFixDestinationResult == null || mFixDestinationResult.getGalleryWidgetResult().getImageURLs().isEmpty() ? "" : mFixDestinationResult.getGalleryWidgetResult().getImageURLs().get(0));
            getView().initGallery(url);
        }
    }

    private void initSearchConfigurator() {
        if (getView() != null) {
            // Each subscriber opens autosuggest for its side, reading mSearchConfig when onNext
            // runs, so a tap always uses the config that is current at that moment.
            getView().initSearchConfigurator(PlaceFormatter.format(mSearchConfig.getOriginPlace(), mLocalizationManager, false),
                    PlaceFormatter.format(mSearchConfig.getDestinationPlace(), mLocalizationManager, false),
                    new GoSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null) {
                                getView().showAutosuggest(mSearchConfig, AutoSuggestType.ORIGIN_CHOOSER);
                            }
                        }
                    },
                    new GoSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null) {
                                getView().showAutosuggest(mSearchConfig, AutoSuggestType.DESTINATION_CHOOSER);
                            }
                        }
                    });
        }
    }

    private void initTimeLineWidget(final List items) {
        if (getView() != null) {
            // The header text is "<trip type label>, <direct label>", passed as the single
            // argument of the localized template; the part tagged style0 is then colored blue.
            String directLabel = mIsDirectOnly ? mLocalizationManager.getLocalizedString(R.string.widget_directonly) : mLocalizationManager.getLocalizedString(R.string.placedetail_allflights);
            String dateConfig;
            switch (mTripType) {
                case "weekends":
                    dateConfig = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypeweek);
                    break;
                case "shorttrips":
                    dateConfig = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypeshort);
                    break;
                default:
                    dateConfig = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypemedium);
                    break;
            }

            // Tapping the trip type opens the dialog with the current values, and its answer comes
            // back through onTripTypeDialogAccepted.
            getView().initTimeLineWidget(LocalisationAttributor.create(mLocalizationManager.getLocalizedString(R.string.placedetail_triptype, new String[]{dateConfig + ", " + directLabel}))
                            .applyStyle(LocalisationAttributor.Attributor.set("style0").setColor(ContextCompat.getColor(getView().getContext(), R.color.blue_500)))
                            .getSpannable(), items,
                    mOnItemClickedListener,
                    new GoSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null) {
                                getView().showTripTypeSelectorDialog(mTripType, mIsDirectOnly);
                            }
                        }
                    });
        }
    }

    /**
     * Taps on cells that are still loading are ignored; otherwise the handler turns the cell's own
     * list position and the cached result into a SearchConfig for that cell, which opens in the
     * day view.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object item, int position) {
            TimeLineItem cellItem = (TimeLineItem) item;
            if (!cellItem.isLoading()) {
                SearchConfig config = mFixDestinationResultHandler.getSelectedConfig(cellItem.getListPosition(), mSearchConfig, mFixDestinationResult, false);
                if (getView() != null) {
                    getView().showDayView(config, mIsDirectOnly);
                }
            }

        }
    };


    private void initFixDestination(final boolean forced, boolean reload) {
        // The empty state is switched off and the time line is rebuilt from a null result before
        // the branch below runs, so the previous cells are replaced first.
        setEmptyState(null);
        initTimeLineWidget(mFixDestinationResultHandler.convertResults(null, false, mIsDirectOnly));
        // Cached results are reused unless a refresh is forced or nothing has been loaded yet
        if (forced || mFixDestinationResult == null || mFixDestinationCellItems == null || mFixDestinationCellItems.isEmpty()) {
            if (mFixDestinationCellItems != null) {
                mFixDestinationCellItems.clear();
            }
            setLoadingState(true);
            initGallery(null);
            // Any earlier request is cancelled so only the newest response reaches the fields set
            // below.
            cancellSubscription();
            // An anywhere destination is requested with the id "Everywhere" instead of a place id.
            mFixSubscription = mFixDestinationResultHandler.getFixDestination(mSearchConfig.getOriginPlace().getId(),
                    mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE ? "Everywhere" : mSearchConfig.getDestinationPlace().getId(),
                    mTripType)
                    .flatMap(new Func1<FixDestinationResult, Observable<List>>() {
                        @Override
                        public Observable<List> call(FixDestinationResult fixDestinationResult) {
                            // Runs on the io scheduler with the fetch, storing the raw result
                            // before conversion so that the subscriber and the click handlers can
                            // read it.
                            mFixDestinationResult = fixDestinationResult;
                            return Observable.just(mFixDestinationResultHandler.convertResults(fixDestinationResult, false, mIsDirectOnly));
                        }
                    })
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<List>() {
                        @Override
                        public void call(final List items) {

                            // On the main scheduler the cells are cached, then the gallery, time
                            // line, nearby places, empty state and loading state are refreshed
                            // from the new result.
                            mFixDestinationCellItems = items;
                            initGallery(null);
                            initTimeLineWidget(items);
                            initNearbyPlaces(mFixDestinationResult == null || forced, mFixDestinationResult.getNearbyAirportsWidgetResult());
                            // An empty list turns the empty state on; a non-empty one keeps it
                            // off.
                            setEmptyState(items);
                            setLoadingState(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The error is logged with high severity, then the view gets an empty
                            // time line and an error dialog.
                            FlightsErrorEvent.create(throwable, FixDestinationFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                            setLoadingState(false);
                            initTimeLineWidget(new ArrayList(0));
                            if (getView() != null) {
                                getView().showErrorDialog(throwable);
                            }
                            throwable.printStackTrace();
                        }
                    });
        } else if (reload) {
            cancellSubscription();
            initGallery(null);
            initNearbyPlaces(false, mFixDestinationResult.getNearbyAirportsWidgetResult());
            initTimeLineWidget(mFixDestinationResultHandler.convertResults(mFixDestinationResult, false, mIsDirectOnly));
            setLoadingState(false);
        } else {
            cancellSubscription();
            initGallery(null);
            initNearbyPlaces(false, mFixDestinationResult.getNearbyAirportsWidgetResult());
            initTimeLineWidget(mFixDestinationCellItems);
            setLoadingState(false);
        }
    }

    private void setEmptyState(Collection items) {
        // Null means no answer yet and keeps the empty state off; only an empty list turns it on.
        boolean isEmpty = items != null && items.isEmpty();
        if (getView() != null) {
            getView().setEmptyState(isEmpty);
        }
    }

    private void setLoadingState(boolean isLoading) {
        if (getView() != null) {
            getView().setLoadingState(isLoading);
        }
    }

    private void initQuickSearch() {
        if (getView() != null) {
            // Flights opens the day view with the current config; hotels and car hire need the
            // quick-search place id from a loaded result and do nothing before one exists.
            getView().initQuickSearch(new GoSubscriber<Void>() {
                                          @Override
                                          public void onNext(Void aVoid) {
                                              if (getView() != null) {
                                                  getView().showDayView(mSearchConfig, mIsDirectOnly);
                                              }
                                          }
                                      }

                    , new GoSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null && mFixDestinationResult != null) {
                                getView().showHotelsDayView(mSearchConfig, mFixDestinationResult.getQuickSearchWidgetResult().getPlaceDbId());
                            }
                        }
                    }, new GoSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            if (getView() != null && mFixDestinationResult != null) {
                                getView().showCarhireDayView(mSearchConfig, mFixDestinationResult.getQuickSearchWidgetResult().getPlaceDbId());
                            }
                        }
                    });
        }
    }

    private void initNearbyPlaces(boolean isFirstInit, NearbyAirportsWidgetResult nearbyAirportsWidgetResult) {
        if (getView() != null) {
            // The section is hidden when there are no airports or Play Services are unavailable;
            // otherwise each airport becomes a cell in the order the result lists them.
            if (nearbyAirportsWidgetResult == null || nearbyAirportsWidgetResult.getAirports() == null || nearbyAirportsWidgetResult.getAirports().size() == 0 || !mPlayServicesUtil.isPlayServicesAvailable()) {
                getView().hideNearbyPlaces();
            } else {
                List<NearbyAirportItem> airportItems = new ArrayList<>();
                for (NearbyAirport airport : nearbyAirportsWidgetResult.getAirports()) {
                    airportItems.add(convertAirportDtoToCellItem(airport));
                }
                getView().initNearbyPlaces(isFirstInit, nearbyAirportsWidgetResult.getDestination(), airportItems);
            }
        }
    }

    private void setNearbyPlacesTitle() {
        if (getView() != null) {
            getView().setNearByPlacesViewTitle(mLocalizationManager.getLocalizedString(R.string.placedetail_nearbyairportstitle, new String[]{mSearchConfig.getDestinationPlace().getName()}));
        }
    }

    private NearbyAirportItem convertAirportDtoToCellItem(NearbyAirport dto) {
        // The distance text is localized from the meters value truncated to an int, while the raw
        // meters value is also passed on.
        return new NearbyAirportItem(dto.getPlaceId(), dto.getPlaceName(),
                mLocalizationManager.getLocalizedString(R.string.placedetail_nearbydistancefrom, new String[]{mLocalizationManager.getLocalizedDistanceString(dto.getCityDistanceMeters().intValue())}),
                dto.getLatitude(), dto.getLongitude(), dto.getCityDistanceMeters());
    }

    /**
     * The field is nulled after unsubscribing, so a second call does nothing.
     */
    private void cancellSubscription() {
        if (mFixSubscription != null) {
            mFixSubscription.unsubscribe();
            mFixSubscription = null;
        }
    }
}
