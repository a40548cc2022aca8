/*
 * Runs the watched-flights screen. Each time the view becomes visible, grouped watched flights are
 * loaded on an IO thread and passed to the view on the main thread; on error, the view gets an
 * empty list and an error message. Selecting a single flight converts it to
 * BookingDetailsParameters, replaces the passenger counts with the current configuration, and
 * navigates to booking. Selecting a group converts its first flight and navigates with it
 * unchanged. A persisted Boolean flag makes onLoad show a welcome dialog only until that flag has
 * been saved as true.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.fragment.WatchedFlightsFragment;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WatchedFlightsPresenterImpl extends FragmentPresenter<WatchedFlightsFragment> implements WatchedFlightsPresenter {

    /**
     * Log tag taken from the simple class name.
     */
    private final static String TAG = WatchedFlightsPresenterImpl.class.getSimpleName();

    private final GroupedWatchedFlightsDataHandler mGroupedWatchedFlightsDataHandler;
    private final WatchedFlightConverterFromStoredToBooking mWatchedFlightConverterFromStoredToBooking;
    private final PassengerConfigurationProvider mPassengerConfigurationProvider;
    /**
     * Persistent flag: true once the welcome dialog has been handled; written only in onLoad.
     */
    private final Storage<Boolean> mWatchedFlightsWelcomePopupFlagStorage;
    /**
     * Kept so that a reload or onExitScope can cancel a pending load.
     */
    private Subscription mWatchedFlightsSubscription;

    public WatchedFlightsPresenterImpl(GroupedWatchedFlightsDataHandler pGroupedWatchedFlightsDataHandler,
                                       WatchedFlightConverterFromStoredToBooking pWatchedFlightConverterFromStoredToBooking,
                                       Storage<Boolean> pWatchedFlightsWelcomePopupFlagStorage,
                                       PassengerConfigurationProvider passengerConfigurationProvider) {
        mGroupedWatchedFlightsDataHandler = pGroupedWatchedFlightsDataHandler;
        mWatchedFlightConverterFromStoredToBooking = pWatchedFlightConverterFromStoredToBooking;
        mWatchedFlightsWelcomePopupFlagStorage = pWatchedFlightsWelcomePopupFlagStorage;
        mPassengerConfigurationProvider = passengerConfigurationProvider;

    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The flag is saved as true even when no view was attached to show the dialog, so later
        // loads skip the dialog in either case.
        if (!mWatchedFlightsWelcomePopupFlagStorage.load(false)) {
            if (getView() != null) {
                getView().showWelcomeDialog();
            }
            mWatchedFlightsWelcomePopupFlagStorage.save(true);
        }
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        if (mWatchedFlightsSubscription != null) {
            mWatchedFlightsSubscription.unsubscribe();
        }
    }

    @Override
    public void onUpNavigation() {
        if (getView() != null) {
            getView().closeScreen();
        }
    }

    @Override
    public void onGroupedWatchedFlightSelected(GroupedWatchedFlight pGroupedWatchedFlight) {
        // A null or empty content list does nothing; for a group of three flights, only the first
        // one is used for booking.
        if (pGroupedWatchedFlight.getContentList() != null && pGroupedWatchedFlight.getContentList().size() > 0) {
            // Unlike onWatchedFlightSelected, the converted parameters keep the stored passenger
            // counts.
            BookingDetailsParameters pBookingDetailsParameters = mWatchedFlightConverterFromStoredToBooking.apply(pGroupedWatchedFlight.getContentList().get(0));
            SLOG.d(TAG, "onWatchedFlightSelected ");
            if (getView() != null) {
                getView().navigateToBooking(pBookingDetailsParameters);
            }
        }
    }

    @Override
    public void onWatchedFlightSelected(GoStoredFlight pData) {
        // Converts the stored flight, then overwrites its passenger counts with the current
        // configuration before navigating.
        BookingDetailsParameters pBookingDetailsParameters = forcePassengerInfo(mWatchedFlightConverterFromStoredToBooking.apply(pData));
        SLOG.d(TAG, "onWatchedFlightSelected ");
        if (getView() != null) {
            getView().navigateToBooking(pBookingDetailsParameters);
        }
    }

    /**
     * Rebuilds the parameters with every other field copied and the search config replaced; for
     * example, a flight stored for 1 adult, with the configuration set to 2 adults and 1 child, is
     * booked for 2 adults and 1 child.
     */
    private BookingDetailsParameters forcePassengerInfo(BookingDetailsParameters bookingDetailsParameters) {
        return new BookingDetailsParameters(bookingDetailsParameters.getSearchConfig().changePassengerInfo(
                mPassengerConfigurationProvider.getAdultsNumber(),
                mPassengerConfigurationProvider.getChildrenNumber(),
                mPassengerConfigurationProvider.getInfantsNumber()),
                bookingDetailsParameters.getDetailedFlightLegs(),
                bookingDetailsParameters.isMultiBooking(),
                bookingDetailsParameters.getLastPrice(),
                bookingDetailsParameters.getIsWatched(),
                bookingDetailsParameters.getAgent());
    }

    @Override
    public void onViewVisible() {
        getWatchedFlights();
    }

    private void getWatchedFlights() {
        // Cancels the previous load so that only the latest list reaches the view.
        if (mWatchedFlightsSubscription != null) {
            mWatchedFlightsSubscription.unsubscribe();
        }

        mWatchedFlightsSubscription = mGroupedWatchedFlightsDataHandler.getGroupedWatchedFlights()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupedWatchedFlight>>() {
                    @Override
                    public void call(List<GroupedWatchedFlight> groupedWatchedFlights) {
                        // The view may be detached by the time the main-thread callback runs; the
                        // result is then dropped.
                        if (getView() != null) {
                            getView().visualizeData(groupedWatchedFlights);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(TAG, "Unable to load watched flights " + throwable);
                        if (getView() != null) {
                            // The empty list clears any list already shown before the error is
                            // displayed.
                            getView().visualizeData(new ArrayList<GroupedWatchedFlight>());
                            getView().showUnableToLoadError();
                        }
                    }
                });

    }
}
