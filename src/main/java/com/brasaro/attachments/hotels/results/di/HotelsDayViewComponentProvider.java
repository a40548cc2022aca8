/*
 * Keeps one component in a static field; the getter returns null until the setter runs, and each
 * later set replaces the shared instance for every caller.
 */
package com.brasaro.attachments.hotels.results.di;

public class HotelsDayViewComponentProvider {
	private static HotelsAttachmentDayViewComponent sHotelsAttachmentDayViewComponent;

	public static HotelsAttachmentDayViewComponent getHotelsAttachmentDayViewComponent() {
		return sHotelsAttachmentDayViewComponent;
	}

	public static void setHotelsAttachmentDayViewComponent(HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent) {
		sHotelsAttachmentDayViewComponent = hotelsAttachmentDayViewComponent;
	}
}
