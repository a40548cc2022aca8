/*
 * Shows a large dialog where the user picks a sort order and filters flight results by stops,
 * times, duration, airlines, airports and three on/off options. Every user action is forwarded to
 * an injected FilterPresenter, and public methods such as setFilters, setStops, onPollComplete,
 * updateTitle and bindUiToSortType refresh the widgets from configuration and itinerary data. The
 * Dagger component is built from a SortFilterMediator that the hosting activity may provide, and
 * it injects the presenter in onCreate. The views are looked up and wired in onLayoutInflated,
 * which ends by attaching the presenter with takeView, and onDestroyView detaches it again. The
 * scroll offset is kept across recreation through the saved instance state.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.collect.ImmutableSet;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;
import com.brasaro.sdk.flightssdk.model.enums.StopType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryStateForFilter;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.FilterModule;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.flights.dayview.presenter.FilterPresenter;
import net.brasaro.flights.dayview.provider.SortFilterMediatorProvider;
import net.brasaro.flights.dayview.view.sortfilter.AirlinesAndAirportsView;
import net.brasaro.flights.dayview.view.sortfilter.StopsView;
import net.brasaro.flights.dayview.view.sortfilter.TimesView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.list.cell.SimpleFilterSelectorCell;
import net.brasaro.platform.list.itemdecoration.SimpleFilterSelectorItemDecoration;
import net.brasaro.platform.list.pojo.SimpleFilterSelectorItem;
import net.brasaro.platform.util.PlatformUiUtil;

/**
 * Acts as both a back/up navigation consumer and the listener for the clear-all confirmation
 * dialog it opens itself.
 */
public class FilterFragment extends GoDialogFragmentBase implements BackAndUpNavigationConsumer, QuestionDialog.QuestionDialogListener {

    public static final String TAG = "FilterFragment";
    /**
     * Bundle key for the two-element {x, y} scroll offset written in onSaveInstanceState and read
     * back in onCreate.
     */
    public static final String KEY_SCROLL_CONFIGURATION = "FilterFragmentScroll";
    public static final String KEY_ORIGIN_PLACE_ID = "OriginPlaceId";
    public static final String KEY_DESTINATION_PLACE_ID = "DestinationPlaceId";

    /**
     * Set by injection in onCreate, so it is null until then; every listener below relies on it
     * being set before the user can interact.
     */
    @Inject
    FilterPresenter presenter;

    private TextView mToolbarTitle;

    private View mNonguaranteedHolder;
    private StopsView mStopsView;
    private TimesView mTimesView;
    private AirlinesAndAirportsView mAirportsView;
    private ScrollView mScrollView;
    private SwitchCompat mNonguaranteedSwitch;
    private SwitchCompat mMobileSwitch;
    private SwitchCompat mRememberSwitch;
    private RecyclerView mSortRecyclerView;
    private GoArrayObjectAdapter mSortAdapterItems;

    /**
     * Read from the fragment arguments in onCreate, so they are restored whenever the framework
     * recreates the fragment.
     */
    String mOriginPlaceId;
    String mDestinationPlaceId;

    /**
     * Null on a fresh start; after recreation it holds {scrollX, scrollY} and is applied once the
     * layout exists.
     */
    int[] mScrollPosition;


    /**
     * The switch listeners forward to the presenter; setFilters detaches them while it sets a
     * switch from code, so those changes are not reported back as user input.
     */
    private CompoundButton.OnCheckedChangeListener mNonGuaranteedSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onNonGuaranteedChecked(isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener mMobileSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onMobileOnlyChecked(isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener mRememberMyFiltersSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onRememberMyFiltersChecked(isChecked);
        }
    };

    /**
     * Public no-argument constructor so the framework can recreate the fragment; callers should
     * use newInstance so the arguments are set.
     */
    public FilterFragment() {
    }

