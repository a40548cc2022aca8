/*
 * Holds one shared day-view component in a static field. The getter returns null until the setter
 * has run, and each later set replaces the instance for every caller.
 */
package attachment.carhire.dayview.di;

public class CarHireDayViewComponentProvider {

	private static CarHireAttachmentDayViewComponent sCarHireAttachmentDayViewComponent;

	public static CarHireAttachmentDayViewComponent getCarHireAttachmentDayViewComponent() {
		return sCarHireAttachmentDayViewComponent;
	}

	public static void setCarHireAttachmentDayViewComponent(CarHireAttachmentDayViewComponent pCarHireAttachmentDayViewComponent) {
		CarHireDayViewComponentProvider.sCarHireAttachmentDayViewComponent = pCarHireAttachmentDayViewComponent;
	}
}
