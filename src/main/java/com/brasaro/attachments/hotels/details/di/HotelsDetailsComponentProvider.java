/*
 * Holds one process-wide details component in a static field. The getter returns null until the
 * setter has been called, and each later set replaces the component for every caller.
 */
package com.brasaro.attachments.hotels.details.di;

public class HotelsDetailsComponentProvider {

    private static HotelsAttachmentDetailsComponent sHotelsAttachmentDetailsComponent;

    public static HotelsAttachmentDetailsComponent getHotelsAttachmentDetailsComponent() {
        return sHotelsAttachmentDetailsComponent;
    }

    public static void setHotelsAttachmentDetailsComponent(HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent) {
        sHotelsAttachmentDetailsComponent = hotelsAttachmentDetailsComponent;
    }
}
