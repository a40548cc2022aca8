/*
 * Base fragment for car-hire screens that shows timeout and network error dialogs and routes their
 * callbacks. A subclass supplies mPresenter. The fragment starts the presenter's watchdog on
 * resume and stops it on pause, drops its view in onDestroyView, and forwards acknowledge, cancel
 * and timeout-handler calls to it. New-search and restart choices go to the host activity through
 * the nested Listener interface, which onAttach captures. Both show methods use the same
 * fragment-manager tag, so at most one of their dialogs is shown at a time.
 */
package com.brasaro.attachment.carhire.platform.UI.fragment;

import android.content.Context;

import com.brasaro.attachment.carhire.platform.R;
import com.brasaro.attachment.carhire.platform.di.CarHireErrorHandlingBasePresenter;

import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;

public abstract class CarHireErrorHandlingBaseFragment extends GoFragmentBase implements ErrorDialogFragment.ErrorDialogCallback {

    /**
     * Extra tags handed to the dialog and matched again in the callbacks to tell which error
     * produced an acknowledge or cancel event.
     */
    private static final String KEY_ERROR_TIMEOUT = "error_timeout";
    private static final String KEY_ERROR_NETWORK = "error_network";
    protected CarHireErrorHandlingBasePresenter mPresenter;
    protected Listener mErrorHandlingListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host activity does not implement Listener, the field stays null, and the two
        // forwarding methods dereference it without a check, so they need such a host.
        if (getActivity() instanceof Listener) {
            mErrorHandlingListener = (Listener) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        // Unlike onResume and onPause, this has no null check, so mPresenter must be set before
        // the view is destroyed.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watchdog therefore runs only while the fragment is resumed.
        if (mPresenter != null) {
            mPresenter.startWatchdog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.stopWatchdog();
        }
    }

    public void showTimeOutError() {
        // Skips the dialog when the activity is gone or finishing, when the fragment is not added,
        // or when a dialog with the shared tag is already showing; for example, a timeout that
        // arrives while the network dialog is up is dropped.
        if (getActivity() != null
                && !getActivity().isFinishing()
                && isAdded()
                && getActivity().getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") == null) {
            // The presenter is told a dialog is up before it is shown.
            mPresenter.setHasErrorDialog(true);
            ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager, R.string.carhire_common_error_timeoutdialogtitle,
                    R.string.carhire_common_error_timeoutdialogmessage, R.string.carhire_common_error_dialognewsearchcaps,
                    R.string.carhire_common_error_dialogrefreshcaps, KEY_ERROR_TIMEOUT,
                    R.string.carhire_analytics_name_error_timeout, true);
            // Makes this fragment the dialog's target; this class is the ErrorDialogCallback here.
            err.setTargetFragment(this, 0);
            err.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
        }
    }

    public void showNetworkError() {
        if (getActivity() != null
                && !getActivity().isFinishing()
                && isAdded()
                && getActivity().getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") == null) {
            mPresenter.setHasErrorDialog(true);
            // Unlike the timeout dialog, which gets new-search and refresh button strings, this
            // one passes a single OK string.
            ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager, R.string.carhire_common_error_network_error_dialogtitle,
                    R.string.carhire_common_error_network_error_dialogmessage, R.string.carhire_common_error_ok,
                    KEY_ERROR_NETWORK,
                    R.string.carhire_analytics_name_error_network, true);
            err.setTargetFragment(this, 0);
            err.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
        }
    }

    public void onErrorNewSearchSelected() {
        mErrorHandlingListener.onErrorNewSearchSelected();
    }

    public void onErrorRestartSearchSelected() {
        mErrorHandlingListener.onErrorRestartSearchSelected();
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Acknowledging either error kind reaches the presenter; any other tag is ignored.
        if (KEY_ERROR_TIMEOUT.equals(extraTag) || KEY_ERROR_NETWORK.equals(extraTag)) {
            mPresenter.onErrorAcknowledge(extraTag);
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
        // Only a cancel of the timeout dialog is forwarded; cancelling the network dialog leaves
        // the presenter untouched.
        if (KEY_ERROR_TIMEOUT.equals(extraTag)) {
            mPresenter.onErrorCancel(extraTag);
        }
    }

    public void updateTimeoutHandler() {
        mPresenter.updateTimeoutHandler();
    }

    public void resetTimeoutHandler() {
        mPresenter.resetTimeoutHandler();
    }

    public interface Listener {
        void onErrorNewSearchSelected();
        void onErrorRestartSearchSelected();
    }
}
