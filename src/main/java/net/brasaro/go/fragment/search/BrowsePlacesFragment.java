/*
 * Lists the routes found for the current search config as cells and serves as the view that
 * BrowsePlacesPresenter attaches to through takeView and dropView. updateView splits incoming
 * routes into priced and unpriced ones, wraps them as CellSpanned items and replaces mAdapterItems
 * in one setData call. On tablets the priced routes are cut into fixed-size groups, each led by a
 * price-range header, on a grid whose column count is the product of the two cell span sizes;
 * phones get one full-width row per route. mAdapterItems is read by the adapter, the span lookup
 * and the click listener, which hands the chosen Route to the presenter.
 */
package net.brasaro.go.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.R;
import net.brasaro.go.activity.SettingsDialogActivity;
import net.brasaro.go.activity.search.BrowseActivity;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.core.util.lists.CollatorSort;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.listcell.BrowseCityCell;
import net.brasaro.go.listcell.BrowseCountryCell;
import net.brasaro.go.listcell.BrowseHeaderCell;
import net.brasaro.go.listcell.BrowseTopHeaderCell;
import net.brasaro.go.model.browse.BrowsePlacesRoute;
import net.brasaro.go.module.search.BrowsePlacesModule;
import net.brasaro.go.presenter.search.BrowsePlacesPresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.flights.fragment.SearchConfigurationChangedListener;
import net.brasaro.platform.flights.fragment.search.base.SearchBaseFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.view.SpacesItemDecoration;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The public view methods (updateView, onError, onNetworkError, onNoResult, onRestartPoll, reInit)
 * touch views bound in onCreateView, so they only work between onCreateView and onDestroyView, the
 * span in which the presenter holds this view.
 */
@Layout(R.layout.fragment_browse_places)
public class BrowsePlacesFragment extends SearchBaseFragment implements BackAndUpNavigator {

    public static final String TAG = "BrowsePlacesFragment";
    /**
     * Set by the fragment component in onCreate and used from onCreateView on.
     */
    @Inject
    BrowsePlacesPresenter mPresenter;

    /**
     * Bound by ButterKnife.inject in onCreateView and null before that.
     */
    @InjectView(R.id.list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progress)
    View mProgressView;
    @InjectView(R.id.loadingText)
    TextView mLoadingText;
    @InjectView(R.id.errorButton)
    Button mErrorButton;
    @InjectView(R.id.errorText)
    TextView mErrorText;

    /**
     * Created once in onCreate and kept when the view is recreated. mAdapterItems is the adapter's
     * only data source, and the span lookup and click listener index into it by adapter position.
     */
    RecyclerViewAdapter mAdapter;
    GoArrayObjectAdapter mAdapterItems;
    GridLayoutManager mManager;

    /**
     * Read from resources in onCreate. For example, with priority span 3 and normal span 2 the
     * tablet grid has 6 columns: a priority cell fills half a row, a normal cell a third, and a
     * header using mFullWidthSpan the whole row.
     */
    int mPriorityCellSpanSize;
    int mNormalCellSpanSize;
    /**
     * In each price group the first mPriorityCellCount routes get the priority span; a group holds
     * mPriorityCellCount + mNormalCellCount routes in total.
     */
    int mPriorityCellCount;
    int mNormalCellCount;
    int mFullWidthSpan;

    /**
     * Fixed in onCreate; it chooses between the grouped grid with headers and the plain
     * single-column list.
     */
    boolean mIsTablet;

    /**
     * Kept so that a previous grouping run can be unsubscribed before a new one starts and when
     * the view is destroyed.
     */
    Subscription mListSubscription;
    /**
     * Valid from onAttach to onDestroy; onNewSearchConfiguration ignores calls while it is null.
     */
    SearchConfigurationChangedListener mListener;

    /**
     * The config goes into the arguments bundle, which Android restores when it recreates the
     * fragment, so SearchConfig has to be Serializable.
     */
    public static BrowsePlacesFragment newInstance(SearchConfig searchConfig) {
        BrowsePlacesFragment browsePlacesFragment = new BrowsePlacesFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", searchConfig);

        browsePlacesFragment.setArguments(bundle);

        return browsePlacesFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mListener = getFragmentListener(activity, SearchConfigurationChangedListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BrowsePlacesFragmentComponent) getViewScopedComponent()).inject(this);

