package com.brasaro.attachment.carhire.platform.di;

import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.core.presenter.base.WatchdogContoller;

/**
 * Presenter for car-hire fragments that can show errors. It adds timeout watchdog control to the
 * fragment lifecycle and tracks whether an error dialog is showing, so the view can ask hasError()
 * after recreation.
 */
public interface CarHireErrorHandlingBasePresenter extends FragmentPresenterBase<CarHireErrorHandlingBaseFragment>, WatchdogContoller {

    /**
     * Update the timeout watchdog.
     */
    void updateTimeoutHandler();

    /**
     * Reset the timeout watchdog.
     */
    void resetTimeoutHandler();

    /**
     * Sets whether the Fragment has an error or not.
     *
     * @param hasError error or not
     */
    void setHasErrorDialog(boolean hasError);

    /**
     * Called when the user acknowledged an error dialog. Forwards the results to the view.
     *
     * @param tag the tag of the dialog that carries the acknowledgement
     */
    void onErrorAcknowledge(String tag);

    /**
     * Called when the user cancelled an error dialog. Forwards the results to the view.
     *
     * @param tag the tag of the dialog that carries the cancellation
     */
    void onErrorCancel(String tag);
}
