/*
 * Shows a city or airport detail screen with a collapsing header and a two-page pager, the
 * round-trip page at index 0 and the one-way page at index 1, each built from the presenter's
 * search config with the retour flag set to match. Page events arrive on the pager-scoped EventBus
 * and are forwarded to CityAirportDetailsPresenter, which calls back into public methods here such
 * as visualizePlace, setSelectedTab and openPassengerInformationDialog. The order of setup
 * matters: onCreate injects the presenter and bus, onCreateView binds views, builds the pager,
 * registers on the bus and attaches the presenter, and onDestroyView undoes this. The presenter is
 * told the view is ready only after both pages report ready.
 */
package net.brasaro.go.fragment.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.events.search.CityAirportDetailAirportSelected;
import net.brasaro.go.events.search.CityAirportDetailDateClickedEvent;
import net.brasaro.go.events.search.CityAirportDetailSetNearbyPlacesEvent;
import net.brasaro.go.events.search.CityAirportSearchEvent;
import net.brasaro.go.events.search.PassengerHolderClicked;
import net.brasaro.go.events.search.SearchConfigChangedEvent;
import net.brasaro.go.events.search.ViewPagerIsReadyEvent;
import net.brasaro.go.module.search.CityAirportDetailsModule;
import net.brasaro.go.presenter.search.CityAirportDetailsPresenter;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.go.util.UiUtil;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.fragment.search.base.SearchBaseFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.fragment_city_airport_details)
public class CityAirportDetailsFragment extends SearchBaseFragment implements BackAndUpNavigationConsumer, PassengerInformationDialog.PassengerInformationsCallback {

    public static final String TAG = "CityAirportDetailsFragment";

    /**
     * Page count, used as the adapter count, the offscreen page limit and the number of
     * ViewPagerIsReadyEvents to wait for before the presenter is told the view is ready.
     */
    public static final int TABS_NUM = 2;
    /**
     * Only the presence of this key is checked in onCreateView, not its value, so any fragment
     * made by the three-argument newInstance opens the calendar on first creation, even with
     * showCalendar false.
     */
    public static final String KEY_SHOW_CALENDAR = "show_calendar";
    /**
     * Read in createViewScopedComponent to build the module; getBoolean gives false if the key is
     * absent.
     */
    public static final String KEY_DIRECT_ONLY = "state_direct_only";

    @InjectView(R.id.parentName)
    TextView mParentName;

    @InjectView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @InjectView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;

    @InjectView(R.id.rootView)
    CoordinatorLayout mCoordinatorLayout;

    @InjectView(R.id.thumbnail)
    ImageView mThumbnail;

    @InjectView(R.id.fragmentToolbar)
    Toolbar mToolbar;

    @InjectView(R.id.sliding_tabs)
    TabLayout mSlidingTabLayout;

    @InjectView(R.id.pager)
    ViewPager mPager;

    /**
     * Always a ScreenSlidePagerAdapter once onCreateView has run; search casts it back to reach
     * the live pages.
     */
    PagerAdapter mPagerAdapter;
    CityAirportDetailsPresenter mPresenter;

    /**
     * Bus shared with the pager pages: this fragment posts config and place events to it and gets
     * onEvent calls while registered, from onCreateView until onDestroyView.
     */
    @ViewPagerEventBus
    EventBus mEventBus;

    boolean mIsTablet;

    /**
     * Counts page ready events since the view was created or since the last
     * CityAirportSearchEvent.
     */
    int mLoadedPagesCount;
    /**
     * Shared list passed to each PlaceChangeHandler built in visualizePlace and
     * visualizeNearbyPlaces.
     */
    final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();


    // Indicates whether selected page change originates from user scrolling through pages.
    // In case page changes programmatically this value will be set to false before page selection.
    boolean mIsPageChangeFromUser = true;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Every selection, whether from a swipe, a tab tap or setSelectedTab, tells the
            // presenter whether the round-trip page is now shown.
            mPresenter.onHeaderClicked(position == 0);

            // For a change made through setSelectedTab the matching tab is selected here, and the
            // flag goes back to true so the next change counts as the user's again.
            if (!mIsPageChangeFromUser) {
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }

