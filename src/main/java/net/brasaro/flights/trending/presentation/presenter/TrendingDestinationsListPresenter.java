/*
 * Drives the trending destinations list view. Taking a view shows loading and runs the
 * GetTrendingDestinationsList use case with a fresh inner subscriber, whose callbacks update the
 * view and the State field. Dropping the view unsubscribes the latest subscriber. State is written
 * to and read from a Bundle under STATE_KEY.
 */
package net.brasaro.flights.trending.presentation.presenter;

import android.os.Bundle;

import java.util.List;

import net.brasaro.flights.trending.domain.TrendingDestination;
import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.flights.trending.presentation.mapper.TrendingDestinationModelDataMapper;
import net.brasaro.flights.trending.presentation.view.TrendingDestinationsListView;
import net.brasaro.go.core.presenter.base.AbstractPresenterBase;

import rx.Subscriber;

public class TrendingDestinationsListPresenter extends AbstractPresenterBase<TrendingDestinationsListView> {

    static final String STATE_KEY = "STATE_KEY";

    private GetTrendingDestinationsList getTrendingDestinationsList;
    private TrendingDestinationModelDataMapper trendingDestinationModelDataMapper;
    /**
     * Tracks the last request outcome: LOADING while waiting, ERROR after a failure, and NONE
     * initially and after data arrives.
     */
    private State state = State.NONE;
    /**
     * Replaced on every load, so only the most recent request can be unsubscribed.
     */
    private TrendingDestinationsListSubscriber subscriber;

    public TrendingDestinationsListPresenter(GetTrendingDestinationsList getTrendingDestinationsList,
                                             TrendingDestinationModelDataMapper trendingDestinationModelDataMapper) {
        this.getTrendingDestinationsList = getTrendingDestinationsList;
        this.trendingDestinationModelDataMapper = trendingDestinationModelDataMapper;
    }

    @Override
    protected void onTakeView() {
        super.onTakeView();
        loadTrendingDestinations();
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        // Stops location updates and any pending request; the next takeView loads again.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable(STATE_KEY, state);
    }

    @Override
    protected void loadInstanceState(final Bundle inState) {
        // A bundle without the key yields null here, which leaves state null rather than NONE.
        state = (State) inState.get(STATE_KEY);
    }

    /**
     * The view must already be attached, since showLoading is called on it before the request
     * starts.
     */
    private void loadTrendingDestinations() {
        view.showLoading();
        state = State.LOADING;
        getTrendingDestinations();
    }

    private void getTrendingDestinations() {
        subscriber = new TrendingDestinationsListSubscriber();
        getTrendingDestinationsList.execute(subscriber);
    }

    private class TrendingDestinationsListSubscriber extends Subscriber<List<TrendingDestination>> {
        @Override
        public void onCompleted() {
            // noop
        }

        @Override
        public void onError(Throwable e) {
            view.onError();
            state = State.ERROR;
        }

        /**
         * Marks the load finished before rendering; the mapper turns a null or empty list into an
         * empty model list.
         */
        @Override
        public void onNext(List<TrendingDestination> trendingDestinations) {
            state = State.NONE;
            view.renderTrendingDestinationsList(trendingDestinationModelDataMapper.transform(trendingDestinations));
        }

    }

    enum State {
        NONE,
        LOADING,
        ERROR
    }

}
