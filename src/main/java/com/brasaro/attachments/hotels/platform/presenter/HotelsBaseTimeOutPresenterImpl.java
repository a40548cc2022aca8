/*
 * Handles timeouts for a HotelsBaseTimeOutFragment. It drives a Watchdog, and when handleTimeout
 * is called it asks the view to show the timeout error. A flag records whether the error dialog is
 * up; hasError exposes it. The flag is saved to and restored from the state Bundle along with the
 * watchdog's own state. The two dialog callbacks clear the flag and send the user either to a new
 * search or to a restarted one.
 */
package com.brasaro.attachments.hotels.platform.presenter;

import android.os.Bundle;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;

import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.presenter.base.WatchdogHandler;

public class HotelsBaseTimeOutPresenterImpl extends FragmentPresenter<HotelsBaseTimeOutFragment> implements HotelsBaseTimeOutPresenter, WatchdogHandler {
    private static final String TAG = HotelsBaseTimeOutPresenterImpl.class.getSimpleName();

    private static final String KEY_HAS_ERROR = "key_has_error";

    // Keep track of showing the dialog, kept across state save and restore
    private boolean mHasErrorDialog;

    private Watchdog mWatchdog;

    public HotelsBaseTimeOutPresenterImpl(Watchdog watchdog) {
        mWatchdog = watchdog;
    }

    @Override
    public void handleTimeout() {
        // With no view attached, the timeout is dropped and no error is shown.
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

        // On a first load there is nothing to restore, so both the watchdog and the flag keep
        // their current values; a missing key also reads as false.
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

    /********************************
     * Watchdog methods
     ********************************/
    @Override
    public void updateTimeoutHandler() {
        // Stamps the current time and only then starts the watchdog, passing this presenter as its
        // handler.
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

    /********************************
     * Error dialog callbacks
     ********************************/
    @Override
    public void onErrorAcknowledge(String errorTag) {
        // Clears the flag before navigating, so a save that happens afterwards records no open
        // dialog.
        setHasErrorDialog(false);
        if (getView() != null) {
            getView().onTimeOutNewSearchSelected();
        }
    }

    @Override
    public void onErrorCancel(String errorTag) {
        // Mirrors onErrorAcknowledge but asks the view to restart the search instead of starting a
        // new one.
        setHasErrorDialog(false);
        getView().onTimeOutRestartSearchSelected();
    }
}
