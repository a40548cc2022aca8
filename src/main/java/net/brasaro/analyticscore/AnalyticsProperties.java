/*
 * Keys for the event context map. The dispatcher writes only EventType and ProviderNames; the
 * remaining constants name error-detail keys that it never sets itself. EventType and
 * ProviderNames are non-final static fields, so reassigning either one changes the key used for
 * every later event.
 */
package net.brasaro.analyticscore;

public class AnalyticsProperties {
    public static String EventType = "EventType";
    public static String ProviderNames = "ProviderNames";

    public static final String PROPERTY_ERROR_CODE = "ErrorHTTPStatusCode";
    public static final String PROPERTY_DESCRIPTION = "ErrorDescription";
    public static final String PROPERTY_EXCEPTION_COMPONENT = "ErrorComponent";
    public static final String PROPERTY_EXCEPTION_NAME = "ErrorExceptionName";
    public static final String PROPERTY_EXCEPTION_REASON = "ErrorExceptionReason";
    public static final String PROPERTY_EXCEPTION_DESCRIPTION = "ErrorExceptionDescription";
    public static final String PROPERTY_EXCEPTION_STACKTRACE = "ErrorExceptionStacktrace";
    public static final String PROPERTY_SEVERITY = "ErrorSeverity";
    public static final String PROPERTY_COMBINED_ERROR_TYPE = "ErrorCombinedType";
    public static final String PROPERTY_ERROR_TYPE = "ErrorType";
    public static final String PROPERTY_SUBCATEGORY = "ErrorSubcategory";
    public static final String PROPERTY_ERROR_BODY = "ErrorBody";
}
