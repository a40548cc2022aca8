/*
 * Passes the watchdog to the error handling base and defines nothing else, so every call it
 * answers is handled by CarHireErrorHandlingBasePresenterImpl.
 */
package attachment.carhire.dayview.presenter;

import com.brasaro.attachment.carhire.platform.di.CarHireErrorHandlingBasePresenter;
import com.brasaro.attachment.carhire.platform.di.CarHireErrorHandlingBasePresenterImpl;

import net.brasaro.go.core.presenter.base.Watchdog;

/**
 * Presenter of the car hire day view list. The quotes are polled by the day view activity, which
 * hands each result to the list; this presenter adds nothing to the error handling base, which
 * runs the timeout watchdog and shows the timeout and network errors on the list.
 */
public class CarHireDayViewPresenterImpl extends CarHireErrorHandlingBasePresenterImpl implements CarHireErrorHandlingBasePresenter {

    /**
     * The watchdog is its only dependency, and it goes to the base unchanged.
     */
    public CarHireDayViewPresenterImpl(Watchdog watchdog) {
        super(watchdog);
    }
}
