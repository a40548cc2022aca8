/*
 * Holds the string keys under which flight-search values are written into an analytics context
 * map, adding to the keys of the inherited properties class. ContextHelper joins several of them
 * into longer keys, so From followed by PlaceId gives "FromPlaceId".
 */
package net.brasaro.platform.analytics.core;

public class AnalyticsProperties extends net.brasaro.go.core.analytics.core.AnalyticsProperties {

    /**
     * The fields are public, static and not final, so any code can reassign a key, and keys built
     * afterwards change with it.
     */
    public static String Return = "Return";
    public static String AdultsNumber = "NumberOfAdults";
    public static String InfantsNumber = "NumberOfInfants";
    public static String ChildrenNumber = "NumberOfChildren";
    public static String Latitude = "Latitude";
    public static String Longitude = "Longitude";
    public static String Date = "Date";
    public static String PlaceId = "PlaceId";
    public static String PlaceType = "PlaceType";
    public static String PlaceName = "PlaceName";
    public static String Name = "Name";
    public static String CabinClass = "CabinClass";
    public static String StopsCount = "NumberOfStops";
    public static String DurationInMinutes = "DurationInMinutes";
    public static String OutboundLeg = "OutboundLeg";
	public static String From = "From";
	public static String To = "To";
    public static String InboundLeg = "InboundLeg";
	public static String Departure = "Departure";
	public static String Arrival = "Arrival";
    public static String Current = "Current";
	/**
	 * Used as the first segment of the three-part keys that ContextHelper writes for raw dates.
	 * With the prefix "Departure", those keys are "Raw__DeparturePrecision" and
	 * "Raw__DepartureDate".
	 */
	public static String Raw = "Raw__";
	public static String Precision = "Precision";
    public static String ErrorType = "ErrorType";
    public static String DepartureDate = "DepartureDate";
    public static String ReturnDate = "ReturnDate";
    public static String OriginPlace = "OriginPlace";
    public static String DestinationPlace = "DestinationPlace";
    public static String SelectedItemDepatureDate = "SelectedItemDepatureDate";
    public static String SelectedItemReturnDate = "SelectedItemReturnDate";
    public static String SelectedItemOriginPlace = "SelectedItemOriginPlace";
    public static String SelectedItemDestinationPlace = "SelectedItemDestinationPlace";
}
