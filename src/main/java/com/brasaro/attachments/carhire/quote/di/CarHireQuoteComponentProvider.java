/*
 * Keeps a single CarHireAttachmentQuoteComponent in a static field for global lookup.
 */
package com.brasaro.attachments.carhire.quote.di;

public class CarHireQuoteComponentProvider {
    private static CarHireAttachmentQuoteComponent sCarHireAttachmentQuoteComponent;

    /**
     * Returns null until set; each set replaces the previous one.
     */
    public static CarHireAttachmentQuoteComponent getCarHireAttachmentQuoteComponent() {
        return sCarHireAttachmentQuoteComponent;
    }

    public static void setCarHireAttachmentQuoteComponent(CarHireAttachmentQuoteComponent component) {
        sCarHireAttachmentQuoteComponent = component;
    }
}
