/*
 * Presents the day-view filter dialog. Each control change becomes a new SortFilterConfiguration
 * that is handed to the shared SortFilterMediator. While in scope, three mediator streams keep the
 * dialog current: itinerary states update the stop prices and the poll-complete state,
 * sort-filtered results update the title, and the unfiltered list decides whether the
 * non-guaranteed toggle is shown. Values that arrive before a view exists are dropped, so onLoad
 * re-reads the latest values the streams hold. Most filter changes go through applyConfiguration,
 * which logs an analytics event before storing the configuration.
 */
package net.brasaro.flights.dayview.presenter;

import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.fragment.FilterFragment;
import net.brasaro.flights.dayview.model.sortfilter.FilterResult;
import net.brasaro.flights.dayview.model.sortfilter.FilterStatistics;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryStateForFilter;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.model.sortfilter.StatefulCollection;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.go.core.mortar.DialogFragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.util.PluralUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FilterPresenterImpl extends DialogFragmentPresenter<FilterFragment> implements FilterPresenter {

    private static final String TAG = FilterPresenterImpl.class.getSimpleName();
    private final ItineraryUtil mItineraryUtil;

    private final PluralUtil mPluralUtil;
    /**
     * Source and sink of all sort/filter state; every change is derived from a fresh
     * getConfiguration() call here rather than from a copy kept by this presenter.
     */
    private SortFilterMediator mSortFilterMediator;
    /**
     * Handles for the three mediator streams opened in onEnterScope and released in onExitScope.
     */
    private Subscription stateSubscription;
    private Subscription sortFilterSubscription;
    private Subscription fullListSubscription;

    /**
     * Read from a string resource in onLoad, and only when a view is attached; until then it stays
     * null.
     */
    private String mFilterAppliedAnalyticsName;
    /**
     * Matches itineraries that offer a booking option flagged non-protected; a null entry counts
     * as no match instead of throwing.
     */
    private Predicate<ItineraryV3> mNonguaranteedPredicate = new Predicate<ItineraryV3>() {
        @Override
        public boolean apply(ItineraryV3 input) {
            return input != null && input.hasNonprotectedBookingOption();
        }
    };

    public FilterPresenterImpl(SortFilterMediator sortFilterMediator, LocalizationManager localizationManager,
        ItineraryUtil pItineraryUtil) {
        mSortFilterMediator = sortFilterMediator;
        mItineraryUtil = pItineraryUtil;
        mPluralUtil = new PluralUtil(localizationManager);
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        //grab unfiltered list for the non-guaranteed filter
        fullListSubscription = mSortFilterMediator.getEndlessUnfilteredItineraries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(new Action1<StatefulCollection<ItineraryV3>>() {
                @Override
                public void call(StatefulCollection<ItineraryV3> unfilteredItineraries) {
                    // A null emission is ignored; otherwise the inner collection decides whether
                    // the non-guaranteed toggle appears.
                    if (unfilteredItineraries != null) {
                        updateUnfilteredState(unfilteredItineraries.getCollection());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {

                }
            });

        // Work is subscribed on the computation scheduler and delivered on the main thread, so
        // these handlers touch the view on the UI thread.
        stateSubscription = mSortFilterMediator.getItineraryStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(new Action1<ItineraryStateForFilter>() {
                @Override
                public void call(ItineraryStateForFilter state) {
                    refreshFilterStates(state);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });

        // Each filtered result recomputes the dialog title from the filtered size and the first
        // statistics entry.
        sortFilterSubscription = mSortFilterMediator.getSortFilteredItineraries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(new Action1<FilterResult<DayViewItinerary>>() {
                @Override
                public void call(FilterResult<DayViewItinerary> itineraries) {
                    calculateResultSize(itineraries);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // View-dependent setup, including reading the analytics name, is skipped when no view is
        // attached.
        if (getView() != null) {

            mFilterAppliedAnalyticsName = getView().getString(R.string.analytics_name_filter_applied);

            getView().setFilters(mSortFilterMediator.getConfiguration(),
                mSortFilterMediator.getParameters(),
                mSortFilterMediator.isRememberMyFilters());
            getView().bindUiToSortType(mSortFilterMediator.getConfiguration().getSortType(), mSortFilterMediator.getParameters().isRetour());
        }

        // Emissions that arrived before the view existed were dropped by the null-view checks, so
        // the latest values held by the streams are replayed here.
        if (mSortFilterMediator.getItineraryStates().hasValue()) {
            refreshFilterStates(mSortFilterMediator.getItineraryStates().getValue());
        }

        if (mSortFilterMediator.getEndlessUnfilteredItineraries().hasValue()) {
            StatefulCollection<ItineraryV3> unfilteredItineraries = mSortFilterMediator.getEndlessUnfilteredItineraries().getValue();
            if (unfilteredItineraries != null) {
                updateUnfilteredState(unfilteredItineraries.getCollection());
            }
        }


    }

    @Override
    protected void onExitScope() {
        super.onExitScope();

        // Unsubscribing stops further callbacks into this presenter once it has left the scope.
        if (stateSubscription != null) {
            stateSubscription.unsubscribe();
        }

        if (sortFilterSubscription != null) {
            sortFilterSubscription.unsubscribe();
        }

        if (fullListSubscription != null) {
            fullListSubscription.unsubscribe();
        }
    }

    @Override
    public void onFiltersClosed() {
        // Overwrites the mediator's pending configuration with the current applied one.
        mSortFilterMediator.setPendingConfiguration(mSortFilterMediator.getConfiguration());
    }

    @Override
    public void onClearClicked() {
        if (getView() != null) {
            // Only shows the confirmation popup; the configuration is not changed here.
            getView().popupClearConfirmationDialog();
        }
    }

    @Override
    public void onMobileOnlyChecked(boolean pChecked) {
        // The stored flag is set to true or null, never false. For example, checking the box while
        // the flag is null applies true. Unchecking while the flag is null still re-applies null,
        // because FALSE never equals null.
        if (!Boolean.valueOf(pChecked).equals(mSortFilterMediator.getConfiguration().isIsMobileFriendlyOnly())) {
            applyConfiguration(mSortFilterMediator.getConfiguration().changeIsMobileFriendlyOnly(pChecked ? true : null));
        }
    }

    @Override
    public void onNonGuaranteedChecked(boolean pChecked) {
        // Uses the same true-or-null convention as the mobile-only flag, here for the
        // non-guaranteed option.
        if (!Boolean.valueOf(pChecked).equals(mSortFilterMediator.getConfiguration().isNonguaranteedEnabled())) {
            applyConfiguration(mSortFilterMediator.getConfiguration().changeNonguaranteedEnabled(pChecked ? true : null));
        }
    }

    @Override
    public void onRememberMyFiltersChecked(boolean pChecked) {
        // The remember flag lives on the mediator, not in the configuration, so the unchanged
        // configuration is re-applied to log the change and pass it through setConfiguration.
        if (!Boolean.valueOf(pChecked).equals(mSortFilterMediator.isRememberMyFilters())) {
            mSortFilterMediator.setRememberMyFilters(pChecked);
            applyConfiguration(mSortFilterMediator.getConfiguration());
        }
    }

    @Override
    public void onStopsChanged(Boolean pIsDirect, Boolean pIsOneStop, Boolean pIsTwoStop) {

        // Any non-null argument includes its stop type, whatever its boolean value; for example
        // (TRUE, null, FALSE) yields {DIRECT, TWOORMORESTOPS}. With all three null the set is
        // empty, and null is stored instead.
        EnumSet<StopType> stopsCount = EnumSet.noneOf(StopType.class);

        if (pIsDirect != null) {
            stopsCount.add(StopType.DIRECT);
        }
        if (pIsOneStop != null) {
            stopsCount.add(StopType.ONESTOP);
        }
        if (pIsTwoStop != null) {
            stopsCount.add(StopType.TWOORMORESTOPS);
        }

        applyConfiguration(mSortFilterMediator.getConfiguration().changeStopsCount(stopsCount.isEmpty() ? null : ImmutableSet.copyOf(stopsCount)));
    }

    @Override
    public void onInBoundTimeChanged(Integer pLeaveTime, Integer pArriveTime) {

        // Both bounds are set on the derived configuration in turn, so one apply carries the
        // arrival maximum and the departure minimum together; nulls are passed straight through.
        SortFilterConfiguration configuration = mSortFilterMediator.getConfiguration()
            .changeInboundArrivalMaximumTime(pArriveTime);
        configuration = configuration.changeInboundDepartureMinimumTime(pLeaveTime);

        applyConfiguration(configuration);
    }

    @Override
    public void onOutBoundTimeChanged(Integer pLeaveTime, Integer pArriveTime) {

        SortFilterConfiguration configuration = mSortFilterMediator.getConfiguration().changeOutboundArrivalMaximumTime(pArriveTime);
        configuration = configuration.changeOutboundDepartureMinimumTime(pLeaveTime);

        applyConfiguration(configuration);
    }

    @Override
    public void onDurationChanged(Integer pDuration) {

        applyConfiguration(mSortFilterMediator.getConfiguration().changeMaximumDuration(pDuration));
    }

    @Override
    public void onAirportsChanged(Set<String> pNewExcludedAirports, ArrayList<AirlinesAndAirportsModel> pAllAirports) {
        // Null inputs become empty collections, and both are copied into immutable collections
        // before being stored.
        applyConfiguration(
            mSortFilterMediator.getConfiguration()
                .changeExcludedAirports(ImmutableSet.copyOf(pNewExcludedAirports == null ? new HashSet<String>() : pNewExcludedAirports),
                    ImmutableList.copyOf(pAllAirports == null ? new ArrayList<AirlinesAndAirportsModel>() : pAllAirports)));
    }

    @Override
    public void onAirlinesChanged(Set<String> pNewExcludedAirlines, ArrayList<AirlinesAndAirportsModel> pAllAirlines) {
        ImmutableSet<String> excluded = ImmutableSet.copyOf(pNewExcludedAirlines == null ? new HashSet<String>() : pNewExcludedAirlines);
        ImmutableList<AirlinesAndAirportsModel> available = ImmutableList.copyOf(pAllAirlines == null ? new ArrayList<AirlinesAndAirportsModel>() : pAllAirlines);

        // Setting exclusions also clears the included airlines in the same derived configuration.
        SortFilterConfiguration newSortFilterConfig = mSortFilterMediator.getConfiguration()
            .changeExcludedAirlines(excluded, available)
            .clearIncludedAirlines();

        applyConfiguration(newSortFilterConfig);
    }

    @Override
    public void onClearAllFiltersApplied() {

        // Applies the cleared configuration, logged like any filter change, then dismisses the
        // dialog if one is shown.
        applyConfiguration(mSortFilterMediator.getConfiguration().clearConfiguration());

        if (getView() != null) {
            getView().dismiss();
        }
    }

    @Override
    public void onSortConfigChanged(SortType newSortConfig) {
        // Sort changes bypass applyConfiguration, so no filter-applied analytics event is logged;
        // the view is then rebound to the new sort type.
        mSortFilterMediator.setConfiguration(mSortFilterMediator.getConfiguration().changeSortType(newSortConfig));

        if (getView() != null) {
            getView().bindUiToSortType(newSortConfig, mSortFilterMediator.getParameters().isRetour());
        }
    }

    @Override
    public SearchConfig getSearchConfig() {
        return mSortFilterMediator.getParameters();
    }

    private void refreshFilterStates(ItineraryStateForFilter itineraryStateForFilter) {
        if (getView() != null) {

            // Poll completion is reported only once the state says so, while stop prices are
            // refreshed on every state.
            if (itineraryStateForFilter.isCompleted()) {
                getView().onPollComplete(mSortFilterMediator.getConfiguration(), itineraryStateForFilter);
            }

            getView().setStops(itineraryStateForFilter.getMinPriceForDirect(), itineraryStateForFilter.getMinPriceForOneStop(),
                itineraryStateForFilter.getMinPriceForTwoOrMoreStop(), mSortFilterMediator.getConfiguration());
        }
    }

    private void calculateResultSize(FilterResult<DayViewItinerary> itineraries) {

        // Takes the first of the statistics map's values as the source of the initial size; an
        // empty map would throw IndexOutOfBoundsException.
        FilterStatistics statistic = new ArrayList<>(itineraries.getStatistics().values()).get(0);

        int totalListSize = statistic.getInitialSize();
        int filteredSize = itineraries.getCollection().getCollection().size();

        if (getView() != null) {
            // The flag is true only when results existed but all were filtered out. An initial
            // size of 120 with 0 filtered gives true; an initial size of 0 with 0 filtered gives
            // false.
            getView().updateTitle(mPluralUtil.getFilterSummaryText(filteredSize, totalListSize), totalListSize > 0 && filteredSize == 0);
        }
    }

    private void updateUnfilteredState(Collection<ItineraryV3> pCollection) {

        // Counting runs over the whole unfiltered list even when no view is attached; the toggle
        // shows when at least one itinerary matches, e.g. 3 of 50 makes it visible.
        int nonguaranteedSize = Iterables.size(Iterables.filter(pCollection, mNonguaranteedPredicate));

        if (getView() != null) {
            SLOG.d(TAG, "updateUnfilteredState " + nonguaranteedSize);

            getView().updateNonGuaranteedVisibility(nonguaranteedSize != 0);
        }
    }

    private void applyConfiguration(SortFilterConfiguration configuration) {
        // The event needs the view's parent picker, so it is logged only while a view is attached;
        // the configuration is stored either way.
        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), mFilterAppliedAnalyticsName);
        }
        mSortFilterMediator.setConfiguration(configuration);
    }
}
