/*
 * Base class for hotel detail tabs. In onAttach it binds the fragment to its host activity, which
 * must be a HotelDetailsMediator. Once the view exists, it hands the fragment any details model
 * the mediator already holds. Subclasses implement onHotelDetailsData and pass the PAGE_ constants
 * to their flippers.
 */
package com.brasaro.attachments.hotels.details.UI.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brasaro.attachments.hotels.details.UI.interfaces.HotelDetailsDataListener;
import com.brasaro.attachments.hotels.details.UI.listener.HotelDetailsMediator;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment;

abstract public class HotelDetailsContainerBaseFragment extends HotelsBaseFragment implements HotelDetailsDataListener {

    public static final int PAGE_LOADING = 0;
    public static final int PAGE_CONTENT = 1;
    public static final int PAGE_EMPTY = 2;
    protected HotelDetailsMediator mHotelDetailsMediator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here on attach ensures that mHotelDetailsMediator is set by the time
        // onViewCreated reads it.
        if (!(context instanceof HotelDetailsMediator)) {
            throw new RuntimeException(context + " must implement " + HotelDetailsMediator.class.getSimpleName());
        } else {
            mHotelDetailsMediator = (HotelDetailsMediator) context;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays data that loaded before this view existed, so late tabs still render. The data
        // is complete once the mediator is no longer polling.
        if (mHotelDetailsMediator.getHotelDetailsViewModel() != null) {
            onHotelDetailsData(mHotelDetailsMediator.getHotelDetailsViewModel(), !mHotelDetailsMediator.isPolling());
        }
    }
}
