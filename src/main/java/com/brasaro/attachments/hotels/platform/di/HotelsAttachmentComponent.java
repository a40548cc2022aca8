/*
 * Declares the dependency graph for the hotels feature. It builds on CoreComponent, takes its
 * bindings from HotelsModule and scopes them to HotelsAttachmentScope, so one component instance
 * hands out a single data handler and a single client. The two getters expose those scoped
 * instances, and each inject method fills the injectable members of the object passed in.
 */
package com.brasaro.attachments.hotels.platform.di;

import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.UI.text.BaseGeneratedText;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.sdk.hotelssdk.HotelsClient;

import dagger.Component;

import net.brasaro.attachment.core.analytics.AnalyticsUtil;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.view.FontableTextView;

@HotelsAttachmentScope
@Component(modules = { HotelsModule.class }, dependencies = { CoreComponent.class })
public interface HotelsAttachmentComponent extends CoreComponent {
    // Returns the scoped instance, so every caller of one component shares the same caches and
    // in-flight polls.
    HotelsPollingDataHandler getHotelsPollingDataHandler();

    HotelsClient getHotelsClient();

    void inject(HotelsBaseFragment fragment);

    void inject(HotelBaseActivity hotelBaseActivity);

    void inject(BaseGeneratedText generatedText);

    void inject(HotelsCalendarFragment fragment);

    void inject(AnalyticsUtil analyticsUtil);

    void inject(FontableTextView fontableTextView);

    void inject(GuestAndRoomsAdapter adapter);

    void inject(HotelDialogFragmentBase dialogFragment);
}
