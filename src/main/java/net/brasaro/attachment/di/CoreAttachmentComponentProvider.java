/*
 * Holds one process-wide CoreAttachmentComponent in a static field. It stays null until
 * setCoreAttachmentComponent is called, so set it before anything reads it.
 */
package net.brasaro.attachment.di;

public class CoreAttachmentComponentProvider {
    private static CoreAttachmentComponent sCoreAttachmentComponent;

    public static CoreAttachmentComponent getCoreAttachmentComponent() {
        return sCoreAttachmentComponent;
    }

    public static void setCoreAttachmentComponent(CoreAttachmentComponent coreAttachmentComponent) {
        sCoreAttachmentComponent = coreAttachmentComponent;
    }
}
