/*
 * Callbacks a day view host provides: showing a snack bar with an action, and adding an extra
 * fragment.
 */
package net.brasaro.flights.dayview.listener;

import android.view.View;

public interface DayViewCallbacks {
    int DEFAULT = -1;
    void showSnackBar(String message, String buttonMessage, View.OnClickListener onClickListener, int duration);
    void tryToAddNpsFragment();
}
