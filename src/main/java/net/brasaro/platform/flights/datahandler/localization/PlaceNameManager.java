package net.brasaro.platform.flights.datahandler.localization;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Manager which caches localized place names and provide methods to work with names of places.
 */
public interface PlaceNameManager {

    /**
     * Force place to be localized with the current locale.
     *
     * The handler's callbacks may be called synchronously (already localized or cached place)
     * or asynchronously after a geo lookup.
     *
     * @param place The place we want to force to localize.
     * @param changeHandler Handler which encapsulates all callback methods.
     * @return Subscription of the running query, or null if none was needed
     */
    Subscription forceLocalizedPlace(Place place, PlaceChangeHandler changeHandler);

    /**
     * Handler which brings in the possibility to work with callback methods in a strict way.
     */
    class PlaceChangeHandler {
        private final Action0 startAction;
        private final Action0 endAction;
        private final Action1<Place> synchronousAction;
        private final Action0 failedAction;
        /**
         * Strong references to handlers with a lookup in flight. Subscribers hold the handler only
         * weakly, so while the caller keeps this list, the entry here is what keeps the handler
         * reachable. May be null, which makes add and remove no-ops.
         */
        private List<PlaceChangeHandler> mPlaceChangeHandlers;

        public PlaceChangeHandler(Action0 startAction,
                                  Action0 endAction,
                                  Action1<Place> synchronousAction,
                                  Action0 failedAction,
                                  List<PlaceChangeHandler> placeChangeHandlers) {
            this.startAction = startAction;
            this.endAction = endAction;
            this.synchronousAction = synchronousAction;
            this.failedAction = failedAction;
            this.mPlaceChangeHandlers = placeChangeHandlers;
        }

        /**
         * @return Optional action to be called before asynchronous task started, might be null
         */
        public Action0 getStartAction() {
            return startAction;
        }

        /**
         * @return Optional action to be called after asynchronous task was completed, might be null
         */
        public Action0 getEndAction() {
            return endAction;
        }

        /**
         * @return Action to be called when asynchronous task or cached value provides our place
         */
        public Action1<Place> getSynchronousAction() {
            return synchronousAction;
        }

        /**
         * @return Optional action to be called if asynchronous task fails.
         */
        public Action0 getFailedAction() {
            return failedAction;
        }

        /**
         * Add handler to the list of running handlers
         */
        public void add() {
            // Called before the lookup starts and undone on completion or error. No duplicate
            // check is made here.
            if (mPlaceChangeHandlers != null) {
                mPlaceChangeHandlers.add(this);
            }
        }

        /**
         * Remove handler from the list of running handlers
         */
        public void remove() {
            // Equality is not overridden, so this drops only the first entry that is this same
            // handler instance.
            if (mPlaceChangeHandlers != null) {
                mPlaceChangeHandlers.remove(this);
            }
        }
    }

}
