/*
 * Holds a single HotelsAttachmentComponent in a static field; the getter returns null until the
 * setter has run, and each set replaces the previous one.
 */
package com.brasaro.attachments.hotels.platform.di;

public class HotelsCommonComponentProvider {
    private static HotelsAttachmentComponent sHotelsAttachmentComponent;

    public static HotelsAttachmentComponent getHotelsAttachmentComponent() {
        return sHotelsAttachmentComponent;
    }

    public static void setHotelsAttachmentComponent(HotelsAttachmentComponent hotelsAttachmentComponent) {
        HotelsCommonComponentProvider.sHotelsAttachmentComponent = hotelsAttachmentComponent;
    }
}