    /**
     * Stores both place ids in the arguments bundle; onCreate calls getArguments() without a null
     * check, so a fragment built without newInstance would fail there.
     */
    public static FilterFragment newInstance(String originPlaceId, String destinationPlaceId) {
        FilterFragment result = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORIGIN_PLACE_ID, originPlaceId);
        args.putString(KEY_DESTINATION_PLACE_ID, destinationPlaceId);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FilterFragmentComponent) getViewScopedComponent()).inject(this);
        setHasOptionsMenu(true);

        // A saved state exists only when the fragment is being recreated, which is the only case
        // where a scroll position is restored.
        if (savedInstanceState != null) {
            mScrollPosition = savedInstanceState.getIntArray(KEY_SCROLL_CONFIGURATION);
        }
        mOriginPlaceId = getArguments().getString(KEY_ORIGIN_PLACE_ID);
        mDestinationPlaceId = getArguments().getString(KEY_DESTINATION_PLACE_ID);
    }

    @Override
    public int getNameId() {
        return R.string.analytics_name_screen_filter;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);
        // The search config may be null, in which case only the base class entries are added to
        // the context map.
        SearchConfig searchConfig = presenter.getSearchConfig();
        if (searchConfig != null) {
            searchConfig.fillContext(context);
        }
    }

    /**
     * Rebuilds the whole sort list: one selector item per SortType, with only the entry equal to
     * sortType marked selected; mSortAdapterItems must already exist, so this works only after
     * initSortRecyclerView has run.
     */
    public void bindUiToSortType(SortType sortType, boolean retour) {
        ArrayList<Object> items = new ArrayList<>();
        for (SortType availableSortType : SortType.values()) {
            //for a one way journey, these two sort types are not appropriate, so not added to the list
            if (!((!retour) && (availableSortType == SortType.INBOUND_ARRIVAL || availableSortType == SortType.INBOUND_DEPARTURE))) {
                // For a one-way search, if sortType is INBOUND_ARRIVAL or INBOUND_DEPARTURE, that
                // entry is skipped and no item ends up selected.
                items.add(new SimpleFilterSelectorItem<>(availableSortType, sortType == availableSortType));
            }
        }
        mSortAdapterItems.setData(items);
    }


    @Override
    protected boolean wrapInScrollView() {
        return false;
    }

    @Override
    protected View getInflatedView() {
        // Inflated without a parent; the base dialog class receives the returned view as its
        // content.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_filter, null);
    }

    /**
     * Order matters here: the child views must be found before setCallbacks and the listeners use
     * them, and the sort adapter must exist before takeView, in case the presenter binds the sort
     * list straight away.
     */
    @Override
    public void onLayoutInflated(View view) {
        mToolbarTitle = (TextView) view.findViewById(R.id.toolBarTitle);
        mStopsView = (StopsView) view.findViewById(R.id.stopView);
        mTimesView = (TimesView) view.findViewById(R.id.timeView);
        mAirportsView = (AirlinesAndAirportsView) view.findViewById(R.id.airlineView);
        mMobileSwitch = (SwitchCompat) view.findViewById(R.id.mobileFriendlySwitch);
        mMobileSwitch.setOnCheckedChangeListener(mMobileSwitchListener);
        mNonguaranteedSwitch = (SwitchCompat) view.findViewById(R.id.nonguaranteedSwitch);
        mNonguaranteedSwitch.setOnCheckedChangeListener(mNonGuaranteedSwitchListener);
        mRememberSwitch = (SwitchCompat) view.findViewById(R.id.rememberSwitch);
        mRememberSwitch.setOnCheckedChangeListener(mRememberMyFiltersSwitchListener);
        mScrollView = (ScrollView) view.findViewById(R.id.filterScroll);
        mNonguaranteedHolder = view.findViewById(R.id.nonguaranteedHolder);

        // Tapping the whole row flips its switch; setChecked fires the switch listener, so the
        // presenter is told in the same way as for a tap on the switch itself.
        mNonguaranteedHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mNonguaranteedSwitch.setChecked(!mNonguaranteedSwitch.isChecked());
            }
        });

        view.findViewById(R.id.mobileFriendlyHolder).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mMobileSwitch.setChecked(!mMobileSwitch.isChecked());
            }
        });
        View rememberHolder = view.findViewById(R.id.rememberHolder);

        rememberHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mRememberSwitch.setChecked(!mRememberSwitch.isChecked());
            }
        });

        view.findViewById(R.id.resetButton).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The presenter decides what happens on reset; popupClearConfirmationDialog is
                // available to ask the user first.
                presenter.onClearClicked();
            }
        });

        view.findViewById(R.id.doneButton).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The state-loss variant avoids the IllegalStateException a plain dismiss throws
                // after the state has been saved.
                dismissAllowingStateLoss();
            }
        });

        setCallbacks();


        // Starts as a single-line title; updateTitle later replaces it with a two-line version.
        mToolbarTitle.setText(mLocalizationManager.getLocalizedString(R.string.common_filter_sortandfiltertitle));

        if (mScrollPosition != null) {
            // Posted so the scroll runs after layout, when the content has a size; scrolling
            // earlier could be clamped to zero.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(mScrollPosition[0], mScrollPosition[1]);
                }
            });
        }

        initSortRecyclerView(view);
        presenter.takeView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written as {x, y} in this order, which is the order the restore in onLayoutInflated
        // reads.
        outState.putIntArray(KEY_SCROLL_CONFIGURATION, new int[]{mScrollView.getScrollX(), mScrollView.getScrollY()});
    }

    @Override
    public void onDestroyView() {
        // Detached before the base class tears down the views, so the presenter does not touch
        // widgets that are going away.
        presenter.dropView(this);
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reports the close to the presenter when the dialog is cancelled, before the base class
        // handles the cancel.
        presenter.onFiltersClosed();
        super.onCancel(dialog);
    }

    /**
     * Left empty because the inflated layout provides its own title and its own Reset and Done
     * buttons.
     */
    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {

    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        // No builder button callback is needed; the buttons in the layout handle every action.
        return null;
    }

    @Override
    protected boolean isBigDialog() {
        return true;
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        presenter.onClearAllFiltersApplied();
    }

    /**
     * Cancelling the confirmation leaves the filters unchanged, so nothing happens here.
     */
    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {

    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {

    }

    @Override
    public void onQuestionDialogBackPressed() {

    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        // Pops the parent's child back stack synchronously; this needs the fragment to be hosted
        // as a child fragment, since getParentFragment() is used without a null check.
        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * Sets up the horizontal sort list; a tap reports the new SortType and then rebuilds the list,
     * so the selection highlight moves right away without waiting for the presenter.
     */
    private void initSortRecyclerView(View view) {
        mSortAdapterItems = new GoArrayObjectAdapter();
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(mSortAdapterItems, getSortListPresenter());
        adapter.setOnItemClickedListener(new RecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View v, Object data, int position) {
                // The only type registered in getSortListPresenter is SimpleFilterSelectorItem, so
                // every clicked data object has this type.
                SimpleFilterSelectorItem<SortType> item = (SimpleFilterSelectorItem<SortType>) data;
                SortType newSortConfig = item.getItem();
                if (newSortConfig != null) {
                    presenter.onSortConfigChanged(newSortConfig);
                    // Assumes the presenter already holds a search config, because isRetour() is
                    // called on it without a null check.
                    bindUiToSortType(newSortConfig, presenter.getSearchConfig().isRetour());
                }
            }
        });
        mSortRecyclerView = (RecyclerView) view.findViewById(R.id.sortRecyclerView);
        mSortRecyclerView.setAdapter(adapter);
        mSortRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The decoration gets the div_dark color, the default padding in pixels and 1 dp converted
        // to pixels for the current screen density.
        mSortRecyclerView.addItemDecoration(new SimpleFilterSelectorItemDecoration(view.getContext(),
                R.color.div_dark,
                getResources().getDimensionPixelSize(R.dimen.default_padding),
                CoreUiUtil.dpToPx(1, view.getContext())));
    }

    /**
     * Maps SimpleFilterSelectorItem to a single cell that asks for a label and an analytics name
     * for each SortType; any SortType missing from these branches makes both methods throw, so a
     * new constant needs a branch in each.
     */
    private PresenterSelector getSortListPresenter() {
        ClassPresenterSelector selector = new ClassPresenterSelector();
        selector.addClassPresenter(SimpleFilterSelectorItem.class, new SimpleFilterSelectorCell<SortType>() {
            @Override
            protected int getAnalyticsNameForModel(SortType sortConfig) {
                if (sortConfig == SortType.DURATION) {
                    return R.string.analytics_name_event_sort_by_duration;
                } else if (sortConfig == SortType.PRICE) {
                    return R.string.analytics_name_event_sort_by_price;
                } else if (sortConfig == SortType.RATING) {
                    return R.string.analytics_name_event_sort_by_rating;
                } else if (sortConfig == SortType.OUTBOUND_DEPARTURE) {
                    return R.string.analytics_name_event_sort_by_outbound_departure;
                } else if (sortConfig == SortType.OUTBOUND_ARRIVAL) {
                    return R.string.analytics_name_event_sort_by_outbound_arrival;
                } else if (sortConfig == SortType.INBOUND_DEPARTURE) {
                    return R.string.analytics_name_event_sort_by_inbound_departure;
                } else if (sortConfig == SortType.INBOUND_ARRIVAL) {
                    return R.string.analytics_name_event_sort_by_inbound_arrival;
                }
                throw new UnsupportedOperationException("No text for this sortType");
            }

            @Override
            protected int getTextForModel(SortType sortConfig) {
                if (sortConfig == SortType.DURATION) {
                    return R.string.common_duration;
                } else if (sortConfig == SortType.PRICE) {
                    return R.string.sort_price;
                } else if (sortConfig == SortType.RATING) {
                    return R.string.sort_rating;
                } else if (sortConfig == SortType.OUTBOUND_DEPARTURE) {
                    return R.string.sort_outbound_departure;
                } else if (sortConfig == SortType.OUTBOUND_ARRIVAL) {
                    return R.string.sort_outbound_arrival;
                } else if (sortConfig == SortType.INBOUND_DEPARTURE) {
                    return R.string.sort_inbound_departure;
                } else if (sortConfig == SortType.INBOUND_ARRIVAL) {
                    return R.string.sort_inbound_arrival;
                }
                throw new UnsupportedOperationException("No text for this sortType");
            }
        });
        return selector;
    }

    /**
     * Builds a two-line title from the fixed localized heading and secondLine; the flag controls
     * the warning highlight, and the SPANNABLE buffer type keeps the spans attached.
     */
    public void updateTitle(String secondLine, boolean shouldHighlightWarning) {
        String title = mLocalizationManager.getLocalizedString(R.string.common_filter_sortandfiltertitle);
        SpannableStringBuilder ssb = PlatformUiUtil.getTwoLineSpannableStringBuilderWithWarning(getContext(), title, secondLine, shouldHighlightWarning);
        mToolbarTitle.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public void updateNonGuaranteedVisibility(boolean pNonguaranteedVisible) {
        // Guarded because the holder is only found in onLayoutInflated, and this may be called
        // before then.
        if (mNonguaranteedHolder != null) {
            mNonguaranteedHolder.setVisibility(pNonguaranteedVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFilters(final SortFilterConfiguration sortFilterConfiguration, final SearchConfig currentParameters, final boolean pIsRememberMyFilters) {
        // Posted to the scroll view's queue so the widgets are updated after any pending layout;
        // mScrollView itself is not checked, so this must be called only after onLayoutInflated.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mTimesView != null) {

                    // The last argument is true only for a return trip whose inbound date exists
                    // and is of type DAY; otherwise it is false.
                    mTimesView.setTimeItems(currentParameters.getOriginPlace(), currentParameters.getDestinationPlace(),
                            sortFilterConfiguration.getOutboundDepartureMinimumTime(),
                            sortFilterConfiguration.getOutboundArrivalMaximumTime(),
                            sortFilterConfiguration.getInboundArrivalMaximumTime(),
                            sortFilterConfiguration.getInboundDepartureMinimumTime(),
                            currentParameters.isRetour() && currentParameters.getInboundDate() != null && currentParameters.getInboundDate().getType() == SkyDateType.DAY);
                }

                if (mMobileSwitch != null) {
                    // Detaching the listener for the duration of setChecked stops this code-driven
                    // change from being sent back to the presenter as a user toggle.
                    mMobileSwitch.setOnCheckedChangeListener(null);
                    // The configuration uses a nullable Boolean; null is shown as unchecked.
                    mMobileSwitch.setChecked(sortFilterConfiguration.isIsMobileFriendlyOnly() != null && sortFilterConfiguration.isIsMobileFriendlyOnly());
                    mMobileSwitch.setOnCheckedChangeListener(mMobileSwitchListener);
                }

                if (mNonguaranteedSwitch != null) {
                    mNonguaranteedSwitch.setOnCheckedChangeListener(null);
                    mNonguaranteedSwitch.setChecked(sortFilterConfiguration.isNonguaranteedEnabled() != null &&
                            sortFilterConfiguration.isNonguaranteedEnabled());
                    mNonguaranteedSwitch.setOnCheckedChangeListener(mNonGuaranteedSwitchListener);
                }

                if (mRememberSwitch != null) {
                    mRememberSwitch.setOnCheckedChangeListener(null);
                    mRememberSwitch.setChecked(pIsRememberMyFilters);
                    mRememberSwitch.setOnCheckedChangeListener(mRememberMyFiltersSwitchListener);
                }
            }
        });
    }

    /**
     * A stop type is shown as allowed unless it appears in the filtered set, and a null set allows
     * all three. For example, a filtered set of {ONESTOP} passes true, false and true.
     */
    public void setStops(Double minPriceForDirect, Double minPriceForOneStop, Double minPriceForTwoOrMoreStop, SortFilterConfiguration sortFilterConfiguration) {
        if (mStopsView != null) {
            mStopsView.setStops(
                    sortFilterConfiguration.getFilteredStopTypes() == null || !sortFilterConfiguration.getFilteredStopTypes().contains(StopType.DIRECT),
                    sortFilterConfiguration.getFilteredStopTypes() == null || !sortFilterConfiguration.getFilteredStopTypes().contains(StopType.ONESTOP),
                    sortFilterConfiguration.getFilteredStopTypes() == null || !sortFilterConfiguration.getFilteredStopTypes().contains(StopType.TWOORMORESTOPS),
                    minPriceForDirect,
                    minPriceForOneStop,
                    minPriceForTwoOrMoreStop);
        }
    }

    /**
     * Refreshes the airline/airport and duration widgets from the itinerary data; each update runs
     * only if its view has been bound.
     */
    public void onPollComplete(SortFilterConfiguration sortFilterConfiguration, ItineraryStateForFilter itineraryStateForFilter) {
        if (mAirportsView != null) {
            Collection<AirlinesAndAirportsModel> foundAirports = itineraryStateForFilter.getFoundAirports();
            Set<String> excludedAirports = sortFilterConfiguration.getExcludedAirports();
            Collection<AirlinesAndAirportsModel> foundAirlines = itineraryStateForFilter.getFoundAirlines();
            Set<String> includedAirlines = sortFilterConfiguration.getIncludedAirlines();
            Set<String> excludedAirlines = sortFilterConfiguration.getExcludedAirlines();
            mAirportsView.setAirlinesAndAirports(
                    foundAirports,
                    foundAirlines,
                    excludedAirports,
                    getFilteredOutAirlines(foundAirlines, includedAirlines, excludedAirlines));
        }
        if (mTimesView != null) {
            // Passes the found minimum and maximum durations, the configured maximum and whether
            // the itinerary state is complete.
            mTimesView.setDuration(itineraryStateForFilter.getMinDuration(), itineraryStateForFilter.getMaxDuration(), sortFilterConfiguration.getMaximumDuration(), itineraryStateForFilter.isCompleted());
        }
    }

    /**
     * Targets this fragment with request code 0, so the dialog's clicks come back to the
     * QuestionDialogListener methods here; it is shown in the parent's child fragment manager.
     */
    public void popupClearConfirmationDialog() {
        QuestionDialog mQuestionDialog = QuestionDialog.newInstance(
                null,
                mLocalizationManager.getLocalizedString(R.string.filter_clearallfiltersdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_clearcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                getContext().getString(R.string.analytics_name_filter_clear_filters_dialog));
        mQuestionDialog.setTargetFragment(this, 0);
        mQuestionDialog.show(getParentFragment().getChildFragmentManager(), "QuestionDialog");
    }

    /**
     * Returns the keys of found airlines that are currently filtered out. A non-empty include set
     * wins and the exclude set is then ignored: for found {A, B, C} and included {A} the result is
     * {B, C}; with no include set and excluded {B} the result is {B}.
     */
    private Set<String> getFilteredOutAirlines(Collection<AirlinesAndAirportsModel> airlines, Set<String> includedAirlines, Set<String> excludedAirlines) {
        ImmutableSet.Builder<String> result = new ImmutableSet.Builder<>();

        // Only keys of airlines found in the results can appear, so excluded keys with no matching
        // found airline are dropped.
        for (AirlinesAndAirportsModel airline : airlines) {
            String airlineKey = airline.getKey();
            if (includedAirlines != null && includedAirlines.size() > 0) {
                if (!includedAirlines.contains(airlineKey)) {
                    result.add(airlineKey);
                }
            } else if (excludedAirlines != null && excludedAirlines.contains(airlineKey)) {
                result.add(airlineKey);
            }
        }
        return result.build();
    }

    /**
     * These callbacks only forward to the presenter; setCallbacks attaches them to the views.
     */
    StopsView.StopsCallback mStopsCallback = new StopsView.StopsCallback() {
        @Override
        public void onStopsChanged(Boolean isDirect, Boolean isOneStop, Boolean isTwoStop) {
            presenter.onStopsChanged(isDirect, isOneStop, isTwoStop);
        }
    };

    TimesView.TimesViewCallback mTimesViewCallback = new TimesView.TimesViewCallback() {
        @Override
        public void onInBoundTimeChanged(Integer leaveTime, Integer arriveTime) {
            presenter.onInBoundTimeChanged(leaveTime, arriveTime);
        }

        @Override
        public void onOutBoundTimeChanged(Integer leaveTime, Integer arriveTime) {
            presenter.onOutBoundTimeChanged(leaveTime, arriveTime);
        }

        @Override
        public void onDurationChanged(Integer duration) {
            presenter.onDurationChanged(duration);
        }
    };

    AirlinesAndAirportsView.AirlinesAndAirportsChanged mAirlinesAndAirportsChanged = new AirlinesAndAirportsView.AirlinesAndAirportsChanged() {
        @Override
        public void onAirportsChanged(Set<String> selected, ArrayList<AirlinesAndAirportsModel> available) {
            presenter.onAirportsChanged(selected, available);
        }

        @Override
        public void onAirlinesChanged(Set<String> selected, ArrayList<AirlinesAndAirportsModel> available) {
            presenter.onAirlinesChanged(selected, available);
        }
    };

    /**
     * Requires the three views to have been found already, so it is called from onLayoutInflated
     * after the lookups.
     */
    private void setCallbacks() {
        mStopsView.setStopsCallback(mStopsCallback);
        mTimesView.setTimesViewCallback(mTimesViewCallback);
        mAirportsView.setAirlinesAndAirportsChanged(mAirlinesAndAirportsChanged);
    }

    /**
     * Marker component for injecting this fragment; Dagger generates
     * DaggerFilterFragment_FilterFragmentComponent from it.
     */
    @FragmentScope
    public interface FilterFragmentComponent extends FragmentComponent<FilterFragment> {
    }

    @Override
    protected FilterFragmentComponent createViewScopedComponent(CoreComponent appComponent) {
        // Remains null when the activity does not provide a SortFilterMediatorProvider, and
        // FilterModule then receives null.
        SortFilterMediator sfm = null;
        SortFilterMediatorProvider sfmProvider = getFragmentListener(getActivity(), SortFilterMediatorProvider.class);
        if (sfmProvider != null) {
            sfm = sfmProvider.getSortFilterMediator();
        }
        // The application component is cast to DayViewComponent, so hosting this fragment under
        // any other component type throws a ClassCastException.
        return DaggerFilterFragment_FilterFragmentComponent.builder()
                .dayViewComponent((DayViewComponent) appComponent)
                .filterModule(new FilterModule(sfm))
                .build();
    }
}
