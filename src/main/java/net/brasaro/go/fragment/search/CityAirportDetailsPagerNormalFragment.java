/*
 * Shows one details page for a destination: the chosen dates, a passenger and cabin summary, a bar
 * chart of the cheapest price per month, a list of nearby airports and, behind a feature flag and
 * language checks, a hotels widget. Clicks and list or chart callbacks go straight to the injected
 * presenter, which calls back into the public view methods here to set text, hide progress wheels
 * and feed the chart and list. The page also talks to its pager through a shared event bus: it
 * posts date clicks, passenger clicks, airport picks, searches and a ready signal, and its onEvent
 * methods receive dates, nearby places and search config changes. Bound views, the bus
 * registration and the presenter's view all live between onCreateView and onDestroyView.
 */
package net.brasaro.go.fragment.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.sdk.flightssdk.model.Calendar;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.core.view.LocalizedFontableTextView;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.events.search.CityAirportDetailAirportSelected;
import net.brasaro.go.events.search.CityAirportDetailDateClickedEvent;
import net.brasaro.go.events.search.CityAirportDetailSetDatesEvent;
import net.brasaro.go.events.search.CityAirportDetailSetNearbyPlacesEvent;
import net.brasaro.go.events.search.CityAirportSearchEvent;
import net.brasaro.go.events.search.PassengerHolderClicked;
import net.brasaro.go.events.search.SearchConfigChangedEvent;
import net.brasaro.go.events.search.ViewPagerIsReadyEvent;
import net.brasaro.go.module.search.ScreenSlidePageModule;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenter;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.go.view.ResponsiveNestedScrollView;
import net.brasaro.go.view.search.AirportListView;
import net.brasaro.go.view.search.YearlyHorizontalBarChart;
import net.brasaro.go.view.search.YearlyHorizontalBarChartItem;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.search.base.SearchBaseFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;

@Layout(R.layout.fragment_city_airport_details_pager_normal_page)
public class CityAirportDetailsPagerNormalFragment extends SearchBaseFragment implements ResponsiveNestedScrollView.OnEndScrollListener, AirportListView.AirportListViewCallback, YearlyHorizontalBarChart.MonthSelectedListener {
    public static final String TAG = CityAirportDetailsPagerNormalFragment.class.getSimpleName();
    /**
     * Argument keys for the round-trip flag and the direct-only flag; newInstance writes both,
     * onCreate reads the first and createViewScopedComponent reads the second.
     */
    private static final String KEY_IS_RETOUR = "is_retour";
    private static final String KEY_DIRECT_ONLY = "directonly";
    /**
     * Filled by the Dagger component in onCreate, like the presenter and bus below, so none of
     * these may be used before that inject call.
     */
    GoConfigurationProvider mGoConfigurationProvider;
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    CityAirportDetailsPagerFragmentPresenter mPresenter;
    /**
     * The bus this page both posts to and receives from; onCreateView registers on it and
     * onDestroyView unregisters.
     */
    @ViewPagerEventBus
    EventBus mEventBus;
    /**
     * Bound by ButterKnife.inject in onCreateView and set to null by ButterKnife.reset in
     * onDestroyView, as are all the injected views below.
     */
    @InjectView(R.id.nested_scrollview)
    ResponsiveNestedScrollView mNestedScrollView;
    @InjectView(R.id.passenger_selector_text)
    LocalizedFontableTextView mPassengerText;
    @InjectView(R.id.datesTitle)
    LocalizedFontableTextView mDatesTitle;
    @InjectView(R.id.departureText)
    LocalizedFontableTextView mDepartureText;
    @InjectView(R.id.returnText)
    LocalizedFontableTextView mReturnText;
    @InjectView(R.id.inboundHolder)
    LinearLayout mInboundLayout;
    @InjectView(R.id.inbound_outbound_circles)
    View mInboundOutboundCircles;
    @InjectView(R.id.middleDiv)
    View mMiddleDiv;
    @InjectView(R.id.passenger_selector_holder)
    View mPassengerHolder;
    @InjectView(R.id.searchButton)
    View mSearchButton;
    @InjectView(R.id.price_progess)
    ProgressWheel mPriceProgress;
    @InjectView(R.id.nearby_progess)
    ProgressWheel mNearbyProgress;
    @InjectView(R.id.barChartTitle)
    TextView mBarChartTitle;
    @InjectView(R.id.barChartDesc)
    TextView mBarChartDesc;
    @InjectView(R.id.barChart)
    YearlyHorizontalBarChart mYearlyHorizontalBarChart;
    @InjectView(R.id.nearbyHolder)
    View mNearbyHolder;
    @InjectView(R.id.airportsNearTitle)
    TextView mAirportsNearTitle;
    @InjectView(R.id.airportListView)
    AirportListView mAirportListView;


