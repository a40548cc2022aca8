/*
 * Declares a component contract that extends CoreComponent, exposing the custom-tabs handler,
 * car-hire polling data handler, car-hire client and quote page analytics helper, and can inject a
 * CarHireQuoteListFragment.
 */
package com.brasaro.attachments.carhire.quote.di;

import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.sdk.carhiresdk.CarHireClient;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public interface CarHireAttachmentQuoteComponent extends CoreComponent {
    CustomTabsHandler getCustomTabsHandler();

    CarHirePollingDataHandler getCarHirePollingDataHandler();

    CarHireClient getCarHireClient();

    CarHireQuotePageAnalyticsHelper getCarHireQuotePageAnalyticsHelper();

    /**
     * Fills the fragment's injectable members; pass the fragment in before it uses any of them.
     */
    void inject(CarHireQuoteListFragment carHireQuoteListFragment);
}
