/*
 * Backs the sort dialog with a working copy of the sort/filter configuration and search
 * parameters, read from a shared SortFilterMediator. On entering scope it subscribes to three
 * mediator streams: filtered results, which recompute the total and filtered counts; configuration
 * changes, which replace the working copy; and fatal configuration changes, which replace the
 * parameters and update the dialog's radio group. Edits from the dialog stay local through
 * changeConfiguration and reach the mediator only when applyConfiguration runs. onExitScope
 * releases all three subscriptions.
 */
package net.brasaro.flights.dayview.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mortar.MortarScope;

import net.brasaro.flights.dayview.fragment.dialog.SortDialog;
import net.brasaro.flights.dayview.model.sortfilter.FilterResult;
import net.brasaro.flights.dayview.model.sortfilter.FilterStatistics;
import net.brasaro.flights.dayview.model.sortfilter.SimpleFilterType;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.go.core.mortar.DialogFragmentPresenter;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implementation of the SortDialogPresenter.
 * Used by the SortDialog to communicate with the SortFilterMediator
 */
public class SortDialogPresenterImpl extends DialogFragmentPresenter<SortDialog> implements SortDialogPresenter {
    /**
     * Kept so onExitScope can unsubscribe from the configuration-change stream; the two fields
     * below play the same role for the fatal-change and filtered-result streams.
     */
    private Subscription mSubscription;
    private Subscription mDayViewSubscription;
    private SortFilterMediator sortFilterMediator;
    private Subscription filteredSubscription;
    /**
     * Taken from the mediator in onEnterScope, replaced on each fatal change, and written back to
     * the mediator by applyConfiguration.
     */
    private SearchConfig parameters;

    /**
     * Seeded from the mediator in the constructor, then overwritten by changeConfiguration, by the
     * configuration stream and by initialize, whichever runs last.
     */
    private SortFilterConfiguration mSortFilterConfiguration;

    /**
     * Both counts are set together by calculateResultSize, e.g. 120 itineraries before filtering
     * and 45 after.
     */
    int mTotalListSize;
    int mFilteredSize;


    public SortDialogPresenterImpl(SortFilterMediator sortFilterMediator) {
        this.sortFilterMediator = sortFilterMediator;
        mSortFilterConfiguration = sortFilterMediator.getConfiguration();
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // Sizes are recomputed on every emission, and the results are delivered on the main
        // thread.
        filteredSubscription = sortFilterMediator.getSortFilteredItineraries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<FilterResult<DayViewItinerary>>() {
                    @Override
                    public void call(FilterResult<DayViewItinerary> itineraries) {
                        //calculate number of itineraries
                        SortDialogPresenterImpl.this.calculateResultSize(itineraries);

                    }
                }, new Action1<Throwable>() {
                    // An error ends this stream, and the last computed sizes stay as they were.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        mSubscription = sortFilterMediator.getConfigurationChanges()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SortFilterConfiguration>() {
                    @Override
                    public void call(SortFilterConfiguration sortFilterConfiguration) {

                        // A change coming from the mediator replaces any edit made through
                        // changeConfiguration that has not yet been applied.
                        mSortFilterConfiguration = sortFilterConfiguration;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        // Read once here, so applyConfiguration and onLoad have a value even if the fatal-change
        // stream never emits.
        parameters = sortFilterMediator.getParameters();
        mDayViewSubscription = sortFilterMediator.getFatalConfigurationChanges()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchConfig>() {
                    @Override
                    public void call(SearchConfig newParameters) {
                        parameters = newParameters;
                        // The dialog may not be attached when a change arrives, so the radio group
                        // is updated only when a view exists.
                        if (getView() != null) {
                            getView().setRadioGroupByConfig(parameters.isRetour());
                        }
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


        // This relies on onEnterScope having already set parameters; on each load the radio group
        // is synced to the return-trip flag.
        if (getView() != null) {
            getView().setRadioGroupByConfig(parameters.isRetour());
        }

    }

    /**
     * Takes the total from the initial size on the first statistics entry, in the map's insertion
     * order, and the filtered count from the size of the result collection. It expects at least
     * one statistics entry, because get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private void calculateResultSize(FilterResult<DayViewItinerary> itineraries) {
        //get the unsorted size
        LinkedHashMap<SimpleFilterType, FilterStatistics> statistics = itineraries.getStatistics();

        // Get the initial size
        mTotalListSize = new ArrayList<>(statistics.values()).get(0).getInitialSize();
        // Get the size calculated after filters
        mFilteredSize = itineraries.getCollection().getCollection().size();
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Each handle is null-checked, because the subscriptions are created only in onEnterScope.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mDayViewSubscription != null) {
            mDayViewSubscription.unsubscribe();
        }

        if (filteredSubscription != null) {
            filteredSubscription.unsubscribe();
        }
    }

    @Override
    public SortFilterConfiguration getCurrentConfiguration() {
        return mSortFilterConfiguration;
    }

    @Override
    public void changeConfiguration(SortFilterConfiguration configuration) {
        // The mediator is left unchanged until applyConfiguration is called.
        this.mSortFilterConfiguration = configuration;
    }

    @Override
    public void applyConfiguration() {
        // Parameters are pushed to the mediator first and the configuration second.
        sortFilterMediator.setParameters(parameters);
        sortFilterMediator.setConfiguration(mSortFilterConfiguration);
    }

    @Override
    public void initialize() {

        // Reads the streams' current values directly, when they hold one, so the counts and
        // configuration are filled without waiting for an emission.
        if (sortFilterMediator.getSortFilteredItineraries().hasValue()) {
            FilterResult<DayViewItinerary> filteredItineraries = sortFilterMediator.getSortFilteredItineraries().getValue();
            calculateResultSize(filteredItineraries);
        }

        if (sortFilterMediator.getConfigurationChanges().hasValue()) {
            mSortFilterConfiguration = sortFilterMediator.getConfigurationChanges().getValue();
        }
    }

    @Override
    public SearchConfig getSearchConfig() {
        // Reads the mediator directly, not the local parameters field that fatal changes update.
        return sortFilterMediator.getParameters();
    }
}