    /**
     * Hotel widget views found by initHotelWidgetRelatedViewsByAbTestValue only when hotels
     * attachment is enabled; otherwise both stay null, which isHotelsWidgetSignPostInited uses to
     * skip the visibility check.
     */
    View mMostPopularHotelsHolder;
    View mMostPopularHotelsSignPost;
    /**
     * Round-trip flag from the arguments; it decides whether the return-date views are shown and
     * whether visualizeDates writes the return text.
     */
    private boolean mIsRetour;

    /**
     * The round-trip flag is taken from searchConfig at creation and stored on its own, so
     * mIsRetour does not follow later config changes. It is put as a boxed Boolean, which
     * getBoolean in onCreate reads back; searchConfig must not be null here.
     */
    public static CityAirportDetailsPagerNormalFragment newInstance(SearchConfig searchConfig, boolean isDirectOnly) {
        CityAirportDetailsPagerNormalFragment instance = new CityAirportDetailsPagerNormalFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_config", searchConfig);
        args.putSerializable(KEY_IS_RETOUR, searchConfig.isRetour());
        args.putBoolean(KEY_DIRECT_ONLY, isDirectOnly);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; without arguments mIsRetour stays false and the page shows
        // the one-way layout.
        Bundle paramBundle = getArguments();
        if (paramBundle != null) {
            mIsRetour = paramBundle.getBoolean(KEY_IS_RETOUR);
        }
        // The view-scoped component is cast to this fragment's component type and injected after
        // super.onCreate; onCreateView depends on the fields that inject fills.
        super.onCreate(savedInstanceState);
        ((CityAirportDetailsPagerNormalFragment.CityAirportDetailsPagerNormalFragmentComponent) getViewScopedComponent()).inject(this);
    }

