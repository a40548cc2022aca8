/*
 * Screen contract for a timed-out search: show the error, restart, or search anew.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

public interface TimeOutView {

    void showTimeOutError();

    void onTimeOutRestartSearchSelected();

    void onTimeOutNewSearchSelected();
}
