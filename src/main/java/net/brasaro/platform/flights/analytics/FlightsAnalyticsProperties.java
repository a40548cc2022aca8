/*
 * Holds the analytics key names for the flights area as string constants, grouped into properties
 * sent with every event, per-event parameters and flight details. Because the class extends
 * AnalyticsProperties, callers can reach the inherited constants through this class too, and
 * several keys here are built by joining those inherited pieces. The key written into an event is
 * the string value, not the field name, and in many entries the two differ, so changing a value
 * changes what is recorded while renaming a field does not.
 */
package net.brasaro.platform.flights.analytics;

import net.brasaro.platform.analytics.core.AnalyticsProperties;

/**
 * Only constants live here; the extension providers in this package pass them to Map.put as keys
 * when filling an event context.
 */
public class FlightsAnalyticsProperties extends AnalyticsProperties {
    /**
     * Written under the key UserCurrency, not CurrencyCode, so lookups on the recorded data must
     * use the value.
     */
    public static final String CurrencyCode                          = "UserCurrency";
    public static final String Selected                              = "Selected";
    public static final String Category                              = "Category";
    // Superproperties
    public static final String AppBuildName                          = "AppBuildName";
    /**
     * From here the field name often differs from the key: AppVersion records as BuildVersion,
     * AppMarket as AppBuildKind, LanguageCode as UserLocale and MarketCode as UserMarket.
     */
    public static final String AppVersion                            = "BuildVersion";
    public static final String AppMarket                             = "AppBuildKind";
    public static final String LanguageCode                          = "UserLocale";
    public static final String MarketCode                            = "UserMarket";
    /**
     * Likewise AdvertisingId maps to AdvertisementId, and the two login fields map to keys with a
     * Traveller prefix.
     */
    public static final String AdvertisingId                         = "AdvertisementId";
    public static final String LoginProvider                         = "TravellerLoginType";
    public static final String LoginId                               = "TravellerUserId";
    /**
     * Several fields in this block gain an Is prefix in their value, as Authenticated becomes
     * IsAuthenticated and LocationEnabled becomes IsCurrentLocationOn.
     */
    public static final String Authenticated                         = "IsAuthenticated";
    public static final String OsName                                = "OsName";
    public static final String OsVersion                             = "OsVersion";
    public static final String DeviceModelName                       = "DeviceModelName";
    /**
     * Recorded as DeviceType, so it sits apart from the other Device-prefixed keys, whose values
     * match their names.
     */
    public static final String DeviceScreenCategory                  = "DeviceType";
    public static final String DeviceVendorName                      = "DeviceVendorName";
    public static final String DeviceMarketingName                   = "DeviceMarketingName";
    public static final String MixpanelId                            = "MixpanelId";
    public static final String AnonymousId                           = "AnonymousId";
    public static final String FontScalingSize                       = "FontScalingSize";
    public static final String Orientation                           = "Orientation";
    public static final String LocationEnabled                       = "IsCurrentLocationOn";
    public static final String PushNotificationEnabled               = "IsPushNotificationEnabled";
    /**
     * The recorded key for this field is a different word from Experiment; RawExperiment below
     * appends that same value, not the field name.
     */
    public static final String Experiment                            = "DrJekyllExperimentVariants";
    public static final String RootType                              = "RootType";
    public static final String DaylightSavingOffset                  = "DaylightSavingOffset";
    public static final String TimeZoneOffset                        = "TimeZoneOffset";
    /**
     * The two display size fields record as WindowWidth and WindowHeight.
     */
    public static final String DisplayWidth                          = "WindowWidth";
    public static final String DisplayHeight                         = "WindowHeight";
    public static final String DevicePixelRatio                      = "DevicePixelRatio";
    public static final String DisplayDpi                            = "DisplayDpi";
    public static final String DiagonalScreenSize                    = "DiagonalScreenSize";
    public static final String IsVoiceOverEnabled                    = "IsVoiceOverEnabled";
    /**
     * The key is the literal AccessabilityEnabled, spelled as in the value and not as in the field
     * name, so readers of the data must match that exact text.
     */
    public static final String AccessibilityEnabled                  = "AccessabilityEnabled";
    public static final String BrowseServiceVersion                  = "BrowseServiceVersion";
    public static final String PricingServiceVersion                 = "PricingServiceVersion";
    public static final String DeviceModeTablet                      = "DeviceModeTablet";
    public static final String DeviceModePhone                       = "DeviceModePhone";
    /**
     * From here to UnifiedAppPhase each value equals its field name.
     */
    public static final String ProcessStartCount                     = "ProcessStartCount";
    public static final String AppInvitesSentCount                   = "AppInvitesSentCount";
    public static final String NumberOfWatchedFlights                = "NumberOfWatchedFlights";
    public static final String NumberOfCarHireRecentSearches         = "NumberOfCarHireRecentSearches";
    public static final String NumberOfHotelRecentSearches           = "NumberOfHotelRecentSearches";
    public static final String NumberOfFlightRecentSearches          = "NumberOfFlightRecentSearches";
    public static final String TotalNumberOfRecentSearches           = "TotalNumberOfRecentSearches";
    public static final String AverageTimeBetweenProcessStartsInDays = "AverageTimeBetweenProcessStartsInDays";
    public static final String UtmSource                             = "UtmSource";
    public static final String UtmMedium                             = "UtmMedium";
    public static final String UtmCampaign                           = "UtmCampaign";
    public static final String TemporaryMultiTicket                  = "TemporaryMultiTicket";
    public static final String UnifiedAppPhase                       = "UnifiedAppPhase";

