/*
 * Declares the dependency-injection entry points for the hotel details screens. Three getters hand
 * out shared services, and one inject overload per target type fills the injected fields of an
 * activity, three fragments, an adapter, a cell and a UUID helper. Because it extends
 * CoreComponent, anything that implements it must also implement every core method.
 */
package com.brasaro.attachments.hotels.details.di;

import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity;
import com.brasaro.attachments.hotels.details.UI.adapter.RoomOptionsListAdapter;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public interface HotelsAttachmentDetailsComponent extends CoreComponent {
    /**
     * Getters let code that is not injected itself pull these shared instances straight from the
     * component.
     */
    HotelsPollingDataHandler getHotelsPollingDataHandler();

    DetailsPageAnalyticsHelper getDetailsPageAnalyticsHelper();

    CustomTabsHandler getCustomTabsHandlerCustomTabsHandler();

    /**
     * Java picks an overload by the static type of the argument, so each target class needs its
     * own inject method here.
     */
    void inject(HotelsDetailsActivity target);

    void inject(HotelHotelDetailsDescriptionFragment target);

    void inject(HotelHotelDetailsReviewFragment target);

    void inject(HotelHotelDetailsRoomOptionsFragment target);

    void inject(RoomOptionsListAdapter target);

    void inject(RoomOptionsCell target);

    void inject(UUIDHelper target);
}
