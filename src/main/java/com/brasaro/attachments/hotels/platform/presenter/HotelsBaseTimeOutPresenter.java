/*
 * Declares what a hotels presenter must offer to run a timeout watchdog and to track and resolve
 * the timeout error dialog of a HotelsBaseTimeOutFragment.
 */
package com.brasaro.attachments.hotels.platform.presenter;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.core.presenter.base.WatchdogContoller;

public interface HotelsBaseTimeOutPresenter extends FragmentPresenterBase<HotelsBaseTimeOutFragment>, WatchdogContoller {
    void updateTimeoutHandler();

    void resetTimeoutHandler();

    void setHasErrorDialog(boolean hasError);

    void onErrorAcknowledge(String errorTag);

    void onErrorCancel(String errorTag);
}