        mIsTablet = UiUtil.isTabletLayout(getActivity());

        mPriorityCellSpanSize = getResources().getInteger(R.integer.browse_grid_priority_cell_spansize);
        mNormalCellSpanSize = getResources().getInteger(R.integer.browse_grid_normal_cell_spansize);
        mPriorityCellCount = getResources().getInteger(R.integer.browse_grid_priority_cell_count);
        mNormalCellCount = getResources().getInteger(R.integer.browse_grid_normal_cell_count);
        // Equals the tablet grid's column count set in initializeManager, so headers using it take
        // a whole row.
        mFullWidthSpan = mPriorityCellSpanSize * mNormalCellSpanSize;

        // The cell presenters are chosen here from the destination type, so they stay fixed for
        // the fragment's life even if the view is recreated.
        mAdapterItems = new GoArrayObjectAdapter();
        mAdapter = new RecyclerViewAdapter(mAdapterItems, getPresenter());
        mAdapter.setOnItemClickedListener(mOnItemClickedListener);
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        super.onPresentationChanged(trigger);

        mPresenter.reInit();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BrowsePlacesFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The casts assume the app component is an AppBaseComponent and the host activity's
        // component is BrowseActivity's; any other host fails with ClassCastException. The module
        // receives mSearchConfig, so the presenter graph is built for this fragment's search.
        return DaggerBrowsePlacesFragment_BrowsePlacesFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .browseActivityComponent((BrowseActivity.BrowseActivityComponent) activityComponentBase)
                .browsePlacesModule(new BrowsePlacesModule(mSearchConfig))
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that no configuration change is forwarded after the fragment is gone.
        mListener = null;
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_name_screen_browse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields must be bound before setRecyclerView and the visibility call below use them.
        ButterKnife.inject(this, view);

        // The manager has to exist before setRecyclerView hands it to the RecyclerView.
        initializeManager();
        setRecyclerView();

        mLoadingText.setVisibility(View.GONE);