    // Event Parameters
    public static final String BookingOptionAgentName                = "BookingOptionAgentName";
    /**
     * Event parameter values in this block equal their field names, except RememberFilters, which
     * records as IsRememberFiltersOn.
     */
    public static final String BookingOptionPrice                    = "BookingOptionPrice";
    public static final String BrowseResultsCount                    = "BrowseResultsCount";
    public static final String DayOffset                             = "DayOffset";
    public static final String DurationInMs                          = "DurationInMs";
    public static final String EventId                               = "EventId";
    public static final String Interval                              = "Interval";
    public static final String IsDirectOnly                          = "IsDirectOnly";
    /**
     * Written by PollingFinishedExtensionDataProvider as the text true or false, the same as
     * IsDeal below.
     */
    public static final String IsFromCache                           = "IsFromCache";
    public static final String ItineraryCheapestPrice                = "ItineraryCheapestPrice";
    public static final String LastLocation                          = "LastLocation";
    public static final String PreviousEventId                       = "PreviousEventId";
    public static final String PreviousEventName                     = "PreviousEventName";
    public static final String StatusCode                            = "StatusCode";
    public static final String CurrentPage                           = "CurrentPage";
    public static final String PreProdReleaseUser                    = "PreProdReleaseUser";
    public static final String RememberFilters                       = "IsRememberFiltersOn";
    public static final String IsDeal                                = "IsDeal";
    /**
     * Written by ShareAnalyticsExtenrsionDataProvider with the app name it was built with.
     */
    public  static final String ShareVia                             = "ShareVia";
    public static final String ChangeDestinationButtonTapped         = "ChangeDestinationButtonTapped";
    public static final String NewSearchButtonTapped                 = "NewSearchButtonTapped";
    public static final String GhostState                            = "GhostState";
    public static final String Foreground                            = "Foreground";

    public static final String Code                                  = "Code";
    public static final String Body                                  = "Body";

    /**
     * Action, Label, View and the earlier Category are also the suffixes of the Raw-prefixed keys
     * below.
     */
    public static final String Action = "Action";
    public static final String Label = "Label";
    public static final String View = "View";
    public static String ElapsedSecondsSinceAppStart                 = "ElapsedSecondsSinceAppStart";
    public static final String Name                                  = "Name";
    public static final String Url                                   = "Url";
    /**
     * AgentName and DeeplinkURL are the keys DeeplinkExtensionDataProvider writes, each only when
     * its value is non-null.
     */
    public static final String AgentName               = "AgentName";
    public static final String DeeplinkURL               = "DeeplinkURL";

