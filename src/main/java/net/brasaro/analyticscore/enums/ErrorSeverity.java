package net.brasaro.analyticscore.enums;

/**
 * Declared from most to least severe, then Unknown, so ordinal() and compareTo follow that order.
 */
public enum ErrorSeverity {
    /***
     * The main function of the App cannot work
     */
    Critical,

    /***
     * The main function of the App can work, but with problems
     */
    High,

    /***
     * The App does not keep it's promises, but at least not every time
     */
    Low,

    /***
     * Quality issues, not affecting the App anyway
     */
    Info,

    /***
     * The ErrorSeverity is unknown
     */
    Unknown
}