                mIsPageChangeFromUser = true;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Leaves out KEY_SHOW_CALENDAR, so the calendar does not open on its own.
     */
    public static CityAirportDetailsFragment newInstance(SearchConfig pSearchConfig, boolean isDirectOnly) {
        CityAirportDetailsFragment instance = new CityAirportDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_config", pSearchConfig);
        args.putBoolean(KEY_DIRECT_ONLY, isDirectOnly);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The flag is stored as a boxed Boolean, but only the key's presence is read later.
     */
    public static CityAirportDetailsFragment newInstance(SearchConfig pSearchConfig,
                                                         boolean isDirectOnly,
                                                         boolean showCalendar) {
        CityAirportDetailsFragment instance = new CityAirportDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_config", pSearchConfig);
        args.putBoolean(KEY_DIRECT_ONLY, isDirectOnly);
        args.putSerializable(KEY_SHOW_CALENDAR, showCalendar);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here, before onCreateView uses mPresenter and mEventBus.
        super.onCreate(savedInstanceState);

        ((CityAirportDetailsFragmentComponent) getViewScopedComponent()).inject(this);

        // mIsTablet decides whether back and up navigation end through the caller's runnable or
        // through the activity.
        mIsTablet = UiUtil.isTabletLayout(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @InjectView fields; every step below uses them, so it must come first.
        ButterKnife.inject(this, view);

        // The host must be a GoActivityBase, or this cast throws.
        GoActivityBase activityBase = (GoActivityBase) getActivity();

        activityBase.setSupportActionBar(mToolbar);

        ActionBar ab = activityBase.getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The options menu is only requested when the host is an AppCompatActivity.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
            ActionBar appCompatActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (appCompatActionBar != null) {
                appCompatActionBar.setDisplayHomeAsUpEnabled(true);
            }
            setHasOptionsMenu(true);
        }

        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // With a limit of TABS_NUM and only two pages, paging never destroys a page, so both stay
        // in the adapter's registered map for search.
        mPager.setOffscreenPageLimit(TABS_NUM);
        mPager.addOnPageChangeListener(mPageChangeListener);

        // Tab labels come from the adapter's getPageTitle.
        mSlidingTabLayout.setupWithViewPager(mPager);
        // Paired with unregister in onDestroyView; the onEvent methods below only receive events
        // while registered.
        mEventBus.register(this);

        // Paired with dropView in onDestroyView.
        mPresenter.takeView(this);

        // Only on a fresh creation, so a restored fragment does not reopen the calendar; it opens
        // on the presenter's outbound date in CALENDAR mode for the OUTBOUND selector.
        if (savedInstanceState == null && getArguments() != null &&
                getArguments().containsKey(KEY_SHOW_CALENDAR)) {
            openCalendar(mPresenter.getSearchConfig(), mPresenter.getSearchConfig()
                            .getOutboundDate().getDate(), DateSelectorType.OUTBOUND,
                    CalendarMode.CALENDAR, mPresenter.isDirectOnly(), false);
        }

        return view;
    }

    @Override
    public String getName() {
        return this.getContext().getString(R.string.analytics_name_screen_city_airport);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The currency item's title is localized at runtime through mLocalizationManager.
        inflater.inflate(R.menu.menu_browse, menu);
        menu.findItem(R.id.menu_currency)
                .setTitle(mLocalizationManager.getLocalizedString(R.string.common_changecurrency));
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView's setup: detaches the presenter, nulls the bound views and stops bus
        // delivery.
        super.onDestroyView();
        mPresenter.dropView(this);
        ButterKnife.reset(this);
        mEventBus.unregister(this);
    }

    @Override
    public void onUpNavigation(Runnable pRunOnFinish) {

        // On a tablet the caller's runnable runs only if the presenter did not handle the event;
        // on a phone navigateUp runs whatever the presenter returned.
        boolean presenterHandledEvent = mPresenter.onUpNavigation();

        if (mIsTablet) {
            if (!presenterHandledEvent) {
                pRunOnFinish.run();
            }
        } else {
            navigateUp();
        }
    }

    @Override
    public void onBackNavigation(Runnable pRunOnFinish) {

        // Handled by the presenter: the toolbar is expanded and the screen stays. Otherwise a
        // tablet runs the caller's runnable and a phone finishes the activity.
        boolean presenterHandledEvent = mPresenter.onBackNavigation();

        if (presenterHandledEvent) {
            expandToolbar();
        } else if (mIsTablet) {
            pRunOnFinish.run();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean isDirectOnly) {
        mPresenter.onCalendarChanged(pSearchConfig, isDirectOnly);
        // A retour config shows page 0 and a one-way config page 1; passing false makes
        // onPageSelected select the matching tab.
        setSelectedTab(pSearchConfig.isRetour(), false);
    }

    @Override
    public void onCalendarCancelled() {
    }

    @Override
    public void onPassengerInformationsDialogApplied(boolean passengerInfoChanged, CabinClass cabinClass) {
        mPresenter.onOpenPassengerInformationApplied(passengerInfoChanged, cabinClass);
    }

    /**
     * Each page posts this once ready; the presenter hears about it only when the count reaches
     * exactly TABS_NUM. With two pages, the second event triggers it, and a third does nothing
     * until a CityAirportSearchEvent resets the count.
     */
    public void onEvent(ViewPagerIsReadyEvent pViewPagerIsReadyEvent) {

        // One more fragment is loaded on the screen
        mLoadedPagesCount++;

        if (mLoadedPagesCount == TABS_NUM) {
            mPresenter.onViewIsReadyToUpdate();
        }
    }

    public void onEvent(CityAirportDetailAirportSelected cityAirportDetailAirportSelected) {
        // Expanding the toolbar brings the header back into view after the pick.
        mPresenter.onAirportSelected(cityAirportDetailAirportSelected.getPlace());
        expandToolbar();
    }

    public void onEvent(CityAirportDetailDateClickedEvent event) {
        mPresenter.onSelectDatesClicked(event.getDateSelectorType(), event.getInitMonth(),
                event.getSearchConfig(), event.getCalendarMode(), event.isDirectOnly());
    }


    public void onEvent(CityAirportSearchEvent event) {
        // A new search restarts the ready count, so the presenter is told again once both pages
        // report.
        mLoadedPagesCount = 0;
    }

    public void onEvent(PassengerHolderClicked cityAirportDetailAirportSelected) {
        mPresenter.onOpenPassengerHolder();
    }

    public void onCurrencySelected() {
        mPresenter.onCurrencySelected(mLocalizationManager.getSelectedCurrency());
    }

    /**
     * isRetour true maps to page 0 and false to page 1. If the page is already current, ViewPager
     * fires no onPageSelected, so a false flag stays set until the next page change.
     */
    public void setSelectedTab(boolean isRetour, boolean isFromUser) {
        mIsPageChangeFromUser = isFromUser;
        mPager.setCurrentItem(isRetour ? 0 : 1);
    }

    /**
     * Asks PlaceNameManager for a localized destination; the first action posts
     * CityAirportDetailSetNearbyPlacesEvent with the place it is given, the second with the
     * original destination.
     */
    public void visualizeNearbyPlaces(final List<NearbyPlace> pNearbyPlaces, final Place pDestinationPlace) {

        PlaceNameManager pm = UiUtil.getPlaceNameManager(getContext());
        pm.forceLocalizedPlace(pDestinationPlace,
                new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                    @Override
                    public void call(Place p) {
                        CityAirportDetailsFragment.this.mEventBus.post(new CityAirportDetailSetNearbyPlacesEvent(pNearbyPlaces, p));
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        CityAirportDetailsFragment.this.mEventBus.post(new CityAirportDetailSetNearbyPlacesEvent(pNearbyPlaces, pDestinationPlace));
                    }
                }, mPlaceChangeHandlers));


    }