    /**
     * Each Raw key is the inherited Raw value followed directly by a suffix with no separator;
     * most suffixes are the values of constants in this class, so the result follows any change to
     * them.
     */
    public static final String RawMixpanelId        = Raw + MixpanelId;
    /**
     * Built from three inherited pieces, Raw, Current and Date, so its full text depends entirely
     * on AnalyticsProperties.
     */
    public static final String RawCurrentDate       = Raw + Current + Date;
    public static final String RawExperiment        = Raw + Experiment;
    /**
     * These two use literal suffixes equal to the values of InboundSegments and OutboundSegments
     * below; they do not follow changes to those constants.
     */
    public static final String RawInboundSegments   = Raw + "InboundSegments";
    public static final String RawOutboundSegments  = Raw + "OutboundSegments";
    public static final String RawAction            = Raw + Action;
    public static final String RawLabel             = Raw + Label;
    public static final String RawCategory          = Raw + Category;
    public static final String RawView              = Raw + View;

    /**
     * Leg keys concatenate inherited parts in the order written, leg prefix then direction then
     * field, with no separator between them.
     */
    public static final String OutboundLegFromPlaceId      = OutboundLeg + From + PlaceId;
    public static final String OutboundLegFromPlaceName    = OutboundLeg + From + PlaceName;
    public static final String OutboundLegToPlaceId        = OutboundLeg + To + PlaceId;
    public static final String OutboundLegToPlaceName      = OutboundLeg + To + PlaceName;
    public static final String OutboundLegDepartureDate    = OutboundLeg + Departure + Date;
    public static final String OutboundLegArrivalDate      = OutboundLeg + Arrival + Date;

    /**
     * The inbound set mirrors the outbound one part for part, differing only in its first piece,
     * InboundLeg.
     */
    public static final String InboundLegFromPlaceId       = InboundLeg + From + PlaceId;
    public static final String InboundLegFromPlaceName     = InboundLeg + From + PlaceName;
    public static final String InboundLegToPlaceId         = InboundLeg + To + PlaceId;
    public static final String InboundLegToPlaceName       = InboundLeg + To + PlaceName;
    public static final String InboundLegDepartureDate     = InboundLeg + Departure + Date;
    public static final String InboundLegArrivalDate       = InboundLeg + Arrival + Date;

    /**
     * The same place and date parts without a leg prefix; ReturnDate and CurrentDate have no
     * leg-prefixed counterpart, and CurrentDate equals RawCurrentDate with Raw removed.
     */
    public static final String FromPlaceId                 = From + PlaceId;
    public static final String FromPlaceName               = From + PlaceName;
    public static final String ToPlaceId                   = To + PlaceId;
    public static final String ToPlaceName                 = To + PlaceName;
    public static final String DepartureDate               = Departure + Date;
    public static final String ReturnDate                  = Return + Date;
    public static final String CurrentDate                 = Current + Date;

    // Flights Properties

    public static final String InboundAirlines          = "InboundAirlines";
    /**
     * AirportAirlineExtendedDataProvider writes the three Outbound airport and airline keys from
     * the first leg and the three Inbound ones from the second.
     */
    public static final String OutboundArrivalAirport   = "OutboundArrivalAirport";
    public static final String OutboundDepartureAirport = "OutboundDepartureAirport";
    public static final String InboundArrivalAirport    = "InboundArrivalAirport";
    public static final String InboundDepartureAirport  = "InboundDepartureAirport";
    public static final String InboundSegments          = "InboundSegments";
    public static final String InboundSegmentsSize      = "InboundSegmentsSize";
    public static final String OutboundSegments         = "OutboundSegments";
    public static final String OutboundSegmentsSize     = "OutboundSegmentsSize";
    public static final String OutboundAirlines         = "OutboundAirlines";
    public static final String Price                    = "Price";

    /**
     * Written by PollingFinishedExtensionDataProvider; PollMethod holds ListPrices, Booking or
     * Unknown.
     */
    public static final String PollDuration = "PollDuration";
    public static final String PollMethod = "PollMethod";
}
