/*
 * Stand-in API server endpoints of the app's flights part (see ApiServer): place autosuggest, geo nearby and lookup,
 * and the pricing v3 search session (create, then poll until no quote request is pending). Every answer is computed
 * from the request and the data file standin/flights.json (places, carriers, agents, routes with times and prices).
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers handlers on the given ApiServer that reread the "flights" data on every request and
 * answer place queries by walking each place's chain of parent ids. A pricing search must be
 * created by the POST first, which stores the request in the shared session map under an id from a
 * global counter; each later GET with that id bumps the session's poll count and rebuilds the
 * whole answer from scratch. Pricing resolves each requested leg (plus a reversed one when a
 * return date is given) to airports, collects direct and one-stop flights, combines one option per
 * leg into itineraries, and prices them per agent.
 */
final class FlightsEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int AUTOSUGGEST_LIMIT = 10;

    /** Pricing sessions: id -> the create request and how often it was polled since. */
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger SESSION_COUNTER = new AtomicInteger();

    private static final class Session {
        final JsonNode request;
        final AtomicInteger polls = new AtomicInteger();

        Session(JsonNode request) {
            this.request = request;
        }
    }

    private FlightsEndpoints() {
    }

    static void install(final ApiServer server) {
        server.on("GET", "/dataservices/geo/v2\\.0/autosuggest/([^/]+)/([^/]+)/([^/]+)",
                request -> autosuggest(server.data("flights"), request.match.group(3),
                        "true".equals(request.param("isDestination", "false"))));
        server.on("GET", "/dataservices/geo/v1\\.1/autosuggest/([^/]+)/([^/]+)/x",
                request -> lookupById(server.data("flights"), request.param("PlaceId", "")));
        server.on("GET", "/dataservices/([^/]+)/geo/v1\\.1/nearby/code/[a-z]+/([^/]+)",
                request -> nearby(server.data("flights"), request.match.group(2),
                        Integer.parseInt(request.param("limit", "10")),
                        Double.parseDouble(request.param("maxDistancekm", "100")), request.param("type", "airport")));
        server.on("GET", "/dataservices/geo/v1\\.1/([^/]+)/lookup/([0-9]+)/all",
                request -> lookup(server.data("flights"), Long.parseLong(request.match.group(2))));
        server.on("POST", "/dataservices/flights/pricing/v3\\.0/search", request -> {
            String id = "session-" + SESSION_COUNTER.incrementAndGet();
            Session session = new Session(request.json());
            SESSIONS.put(id, session);
            return pricing(server.data("flights"), id, session);
        });
        server.on("GET", "/dataservices/flights/pricing/v3\\.0/search/([^/]+)", request -> {
            Session session = SESSIONS.get(request.match.group(1));
            if (session == null) {
                return new ApiServer.Response(404, "{\"error\":\"session not found\"}");
            }
            session.polls.incrementAndGet();
            return pricing(server.data("flights"), request.match.group(1), session);
        });
    }

    // region places

    private static JsonNode place(JsonNode data, String id) {
        for (JsonNode place : data.get("places")) {
            if (place.get("id").asText().equalsIgnoreCase(id)) {
                return place;
            }
        }
        return null;
    }

    private static JsonNode placeByNode(JsonNode data, long node) {
        for (JsonNode place : data.get("places")) {
            if (place.get("node").asLong() == node) {
                return place;
            }
        }
        return null;
    }

    private static String parentId(JsonNode place) {
        JsonNode parent = place.get("parent");
        return parent == null || parent.isNull() ? null : parent.asText();
    }

    private static String type(JsonNode place) {
        return place.get("type").asText();
    }

    /** The place's city (itself for a city) and country (itself for a country). */
    private static JsonNode ancestor(JsonNode data, JsonNode place, String type) {
        JsonNode current = place;
        while (current != null && !type(current).equals(type)) {
            String parent = parentId(current);
            current = parent == null ? null : place(data, parent);
        }
        return current;
    }

    /** The airports a place stands for: itself, the airports of a city, or those of a country's cities. */
    private static List<String> airports(JsonNode data, String id) {
        List<String> airports = new ArrayList<>();
        JsonNode wanted = place(data, id);
        if (wanted == null) {
            return airports;
        }
        for (JsonNode place : data.get("places")) {
            if (type(place).equals("Airport")) {
                JsonNode p = place;
                while (p != null) {
                    if (p.get("id").asText().equals(wanted.get("id").asText())) {
                        airports.add(place.get("id").asText());
                        break;
                    }
                    String parent = parentId(p);
                    p = parent == null ? null : place(data, parent);
                }
            }
        }
        return airports;
    }

    private static boolean matches(JsonNode place, String query) {
        String q = query.trim().toLowerCase(Locale.ENGLISH);
        if (q.isEmpty()) {
            return false;
        }
        if (place.get("id").asText().toLowerCase(Locale.ENGLISH).equals(q)) {
            return true;
        }
        for (String word : place.get("name").asText().toLowerCase(Locale.ENGLISH).split("[ .-]+")) {
            if (word.startsWith(q)) {
                return true;
            }
        }
        return place.get("name").asText().toLowerCase(Locale.ENGLISH).startsWith(q);
    }

    private static Map<String, Object> autosuggestEntry(JsonNode data, JsonNode place) {
        JsonNode city = ancestor(data, place, "City");
        JsonNode country = ancestor(data, place, "Country");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("PlaceId", place.get("id").asText());
        entry.put("PlaceName", place.get("name").asText());
        entry.put("CityId", city == null ? "" : city.get("id").asText());
        entry.put("CityName", city == null ? "" : city.get("name").asText());
        entry.put("CountryId", country == null ? "" : country.get("id").asText());
        entry.put("CountryName", country == null ? "" : country.get("name").asText());
        entry.put("RegionId", "");
        return entry;
    }

    /** Cities first (each followed by its airports), then airports matched on their own, then countries. */
    static List<Map<String, Object>> autosuggest(JsonNode data, String query, boolean isDestination) {
        List<JsonNode> found = new ArrayList<>();
        for (String type : new String[]{"City", "Airport", "Country"}) {
            if (type.equals("Country") && !isDestination) {
                continue;
            }
            for (JsonNode place : data.get("places")) {
                if (type(place).equals(type) && matches(place, query) && !found.contains(place)) {
                    found.add(place);
                    if (type.equals("City")) {
                        for (String airport : airports(data, place.get("id").asText())) {
                            JsonNode a = place(data, airport);
                            if (!found.contains(a)) {
                                found.add(a);
                            }
                        }
                    }
                }
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonNode place : found.subList(0, Math.min(AUTOSUGGEST_LIMIT, found.size()))) {
            result.add(autosuggestEntry(data, place));
        }
        return result;
    }

    static List<Map<String, Object>> lookupById(JsonNode data, String id) {
        JsonNode place = place(data, id);
        return place == null ? Collections.<Map<String, Object>>emptyList()
                : Collections.singletonList(autosuggestEntry(data, place));
    }

    private static Map<String, Object> entity(JsonNode data, JsonNode place) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("Id", place.get("node").asLong());
        String parent = parentId(place);
        JsonNode parentPlace = parent == null ? null : place(data, parent);
        if (parentPlace != null) {
            entity.put("ParentId", parentPlace.get("node").asLong());
        }
        entity.put("DisplayCode", place.get("id").asText());
        entity.put("Name", place.get("name").asText());
        entity.put("Type", type(place));
        // The geo services name a place's time zone the Windows way ("GMT Standard Time"), as the SDK expects.
        entity.put("TimeZone", data.get("windowsZones").get(place.get("tz").asText()).asText());
        entity.put("Longitude", place.get("lon").asDouble());
        entity.put("Latitude", place.get("lat").asDouble());
        return entity;
    }

    private static double distanceKm(JsonNode a, JsonNode b) {
        double lat1 = Math.toRadians(a.get("lat").asDouble());
        double lat2 = Math.toRadians(b.get("lat").asDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("lon").asDouble() - a.get("lon").asDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** Places of the given type within maxDistance km of the reference place, nearest first. */
    static Object nearby(JsonNode data, String id, int limit, double maxDistance, String wantedType) {
        JsonNode reference = place(data, id);
        if (reference == null) {
            return new ApiServer.Response(404, "{\"error\":\"unknown place\"}");
        }
        List<Map<String, Object>> near = new ArrayList<>();
        for (JsonNode place : data.get("places")) {
            double distance = distanceKm(reference, place);
            if (place != reference && type(place).equalsIgnoreCase(wantedType) && distance <= maxDistance) {
                Map<String, Object> withDistance = new LinkedHashMap<>();
                withDistance.put("Entity", entity(data, place));
                withDistance.put("DistanceKm", Math.round(distance * 10) / 10.0);
                near.add(withDistance);
            }
        }
        near.sort((x, y) -> Double.compare((Double) x.get("DistanceKm"), (Double) y.get("DistanceKm")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Entity", entity(data, reference));
        result.put("Nearby", near.subList(0, Math.min(limit, near.size())));
        return result;
    }

    static Object lookup(JsonNode data, long node) {
        JsonNode place = placeByNode(data, node);
        if (place == null) {
            return new ApiServer.Response(404, "{\"error\":\"unknown place\"}");
        }
        List<Map<String, Object>> ancestors = new ArrayList<>();
        for (String parent = parentId(place); parent != null; ) {
            JsonNode p = place(data, parent);
            ancestors.add(entity(data, p));
            parent = parentId(p);
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (JsonNode child : data.get("places")) {
            if (place.get("id").asText().equals(parentId(child))) {
                children.add(entity(data, child));
            }
        }
        Map<String, Object> concordance = new LinkedHashMap<>();
        concordance.put("Schema", "iata");
        concordance.put("Code", place.get("id").asText());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Entity", entity(data, place));
        result.put("Ancestors", ancestors);
        result.put("Children", children);
        result.put("Concordances", Collections.singletonList(concordance));
        return result;
    }

    // endregion

    // region pricing

    /** One flight of a route on one day. */
    private static final class Flight {
        String id;
        JsonNode from;
        JsonNode to;
        LocalDateTime departure;
        LocalDateTime arrival;
        int duration;
        JsonNode carrier;
        String number;
        double price;
        ZonedDateTime departureInstant;
        ZonedDateTime arrivalInstant;
    }

    /** A leg: one flight, or two with a connection. */
    private static final class LegOption {
        String id;
        List<Flight> flights = new ArrayList<>();

        int duration() {
            return (int) Duration.between(flights.get(0).departureInstant,
                    flights.get(flights.size() - 1).arrivalInstant).toMinutes();
        }

        double price() {
            double sum = 0;
            for (Flight flight : flights) {
                sum += flight.price;
            }
            return sum;
        }
    }

    private static JsonNode carrier(JsonNode data, String code) {
        for (JsonNode carrier : data.get("carriers")) {
            if (carrier.get("code").asText().equals(code)) {
                return carrier;
            }
        }
        return null;
    }

    private static List<Flight> flightsFrom(JsonNode data, String airport, LocalDate day) {
        List<Flight> flights = new ArrayList<>();
        for (JsonNode route : data.get("routes")) {
            if (!route.get("from").asText().equals(airport)) {
                continue;
            }
            JsonNode from = place(data, route.get("from").asText());
            JsonNode to = place(data, route.get("to").asText());
            for (JsonNode time : route.get("departures")) {
                Flight flight = new Flight();
                flight.from = from;
                flight.to = to;
                flight.carrier = carrier(data, route.get("carrier").asText());
                flight.number = String.valueOf(route.get("number").asInt());
                flight.duration = route.get("duration").asInt();
                flight.price = route.get("price").asDouble();
                flight.departure = LocalDateTime.of(day, LocalTime.parse(time.asText()));
                flight.departureInstant = flight.departure.atZone(ZoneId.of(from.get("tz").asText()));
                flight.arrivalInstant = flight.departureInstant.plusMinutes(flight.duration)
                        .withZoneSameInstant(ZoneId.of(to.get("tz").asText()));
                flight.arrival = flight.arrivalInstant.toLocalDateTime();
                flight.id = from.get("node").asText() + "-" + to.get("node").asText() + "-"
                        + flight.carrier.get("id").asText() + flight.number + "-" + flight.departure.format(TIME);
                flights.add(flight);
            }
        }
        return flights;
    }

    /** Direct flights and one-stop connections between the airports of origin and destination on the day. */
    private static List<LegOption> legOptions(JsonNode data, String origin, String destination, LocalDate day) {
        List<String> origins = airports(data, origin);
        List<String> destinations = airports(data, destination);
        int minConnection = data.get("minConnectionMinutes").asInt();
        int maxConnection = data.get("maxConnectionMinutes").asInt();
        List<LegOption> options = new ArrayList<>();
        for (String airport : origins) {
            for (Flight first : flightsFrom(data, airport, day)) {
                String arrivalAirport = first.to.get("id").asText();
                if (destinations.contains(arrivalAirport)) {
                    LegOption direct = new LegOption();
                    direct.flights.add(first);
                    options.add(direct);
                } else if (!origins.contains(arrivalAirport)) {
                    for (Flight second : flightsFrom(data, arrivalAirport, first.arrival.toLocalDate())) {
                        long wait = Duration.between(first.arrivalInstant, second.departureInstant).toMinutes();
                        if (destinations.contains(second.to.get("id").asText())
                                && wait >= minConnection && wait <= maxConnection) {
                            LegOption connection = new LegOption();
                            connection.flights.add(first);
                            connection.flights.add(second);
                            options.add(connection);
                        }
                    }
                }
            }
        }
        for (LegOption option : options) {
            StringBuilder id = new StringBuilder();
            for (Flight flight : option.flights) {
                id.append(id.length() == 0 ? "" : "|").append(flight.id);
            }
            option.id = id.toString();
        }
        return options;
    }

    private static LocalDate day(JsonNode value) {
        if (value == null || value.isNull()) {
            return null;
        }
        if (value.isNumber()) {
            return java.time.Instant.ofEpochMilli(value.asLong()).atZone(ZoneId.of("UTC")).toLocalDate();
        }
        return LocalDate.parse(value.asText().substring(0, 10));
    }

    private static double passengerFactor(JsonNode data, JsonNode request) {
        int adults = Integer.parseInt(request.path("adults").asText("1"));
        int children = Integer.parseInt(request.path("children").asText("0"));
        int infants = Integer.parseInt(request.path("infants").asText("0"));
        return adults + children * data.get("childFactor").asDouble() + infants * data.get("infantFactor").asDouble();
    }

    private static double cabinFactor(JsonNode data, JsonNode request) {
        String cabin = request.path("cabin_class").asText("economy").toLowerCase(Locale.ENGLISH).replace("_", "");
        JsonNode factor = data.get("cabinFactors").get(cabin);
        return factor == null ? 1.0 : factor.asDouble();
    }

    /**
     * The whole answer for a session: the legs the request asked for (a leg with a return_date gives an outbound
     * and an inbound), itineraries as their combinations, priced by the carrier's own agent and the travel agents.
     * Travel agents' quotes stay pending until the session was polled once after it was created.
     */
    private static Map<String, Object> pricing(JsonNode data, String sessionId, Session session) {
        JsonNode request = session.request;
        boolean agentsDone = session.polls.get() > 0;

        List<String[]> requestedLegs = new ArrayList<>();
        List<LocalDate> days = new ArrayList<>();
        for (JsonNode leg : request.path("legs")) {
            requestedLegs.add(new String[]{leg.path("origin").asText(), leg.path("destination").asText()});
            days.add(day(leg.get("date")));
            LocalDate returnDay = day(leg.get("return_date"));
            if (returnDay != null) {
                requestedLegs.add(new String[]{leg.path("destination").asText(), leg.path("origin").asText()});
                days.add(returnDay);
            }
        }

        List<List<LegOption>> perLeg = new ArrayList<>();
        for (int i = 0; i < requestedLegs.size(); i++) {
            perLeg.add(legOptions(data, requestedLegs.get(i)[0], requestedLegs.get(i)[1], days.get(i)));
        }
        List<List<LegOption>> combinations = new ArrayList<>();
        combinations.add(new ArrayList<LegOption>());
        for (List<LegOption> options : perLeg) {
            List<List<LegOption>> next = new ArrayList<>();
            for (List<LegOption> partial : combinations) {
                for (LegOption option : options) {
                    List<LegOption> extended = new ArrayList<>(partial);
                    extended.add(option);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        if (perLeg.isEmpty()) {
            combinations.clear();
        }

        double factor = passengerFactor(data, request) * cabinFactor(data, request);
        String now = LocalDateTime.now(ZoneId.of("UTC")).format(TIME);

        Map<String, Map<String, Object>> legs = new LinkedHashMap<>();
        Map<String, Map<String, Object>> segments = new LinkedHashMap<>();
        Map<Long, JsonNode> usedPlaces = new LinkedHashMap<>();
        Map<Integer, JsonNode> usedCarriers = new LinkedHashMap<>();
        Map<String, JsonNode> usedAgents = new LinkedHashMap<>();
        List<Map<String, Object>> itineraries = new ArrayList<>();

        for (List<LegOption> combination : combinations) {
            List<String> legIds = new ArrayList<>();
            List<String> segmentIds = new ArrayList<>();
            double base = 0;
            List<String> carrierCodes = new ArrayList<>();
            for (LegOption option : combination) {
                legIds.add(option.id);
                base += option.price();
                if (!legs.containsKey(option.id)) {
                    legs.put(option.id, leg(option, usedPlaces, usedCarriers, data));
                }
                for (Flight flight : option.flights) {
                    segmentIds.add(flight.id);
                    segments.put(flight.id, segment(flight));
                    if (!carrierCodes.contains(flight.carrier.get("code").asText())) {
                        carrierCodes.add(flight.carrier.get("code").asText());
                    }
                }
            }
            List<Map<String, Object>> pricingOptions = new ArrayList<>();
            for (JsonNode agent : data.get("agents")) {
                JsonNode agentCarrier = agent.get("carrier");
                boolean airline = agentCarrier != null && !agentCarrier.isNull();
                if (airline ? !(carrierCodes.size() == 1 && carrierCodes.contains(agentCarrier.asText())) : !agentsDone) {
                    continue;
                }
                usedAgents.put(agent.get("id").asText(), agent);
                double amount = Math.round(base * factor * agent.get("factor").asDouble() * 100) / 100.0;
                Map<String, Object> price = price(amount, now);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("agent_id", agent.get("id").asText());
                item.put("price", price);
                item.put("segment_ids", segmentIds);
                item.put("url", "/dataservices/flights/pricing/v3.0/search/" + sessionId + "/booking/"
                        + String.join(";", legIds) + "?agent=" + agent.get("id").asText());
                item.put("is_facilitated", false);
                item.put("is_npt", false);
                Map<String, Object> pricingOption = new LinkedHashMap<>();
                pricingOption.put("price", price);
                pricingOption.put("agent_ids", Collections.singletonList(agent.get("id").asText()));
                pricingOption.put("items", Collections.singletonList(item));
                pricingOptions.add(pricingOption);
            }
            if (pricingOptions.isEmpty()) {
                continue;
            }
            // Cheapest option first, as the service orders them.
            pricingOptions.sort((x, y) -> Double.compare((Double) ((Map<?, ?>) x.get("price")).get("amount"),
                    (Double) ((Map<?, ?>) y.get("price")).get("amount")));
            Map<String, Object> itinerary = new LinkedHashMap<>();
            itinerary.put("id", String.join(";", legIds));
            itinerary.put("leg_ids", legIds);
            itinerary.put("pricing_options", pricingOptions);
            itineraries.add(itinerary);
        }

        List<Map<String, Object>> quoteRequests = new ArrayList<>();
        List<Map<String, Object>> agents = new ArrayList<>();
        for (JsonNode agent : data.get("agents")) {
            boolean airline = agent.get("carrier") != null && !agent.get("carrier").isNull();
            String status = airline || agentsDone ? "current" : "pending";
            Map<String, Object> quoteRequest = new LinkedHashMap<>();
            quoteRequest.put("quote_request_id", sessionId + "-" + agent.get("id").asText());
            quoteRequest.put("agent_id", agent.get("id").asText());
            quoteRequest.put("has_results", usedAgents.containsKey(agent.get("id").asText()));
            quoteRequest.put("result_source", "live");
            quoteRequest.put("update_status", status);
            quoteRequests.add(quoteRequest);
            if (usedAgents.containsKey(agent.get("id").asText())) {
                Map<String, Object> agentDto = new LinkedHashMap<>();
                agentDto.put("id", agent.get("id").asText());
                agentDto.put("name", agent.get("name").asText());
                agentDto.put("is_carrier", airline);
                agentDto.put("update_status", status);
                agentDto.put("optimised_for_mobile", true);
                agentDto.put("show_logo", true);
                agentDto.put("live_update_allowed", true);
                agents.add(agentDto);
            }
        }

        List<Map<String, Object>> places = new ArrayList<>();
        for (JsonNode place : new ArrayList<>(usedPlaces.values())) {
            for (JsonNode p = place; p != null; ) {
                usedPlaces.put(p.get("node").asLong(), p);
                String parent = parentId(p);
                p = parent == null ? null : place(data, parent);
            }
        }
        for (JsonNode place : usedPlaces.values()) {
            Map<String, Object> placeDto = new LinkedHashMap<>();
            placeDto.put("id", place.get("node").asLong());
            String parent = parentId(place);
            placeDto.put("parent_id", parent == null ? 0 : place(data, parent).get("node").asLong());
            placeDto.put("alt_id", place.get("id").asText());
            placeDto.put("name", place.get("name").asText());
            placeDto.put("type", type(place));
            places.add(placeDto);
        }
        List<Map<String, Object>> carriers = new ArrayList<>();
        for (JsonNode carrier : usedCarriers.values()) {
            Map<String, Object> carrierDto = new LinkedHashMap<>();
            carrierDto.put("id", carrier.get("id").asInt());
            carrierDto.put("name", carrier.get("name").asText());
            carrierDto.put("display_code", carrier.get("code").asText());
            carrierDto.put("display_code_type", "IATA");
            carrierDto.put("alt_id", carrier.get("code").asText());
            carrierDto.put("show_logo", true);
            carriers.add(carrierDto);
        }

        Map<String, Object> context = new LinkedHashMap<>();
        context.put("session_id", sessionId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("context", context);
        result.put("quote_requests", quoteRequests);
        result.put("itineraries", itineraries);
        result.put("legs", new ArrayList<>(legs.values()));
        result.put("segments", new ArrayList<>(segments.values()));
        result.put("places", places);
        result.put("carriers", carriers);
        result.put("agents", agents);
        return result;
    }

    private static Map<String, Object> price(double amount, String now) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("amount", amount);
        price.put("update_status", "current");
        price.put("last_updated", now);
        return price;
    }

    private static Map<String, Object> leg(LegOption option, Map<Long, JsonNode> usedPlaces,
                                           Map<Integer, JsonNode> usedCarriers, JsonNode data) {
        Flight first = option.flights.get(0);
        Flight last = option.flights.get(option.flights.size() - 1);
        List<String> segmentIds = new ArrayList<>();
        List<Integer> carrierIds = new ArrayList<>();
        List<List<Long>> stopIds = new ArrayList<>();
        for (Flight flight : option.flights) {
            segmentIds.add(flight.id);
            int carrierId = flight.carrier.get("id").asInt();
            usedCarriers.put(carrierId, flight.carrier);
            if (!carrierIds.contains(carrierId)) {
                carrierIds.add(carrierId);
            }
            usedPlaces.put(flight.from.get("node").asLong(), flight.from);
            usedPlaces.put(flight.to.get("node").asLong(), flight.to);
            if (flight != last) {
                stopIds.add(Collections.singletonList(flight.to.get("node").asLong()));
            }
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("id", option.id);
        leg.put("origin_place_id", first.from.get("node").asLong());
        leg.put("destination_place_id", last.to.get("node").asLong());
        leg.put("departure", first.departure.format(TIME));
        leg.put("arrival", last.arrival.format(TIME));
        leg.put("segment_ids", segmentIds);
        leg.put("duration", option.duration());
        leg.put("stop_count", option.flights.size() - 1);
        leg.put("marketing_carrier_ids", carrierIds);
        leg.put("operating_carrier_ids", carrierIds);
        leg.put("stop_ids", stopIds);
        return leg;
    }

    private static Map<String, Object> segment(Flight flight) {
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("id", flight.id);
        segment.put("origin_place_id", flight.from.get("node").asLong());
        segment.put("destination_place_id", flight.to.get("node").asLong());
        segment.put("departure", flight.departure.format(TIME));
        segment.put("arrival", flight.arrival.format(TIME));
        segment.put("duration", flight.duration);
        segment.put("marketing_flight_number", flight.number);
        segment.put("marketing_carrier_id", flight.carrier.get("id").asInt());
        segment.put("operating_carrier_id", flight.carrier.get("id").asInt());
        segment.put("mode", "Flight");
        return segment;
    }

    // endregion
}