    /**
     * Both actions end in setPlaceAndParent, the first with the place it is given, the second with
     * the original pPlace.
     */
    public void visualizePlace(final Place pPlace) {

        PlaceNameManager pm = UiUtil.getPlaceNameManager(getContext());
        pm.forceLocalizedPlace(pPlace, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
            @Override
            public void call(Place pPlace) {
                CityAirportDetailsFragment.this.setPlaceAndParent(pPlace);
            }
        }, new Action0() {
            @Override
            public void call() {
                CityAirportDetailsFragment.this.setPlaceAndParent(pPlace);
            }
        }, mPlaceChangeHandlers));


    }

    /**
     * Loads the header image into mThumbnail with Glide, cropped to fill and faded in.
     */
    public void initThumbnail(Uri imageUrl) {
        Glide.with(getActivity())
                .load(imageUrl)
                .centerCrop()
                .animate(android.R.anim.fade_in)
                .into(mThumbnail);
    }

    public void openPassengerInformationDialog(CabinClass cabinClass) {

        PassengerInformationDialog dialog = PassengerInformationDialog.newInstance(cabinClass);

        // This fragment becomes the dialog's target with request code 1; it implements the
        // dialog's PassengerInformationsCallback.
        dialog.setTargetFragment(this, 1);

        dialog.show(getFragmentManager(), "PassengerDialog");
    }

    public void onSearchConfigChanged(SearchConfig config, boolean needClearAllData, boolean isDirectOnly) {
        // Passes the change to the pager pages over the shared bus.
        mEventBus.post(new SearchConfigChangedEvent(config, needClearAllData, isDirectOnly));
    }

    public void expandToolbar() {
        // The casts assume the app bar sits directly in the CoordinatorLayout and uses
        // AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        if (behavior != null) {
            // Offset 0 is the fully expanded position; the nested pre-scroll of one pixel follows
            // it with a fresh consumed array.
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(mCoordinatorLayout, mAppBarLayout, null, 0, 1, new int[2]);
        }
    }

    private void setPlaceAndParent(Place pPlace) {
        // The null checks cover callbacks that come after onDestroyView has nulled the bound
        // views.
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitle(PlaceFormatter.format(pPlace, mLocalizationManager));
        }

        if (mParentName != null) {
            // The parent line is hidden when the place, its parent or the parent's name is null;
            // this method never sets it back to VISIBLE.
            if (pPlace == null || pPlace.getParent() == null || pPlace.getParent().getName() == null) {
                mParentName.setVisibility(View.GONE);
            } else {
                mParentName.setText(PlaceFormatter.formatParent(pPlace, mLocalizationManager));
            }
        }
    }

    @SuppressWarnings("RedundantCast")
    @Override
    protected CityAirportDetailsFragmentComponent createViewScopedComponent(CoreComponent appComponent,
                                                                            ActivityComponentBase activityComponentBase) {

        // Uses the app component, the host's CityAirportDetailsActivityComponent and a module made
        // from the base class's mSearchConfig and the direct-only argument, so the host must be a
        // CityAirportDetailsActivity and the arguments must be set.
        return DaggerCityAirportDetailsFragment_CityAirportDetailsFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .cityAirportDetailsActivityComponent((CityAirportDetailsActivity.CityAirportDetailsActivityComponent) activityComponentBase)
                .cityAirportDetailsModule(new CityAirportDetailsModule(mSearchConfig, getArguments().getBoolean(KEY_DIRECT_ONLY)))
                .build();
    }

    /**
     * The component onCreate casts to and uses to inject this fragment.
     */
    @FragmentScope
    public interface CityAirportDetailsFragmentComponent extends FragmentComponent<CityAirportDetailsFragment> {
    }

    /**
     * Builds the two pages on demand and tracks the ones currently instantiated in a SparseArray
     * keyed by position.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        String[] titles;
        private SparseArray<Fragment> registeredFragments =
                new SparseArray<Fragment>();

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles in page order: round trip at 0 and one way at 1, the same order as getItem
            // and setSelectedTab.
            titles = new String[]{
                    mLocalizationManager.getLocalizedString(R.string.common_roundtrip),
                    mLocalizationManager.getLocalizedString(R.string.common_onewaytrip)
            };
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            Fragment one;
            switch (position) {

                case 0:
                    // Page 0 gets the presenter's config with retour set true and page 1 with it
                    // false; each page's target request code is its position.
                    one = CityAirportDetailsPagerNormalFragment.newInstance(mPresenter.getSearchConfig().changeRetour(true),
                            mPresenter.isDirectOnly());
                    one.setTargetFragment(CityAirportDetailsFragment.this, 0);
                    break;

                case 1:
                    SearchConfig config = mPresenter.getSearchConfig().changeRetour(false);
                    one = CityAirportDetailsPagerNormalFragment.newInstance(config, mPresenter.isDirectOnly());
                    one.setTargetFragment(CityAirportDetailsFragment.this, 1);
                    break;

                default:
                    // Only 0 and 1 can reach here, since getCount returns TABS_NUM.
                    throw new IllegalStateException("Unexpected page index: " + position);
            }

            return one;
        }

        @Override
        public int getCount() {
            return TABS_NUM;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may hand back a page restored from saved state instead of calling getItem;
            // recording it here lets search reach it either way.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the entry before super destroys the page, so getRegisteredFragment returns
            // null for it.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

    }

    public void search(boolean isReturn) {
        // isReturn true maps to page 0. The page must be instantiated, since a null lookup would
        // make the call below throw.
        int i = isReturn ? 0 : 1;
        CityAirportDetailsPagerNormalFragment cityAirportDetailsPagerNormalFragment = (CityAirportDetailsPagerNormalFragment) ((ScreenSlidePagerAdapter) mPagerAdapter).getRegisteredFragment(i);
        cityAirportDetailsPagerNormalFragment.onClickedSearch();
    }
}
