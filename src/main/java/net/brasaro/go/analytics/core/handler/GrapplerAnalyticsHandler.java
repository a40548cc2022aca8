/*
 * Turns one analytics context map (String keys to Object values) into a single structured
 * Apps.Event and logs it through the Grappler client. send() runs the section builders in a fixed
 * order: event kind, top-level named fields, event header, flight search and itinerary, then a
 * catch-all custom-parameter map. Each section is built behind a NullableLazyInitializer, and a
 * section is attached to its parent only when getFinal() returns a non-null builder. Keys read
 * into structured fields are listed in mappedProperties; fillCustomMap copies only keys outside
 * that set. String resources from the Context decide screen types and several event kinds.
 */
package net.brasaro.go.analytics.core.handler;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.go.R;
import net.brasaro.go.analytics.helper.NullableLazyInitializer;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.grappler.android.sdk.GrapplerClient;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;
import net.brasaro.schemas.Apps;
import net.brasaro.schemas.Commons;
import net.brasaro.schemas.Flights;

/**
 * Handler registered as an AnalyticsHandler; it holds no per-event state, since each send() call
 * builds its own event and section builders from the map passed in.
 */
public class GrapplerAnalyticsHandler implements AnalyticsHandler {

    /**
     * Log tag used when a custom value cannot be serialised to JSON.
     */
    private static final String TAG = GrapplerAnalyticsHandler.class.getSimpleName();
    /**
     * Used only to read string resources that are compared against page names and event names.
     */
    private Context mContext;
    /**
     * Shared helper that reads typed values from the context map and builds compound key names
     * from parts such as a prefix, a leg name and a suffix.
     */
    private final ContextHelper mContextHelper;
    /**
     * Shared client that receives each finished event in send().
     */
    private final GrapplerClient mGrapplerClient;
    /**
     * Serialises non-primitive custom values to JSON strings in fillCustomMap.
     */
    private final ObjectMapper mObjectMapper;
    /**
     * Keys that the structured sections consume or that must not appear among custom parameters;
     * it is filled once in the constructor and only read after that.
     */
    private Set<String> mappedProperties = new HashSet<>();

    /**
     * Gets the two singletons, stores the caller's Context and ObjectMapper, and fills the
     * mapped-key set before any send() call can use it.
     */
    public GrapplerAnalyticsHandler(Context context, ObjectMapper objectMapper) {
        mContext = context;
        mContextHelper = ContextHelper.getInstance();
        mGrapplerClient = GrapplerClient.getInstance();
        mObjectMapper = objectMapper;

        // Must run in the constructor, because fillCustomMap depends on this set to keep
        // structured keys out of the custom parameters.
        fillMappedProperties();
    }

