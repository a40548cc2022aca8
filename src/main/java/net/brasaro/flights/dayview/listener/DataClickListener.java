package net.brasaro.flights.dayview.listener;

import android.view.View;

/**
 * Callback that receives both the clicked view and the data item behind it.
 */
public interface DataClickListener {

    /**
     * Propagate the onViewClick event to who wish to subscribe to this listener
     *
     * @param view   the view object which is clicked on
     * @param object the data of the item located at the position of the clicked view
     */
    void onViewClicked(View view, Object object);
}
