/*
 * Joins the car hire and hotel attachment components, the core attachment and trending
 * destinations components and AppBaseComponent into one top-level contract. Its own additions are
 * inject methods, each taking an instance that already exists: the application, the two widget
 * services, the app widget provider and the push receiver. An implementation must therefore
 * provide every getter and inject method of all eleven extended interfaces.
 */
package net.brasaro.go.dagger;

import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;

import com.brasaro.attachment.carhire.platform.di.CarHireAttachmentPlatformComponent;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestComponent;
import com.brasaro.attachments.carhire.quote.di.CarHireAttachmentQuoteComponent;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.gallery.di.HotelsAttachmentGalleryComponent;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;

import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.attachment.di.CoreAttachmentComponent;
import net.brasaro.flights.trending.dagger.TrendingDestinationsComponent;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.receiver.GoFacebookPushReceiver;
import net.brasaro.go.widget.WidgetService;
import net.brasaro.go.widget.WidgetUpdaterService;

public interface AppComponent extends CarHireAttachmentDayViewComponent,
	CarHireAttachmentPlatformComponent,
	CommonAttachmentAutoSuggestComponent,
	CarHireAttachmentQuoteComponent,
	HotelsAttachmentDetailsComponent,
	HotelsAttachmentGalleryComponent,
	HotelsAttachmentComponent,
	HotelsAttachmentDayViewComponent,
	CoreAttachmentComponent,
	TrendingDestinationsComponent,
	AppBaseComponent {

	/**
	 * Takes the already created application object so its dependencies can be filled in from this
	 * graph.
	 */
	void inject(GoApplication flightsApplication);

	void inject(WidgetUpdaterService service);

	void inject(WidgetService service);

	void inject(SkyscannerAppWidgetProvider provider);

	void inject(GoFacebookPushReceiver receiver);

}
