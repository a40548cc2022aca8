/*
 * Shows a home screen with entry points for flights, hotels, car hire and an inspiration search.
 * onCreate injects dependencies through the fragment's own component before onCreateView, which
 * uses the localization manager to label every view. onStart resolves the last origin place on a
 * background thread and stores it in mLastOrigin. That place is the stored place, a geo lookup
 * when the stored place has no name, or a country built from the selected market. onClick sends
 * each tapped view to an activity started by class name, and the inspiration flow uses
 * mLastOrigin, or the market fallback, as the search origin.
 */
package net.brasaro.general.home.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import javax.inject.Inject;

import net.brasaro.general.home.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.VectorCompat;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VerticalSelectorHomeFragment extends GoFragmentBase implements View.OnClickListener {

    public static final String TAG = VerticalSelectorHomeFragment.class.getName();

    @Inject
    LocalizationManager mLocalizationManager;
    @Inject
    RecentPlacesDataHandler mDataHandler;
    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    @Inject
    FlightsDayViewInitDataHandler mFlightsDayViewInitDataHandler;
    @Inject
    GeoLookupDataHandler mGeoLookupDataHandler;

    /**
     * Written on the main thread by onStart's subscription. It stays null until the first result
     * or error arrives, so readers fall back to getLastOriginFallback until then.
     */
    Place mLastOrigin;

    @SuppressWarnings("CanBeFinal")
    @Nullable
    @Inject
    PlatformConfigurationProvider mPlatformConfigurationProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.general_fragment_home, container, false);

        //Set Click Listener to disc logos
        view.findViewById(R.id.flights_click_area).setOnClickListener(this);
        view.findViewById(R.id.hotels_click_area).setOnClickListener(this);
        view.findViewById(R.id.carhire_click_area).setOnClickListener(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
        // Reads mLocalizationManager, so the injection in onCreate must already have run.
        toolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_menu_description_opennavdrawer));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is toggled only when the host activity is a GoNavDrawerActivityBase.
                // In any other host, the navigation icon does nothing.
                if (getActivity() instanceof GoNavDrawerActivityBase) {
                    ((GoNavDrawerActivityBase) getActivity()).toggleDrawer();
                }
            }
        });

        Button inspirationButton = (Button) view.findViewById(R.id.inspiration_button);
        VectorCompat.setCompoundVectorDrawables(getActivity(), inspirationButton, R.drawable.ic_inspiration_24dp, 0, 0, 0);
        inspirationButton.setText(mLocalizationManager.getLocalizedString(R.string.home_exploretopdealsbuttontitle));
        // The button shares this fragment's onClick, which dispatches on the view id.
        inspirationButton.setOnClickListener(this);

        TextView quickSearchBtnText = (TextView) view.findViewById(R.id.quickSearchBtnText);
        quickSearchBtnText.setText(mLocalizationManager.getLocalizedString(R.string.HOME_quicksearch));

        TextView flights = (TextView) view.findViewById(R.id.flights_title);
        flights.setText(mLocalizationManager.getLocalizedString(R.string.HOME_flight));

        TextView hotels = (TextView) view.findViewById(R.id.hotels_title);
        hotels.setText(mLocalizationManager.getLocalizedString(R.string.HOME_hotels));

        TextView carhire = (TextView) view.findViewById(R.id.carhire_title);
        carhire.setText(mLocalizationManager.getLocalizedString(R.string.HOME_carhire));

        View mainLogo = view.findViewById(R.id.logo);

        // Logo visibility comes from a boolean resource, so it can differ between resource
        // configurations.
        if (getResources().getBoolean(R.bool.home_main_logo_visible)) {
            mainLogo.setVisibility(View.VISIBLE);
        } else {
            mainLogo.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * The arguments bundle is empty. Setting it means getArguments returns a bundle rather than
     * null.
     */
    public static VerticalSelectorHomeFragment newInstance() {
        VerticalSelectorHomeFragment instance = new VerticalSelectorHomeFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here, before onCreateView, because the view setup reads the injected
        // localization manager.
        super.onCreate(savedInstanceState);
        ((VerticalSelectorHomeFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // don't do on main loop
        mDataHandler
            .getLastOriginWithFallback()
            .flatMap(new Func1<Place, Observable<Place>>() {
                @Override
                public Observable<Place> call(Place place) {
                    // There are three cases. No stored place gives the market country, a place
                    // with a non-empty name is used as it is, and a place with a null or empty
                    // name is resolved through the geo lookup.
                    if (place == null) {
                        return Observable.just(getLastOriginFallback());
                    } else if (!TextUtils.isEmpty(place.getName())) {
                        return Observable.just(place);
                    } else {
                        // call geo service
                        return mGeoLookupDataHandler.geolookup(place)
                            .flatMap(new Func1<GeoPlace, Observable<Place>>() {
                                @Override
                                public Observable<Place> call(GeoPlace geoPlace) {
                                    // Copies the looked-up place's fields into a new Place, which
                                    // is both saved as a recent origin and emitted.
                                    Place retPlace = new Place(geoPlace.getPlace().getId(),
                                        geoPlace.getPlace().getName(),
                                        geoPlace.getPlace().getNameLocale(),
                                        geoPlace.getPlace().getType(),
                                        geoPlace.getPlace().getParent(),
                                        geoPlace.getPlace().getCoordinates(),
                                        geoPlace.getPlace().getTimezone());
                                    // Store the resolved place as a recent origin
                                    mDataHandler.pushRecentPlace(retPlace, AutoSuggestType.ORIGIN_CHOOSER)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                                    // The result does not wait for the save, which runs in its own
                                    // subscription on the io scheduler.
                                    return Observable.just(retPlace);
                                }
                            });
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Place>() {
                           @Override
                           public void call(Place place) {
                               // Runs on the main thread because of observeOn, which is the same
                               // thread on which onClick reads mLastOrigin.
                               mLastOrigin = place;
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               // Any error, whether from reading the stored place or from the geo
                               // lookup, falls back to the selected market's country.
                               mLastOrigin = getLastOriginFallback();
                           }
                       }
            );
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. A click from any other view is ignored.
        if (v.getId() == R.id.flights_click_area) {
            startFlightsVertical();
        } else if (v.getId() == R.id.hotels_click_area) {
            startHotelsVertical();
        } else if (v.getId() == R.id.carhire_click_area) {
            // Car hire opens only when the configuration provider was injected and reports the
            // feature enabled. Otherwise a toast is shown instead.
            if (mPlatformConfigurationProvider != null && mPlatformConfigurationProvider.isFeatureEnabled(R.string.carhire_vertical)) {
                startCarHireVertical();
            } else {
                showCarHireToastMessage();
            }
        } else if (v.getId() == R.id.inspiration_button) {
            startInspirationAndDiscoveryFlow();
        }
    }

    private void startInspirationAndDiscoveryFlow() {
        Intent i = new Intent();

        SearchConfig config = SearchConfig.newInstance();
        // The origin is mLastOrigin once onStart's lookup has finished, otherwise the market
        // country. The destination is the everywhere place.
        config = config.changeOriginPlace(mLastOrigin != null ? mLastOrigin : getLastOriginFallback());
        config = config.changeDestinationPlace(Place.getEverywhere());

        // The target activity is named by a string, so renaming that class is not caught at
        // compile time.
        i.setClassName(getActivity(), "net.brasaro.go.activity.search.AutoSuggestActivity");
        // The extra's key must match the key the target activity reads. Destination date presets
        // are shown only when the new-navigation experiment is enabled.
        i.putExtra(
            "bundle_key_AutoSuggestParams",
            AutoSuggestParams.createBuilder(config, AutoSuggestType.DESTINATION_CHOOSER).setShowDestinationDatePresets(mNewNavigationExperimentationHandler.isNewNavigationEnabled()).build());
        startActivity(i);
    }

    private void showCarHireToastMessage() {
        Toast.makeText(getActivity(),mLocalizationManager.getLocalizedString(R.string.HOME_carhirehoneypot), Toast.LENGTH_SHORT).show();
    }

    private void startCarHireVertical() {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity");
        startActivity(intent);
    }

    private void startHotelsVertical() {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity");
        startActivity(intent);
    }

    private void startFlightsVertical() {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "net.brasaro.flights.dayview.activity.DayViewActivity");
        intent.putExtra("SearchConfig", SearchConfig.newInstanceForPlacelessDayView());
        startActivity(intent);
    }

    /**
     * Builds a country-type place from the selected market, with the market code as id and its
     * translated name as name. Only these three values are set here.
     */
    private Place getLastOriginFallback() {
        return new Place.Builder()
            .setId(mLocalizationManager.getSelectedMarket().getCode())
            .setType(PlaceType.COUNTRY)
            .setName(mLocalizationManager.getSelectedMarket().getTranslatedName())
            .build();
    }

    @Override
    protected VerticalSelectorHomeFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponentBase) {
        // The cast requires the core component to be a FlightsPlatformComponent. Otherwise a
        // ClassCastException is thrown here.
        return DaggerVerticalSelectorHomeFragment_VerticalSelectorHomeFragmentComponent.builder()
            .flightsPlatformComponent((FlightsPlatformComponent) coreComponent)
            .build();
    }

    /**
     * {@link FragmentComponent} implementation.
     */
    @FragmentScope
    @dagger.Component(
        dependencies = {
            FlightsPlatformComponent.class,
        }
    )
    public interface VerticalSelectorHomeFragmentComponent extends FragmentComponent<VerticalSelectorHomeFragment> {
    }

}
