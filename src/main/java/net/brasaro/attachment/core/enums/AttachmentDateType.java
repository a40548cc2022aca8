/*
 * Precision of an AttachmentDate, which formats the value by day, month or year, as the literal
 * anytime, or as null for UNKNOWN.
 */
package net.brasaro.attachment.core.enums;

public enum AttachmentDateType {
    UNKNOWN,
    ANYTIME,
    YEAR,
    MONTH,
    DAY
}
