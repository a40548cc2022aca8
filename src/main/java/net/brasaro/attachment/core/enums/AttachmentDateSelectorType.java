/*
 * Two-value marker telling the start selector of a date range apart from the end selector.
 */
package net.brasaro.attachment.core.enums;

public enum AttachmentDateSelectorType {
    START,
    END
}
