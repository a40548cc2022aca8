package net.brasaro.flights.dayview.model.sortfilter;

/**
 * This contains the enum types used as keys of the FilterStatistics
 */
public enum SimpleFilterType {
    /**
     * Values key the FilterStatistics map. A repeated key overwrites the earlier entry.
     */
    Airlines,
    AirlinesInclusive,
    StopTypes,
    OutboundDeparture,
    OutboundArrival,
    InboundDeparture,
    InboundArrival,
    Duration,
    MobileFriendly,
    NonGuaranteed,
    Airports
}
