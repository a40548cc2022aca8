/*
 * Injection component for the car-hire day view, built on the platform component. It hands out the
 * polling data handler and the analytics helper, and fills the dependencies of the day-view
 * activity, the list, calendar and header fragments and the hour picker dialog. The instance is
 * shared through CarHireDayViewComponentProvider.
 */
package attachment.carhire.dayview.di;

import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;

import net.brasaro.platform.dagger.PlatformComponent;

public interface CarHireAttachmentDayViewComponent extends PlatformComponent {

	CarHirePollingDataHandler getCarHirePollingDataHandler();

	CarHireDayViewAnalyticsHelper getCarHireDayViewAnalyticsHelper();

	void inject(CarHireDayViewActivity pCarHireAttachmentActivity);

	void inject(CarHireDayViewListFragment victim);

	void inject(CarHireDayViewCalendarFragment victim);

	void inject(CarHireDayViewHeaderFragment victim);

	void inject(CalendarHourPicker victim);

}