        // Attached last, so any immediate presenter callback finds the views, the layout manager
        // and the adapter already in place.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the items, cancelling the grouping run and detaching from the presenter keep
        // later updates away from the discarded views; the adapter itself survives for the next
        // onCreateView.
        mAdapterItems.clear();
        cancelListSubscription();
        mPresenter.dropView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the currency item is handled; returning false for other ids leaves them to other
        // menu handlers.
        boolean success = true;
        switch (item.getItemId()) {
            case R.id.menu_currency:
                final Intent intent = SettingsDialogActivity.createIntentForCurrency(getActivity());
                startActivity(intent);
                break;
            default:
                success = false;
        }
        return success;
    }

    @Override
    public void onCalendarCancelled() {

    }

    @Override
    public boolean onBackNavigation() {
        getActivity().onBackPressed();
        return false;
    }

    @Override
    public boolean onUpNavigation() {
        navigateUp();

        return false;
    }

    public void reInit() {
        // Empties the list before the presenter starts again, so old routes are not shown while
        // new ones load.
        mAdapterItems.setData(new ArrayList<>());
        mPresenter.start(true);
    }

    public void onNewSearchConfiguration(SearchConfig newSearchConfig) {
        if (mListener != null) {
            mListener.onNewSearchConfiguration(newSearchConfig);
        }
    }

    /**
     * Rebuilds the whole list from itemList. An empty list only hides the progress view and shows
     * the no-result text. Otherwise unpriced routes (null min price) are sorted here by
     * destination name, and the priced ones come back ordered from the presenter.
     */
    public void updateView(List<BrowsePlacesRoute> itemList) {
        hideLoadingViews();
        if (itemList.isEmpty()) {
            onNoResult();
        } else {
            final List<BrowsePlacesRoute> routesWithPrices = mPresenter.getSortedRoutesWithPrices(itemList);
            final List<BrowsePlacesRoute> routesWithoutPrices = getSortedRoutesWithoutPrices(itemList);
            List<CellSpanned> shownList = new ArrayList<>();
            if (mIsTablet) {
                // Example with counts 2 and 3: groupSize is 5, so 12 priced routes become groups
                // of 5, 5 and 2, each with its own header.
                final int groupSize = mPriorityCellCount + mNormalCellCount;
                cancelListSubscription();
                // No scheduler is applied, so the whole chain runs synchronously inside subscribe
                // and shownList is complete before the code below reads it.
                mListSubscription = Observable.from(routesWithPrices)
                        .buffer(groupSize)
                        .map(new Func1<List<BrowsePlacesRoute>, Pair<String, List<BrowsePlacesRoute>>>() {
                            @Override
                            public Pair<String, List<BrowsePlacesRoute>> call(List<BrowsePlacesRoute> browsePlacesRoutes) {
                                // The header shows the group's price range: the first and last
                                // route's min price for two or more routes, or a single price for
                                // one route. It reads low to high only if
                                // getSortedRoutesWithPrices returns ascending prices.
                                String range = "";
                                if (browsePlacesRoutes.size() > 1) {
                                    Route smallestPriceRoute = browsePlacesRoutes.get(0).getRoute();
                                    Route biggestPriceRoute = browsePlacesRoutes.get(browsePlacesRoutes.size() - 1).getRoute();

                                    String fromPrice = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(smallestPriceRoute.getMinPrice(), true);
                                    String toPrice = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(biggestPriceRoute.getMinPrice(), true);

                                    range = fromPrice + " - " + toPrice;
                                } else if (browsePlacesRoutes.size() == 1) {
                                    Route smallestPriceRoute = browsePlacesRoutes.get(0).getRoute();
                                    range = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(smallestPriceRoute.getMinPrice(), true);
                                }
                                return new Pair<>(range, browsePlacesRoutes);
                            }
                        })
                        .subscribe(new Action1<Pair<String, List<BrowsePlacesRoute>>>() {
                            @Override
                            public void call(Pair<String, List<BrowsePlacesRoute>> routeGroup) {
                                shownList.addAll(transformToSpannedElements(routeGroup, true));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

                // All unpriced routes share one group after the priced groups, with no size cap
                // and showDescription false; its first mPriorityCellCount routes still get the
                // priority span.
                if (routesWithoutPrices.size() > 0) {
                    final Pair<String, List<BrowsePlacesRoute>> pair = Pair.create(mLocalizationManager.getLocalizedString(R.string.browse_nopricecategory), routesWithoutPrices);
                    List<CellSpanned> cellList = transformToSpannedElements(pair, false);
                    shownList.addAll(cellList);
                }

            } else {
                // Phones get no headers. Each route carries mFullWidthSpan, but the single-column
                // grid has no span lookup, so every item fills the row anyway.
                for (BrowsePlacesRoute route : routesWithPrices) {
                    shownList.add(new SpannedRoute(mFullWidthSpan, route));
                }
                for (BrowsePlacesRoute route : routesWithoutPrices) {
                    shownList.add(new SpannedRoute(mFullWidthSpan, route));
                }
            }

            // The top header goes in at index 0, above all groups. Its text is country selection
            // for an ANYWHERE destination; otherwise it is formatted with the destination place
            // id, or with the origin place id for origin searches.
            if (mIsTablet) {
                final String title;
                if (mSearchConfig.isDestinationSearch()) {
                    if (mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE) {
                        title = mLocalizationManager.getLocalizedString(R.string.browse_toselectcountry);
                    } else {
                        title = mLocalizationManager.getLocalizedString(R.string.browse_toselectairport, mSearchConfig.getDestinationPlace().getId());
                    }
                } else {
                    title = mLocalizationManager.getLocalizedString(R.string.browse_fromselectairport, mSearchConfig.getOriginPlace().getId());
                }
                shownList.add(0, new SpannedTopTitle(mFullWidthSpan, title));
            }
            mAdapterItems.setData(shownList);
        }
    }

    public void onError(Throwable error) {
        SLOG.e(TAG, "BROWSE ERROR", error);
        // Every error is logged, but only a SkyException brings up the retry views; other errors
        // leave the screen as it is.
        if (error instanceof SkyException) {
            onNetworkError();
        }
    }

    public void onNetworkError() {
        showErrorViews();
        mErrorButton.setText(mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps));
        mErrorText.setText(mLocalizationManager.getLocalizedString(R.string.dayview_resulterrornetworkdetailed));
        // Each call sets a new listener that replaces the previous one, so a tap triggers a single
        // restartPoll.
        mErrorButton.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mPresenter.restartPoll();
            }
        });
    }

    public void onNoResult() {
        // Shows only the text; the retry button keeps its current visibility.
        mErrorText.setVisibility(View.VISIBLE);
        mErrorText.setText(mLocalizationManager.getLocalizedString(R.string.browse_noresult));
    }

    public void onRestartPoll() {
        // Clears the items and swaps any error views for the progress view before polling starts
        // again.
        mAdapterItems.clear();
        showLoadingViews();
    }

    private void cancelListSubscription() {
        // Nulling the field makes a second call do nothing.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
            mListSubscription = null;
        }
    }

    private void setRecyclerView() {
        // Countries and cities use different spacing resources, keyed on whether the destination
        // is ANYWHERE. Each onCreateView adds the decoration to a freshly bound RecyclerView, so
        // decorations do not pile up.
        final int spacing = mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE
                ? R.dimen.browse_countries_spacing : R.dimen.browse_cities_spacing;
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(spacing)));
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initializeManager() {

        if (mIsTablet) {
            // The column count is the product of both spans, so priority cells and normal cells
            // each divide a row evenly. Positions outside mAdapterItems, and items that are not
            // CellSpanned, fall back to the normal span.
            mManager = new GridLayoutManager(getContext(), mPriorityCellSpanSize * mNormalCellSpanSize, GridLayoutManager.VERTICAL, false);
            mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = mNormalCellSpanSize;
                    if (position < mAdapterItems.size()) {
                        Object obj = mAdapterItems.get(position);
                        if (obj instanceof CellSpanned) {
                            spanSize = ((CellSpanned) obj).getSpanSize();
                        }
                    }
                    return spanSize;
                }
            });
        } else {
            // With one column, span sizes are ignored and every cell takes a full row.
            mManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        }
    }

    /**
     * The loading and error views exclude each other: showing either one hides the other.
     */
    private void showLoadingViews() {
        hideErrorViews();
        mProgressView.setVisibility(View.VISIBLE);
    }

    private void showErrorViews() {
        hideLoadingViews();

        mErrorButton.setVisibility(View.VISIBLE);
        mErrorText.setVisibility(View.VISIBLE);
    }

    private void hideLoadingViews() {
        mProgressView.setVisibility(View.GONE);
    }

    private void hideErrorViews() {
        mErrorButton.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
    }

    private List<BrowsePlacesRoute> getSortedRoutesWithoutPrices(List<BrowsePlacesRoute> itemList) {
        // Lists.newArrayList copies the filtered view, so the sort below does not reorder
        // itemList.
        List<BrowsePlacesRoute> routesWithoutPrices = Lists.newArrayList(Iterables.filter(itemList, new Predicate<BrowsePlacesRoute>() {
            public boolean apply(final BrowsePlacesRoute item) {
                return item.getRoute().getMinPrice() == null;
            }
        }));

        // These routes have no price to order by, so they are ordered by destination name.
        Collections.sort(routesWithoutPrices, new CollatorSort(new CollatorSort.CollatorCompare<BrowsePlacesRoute>() {
            @Override
            public Comparable getValue(BrowsePlacesRoute input) {
                return input.getRoute().getDestination().getName();
            }
        }, mLocalizationManager.getNativeLocale()));
        return routesWithoutPrices;
    }

    /**
     * Produces a full-width header followed by one cell per route. Example with spans 3 and 2
     * (grid of 6) and priority count 2: a group of 5 yields spans 6, 3, 3, 2, 2, 2. That gives a
     * header row, a row of two priority cells and a row of three normal cells.
     */
    private List<CellSpanned> transformToSpannedElements(Pair<String, List<BrowsePlacesRoute>> routeGroup, boolean showDescription) {
        List<CellSpanned> itemList = new ArrayList<>();
        itemList.add(new SpannedTitle(mFullWidthSpan, routeGroup.first, showDescription));
        for (int j = 0; j < routeGroup.second.size(); j++) {
            int size = mNormalCellSpanSize;
            if (j < mPriorityCellCount) {
                size = mPriorityCellSpanSize;
            }
            itemList.add(new SpannedRoute(size, routeGroup.second.get(j)));
        }

        return itemList;
    }

    private ClassPresenterSelector getPresenter() {
        // ClassPresenterSelector picks a cell presenter by the item's class. SpannedTopTitle is
        // registered separately, so it gets BrowseTopHeaderCell instead of the plain header cell.
        final ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(SpannedTitle.class, new BrowseHeaderCell());
        presenterSelector.addClassPresenter(SpannedTopTitle.class, new BrowseTopHeaderCell());

        // Route cells show countries when the destination is ANYWHERE and cities otherwise.
        if (mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE) {
            presenterSelector.addClassPresenter(SpannedRoute.class, new BrowseCountryCell());
        } else {
            presenterSelector.addClassPresenter(SpannedRoute.class, new BrowseCityCell());
        }

        return presenterSelector;
    }

    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object item, int position) {
            // Header clicks are ignored; only a SpannedRoute at a position still inside the list
            // selects its route.
            if (mAdapterItems.size() > position && item instanceof SpannedRoute) {
                SpannedRoute previousRoute = null;
                for (int i = 0; i < position; i++) {
                    if (mAdapterItems.get(i) instanceof SpannedRoute)
                        previousRoute = (SpannedRoute) mAdapterItems.get(i);
                    if (previousRoute != null)
                        break;
                }

                final SpannedRoute spannedRoute = (SpannedRoute) item;
                Route route = spannedRoute.mRoute.getRoute();
                mPresenter.onPlaceSelected(route);
            }
        }
    };

    /**
     * Header cell; the two-argument constructor leaves mShowDescription false. Price-group headers
     * pass true, and the no-price header passes false.
     */
    public static class SpannedTitle implements CellSpanned {
        int mSpanSize;
        String mTitle;
        boolean mShowDescription;

        public SpannedTitle(int spanSize, String title) {
            this.mSpanSize = spanSize;
            this.mTitle = title;
        }

        public SpannedTitle(int spanSize, String title, boolean showDescription) {
            this.mTitle = title;
            this.mShowDescription = showDescription;
            this.mSpanSize = spanSize;
        }

        public String getTitle() {
            return mTitle;
        }

        @Override
        public int getSpanSize() {
            return mSpanSize;
        }

        public boolean isShowDescription() {
            return mShowDescription;
        }
    }

    /**
     * Exists as a separate class only so that the presenter selector can give the top header its
     * own cell.
     */
    public static class SpannedTopTitle extends SpannedTitle {
        public SpannedTopTitle(int spanSize, String title) {
            super(spanSize, title);
        }
    }

    public static class SpannedRoute implements CellSpanned {
        int mSpanSize;
        BrowsePlacesRoute mRoute;

        public SpannedRoute(int spanSize, BrowsePlacesRoute route) {
            this.mSpanSize = spanSize;
            this.mRoute = route;
        }

        public BrowsePlacesRoute getRoute() {
            return mRoute;
        }

        @Override
        public int getSpanSize() {
            return mSpanSize;
        }
    }

    /**
     * Every item placed in mAdapterItems implements this; the tablet span lookup reads getSpanSize
     * by position.
     */
    public interface CellSpanned {
        int getSpanSize();
    }

    /**
     * Built in createViewScopedComponent and scoped to the fragment; besides the fragment, it can
     * also inject the two route cell types.
     */
    @FragmentScope
    public interface BrowsePlacesFragmentComponent extends FragmentComponent<BrowsePlacesFragment> {

        void inject(BrowseCityCell cell);

        void inject(BrowseCountryCell cell);
    }
}
