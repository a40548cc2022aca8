/*
 * Adds a search timeout to hotel fragments. A subclass supplies a HotelsBaseTimeOutPresenter whose
 * watchdog runs only while the fragment is resumed. When the presenter calls showTimeOutError, the
 * fragment opens at most one error dialog. Dialog results come back through ErrorDialogCallback
 * and reach the presenter only when they carry the timeout tag. The two timeout choices are passed
 * to the host activity when it implements Listener.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.ErrorDialogFragment;
import com.brasaro.attachments.hotels.platform.presenter.HotelsBaseTimeOutPresenter;

public abstract class HotelsBaseTimeOutFragment extends HotelsBaseFragment implements TimeOutView,
        ErrorDialogFragment.ErrorDialogCallback {

    /**
     * Subclasses must assign this. onResume and onPause skip a null presenter, but onDestroyView,
     * showTimeOutError, the error callbacks and resetTimeoutHandler use it directly.
     */
    protected HotelsBaseTimeOutPresenter mPresenter;
    protected Listener mTimeOutListener;
    private final static String KEY_ERROR_TIMEOUT = "error_timeout";

    public interface Listener {
        void onTimeOutNewSearchSelected();

        void onTimeOutRestartSearchSelected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement Listener, the field stays null and both timeout
        // callbacks do nothing.
        if (getActivity() instanceof  Listener) {
            mTimeOutListener = (Listener) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches this view from the presenter before the superclass tears the view down.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The watchdog runs only between onResume and onPause.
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

    @Override
    public void showTimeOutError() {
        // Skips the dialog when the activity is gone or finishing, or when the fragment is not
        // added.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // Any fragment already shown under this tag blocks a second dialog. The presenter is
            // told about the dialog before it is shown.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") == null) {
                mPresenter.setHasErrorDialog(true);
                ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager,
                        "MSG_RESULTS_Timeout_Header_updated",
                        "LABEL_Error_Timeout_Just_New_search",
                        "LABEL_COMMON_Ok",
                        null,
                        KEY_ERROR_TIMEOUT,
                        true);
                // Makes this fragment the dialog's target, so acknowledgement and cancel can reach
                // the callbacks below.
                err.setTargetFragment(this, 0);
                err.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
            }
        }
    }

    @Override
    public void onTimeOutNewSearchSelected() {
        if (mTimeOutListener != null) {
            mTimeOutListener.onTimeOutNewSearchSelected();
        }
    }

    @Override
    public void onTimeOutRestartSearchSelected() {
        if (mTimeOutListener != null) {
            mTimeOutListener.onTimeOutRestartSearchSelected();
        }
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Only the timeout tag is forwarded; other error tags are ignored here.
        if (KEY_ERROR_TIMEOUT.equals(extraTag)) {
            mPresenter.onErrorAcknowledge(extraTag);
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
        if (KEY_ERROR_TIMEOUT.equals(extraTag)) {
            mPresenter.onErrorCancel(extraTag);
        }
    }

    public void resetTimeoutHandler() {
        mPresenter.resetTimeoutHandler();
    }
}
