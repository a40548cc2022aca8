/*
 * Three-valued marker for which autosuggest target is active: START, END or NONE.
 */
package attachment.carhire.dayview.core.util;

public enum CarHireAutoSuggestType {
    START,
    END,
    NONE
}
