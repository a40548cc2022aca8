/*
 * String keys under which analytics context maps are filled, grouped by the feature that writes
 * them. Code refers to the fields, but the string values are what reach the analytics providers,
 * so changing a value changes the logged data.
 */
package net.brasaro.go.core.analytics.core;

/**
 * Context keys shared by the app's analytics. EventType and ProviderNames come from the analytics
 * core base class; the flights keys extend this class (platform AnalyticsProperties).
 */
public class AnalyticsProperties extends net.brasaro.analyticscore.AnalyticsProperties {

    // Navigation, written by NavigationAnalyticsManager
    public static String PreviousPage = "PreviousPage";
    /**
     * These four keys make up the whole context of a NAVIGATED event; PreviousPage is left out
     * when there is no named previous page.
     */
    public static String NextPage = "NextPage";
    public static String IsBack = "IsBack";
    public static String IsModal = "IsModal";

    // App start
    public static String FirstStart = "FirstStart";
    /**
     * The string value, not the field name, is what is stored in the context.
     */
    public static String ColdStart = "ColdStart";

    // Controls
    public static String NewState = "NewState";
    public static String State = "State";
    public static String Enabled = "Enabled";
    public static String SelectedIndex = "SelectedIndex";
    public static String ItemId = "ItemId";
    public static String OriginalValue = "OriginalValue";
    public static String NewValue = "NewValue";

    // Settings
    public static String Currency = "Currency";
    public static String BillingCountry = "BillingCountry";
    public static String Language = "Language";
    public static String DistanceUnit = "DistanceUnit";

    // Prices and calendars
    public static String Price = "Price";
    public static String IsCheapest = "IsCheapest";
    public static String Cluster = "Cluster";
    public static String Colour = "Colour";
    public static String SelectedMonth = "SelectedMonth";
    public static String ExraInformation = "ExtraInformation";
    public static String DistanceFromCentre = "DistanceFromCentre";

    // Widget
    public static String WidgetCount = "WidgetCount";
    public static String WidgetFromMigration = "WidgetFromMigration";
}
