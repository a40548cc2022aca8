/*
 * Supplies the day-view analytics helper, creating a new instance on each call.
 */
package attachment.carhire.dayview.di;

import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

public class CarHireDayViewModule {

	CarHireDayViewAnalyticsHelper provideCarHireDayViewAnalyticsHelper() {
		return new CarHireDayViewAnalyticsHelper();
	}
}
