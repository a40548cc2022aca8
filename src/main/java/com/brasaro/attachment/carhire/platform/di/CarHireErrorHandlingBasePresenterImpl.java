/*
 * Presenter that tracks whether an error dialog is showing and drives a timeout watchdog, passing
 * timeouts and dialog choices on to the attached fragment. The error flag and the watchdog's own
 * state are written to the saved-state Bundle in onSave and read back in onLoad, so both survive
 * recreation. updateTimeoutHandler stamps the current time and then starts the watchdog with this
 * presenter as its handler, and handleTimeout is the callback that asks the view to show the
 * timeout error. Every view call first checks getView() for null because the fragment may already
 * be detached.
 */
package com.brasaro.attachment.carhire.platform.di;

import android.os.Bundle;

import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;

import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.presenter.base.WatchdogHandler;

public class CarHireErrorHandlingBasePresenterImpl extends FragmentPresenter<CarHireErrorHandlingBaseFragment>
    implements CarHireErrorHandlingBasePresenter, WatchdogHandler {

    private Watchdog mWatchdog;

    private final static String KEY_HAS_ERROR = "key_has_error";
    /**
     * Set by the owner through setHasErrorDialog and cleared by both dialog callbacks, so
     * hasError() reports false again once the user answers.
     */
    private boolean mHasErrorDialog;

    public CarHireErrorHandlingBasePresenterImpl(Watchdog watchdog) {
        mWatchdog = watchdog;
    }

    @Override
    public void handleTimeout() {
        if (getView() != null) {
            getView().showTimeOutError();
        }
    }

    @Override
    public boolean hasError() {
        return mHasErrorDialog;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // On a first start the Bundle is null, so the flag keeps its default false and the
        // watchdog is not restored.
        if (savedInstanceState != null) {
            mWatchdog.onLoad(savedInstanceState);
            mHasErrorDialog = savedInstanceState.getBoolean(KEY_HAS_ERROR, false);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        if (outState != null) {
            mWatchdog.onSave(outState);
            outState.putBoolean(KEY_HAS_ERROR, mHasErrorDialog);
        }
    }

    @Override
    public void updateTimeoutHandler() {
        // The timestamp must be set before starting, so the watchdog measures from this call and
        // not from an older stamp.
        mWatchdog.setCurrentTimestamp();
        startWatchdog();
    }

    @Override
    public void resetTimeoutHandler() {
        mWatchdog.reset();
    }

    @Override
    public void startWatchdog() {
        mWatchdog.startWatchdog(this);
    }

    @Override
    public void stopWatchdog() {
        mWatchdog.stopWatchdog();
    }

    @Override
    public void setHasErrorDialog(boolean hasError) {
        mHasErrorDialog = hasError;
    }

    @Override
    public void onErrorAcknowledge(String tag) {
        setHasErrorDialog(false);
        if (getView() != null) {
            // Acknowledging the dialog leads to a new search, while cancelling it (below) leads to
            // restarting the search.
            getView().onErrorNewSearchSelected();
        }
    }

    @Override
    public void onErrorCancel(String tag) {
        setHasErrorDialog(false);
        if (getView() != null) {
            getView().onErrorRestartSearchSelected();
        }
    }
}