    /**
     * Any key read into a structured field but left out of this set also reaches the custom
     * parameters, because fillCustomMap filters on nothing but this set and the Raw prefix.
     * Duplicate adds are harmless, since the set is a HashSet.
     */
    private void fillMappedProperties() {
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegFromPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegFromPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegToPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegToPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegDepartureDate);
        mappedProperties.add(FlightsAnalyticsProperties.OutboundLegArrivalDate);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegFromPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegFromPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegToPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegToPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegDepartureDate);
        mappedProperties.add(FlightsAnalyticsProperties.InboundLegArrivalDate);
        mappedProperties.add(FlightsAnalyticsProperties.CabinClass);
        mappedProperties.add(FlightsAnalyticsProperties.AdultsNumber);
        mappedProperties.add(FlightsAnalyticsProperties.ChildrenNumber);
        mappedProperties.add(FlightsAnalyticsProperties.InfantsNumber);
        mappedProperties.add(FlightsAnalyticsProperties.FromPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.FromPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.ToPlaceId);
        mappedProperties.add(FlightsAnalyticsProperties.ToPlaceName);
        mappedProperties.add(FlightsAnalyticsProperties.DepartureDate);
        mappedProperties.add(FlightsAnalyticsProperties.ReturnDate);

        // Plain string keys that name header, device, culture and identity values and have no
        // constant in FlightsAnalyticsProperties.
        mappedProperties.add("EventId");
        mappedProperties.add("BuildVersion");
        // EventHeaderContext
        mappedProperties.add("UtmCampaign");
        mappedProperties.add("UtmMedium");
        mappedProperties.add("UtmSource");
        mappedProperties.add("LastLocation");
        mappedProperties.add("OsName");
        mappedProperties.add("OsVersion");
        mappedProperties.add("DeviceModePhone");
        mappedProperties.add("DeviceModeTablet");
        mappedProperties.add("DeviceModelName");
        mappedProperties.add("DeviceVendorName");
        mappedProperties.add("DeviceMarketingName");
        mappedProperties.add("WindowHeight");
        mappedProperties.add("WindowWidth");
        mappedProperties.add("DisplayDpi");
        mappedProperties.add("DevicePixelRatio");
        mappedProperties.add("DiagonalScreenSize");
        // CultureSettings
        mappedProperties.add("UserMarket");
        mappedProperties.add("UserCurrency");
        mappedProperties.add("UserLocale");
        // Calculated
        mappedProperties.add("TimeZoneOffset");
        // The CurrentDate constant sits among the calculated values; getCreatedOn itself reads the
        // Raw-prefixed current-date key, which fillCustomMap already skips because of its prefix.
        mappedProperties.add(FlightsAnalyticsProperties.CurrentDate);
        mappedProperties.add("DaylightSavingOffset");
        // TravellerIdentity
        mappedProperties.add("TravellerUserId");
        mappedProperties.add("AnonymousId");
        mappedProperties.add("IsAuthenticated");

        mappedProperties.add("IsCurrentLocationOn");
        mappedProperties.add("IsPushNotificationEnabled");
        mappedProperties.add("AdvertisementId");

        mappedProperties.add(FlightsAnalyticsProperties.NextPage);
        mappedProperties.add(FlightsAnalyticsProperties.FirstStart);
        mappedProperties.add(FlightsAnalyticsProperties.ColdStart);

        // This key is listed so fillCustomMap does not copy it again: fillNamedProperties either
        // maps it to a login-type enum or writes it as a custom parameter itself.
        mappedProperties.add("TravellerLoginType");

        mappedProperties.add(FlightsAnalyticsProperties.PreviousPage);
        mappedProperties.add("CurrentPage");

        mappedProperties.add(FlightsAnalyticsProperties.IsBack);
        mappedProperties.add(FlightsAnalyticsProperties.IsModal);

        mappedProperties.add(FlightsAnalyticsProperties.ProviderNames);

        // The experiment variants are read from the Raw-prefixed form of this key in
        // setEventHeader; listing the plain name also keeps it out of the custom parameters.
        mappedProperties.add("DrJekyllExperimentVariants");

        mappedProperties.add(FlightsAnalyticsProperties.EventType);
    }

    /**
     * Builds and logs one event per call; a null context is ignored and nothing is logged.
     */
    @Override
    public void send(HashMap<String, Object> context) {
        if (null != context) {
            // Every section below shares this lazy event builder, so the event exists only once
            // some step has called get() on it.
            NullableLazyInitializer<Apps.Event.Builder> messageLazyBuilder = new NullableLazyInitializer<Apps.Event.Builder>() {
                @Override
                protected Apps.Event.Builder initialize() {
                    return Apps.Event.newBuilder();
                }
            };

            // The kind is set first; fillNamedProperties uses the same event name to decide which
            // path entries to drop.
            setEventKind(context, messageLazyBuilder);
            fillNamedProperties(context, messageLazyBuilder);
            // setEventHeader always sets the producer, so the event header is always attached to
            // the event.
            setEventHeader(context, messageLazyBuilder);

            // Must run before setItinerary, which reads the trip kind and passenger counts back
            // from the search section placed on the event builder here.
            setSearch(context, messageLazyBuilder);

            setItinerary(context, messageLazyBuilder);

            // Runs last, so the custom map can sit beside the login-type entry that
            // fillNamedProperties may have already put there.
            fillCustomMap(context, messageLazyBuilder);

            // A null result means no step touched the event builder, and nothing is sent.
            Apps.Event.Builder messageBuilder = messageLazyBuilder.getFinal();
            if (null != messageBuilder) {
                mGrapplerClient.log(messageBuilder.build());
            }
        }
    }

    /**
     * Copies each unmapped, non-Raw key with a non-null value into the custom parameters as a
     * string. Null keys and null values are skipped.
     */
    private void fillCustomMap(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {
        for (String key : context.keySet()) {
            // Keys starting with the Raw prefix carry inputs such as dates, segment lists and
            // experiment maps that other steps read in full, so they never become custom
            // parameters.
            if (null != key && !mappedProperties.contains(key) && !key.startsWith(FlightsAnalyticsProperties.Raw)) {
                Object value = context.get(key);
                if (value != null) {
                    // String, boxed primitives and Character are stored through toString(); for
                    // example, Integer 3 becomes "3" and Boolean true becomes "true".
                    if (value instanceof String ||
                            value instanceof Integer ||
                            value instanceof Boolean ||
                            value instanceof Float ||
                            value instanceof Double ||
                            value instanceof Long ||
                            value instanceof Byte ||
                            value instanceof Short ||
                            value instanceof Character) {
                        messageBuilder.get().getMutableCustomParameters().put(key, value.toString());
                    } else {
                        try {
                            // Other objects, such as maps or lists, are stored as the JSON text
                            // that the shared ObjectMapper produces.
                            messageBuilder.get().getMutableCustomParameters().put(key, mObjectMapper.writeValueAsString(value));
                        } catch (JsonProcessingException e) {
                            // If serialisation fails, the key is logged and left out; the rest of
                            // the map is still processed.
                            SLOG.e(TAG, "Could not create json string");
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the booked itinerary from the outbound and inbound leg properties and the raw segment
     * lists, and attaches it only if something was set.
     */
    private void setItinerary(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {

        NullableLazyInitializer<Flights.Itinerary.Builder> flightsItineraryLazyBuilder = new NullableLazyInitializer<Flights.Itinerary.Builder>() {
            @Override
            protected Flights.Itinerary.Builder initialize() {
                return Flights.Itinerary.newBuilder();
            }
        };

        // The trip kind and passenger counts are copied from the search section that setSearch
        // already placed on the event builder, so the itinerary matches the search.
        if (messageBuilder.getFinal() != null) {
            if (messageBuilder.getFinal().getFlightSearch() != null) {
                flightsItineraryLazyBuilder.get().setKind(messageBuilder.getFinal().getFlightSearch().getKind());
                flightsItineraryLazyBuilder.get().setPassengersAdult(messageBuilder.getFinal().getFlightSearch().getPassengersAdult());
                flightsItineraryLazyBuilder.get().setPassengersChild(messageBuilder.getFinal().getFlightSearch().getPassengersChild());
                flightsItineraryLazyBuilder.get().setPassengersInfant(messageBuilder.getFinal().getFlightSearch().getPassengersInfant());
            }
        }

        // The outbound leg is added before the inbound leg, so leg order in the itinerary is
        // outbound first and then inbound.
        Flights.ItineraryLeg.Builder outboundBuilder = getItineraryFlightLeg(context, FlightsAnalyticsProperties.OutboundLeg, "OutboundSegments");
        if (outboundBuilder != null) {
            flightsItineraryLazyBuilder.get().addLeg(outboundBuilder);
        }

        Flights.ItineraryLeg.Builder inboundBuilder = getItineraryFlightLeg(context, FlightsAnalyticsProperties.InboundLeg, "InboundSegments");
        if (inboundBuilder != null) {
            flightsItineraryLazyBuilder.get().addLeg(inboundBuilder);
        }

        Flights.Itinerary.Builder finalItinerary = flightsItineraryLazyBuilder.getFinal();
        if (finalItinerary != null) {
            messageBuilder.get().setItinerary(finalItinerary);
        }
    }

    /**
     * Builds one itinerary leg from the keys formed by joining legPropertyName with From, To,
     * Departure and Arrival, plus the Flight list stored under the Raw-prefixed
     * segmentsPropertyName. It returns null when none of these are present.
     */
    private Flights.ItineraryLeg.Builder getItineraryFlightLeg(HashMap<String, Object> context, String legPropertyName, String segmentsPropertyName) {
        NullableLazyInitializer<Flights.ItineraryLeg.Builder> flightsLegLazyBuilder = new NullableLazyInitializer<Flights.ItineraryLeg.Builder>() {
            @Override
            protected Flights.ItineraryLeg.Builder initialize() {
                return Flights.ItineraryLeg.newBuilder();
            }
        };

        // getLocationBuilder adds the PlaceName and PlaceId suffixes to this prefix, so each place
        // is read from two joined keys.
        Commons.Location.Builder fromBuilder = getLocationBuilder(context, mContextHelper.getPropertyName(legPropertyName, FlightsAnalyticsProperties.From));
        if (fromBuilder != null) {
            flightsLegLazyBuilder.get().setFrom(fromBuilder);
        }

        Commons.Location.Builder toBuilder = getLocationBuilder(context, mContextHelper.getPropertyName(legPropertyName, FlightsAnalyticsProperties.To));
        if (toBuilder != null) {
            flightsLegLazyBuilder.get().setTo(toBuilder);
        }

        Commons.DateTime.Builder departureBuilder = getDateTimeBuilder(context, mContextHelper.getPropertyName(legPropertyName, FlightsAnalyticsProperties.Departure));
        if (departureBuilder != null) {
            flightsLegLazyBuilder.get().setDepartureOn(departureBuilder);
        }

        Commons.DateTime.Builder arrivalBuilder = getDateTimeBuilder(context, mContextHelper.getPropertyName(legPropertyName, FlightsAnalyticsProperties.Arrival));
        if (arrivalBuilder != null) {
            flightsLegLazyBuilder.get().setArrivalOn(arrivalBuilder);
        }

        // The value is fetched as a raw List and treated as a List of Flight; addSegment skips
        // null elements.
        List<Flight> outboundSegments = mContextHelper.getParameter(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Raw, segmentsPropertyName), List.class);
        if (outboundSegments != null) {
            addSegment(context, flightsLegLazyBuilder, outboundSegments);
        }

        // Null when no location, date or segment was found, so setItinerary adds no leg in that
        // case.
        return flightsLegLazyBuilder.getFinal();
    }

    /**
     * Adds one itinerary segment per non-null Flight, in list order; a flight with no usable
     * fields adds nothing.
     */
    private void addSegment(HashMap<String, Object> context, NullableLazyInitializer<Flights.ItineraryLeg.Builder> legBuilder, List<Flight> segments) {

        for (Flight flight : segments) {
            if (flight != null) {


                NullableLazyInitializer<Flights.ItinerarySegment.Builder> lazyItinerarySegmentBuilder = new NullableLazyInitializer<Flights.ItinerarySegment.Builder>() {
                    @Override
                    protected Flights.ItinerarySegment.Builder initialize() {
                        return Flights.ItinerarySegment.newBuilder();
                    }
                };

                // The airline id is set only when both the carrier and its id are non-null.
                if (flight.getCarrier() != null) {
                    if (flight.getCarrier().getId() != null) {
                        lazyItinerarySegmentBuilder.get().setAirlineId(flight.getCarrier().getId());
                    }
                }

                // The cabin class comes from the event-level context value, so every segment of
                // every leg gets the same class.
                String cabinClass = mContextHelper.getString(context, FlightsAnalyticsProperties.CabinClass);
                Flights.CabinClass schemaCabinClass = getCabinClassBuilder(cabinClass);
                if (schemaCabinClass != null) {
                    lazyItinerarySegmentBuilder.get().setCabinClass(schemaCabinClass);
                }

                if (flight.getArrivalDate() != null) {
                    lazyItinerarySegmentBuilder.get().setArrivalOn(getSchemaDate(flight.getArrivalDate()));
                }

                if (flight.getDepartureDate() != null) {
                    lazyItinerarySegmentBuilder.get().setDepartureOn(getSchemaDate(flight.getDepartureDate()));
                }

                if (flight.getDestination() != null) {
                    // A place is set only when its id and name are both present, and it is tagged
                    // with the SS_GEO2_ID encoding, the same one getLocationBuilder uses.
                    if (flight.getDestination().getId() != null && flight.getDestination().getName() != null) {
                        lazyItinerarySegmentBuilder.get().setTo(Commons.Location.newBuilder().setLocationAttribute(Commons.LocationAttribute.newBuilder().setLocationId(flight.getDestination().getId()).setLocationName(flight.getDestination().getName()).setLocationAttributeEncoding(Commons.LocationAttribute.LocationAttributeEncoding.SS_GEO2_ID)));
                    }
                }

                if (flight.getOrigin() != null) {
                    if (flight.getOrigin().getId() != null && flight.getOrigin().getName() != null) {
                        lazyItinerarySegmentBuilder.get().setFrom(Commons.Location.newBuilder().setLocationAttribute(Commons.LocationAttribute.newBuilder().setLocationId(flight.getOrigin().getId()).setLocationName(flight.getOrigin().getName()).setLocationAttributeEncoding(Commons.LocationAttribute.LocationAttributeEncoding.SS_GEO2_ID)));
                    }
                }
                // Null when no field was set on this flight, so empty segments are never added to
                // the leg.
                Flights.ItinerarySegment.Builder result = lazyItinerarySegmentBuilder.getFinal();
                if (result != null) {
                    legBuilder.get().addSegment(result);
                }

            }
        }
    }

    /**
     * Wraps a Date as a millisecond-precision DateTime; a null date gives null.
     */
    private Commons.DateTime.Builder getSchemaDate(Date pDate) {
        if (pDate == null) {
            return null;
        }

        return Commons.DateTime.newBuilder().setDateTimeKind(Commons.DateTime.Precision.MILLI).setUnixTimeMillis(pDate.getTime());
    }

    /**
     * Builds the flight search: passenger counts, a shared cabin class, an outbound leg, an
     * optional return leg, and the trip kind. It is attached only when something was set.
     */
    private void setSearch(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {
        NullableLazyInitializer<Flights.Search.Builder> flightsSearchLazyBuilder = new NullableLazyInitializer<Flights.Search.Builder>() {
            @Override
            protected Flights.Search.Builder initialize() {
                return Flights.Search.newBuilder();
            }
        };

        // Setting passengers counters
        Integer adultsNumber = mContextHelper.getInteger(context, FlightsAnalyticsProperties.AdultsNumber);
        // Each count is set only when present in the context; a missing count stays unset rather
        // than becoming zero.
        if (adultsNumber != null) {
            flightsSearchLazyBuilder.get().setPassengersAdult(adultsNumber);
        }

        Integer infantsNumber = mContextHelper.getInteger(context, FlightsAnalyticsProperties.InfantsNumber);
        if (infantsNumber != null) {
            flightsSearchLazyBuilder.get().setPassengersInfant(infantsNumber);
        }

        Integer childrenNumber = mContextHelper.getInteger(context, FlightsAnalyticsProperties.ChildrenNumber);
        if (childrenNumber != null) {
            flightsSearchLazyBuilder.get().setPassengersChild(childrenNumber);
        }

        // Getting cabin class builder to add it onto both legs
        String cabinClass = mContextHelper.getString(context, FlightsAnalyticsProperties.CabinClass);
        // Null when the cabin class is missing or unrecognised; addFlightLeg then leaves the leg's
        // class unset.
        Flights.CabinClass schemaCabinClass = getCabinClassBuilder(cabinClass);

        // The outbound leg reads From, To and Departure keys; whether it was added depends only on
        // whether a departure date was found.
        boolean outboundAdded = addFlightLeg(context, flightsSearchLazyBuilder, schemaCabinClass, FlightsAnalyticsProperties.From, FlightsAnalyticsProperties.To, FlightsAnalyticsProperties.Departure);
        if (outboundAdded) {
            // The return leg reuses the same places with origin and destination swapped and reads
            // its date from the Return prefix. It is tried only after an outbound leg exists, so a
            // lone return date never produces a leg.
            boolean inboundAdded = addFlightLeg(context, flightsSearchLazyBuilder, schemaCabinClass, FlightsAnalyticsProperties.To, FlightsAnalyticsProperties.From, FlightsAnalyticsProperties.Return);
            if (inboundAdded) {
                flightsSearchLazyBuilder.get().setKind(Flights.Itinerary.Kind.RETURN);
            } else {
                flightsSearchLazyBuilder.get().setKind(Flights.Itinerary.Kind.ONE_WAY);
            }
        }

        // With no outbound date the kind stays unset, and the search can still be attached if a
        // passenger count was present.
        Flights.Search.Builder finalSearch = flightsSearchLazyBuilder.getFinal();
        if (finalSearch != null) {
            messageBuilder.get().setFlightSearch(finalSearch);
        }
    }

    /**
     * Adds one search leg to the search builder and returns true only if it was added. A leg needs
     * a date: cabin class and places alone build a leg builder but never add it.
     */
    private boolean addFlightLeg(HashMap<String, Object> context, NullableLazyInitializer<Flights.Search.Builder> flightsSearchLazyBuilder, Flights.CabinClass schemaCabinClass, String from, String to, String departure) {
        NullableLazyInitializer<Flights.SearchLeg.Builder> searchLegLazyBuilder = new NullableLazyInitializer<Flights.SearchLeg.Builder>() {
            @Override
            protected Flights.SearchLeg.Builder initialize() {
                return Flights.SearchLeg.newBuilder();
            }
        };

        // Adding cabin class to leg builder
        if (schemaCabinClass != null) {
            // The cabin class is set before the date check, so it is lost when no date is found.
            searchLegLazyBuilder.get().setCabinClass(schemaCabinClass);
        }

        // Adding from place id and name
        Commons.Location.Builder fromLocationBuilder = getLocationBuilder(context, from);
        if (fromLocationBuilder != null) {
            searchLegLazyBuilder.get().setOrigin(fromLocationBuilder);
        }

        // Adding to place id and name
        Commons.Location.Builder toLocationBuilder = getLocationBuilder(context, to);
        if (toLocationBuilder != null) {
            searchLegLazyBuilder.get().setDestination(toLocationBuilder);
        }

        // Stays false unless the date branch below adds the leg; setSearch uses this to choose
        // between RETURN and ONE_WAY.
        boolean resultAdded = false;

        // Adding departure date and whether it's exact date or range
        Commons.DateTime.Builder departureBuilder = getDateTimeBuilder(context, departure);
        // A date builder exists when a Raw date value or a recognised precision was found, so
        // precision alone is enough to add the leg.
        if (departureBuilder != null) {
            searchLegLazyBuilder.get().setTravelOn(departureBuilder);

            Flights.SearchLeg.Builder finalOutbound = searchLegLazyBuilder.getFinal();

            if (finalOutbound != null) {
                flightsSearchLazyBuilder.get().addLeg(finalOutbound);
                resultAdded = true;
            }
        }
        return resultAdded;
    }

    /**
     * Reads the Raw-prefixed date millis and precision for a prefix such as Departure or Return.
     * It returns null when neither is present or the precision is not recognised.
     */
    private Commons.DateTime.Builder getDateTimeBuilder(HashMap<String, Object> context, String prefix) {
        NullableLazyInitializer<Commons.DateTime.Builder> dateTimeLazyBuilder = new NullableLazyInitializer<Commons.DateTime.Builder>() {
            @Override
            protected Commons.DateTime.Builder initialize() {
                return Commons.DateTime.newBuilder();
            }
        };

        // The key joins the Raw prefix, the given prefix and the Date suffix; the value is Unix
        // time in milliseconds.
        Long departureTime = mContextHelper.getLong(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Raw, prefix, FlightsAnalyticsProperties.Date));
        if (null != departureTime) {
            dateTimeLazyBuilder.get().setUnixTimeMillis(departureTime);
        }

        String precision = mContextHelper.getString(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Raw, prefix, FlightsAnalyticsProperties.Precision));
        // Precision strings are matched against the SkyDateType names, plus a literal "MILLI". Any
        // other value, including null, leaves the kind unset, and the millis are still kept.
        if (SkyDateType.ANYTIME.toString().equals(precision)) {
            dateTimeLazyBuilder.get().setDateTimeKind(Commons.DateTime.Precision.ANYTIME);
        } else if (SkyDateType.YEAR.toString().equals(precision)) {
            dateTimeLazyBuilder.get().setDateTimeKind(Commons.DateTime.Precision.YEAR);
        } else if (SkyDateType.DAY.toString().equals(precision)) {
            dateTimeLazyBuilder.get().setDateTimeKind(Commons.DateTime.Precision.DAY);
        } else if (SkyDateType.MONTH.toString().equals(precision)) {
            dateTimeLazyBuilder.get().setDateTimeKind(Commons.DateTime.Precision.MONTH);
        } else if ("MILLI".equals(precision)) {
            dateTimeLazyBuilder.get().setDateTimeKind(Commons.DateTime.Precision.MILLI);
        }

        return dateTimeLazyBuilder.getFinal();
    }

    /**
     * Builds a Location from the name and id keys under a prefix; returns null when both are
     * absent.
     */
    private Commons.Location.Builder getLocationBuilder(HashMap<String, Object> context, String prefix) {
        NullableLazyInitializer<Commons.LocationAttribute.Builder> locationAttributeBuilder = new NullableLazyInitializer<Commons.LocationAttribute.Builder>() {
            @Override
            protected Commons.LocationAttribute.Builder initialize() {
                return Commons.LocationAttribute.newBuilder();
            }
        };
        NullableLazyInitializer<Commons.Location.Builder> locationLazyBuilder = new NullableLazyInitializer<Commons.Location.Builder>() {
            @Override
            protected Commons.Location.Builder initialize() {
                return Commons.Location.newBuilder();
            }
        };

        String placeName = mContextHelper.getString(context, mContextHelper.getPropertyName(prefix, FlightsAnalyticsProperties.PlaceName));
        if (null != placeName) {
            locationAttributeBuilder.get().setLocationName(placeName);
        }

        String locationId = mContextHelper.getString(context, mContextHelper.getPropertyName(prefix, FlightsAnalyticsProperties.PlaceId));
        if (null != locationId) {
            // The id encoding is set only when an id exists, so a name-only location carries no
            // encoding.
            locationAttributeBuilder.get().setLocationId(locationId).setLocationAttributeEncoding(Commons.LocationAttribute.LocationAttributeEncoding.SS_GEO2_ID);
        }

        // The Location is created only when its attribute holds something, so an empty location
        // never reaches the leg.
        Commons.LocationAttribute.Builder locationAttributeFinal = locationAttributeBuilder.getFinal();
        if (null != locationAttributeFinal) {
            locationLazyBuilder.get().setLocationAttribute(locationAttributeFinal);
        }
        return locationLazyBuilder.getFinal();
    }

    /**
     * Maps a context cabin-class string to the schema enum by comparing it with each SDK
     * CabinClass name after formatEnumName. Matching is exact and case-sensitive, and any other
     * value or null gives null.
     */
    private Flights.CabinClass getCabinClassBuilder(String cabinClass) {
        Flights.CabinClass cc = null;
        if (cabinClass != null) {
            if (cabinClass.equals(mContextHelper.formatEnumName(CabinClass.BUSINESS.toString()))) {
                cc = Flights.CabinClass.BUSINESS;
            } else if (cabinClass.equals(mContextHelper.formatEnumName(CabinClass.ECONOMY.toString()))) {
                cc = Flights.CabinClass.ECONOMY;
            } else if (cabinClass.equals(mContextHelper.formatEnumName(CabinClass.PREMIUMECONOMY.toString()))) {
                cc = Flights.CabinClass.PREMIUMECONOMY;
            } else if (cabinClass.equals(mContextHelper.formatEnumName(CabinClass.FIRST.toString()))) {
                cc = Flights.CabinClass.FIRST;
            }
        }
        return cc;
    }

    /**
     * Builds the event header from id, producer, version, creation time, identity, culture, client
     * details, experiment variants and UTM values.
     */
    private void setEventHeader(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {
        NullableLazyInitializer<Commons.EventHeader.Builder> eventHeaderLazyBuilder = new NullableLazyInitializer<Commons.EventHeader.Builder>() {
            @Override
            protected Commons.EventHeader.Builder initialize() {
                return Commons.EventHeader.newBuilder();
            }
        };

        // Used as the header GUID when present; no id is generated here.
        String eventId = mContextHelper.getString(context, "EventId");
        if (eventId != null) {
            eventHeaderLazyBuilder.get().setGuid(eventId);
        }

        // The producer is set on every call, so the header always exists and is always attached
        // below.
        eventHeaderLazyBuilder.get().setProducedBy(Commons.EventHeader.Producer.SKYSCANNER_APP);

        String appVersion = mContextHelper.getString(context, "BuildVersion");
        if (appVersion != null) {
            eventHeaderLazyBuilder.get().setProducerVersion(appVersion);
        }

        // Null unless the Raw-prefixed current-date key is present; see getCreatedOn.
        Commons.DateTime.Builder createdOn = getCreatedOn(context);
        if (createdOn != null) {
            eventHeaderLazyBuilder.get().setCreatedOn(createdOn);
        }

        // getTravellerIdentity always sets a user status, so the identity section is always
        // attached.
        Commons.TravellerIdentity.Builder travellerIdentityBuilder = getTravellerIdentity(context);
        if (travellerIdentityBuilder != null) {
            eventHeaderLazyBuilder.get().setTravellerIdentity(travellerIdentityBuilder);
        }

        Commons.CultureSettings.Builder cultureSettingBuilder = getCultureSettings(context);
        if (cultureSettingBuilder != null) {
            eventHeaderLazyBuilder.get().setTravellerCultureSettings(cultureSettingBuilder);
        }

        Commons.ClientDetails.Builder clientDetailsBuilder = getClientDetails(context);
        if (clientDetailsBuilder != null) {
            eventHeaderLazyBuilder.get().setClientDetails(clientDetailsBuilder);
        }

        // Experiment variants come from the Raw-prefixed key as a string map and are all added as
        // AB-test entries.
        Map<String, String> experiments = mContextHelper.getMap(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Raw, "DrJekyllExperimentVariants"));
        if (experiments != null) {
            eventHeaderLazyBuilder.get().putAllAbTests(experiments);
        }

        // Each UTM value is copied only when present.
        String utmCampaign = mContextHelper.getString(context, "UtmCampaign");
        if (utmCampaign != null) {
            eventHeaderLazyBuilder.get().setUtmCampaign(utmCampaign);
        }

        String utmMedium = mContextHelper.getString(context, "UtmMedium");
        if (utmMedium != null) {
            eventHeaderLazyBuilder.get().setUtmMedium(utmMedium);
        }

        String utmSource = mContextHelper.getString(context, "UtmSource");
        if (utmSource != null) {
            eventHeaderLazyBuilder.get().setUtmSource(utmSource);
        }

        Commons.EventHeader.Builder finalEventHeader = eventHeaderLazyBuilder.getFinal();
        if (finalEventHeader != null) {
            messageBuilder.get().setEventHeader(finalEventHeader);
        }
    }

    /**
     * Builds client details from OS, last location, device mode, model, vendor, display size,
     * density, pixel ratio and diagonal size keys. It returns null when none are present.
     */
    private Commons.ClientDetails.Builder getClientDetails(HashMap<String, Object> context) {
        NullableLazyInitializer<Commons.ClientDetails.Builder> clientDetailsLazyBuilder = new NullableLazyInitializer<Commons.ClientDetails.Builder>() {
            @Override
            protected Commons.ClientDetails.Builder initialize() {
                return Commons.ClientDetails.newBuilder();
            }
        };

        String osName = mContextHelper.getString(context, "OsName");
        if (osName != null) {
            clientDetailsLazyBuilder.get().setOsName(osName);
        }

        // The location is used only when the map holds both the latitude and the longitude key;
        // one coordinate alone is ignored.
        Map<String, Object> lastLocation = mContextHelper.getMap(context, "LastLocation");
        if (lastLocation != null && lastLocation.containsKey(FlightsAnalyticsProperties.Latitude) && lastLocation.containsKey(FlightsAnalyticsProperties.Longitude)) {
            // Both values are read as primitive doubles, so the helper must return a value for
            // each key checked above.
            double latitude = mContextHelper.getDouble(lastLocation, FlightsAnalyticsProperties.Latitude);
            double longitude = mContextHelper.getDouble(lastLocation, FlightsAnalyticsProperties.Longitude);

            Commons.Location.Builder locationFromCoordinates = getLocationFromCoordinates(latitude, longitude);
            clientDetailsLazyBuilder.get().setUserLocation(locationFromCoordinates);
        }

        String osVersion = mContextHelper.getString(context, "OsVersion");
        if (osVersion != null) {
            clientDetailsLazyBuilder.get().setOsVersion(osVersion);
        }

        // Only an explicit true counts; null or false leaves the phone flag unset.
        Boolean phoneDeviceMode = mContextHelper.getBoolean(context, "DeviceModePhone");
        if (phoneDeviceMode != null && phoneDeviceMode) {
            clientDetailsLazyBuilder.get().setIsMobilephone(true);
            clientDetailsLazyBuilder.get().setPrimaryHardwareType("smartphone");
        }

        // If both modes are true, both flags are set and the hardware type ends up "tablet",
        // because this block runs after the phone block.
        Boolean tabletDeviceMode = mContextHelper.getBoolean(context, "DeviceModeTablet");
        if (tabletDeviceMode != null && tabletDeviceMode) {
            clientDetailsLazyBuilder.get().setIsTablet(true);
            clientDetailsLazyBuilder.get().setPrimaryHardwareType("tablet");
        }

        String deviceModel = mContextHelper.getString(context, "DeviceModelName");
        if (deviceModel != null) {
            clientDetailsLazyBuilder.get().setModelName(deviceModel);
        }

        String deviceVendor = mContextHelper.getString(context, "DeviceVendorName");
        if (deviceVendor != null) {
            clientDetailsLazyBuilder.get().setVendorName(deviceVendor);
        }

        String deviceMarketingName = mContextHelper.getString(context, "DeviceMarketingName");
        if (deviceMarketingName != null) {
            clientDetailsLazyBuilder.get().setMarketingName(deviceMarketingName);
        }

        Integer displayHeight = mContextHelper.getInteger(context, "WindowHeight");
        if (displayHeight != null) {
            clientDetailsLazyBuilder.get().setDisplayHeight(displayHeight);
        }

        Integer displayWidth = mContextHelper.getInteger(context, "WindowWidth");
        if (displayWidth != null) {
            clientDetailsLazyBuilder.get().setDisplayWidth(displayWidth);
        }

        Integer displayDpi = mContextHelper.getInteger(context, "DisplayDpi");
        if (displayDpi != null) {
            clientDetailsLazyBuilder.get().setDisplayPpi(displayDpi);
        }

        // Float values are scaled to an integer amount plus a digit count. For 2.625f the count is
        // 3, so the amount is 2625.
        Float pixelRatio = mContextHelper.getFloat(context, "DevicePixelRatio");
        if (pixelRatio != null) {
            // The float is widened to double first. A value such as 1.1f becomes
            // 1.100000023841858, which gives 8 digits and an amount of 110000002.
            int numberOfFractionDigits = GrapplerAnalyticsHandler.getNumberOfFractionDigits(pixelRatio);
            clientDetailsLazyBuilder.get().setDevicePixelRatioInt(Commons.DisplayMeasurement.newBuilder().setAmount((int) (pixelRatio * Math.pow(10, numberOfFractionDigits))).setPrecision(numberOfFractionDigits));
        }

        // The diagonal size is scaled with the same digit-count method as the pixel ratio.
        Float diagonalScreenSize = mContextHelper.getFloat(context, "DiagonalScreenSize");
        if (diagonalScreenSize != null) {
            int numberOfFractionDigits = GrapplerAnalyticsHandler.getNumberOfFractionDigits(diagonalScreenSize);
            clientDetailsLazyBuilder.get().setDevicePixelRatioInt(Commons.DisplayMeasurement.newBuilder().setAmount((int) (diagonalScreenSize * Math.pow(10, numberOfFractionDigits))).setPrecision(numberOfFractionDigits));
        }

        // Null when no client detail was set, so setEventHeader attaches no client details.
        return clientDetailsLazyBuilder.getFinal();
    }

    /**
     * Builds a geo Location whose latitude and longitude are each stored as a scaled integer plus
     * precision.
     */
    private Commons.Location.Builder getLocationFromCoordinates(double latitude, double longitude) {
        return Commons.Location.newBuilder()
                .setGeo(Commons.Geo.newBuilder()
                        .setLatitudeInt(getMeasurement(latitude))
                        .setLongitudeInt(getMeasurement(longitude)));
    }

    /**
     * Scales a coordinate by 10 to the power of its fraction-digit count and truncates it to a
     * long. For -3.5 the count is 1, giving an amount of -35 with precision 1.
     */
    private Commons.GeoMeasurement.Builder getMeasurement(double number) {
        int numberOfFractionDigits = GrapplerAnalyticsHandler.getNumberOfFractionDigits(number);
        return Commons.GeoMeasurement.newBuilder().setAmount((long) (number * Math.pow(10, numberOfFractionDigits))).setPrecision(numberOfFractionDigits);
    }

    /**
     * Returns how many decimal places to keep, from 0 to 9, so that integer and fraction digits
     * together stay within 9 significant digits. For example, 1.5 gives 1, 0.123456789012 gives 9,
     * and 2.0 gives 0.
     */
    public static int getNumberOfFractionDigits(double wrapNumber) {
        double doubleNumber = wrapNumber;
        // Values within 1e-8 of their int truncation count as whole numbers; for example,
        // 3.000000001 returns 0.
        double epsilon = 1.0E-8;
        // The int cast truncates toward zero, so for -2.5 the difference is 0.5 and the value is
        // treated as fractional.
        int intNumber = (int) doubleNumber;

        if (Math.abs(doubleNumber - intNumber) < epsilon) {
            return 0;
        }

        // Boxing and toString() give the shortest decimal form of the double, so BigDecimal sees
        // "1.5" rather than the full binary expansion.
        Number number = doubleNumber;

        // Large values come through in exponent form, such as "1.23456789015E10"; BigDecimal reads
        // this as precision 12 and scale 1.
        BigDecimal bd = new BigDecimal(number.toString());

        // strip the insignificant zeros
        bd = bd.stripTrailingZeros();

        // preciseNumber [upto max 9 fraction digits] = (max_digits [9]) -
        // (number of non fractional digits in worst case)
        return Math.max(Math.min(bd.scale(), 9 - (bd.precision() - bd.scale())), 0);
    }

    /**
     * Builds the culture settings from market, currency and locale strings; returns null when all
     * three are absent.
     */
    private Commons.CultureSettings.Builder getCultureSettings(HashMap<String, Object> context) {
        NullableLazyInitializer<Commons.CultureSettings.Builder> cultureSettingsLazyBuilder = new NullableLazyInitializer<Commons.CultureSettings.Builder>() {
            @Override
            protected Commons.CultureSettings.Builder initialize() {
                return Commons.CultureSettings.newBuilder();
            }
        };

        String market = mContextHelper.getString(context, "UserMarket");
        if (market != null) {
            cultureSettingsLazyBuilder.get().setCountry(market);
        }

        String currency = mContextHelper.getString(context, "UserCurrency");
        if (currency != null) {
            cultureSettingsLazyBuilder.get().setCurrency(currency);
        }

        String language = mContextHelper.getString(context, "UserLocale");
        if (language != null) {
            cultureSettingsLazyBuilder.get().setLocale(language);
        }

        return cultureSettingsLazyBuilder.getFinal();
    }

    /**
     * Creation time comes from the Raw-prefixed current-date millis, and any missing offset is
     * taken as zero. Without the date this returns null and the header has no creation time.
     */
    private Commons.DateTime.Builder getCreatedOn(HashMap<String, Object> context) {
        Commons.DateTime.Builder dateTime = null;

        Long currentDateTime = mContextHelper.getLong(context, mContextHelper.getPropertyName(FlightsAnalyticsProperties.Raw, FlightsAnalyticsProperties.Current, FlightsAnalyticsProperties.Date));
        if (currentDateTime != null) {
            Integer timeZoneOffset = mContextHelper.getInteger(context, "TimeZoneOffset");
            Integer daylightSavingsOffset = mContextHelper.getInteger(context, "DaylightSavingOffset");

            // For example, a date with a TimeZoneOffset of 60 and no DaylightSavingOffset gives
            // offsets of 60 and 0 minutes.
            timeZoneOffset = (timeZoneOffset == null) ? 0 : timeZoneOffset;
            daylightSavingsOffset = (daylightSavingsOffset == null) ? 0 : daylightSavingsOffset;

            dateTime = getDateTime(currentDateTime, timeZoneOffset, daylightSavingsOffset);
        }
        return dateTime;
    }

    /**
     * Builds the traveller identity: a user id, an authentication status that is always set, and
     * an extra id read from a Raw-prefixed key.
     */
    private Commons.TravellerIdentity.Builder getTravellerIdentity(HashMap<String, Object> context) {
        NullableLazyInitializer<Commons.TravellerIdentity.Builder> travellerIdentityLazyBuilder = new NullableLazyInitializer<Commons.TravellerIdentity.Builder>() {
            @Override
            protected Commons.TravellerIdentity.Builder initialize() {
                return Commons.TravellerIdentity.newBuilder();
            }
        };

        // The logged-in user id takes precedence; the anonymous id is used only when it is absent.
        String loginId = mContextHelper.getString(context, "TravellerUserId");
        if (loginId == null) {
            loginId = mContextHelper.getString(context, "AnonymousId");
        }
        if (loginId != null) {
            travellerIdentityLazyBuilder.get().setUtid(loginId);
        }

        // Only an explicit true gives "authenticated"; null or false gives "not authenticated", so
        // the builder is always created.
        Boolean isAuthenticated = mContextHelper.getBoolean(context, "IsAuthenticated");
        if (isAuthenticated != null && isAuthenticated) {
            travellerIdentityLazyBuilder.get().setUserStatus("authenticated");
        } else {
            travellerIdentityLazyBuilder.get().setUserStatus("not authenticated");
        }

        String mixpanelId = mContextHelper.getString(context, FlightsAnalyticsProperties.RawMixpanelId);
        if (mixpanelId != null) {
            travellerIdentityLazyBuilder.get().setMixpanelId(mixpanelId);
        }

        return travellerIdentityLazyBuilder.getFinal();
    }

    /**
     * Packs millis and both offsets, in minutes, into a millisecond-precision DateTime.
     */
    private Commons.DateTime.Builder getDateTime(long currentDateTime, int timeZoneOffset, int daylightSavingsOffset) {
        Commons.DateTime.Builder dateTimeBuilder = Commons.DateTime.newBuilder();
        dateTimeBuilder.setDateTimeKind(Commons.DateTime.Precision.MILLI)
                .setUnixTimeMillis(currentDateTime)
                .setTimezoneOffsetMins(timeZoneOffset)
                .setDaylightSavingsOffsetMins(daylightSavingsOffset);

        return dateTimeBuilder;
    }

    /**
     * Sets the top-level event fields: the action path from the name list, device flags, ids, next
     * and current screens, start flags and login type.
     */
    private void fillNamedProperties(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {
        ArrayList<String> names = mContextHelper.getNames(context);
        String event = mContextHelper.getEvent(context);

        // The first name is never added, because the loop starts at index 1. For names [a, b, c]
        // the path is [b, c]; for an EVENT event it is [b], because the final name is also
        // skipped.
        if (null != names && names.size() > 1) {
            for (int i = 1; i < names.size(); i++) {
                String name = names.get(i);
                // setEventKind separately reads a last name for EVENT events to choose the kind,
                // which is why the final entry is left out of the path here.
                if (name != null && !(AnalyticsEvent.EVENT.toString().equals(event) && i == names.size() - 1)) {
                    messageBuilder.get().addActionPath(name);
                }
            }
        }

        Boolean locationEnabled = mContextHelper.getBoolean(context, "IsCurrentLocationOn");
        if (null != locationEnabled) {
            messageBuilder.get().setLocationEnabled(locationEnabled);
        }

        Boolean pushNotificationEnabled = mContextHelper.getBoolean(context, "IsPushNotificationEnabled");
        if (null != pushNotificationEnabled) {
            messageBuilder.get().setPushNotificationEnabled(pushNotificationEnabled);
        }

        String advertisingId = mContextHelper.getString(context, "AdvertisementId");
        if (null != advertisingId) {
            messageBuilder.get().setAdvertisingId(advertisingId);
        }

        // This key is copied to the event when present; it is not listed in mappedProperties, so
        // it also reaches fillCustomMap.
        String appMarket = mContextHelper.getString(context, "AppBuildKind");
        if (null != appMarket) {
            messageBuilder.get().setAppsBuildKind(appMarket);
        }

        // The next screen's type is found by comparing the page name with string resources in
        // getScreenType.
        String nextPage = mContextHelper.getString(context, FlightsAnalyticsProperties.NextPage);
        if (null != nextPage) {
            messageBuilder.get().setNextScreenName(nextPage);
            messageBuilder.get().setNextScreenType(getScreenType(nextPage));
        }

        // Both start flags are always set, so this call alone ensures the event builder exists.
        messageBuilder.get().setIsFirstStart(mContextHelper.isTrue(context, FlightsAnalyticsProperties.FirstStart));
        messageBuilder.get().setIsColdStart(mContextHelper.isTrue(context, FlightsAnalyticsProperties.ColdStart));

        // Four known provider strings map to login-type enums; any other non-null value is kept as
        // a custom parameter under the same key.
        String loginProvider = mContextHelper.getString(context, "TravellerLoginType");
        if ("Skyscanner".equals(loginProvider)) {
            messageBuilder.get().setLoginType(Apps.Event.LoginType.SKYSCANNER);
        } else if ("Google".equals(loginProvider)) {
            messageBuilder.get().setLoginType(Apps.Event.LoginType.GOOGLE);
        } else if ("Facebook".equals(loginProvider)) {
            messageBuilder.get().setLoginType(Apps.Event.LoginType.FACEBOOK);
        } else if ("FacebookMobileNumberAuth".equals(loginProvider)) {
            messageBuilder.get().setLoginType(Apps.Event.LoginType.ACCOUNTKIT);
        } else if (null != loginProvider) {
            messageBuilder.get().getMutableCustomParameters().put("TravellerLoginType", loginProvider);
        }

        // When a previous page is present, it is used as the current screen and CurrentPage is not
        // read.
        String previousPage = mContextHelper.getString(context, FlightsAnalyticsProperties.PreviousPage);
        if (null != previousPage) {
            messageBuilder.get().setCurrentScreenName(previousPage);
            messageBuilder.get().setCurrentScreenType(getScreenType(previousPage));
        } else {
            String currentPage = mContextHelper.getString(context, "CurrentPage");
            if (null != currentPage) {
                messageBuilder.get().setCurrentScreenName(currentPage);
                messageBuilder.get().setCurrentScreenType(getScreenType(currentPage));
            }
        }
    }

    /**
     * Compares a page name with screen-name string resources in a fixed order and returns the
     * first match, or CUSTOM_SCREEN when nothing matches, including a null page.
     */
    private Apps.Event.ScreenType getScreenType(String page) {

        if (mContext.getString(R.string.analytics_name_screen_home).equals(page)) {
            return Apps.Event.ScreenType.HOME;
        } else if (mContext.getString(R.string.analytics_name_screen_recent_searches).equals(page)) {
            return Apps.Event.ScreenType.RECENT_SEARCHES;
        } else if (mContext.getString(R.string.analytics_name_screen_watched_flights).equals(page)) {
            return Apps.Event.ScreenType.WATCHED_FLIGHTS;
        } else if (mContext.getString(R.string.analytics_name_screen_account).equals(page)) {
            return Apps.Event.ScreenType.ACCOUNT;
        } else if (mContext.getString(R.string.analytics_name_screen_registration).equals(page)) {
            return Apps.Event.ScreenType.REGISTER;
        } else if (mContext.getString(R.string.analytics_name_screen_native_login).equals(page)) {
            return Apps.Event.ScreenType.LOGIN;
        } else if (mContext.getString(R.string.analytics_name_screen_browse).equals(page)) {
            return Apps.Event.ScreenType.BROWSE;
        } else if (mContext.getString(R.string.analytics_name_screen_autosuggest).equals(page)) {
            return Apps.Event.ScreenType.AUTOSUGGEST;
        } else if (mContext.getString(R.string.analytics_settings_screen_main).equals(page)) {
            return Apps.Event.ScreenType.SETTINGS;
        } else if (mContext.getString(R.string.analytics_calendar_screen).equals(page)) {
            return Apps.Event.ScreenType.CALENDAR;
        } else if (mContext.getString(R.string.analytics_name_screen_city_airport).equals(page)) {
            return Apps.Event.ScreenType.CITY_DETAILS;
        } else if (mContext.getString(R.string.analytics_name_screen_dayview).equals(page)) {
            return Apps.Event.ScreenType.DAYVIEW;
        } else if (mContext.getString(R.string.analytics_name_screen_booking_details).equals(page)) {
            return Apps.Event.ScreenType.BOOKING;
        } else if (mContext.getString(R.string.analytics_name_screen_multi_ticket).equals(page)) {
            return Apps.Event.ScreenType.MULTIBOOK;
        } else if (mContext.getString(R.string.analytics_name_screen_onboarding).equals(page)) {
            return Apps.Event.ScreenType.ONBOARDING;
        } else {
            return Apps.Event.ScreenType.CUSTOM_SCREEN;
        }
    }

    /**
     * Chooses the event kind from the event name; nothing is set when the name is null. Navigation
     * is split by the back and modal flags, and generic EVENT names are refined by their last
     * name.
     */
    private void setEventKind(HashMap<String, Object> context, NullableLazyInitializer<Apps.Event.Builder> messageBuilder) {
        String event = mContextHelper.getEvent(context);
        if (null != event) {
            Apps.Event.AppsEventKind eventKind;

            if (event.equals(AnalyticsEvent.TAPPED.toString())) {
                eventKind = Apps.Event.AppsEventKind.TAPPED;
            } else if (event.equals(AnalyticsEvent.APP_START.toString())) {
                eventKind = Apps.Event.AppsEventKind.APP_START;
            } else if (event.equals(AnalyticsEvent.APP_CLOSE.toString())) {
                eventKind = Apps.Event.AppsEventKind.APP_CLOSE;
            } else if (event.equals(AnalyticsEvent.SELECTED.toString())) {
                eventKind = Apps.Event.AppsEventKind.SELECTED;
            } else if (event.equals(AnalyticsEvent.VALUE_CHANGED.toString())) {
                eventKind = Apps.Event.AppsEventKind.VALUE_CHANGED;
            } else if (event.equals(AnalyticsEvent.NAVIGATED.toString())) {
                // NAVIGATED gives four kinds: back with modal is CLOSE_MODAL, back alone is
                // NAVIGATION_BACK, modal alone is OPEN_MODAL, and neither is NAVIGATION_FORWARD.
                if (mContextHelper.isTrue(context, AnalyticsProperties.IsBack)) {
                    if (mContextHelper.isTrue(context, AnalyticsProperties.IsModal)) {
                        eventKind = Apps.Event.AppsEventKind.CLOSE_MODAL;
                    } else {
                        eventKind = Apps.Event.AppsEventKind.NAVIGATION_BACK;
                    }
                } else {
                    if (mContextHelper.isTrue(context, AnalyticsProperties.IsModal)) {
                        eventKind = Apps.Event.AppsEventKind.OPEN_MODAL;
                    } else {
                        eventKind = Apps.Event.AppsEventKind.NAVIGATION_FORWARD;
                    }
                }
            } else {
                eventKind = Apps.Event.AppsEventKind.CUSTOM_EVENT;
            }

            // Only events that fell through to CUSTOM_EVENT are refined or given a custom event
            // name.
            if (eventKind.equals(Apps.Event.AppsEventKind.CUSTOM_EVENT)) {
                if (event.equals(AnalyticsEvent.EVENT.toString())) {
                    // For EVENT events the last name is matched against resource strings to give a
                    // specific kind.
                    String lastName = mContextHelper.getLastName(context);

                    if (mContext.getString(R.string.analytics_name_event_crash).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.CRASH;
                    } else if (mContext.getString(R.string.analytics_name_event_f1).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.F1;
                    } else if (mContext.getString(R.string.analytics_name_hotels_details_book_now_button).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.H1;
                    } else if (mContext.getString(R.string.analytics_name_group_selected_deal_event).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.C1;
                    } else if (mContext.getString(R.string.analytics_name_event_tid_register).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.TID_REGISTER;
                    } else if (mContext.getString(R.string.analytics_name_event_tid_login).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.TID_LOGIN;
                    } else if (mContext.getString(R.string.analytics_name_event_tid_logout).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.TID_LOGOUT;
                    } else if (mContext.getString(R.string.analytics_name_event_create_price_alert).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.CREATE_PRICE_ALERT;
                    } else if (mContext.getString(R.string.analytics_name_event_disable_price_alert).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.DISABLE_PRICE_ALERT;
                    } else if ("Error".equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.ERROR;
                    } else if (mContext.getString(R.string.analytics_name_event_flights_search).equals(lastName) || mContext.getString(R.string.analytics_name_event_hotels_search).equals(lastName) || mContext.getString(R.string.analytics_name_event_carhire_search).equals(lastName)) {
                        eventKind = Apps.Event.AppsEventKind.SEARCH;
                    } else if (null != lastName) {
                        messageBuilder.get().setCustomDataEventName(lastName);
                    }
                } else {
                    // For other unrecognised events, the event name itself is recorded as the
                    // custom event name.
                    messageBuilder.get().setCustomDataEventName(event);
                }
            }

            // Set after any refinement, so the refined kind, for example CRASH instead of
            // CUSTOM_EVENT, is the one stored.
            messageBuilder.get().setAppsEventKind(eventKind);
        }
    }
}