    /**
     * The activity component must be the CityAirportDetailsActivity one or the cast fails. The
     * page module gets the current mSearchConfig and the direct-only flag, so the arguments set by
     * newInstance must be present.
     */
    @Override
    protected CityAirportDetailsPagerNormalFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerCityAirportDetailsPagerNormalFragment_CityAirportDetailsPagerNormalFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .cityAirportDetailsActivityComponent((CityAirportDetailsActivity.CityAirportDetailsActivityComponent) activityComponentBase)
                .screenSlidePageModule(new ScreenSlidePageModule(mSearchConfig, getArguments().getBoolean(KEY_DIRECT_ONLY)))
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; ButterKnife.inject must run next because every step
        // below touches bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        // Each of the four click targets is wired only when its id is found in the view, and each
        // handler forwards to a single presenter call.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.outboundHolder, new TimedDebouncingOnClickListener() {
            public void doClick(View v) {
                onSelectDatesOutbound();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.inboundHolder, new TimedDebouncingOnClickListener() {
            public void doClick(View v) {
                onSelectDatesInbound();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.passenger_selector_holder, new TimedDebouncingOnClickListener() {
            public void doClick(View v) {
                onClickedPassengers();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.searchButton, new TimedDebouncingOnClickListener() {
            public void doClick(View view) {
                onClickedSearch();
            }
        });

        // Looks up the hotel views before the end-scroll listener is attached below, so the sign
        // post is already set when scroll ends begin to arrive.
        initHotelWidgetRelatedViewsByAbTestValue(view);

        // From here until onDestroyView the onEvent methods receive posts on this bus; greenrobot
        // EventBus matches them by method name and parameter type.
        mEventBus.register(this);
        mAirportListView.setCallback(this);
        mYearlyHorizontalBarChart.setOnMonthSelectedListener(this);

        // Round-trip pages show the return-date holder, the connecting circles and the divider;
        // one-way pages take all three out of the layout with GONE.
        if (mIsRetour) {
            mInboundLayout.setVisibility(View.VISIBLE);
            mInboundOutboundCircles.setVisibility(View.VISIBLE);
            mMiddleDiv.setVisibility(View.VISIBLE);
        } else {
            mInboundLayout.setVisibility(View.GONE);
            mInboundOutboundCircles.setVisibility(View.GONE);
            mMiddleDiv.setVisibility(View.GONE);
        }

        // With the passenger selector feature off, the holder is removed and the search button
        // gets MATCH_PARENT width LinearLayout params so it fills the row alone.
        if (!mGoConfigurationProvider.isFeatureEnabled(R.string.city_detail_passenger_selector)) {
            mPassengerHolder.setVisibility(View.GONE);
            mSearchButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        // Scroll ends are only reported when the hotel widget can exist.
        if (isHotelsAttachmentEnabled()) {
            mNestedScrollView.setOnEndScrollListener(this);
        }

        // Attached last, after all views and listeners are set up, so presenter calls into the
        // view methods find bound fields.
        mPresenter.takeView(this);

        return view;
    }

    public void onSelectDatesOutbound() {
        mPresenter.onSelectDatesClicked(DateSelectorType.OUTBOUND);
    }

    public void onSelectDatesInbound() {
        mPresenter.onSelectDatesClicked(DateSelectorType.INBOUND);
    }

    public void onClickedPassengers() {
        mPresenter.onOpenPassengerInformation();
    }

    public void onClickedSearch() {
        mPresenter.onSearch();
    }

    /**
     * The presenter's A/B flag picks either the prioritized or the normal copy of the widget in
     * the layout. Only the holder is made visible; the sign post is kept for the on-screen check
     * in onEndScroll. With hotels attachment off, it returns at once and both fields stay null.
     */
    private void initHotelWidgetRelatedViewsByAbTestValue(View view) {
        if (!isHotelsAttachmentEnabled()) {
            return;
        }
        int mostPopularHotelsHolderLayoutId = isHotelWidgetPrioritizedByAbTest()
                ? R.id.mostPopularHotelsHolderPrioritized
                : R.id.mostPopularHotelsHolder;
        mMostPopularHotelsHolder = view.findViewById(mostPopularHotelsHolderLayoutId);

        int mostPopularHotelsSignPostLayoutId = isHotelWidgetPrioritizedByAbTest()
                ? R.id.mostPopularHotelsSignPostPrioritized : R.id.mostPopularHotelsSignPost;
        mMostPopularHotelsSignPost = view.findViewById(mostPopularHotelsSignPostLayoutId);

        mMostPopularHotelsHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the pager the page is ready on every resume, not just the first one.
        mEventBus.post(new ViewPagerIsReadyEvent());
    }

    /**
     * Undoes onCreateView in order: stop receiving events, detach the presenter, then null the
     * bound views, so no event or presenter call reaches a field after it is reset.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEventBus.unregister(this);
        mPresenter.dropView(this);
        ButterKnife.reset(this);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);
        mPresenter.fillContext(context);
    }

    /**
     * Runs when the nested scroll view stops scrolling. The presenter is told each time a scroll
     * ends with the sign post on screen, so it can hear this more than once. Any exception from
     * the check is caught and dropped.
     */
    @Override
    public void onEndScroll() {
        try {
            if (isHotelsWidgetSignPostInited() && isHotelsWidgtSignPostVisible()) {
                mPresenter.onAttachmentWidgetVisible();
            }
        } catch (Exception ignored) {

        }
    }

    private boolean isHotelsWidgetSignPostInited() {
        return mMostPopularHotelsSignPost != null;
    }

    private boolean isHotelWidgetPrioritizedByAbTest() {
        return mPresenter.isHotelWidgetPrioritizedByAbTest();
    }

    /**
     * getHitRect fills scrollBounds with the scroll view's bounds. getLocalVisibleRect then
     * returns true when any part of the sign post is visible on screen and writes that part into
     * the same rect. The result is false when either view is null, as after reset or with the
     * widget off.
     */
    public boolean isHotelsWidgtSignPostVisible() throws Exception {
        boolean isHotelsWidgtVisible = false;
        if (mMostPopularHotelsSignPost != null && mNestedScrollView != null) {
            Rect scrollBounds = new Rect();
            mNestedScrollView.getHitRect(scrollBounds);
            isHotelsWidgtVisible = mMostPopularHotelsSignPost.getLocalVisibleRect(scrollBounds);
        }
        return isHotelsWidgtVisible;
    }

    /**
     * Fragment-scoped Dagger component whose inject fills this fragment; createViewScopedComponent
     * builds it.
     */
    @FragmentScope
    public interface CityAirportDetailsPagerNormalFragmentComponent extends FragmentComponent<CityAirportDetailsPagerNormalFragment> {
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean isDirectOnly) {
        // Calendar changes always pass false for clearing all data; a SearchConfigChangedEvent can
        // ask for a full clear.
        mPresenter.onSearchConfigChanged(pSearchConfig, false, isDirectOnly);
    }

    @Override
    public void onMonthSelected(int pMonth, YearlyHorizontalBarChartItem.BarState pBarState, int index) {
        mPresenter.onMonthSelected(pMonth, pBarState, index);
    }

    @Override
    public void onCalendarCancelled() {

    }

    @Override
    public void onShowMapSelected(NearbyPlace pPlace) {
        mPresenter.onShowMapSelected(pPlace);
    }

    @Override
    public void onAirportSelected(NearbyPlace pPlace) {
        mPresenter.onAirportSelected(pPlace);
    }

    @Override
    public void openCalendar(SearchConfig pSearchConfig, Date pInitMonth, DateSelectorType dateSelectorType, CalendarMode calendarMode, boolean isDirectOnly, boolean isRetourOnly) {
        // The calendar is opened by posting a date-click event to the bus rather than by this
        // fragment.
        mEventBus.post(new CityAirportDetailDateClickedEvent(pSearchConfig, pInitMonth, dateSelectorType, calendarMode, isDirectOnly));
    }

    /**
     * Dates from the bus are drawn directly without going through the presenter.
     */
    public void onEvent(CityAirportDetailSetDatesEvent pCityAirportDetailSetDatesEvent) {
        visualizeDates(pCityAirportDetailSetDatesEvent.getOutbound(), pCityAirportDetailSetDatesEvent.getInbound());
    }

    /**
     * Nearby places from the bus are handed to the presenter rather than drawn here.
     */
    public void onEvent(CityAirportDetailSetNearbyPlacesEvent pCityAirportDetailSetNearbyPlacesEvent) {
        mPresenter.onSetNearByPlace(pCityAirportDetailSetNearbyPlacesEvent.getNearbyPlaces(), pCityAirportDetailSetNearbyPlacesEvent.getDestinationPlace());
    }

    /**
     * The bar chart is always cleared and its wheel shown, while the airport list is cleared and
     * its wheel shown only when the event asks for all data. visualizeMonthlyPrices and
     * updateAirportList hide these wheels again.
     */
    public void onEvent(SearchConfigChangedEvent event) {
        if (event.isNeedClearAllData()) {
            mAirportListView.clearData();
            mNearbyProgress.setVisibility(View.VISIBLE);
        }
        mYearlyHorizontalBarChart.clearData();
        mPriceProgress.setVisibility(View.VISIBLE);

        mPresenter.onSearchConfigChanged(event.getSearchConfig(), event.isNeedClearAllData(), event.isDirectOnly());
    }

    public void navigateToActivity(Intent pIntent) {
        // If no activity resolves the intent, nothing starts and no CityAirportSearchEvent is
        // posted; the event carries whether the current config is a round trip.
        if (pIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(pIntent);
            mEventBus.post(new CityAirportSearchEvent(mSearchConfig.isRetour()));
        }
    }

    public void openPassengerInformationDialog() {
        mEventBus.post(new PassengerHolderClicked());
    }

    /**
     * Joins localized pieces with ", ". Adults 1 to 4 use fixed strings, and any other count,
     * including 0, uses the 5-plus string with the number. Children and infants add a piece and
     * separator only when above 0. For example, 2 adults, 0 children, 1 infant and BUSINESS give
     * adults_2, ", ", infants_1, ", ", business.
     */
    public void setPassengerInformation(int adults, int children, int infants, CabinClass cabinClass) {
        StringBuilder sb = new StringBuilder();

        if (adults == 1) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_adults_1));
        } else if (adults == 2) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_adults_2));
        } else if (adults == 3) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_adults_3));
        } else if (adults == 4) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_adults_4));
        } else {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_adults_5plus, adults));
        }

        if (children > 0) {
            sb.append(", ");
        }

        if (children == 1) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_children_1));
        } else if (children == 2) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_children_2));
        } else if (children == 3) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_children_3));
        } else if (children == 4) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_children_4));
        } else if (children > 4) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_children_5plus, children));
        }

        if (infants > 0) {
            sb.append(", ");
        }

        if (infants == 1) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_infants_1));
        } else if (infants == 2) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_infants_2));
        } else if (infants == 3) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_infants_3));
        } else if (infants == 4) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_infants_4));
        } else if (infants > 4) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_infants_5plus, infants));
        }

        // The cabin class always follows a separator; any value other than the first three, null
        // included, shows the first-class string.
        sb.append(", ");

        if (cabinClass == CabinClass.ECONOMY) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclasseconomy));
        } else if (cabinClass == CabinClass.PREMIUMECONOMY) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclasspremiumeconomy));
        } else if (cabinClass == CabinClass.BUSINESS) {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclassbusiness));
        } else {
            sb.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclassfirst));
        }

        mPassengerText.setText(sb.toString());
    }

    /**
     * pOutbound must carry a date. The return text is only written on round-trip pages whose
     * return text is not GONE, so pInbound is never read on one-way pages.
     */
    public void visualizeDates(SkyDate pOutbound, SkyDate pInbound) {
        mDepartureText.setText(mLocalizationManager.getLocalizedDate(pOutbound.getDate(), R.string.common_datepattern_full_month_text_day));

        if (mIsRetour && (mReturnText.getVisibility() != View.GONE)) {
            mReturnText.setText(mLocalizationManager.getLocalizedDate(pInbound.getDate(), R.string.common_datepattern_full_month_text_day));
        }
    }

    public void sendSelectedPlace(NearbyPlace pPlace) {
        mEventBus.post(new CityAirportDetailAirportSelected(pPlace));
    }

    /**
     * Needs bound views; mNestedScrollView is null after onDestroyView.
     */
    public void scrollToTop() {
        mNestedScrollView.scrollTo(0, 0);
    }

    /**
     * Reduces the list to one price per month, keyed by java.util.Calendar.MONTH, 0 for January to
     * 11 for December. Entries in the same month overwrite each other: entries for 5 and 20
     * January both use key 0, and the later one in the list wins. A null list passes a null map to
     * the chart, an empty list an empty map, and the price wheel is hidden either way.
     */
    public void visualizeMonthlyPrices(List<Calendar> pCheapestPriceByDates, boolean isInstant) {

        Map<Integer, Double> monthlyPrices = null;
        // Months are read in UTC, so the key does not depend on the device's time zone.
        java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (pCheapestPriceByDates != null) {
            monthlyPrices = new HashMap<>();
            for (Calendar cheapestPriceByDate : pCheapestPriceByDates) {
                cal.setTime(cheapestPriceByDate.getDate().getDate());
                monthlyPrices.put(cal.get(java.util.Calendar.MONTH), cheapestPriceByDate.getMinPrice());
            }
        }

        mPriceProgress.setVisibility(View.GONE);
        mYearlyHorizontalBarChart.setData(monthlyPrices, isInstant);
    }

    public void setMonthlyPriceTitles(String barchartTitle, String barchartDesc) {
        mBarChartTitle.setText(barchartTitle);
        mBarChartDesc.setText(barchartDesc);
    }

    public void setNearbyPlacesTitle(String nearbyTitle) {
        mAirportsNearTitle.setText(nearbyTitle);
    }

    /**
     * Hides the nearby wheel, then shows the nearby section only for a non-empty list. A null or
     * empty list hides it.
     */
    public void updateAirportList(List<NearbyPlace> pNearbyPlaces, Place pDestinationPlace) {
        mNearbyProgress.setVisibility(View.GONE);
        if (mNearbyHolder != null) {
            mNearbyHolder.setVisibility(pNearbyPlaces != null && !pNearbyPlaces.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (mAirportListView != null) {
            mAirportListView.setData(pNearbyPlaces, pDestinationPlace);
        }
    }

    /**
     * Evaluated fresh on each call. The hotels feature must be on and the selected language must
     * not be one of the excluded ones. The Mexican case is matched on the default locale code, the
     * others on the language code.
     */
    private boolean isHotelsAttachmentEnabled() {
        return mGoConfigurationProvider.isFeatureEnabled(R.string.attachment_hotels)
                && !mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("bg") //bulgarian
                && !mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode().equals("es-MX") //mexico
                && !mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("ca") //catalan
                && !mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("hr") //croatian
                && !mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("sk") //slovak
                && !mLocalizationManager.getSelectedLanguage().getLanguageCode().equals("th"); //thai
    }
}
