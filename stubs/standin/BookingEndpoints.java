/*
 * Stand-in API server endpoints of the app's booking details part (see ApiServer): the pricing v3 booking poll
 * (POST .../search/{session}/booking with {"itinerary_id"}, then GET .../booking/{itinerary_id}) and the partner
 * pages that the booking links point to. The itinerary id names its flights the way FlightsEndpoints builds them
 * ("fromNode-toNode-carrierIdNumber-departure", joined by '|'); each flight is looked up again in the routes of
 * standin/flights.json, and the partners (agents with their prices and booking links) are computed from those
 * flights and standin/booking.json (phone numbers, mobile sites, live price factor per agent).
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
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

final class BookingEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String BOOKING = "/dataservices/flights/pricing/v3\\.0/search/([^/]+)/booking";

    /** Booking polls: "session itinerary" -> how often it was polled after the first request. */
    private static final Map<String, AtomicInteger> POLLS = new ConcurrentHashMap<>();

    private BookingEndpoints() {
    }

    static void install(final ApiServer server) {
        server.on("POST", BOOKING, request -> {
            String session = decode(request.match.group(1));
            String itineraryId = request.json().path("itinerary_id").asText("");
            POLLS.put(session + " " + itineraryId, new AtomicInteger());
            return booking(server, session, itineraryId, 0);
        });
        server.on("GET", BOOKING + "/([^/]+)", request -> {
            String session = decode(request.match.group(1));
            String itineraryId = decode(request.match.group(2));
            if (request.query.containsKey("agent")) {
                // A booking link of the search results: the agent's page for these flights.
                return partnerPage(server, request.query.get("agent"), itineraryId.replace(';', '|'));
            }
            AtomicInteger polls = POLLS.get(session + " " + itineraryId);
            if (polls == null) {
                return new ApiServer.Response(404, "{\"error\":\"booking not found\"}");
            }
            return booking(server, session, itineraryId, polls.incrementAndGet());
        });
        server.on("GET", "/partners/([a-z]+)/book", request ->
                partnerPage(server, request.match.group(1), request.param("itinerary", "")));
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    // region flights of an itinerary id

    private static final class Flight {
        String id;
        JsonNode from;
        JsonNode to;
        JsonNode carrier;
        String number;
        int duration;
        double price;
        LocalDateTime departure;
        LocalDateTime arrival;
        ZonedDateTime departureInstant;
        ZonedDateTime arrivalInstant;
    }

    private static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode node : list) {
            if (node.path(field).asText().equals(value)) {
                return node;
            }
        }
        return null;
    }

    private static JsonNode parent(JsonNode data, JsonNode place) {
        JsonNode parent = place.get("parent");
        return parent == null || parent.isNull() ? null : find(data.get("places"), "id", parent.asText());
    }

    /** The city of an airport (the place itself when it has no city above it). */
    private static JsonNode city(JsonNode data, JsonNode place) {
        for (JsonNode p = place; p != null; p = parent(data, p)) {
            if ("City".equals(p.path("type").asText())) {
                return p;
            }
        }
        return place;
    }

    /** One flight id: its places by node, its carrier id and number, and its local departure; null if no route flies it. */
    private static Flight flight(JsonNode data, String id) {
        String[] parts = id.split("-", 4);
        if (parts.length < 4) {
            return null;
        }
        JsonNode from = find(data.get("places"), "node", parts[0]);
        JsonNode to = find(data.get("places"), "node", parts[1]);
        if (from == null || to == null) {
            return null;
        }
        LocalDateTime departure;
        try {
            departure = LocalDateTime.parse(parts[3], TIME);
        } catch (RuntimeException e) {
            return null;
        }
        for (JsonNode route : data.get("routes")) {
            JsonNode carrier = find(data.get("carriers"), "code", route.get("carrier").asText());
            String number = String.valueOf(route.get("number").asInt());
            if (carrier == null || !route.get("from").asText().equals(from.get("id").asText())
                    || !route.get("to").asText().equals(to.get("id").asText())
                    || !parts[2].equals(carrier.get("id").asText() + number)) {
                continue;
            }
            boolean flies = false;
            for (JsonNode time : route.get("departures")) {
                flies |= departure.toLocalTime().toString().equals(time.asText());
            }
            if (!flies) {
                continue;
            }
            Flight flight = new Flight();
            flight.id = id;
            flight.from = from;
            flight.to = to;
            flight.carrier = carrier;
            flight.number = number;
            flight.duration = route.get("duration").asInt();
            flight.price = route.get("price").asDouble();
            flight.departure = departure;
            flight.departureInstant = departure.atZone(ZoneId.of(from.get("tz").asText()));
            flight.arrivalInstant = flight.departureInstant.plusMinutes(flight.duration)
                    .withZoneSameInstant(ZoneId.of(to.get("tz").asText()));
            flight.arrival = flight.arrivalInstant.toLocalDateTime();
            return flight;
        }
        return null;
    }

    /**
     * The app sends the leg ids joined by '|' (as the flights inside a leg are), so the legs are found again from the
     * flights: a flight continues the leg when it leaves from where the previous one landed within the connection
     * times and does not go back to the leg's first city. Null when a flight is unknown.
     */
    static List<List<Flight>> legs(JsonNode data, String itineraryId) {
        int minConnection = data.get("minConnectionMinutes").asInt();
        int maxConnection = data.get("maxConnectionMinutes").asInt();
        List<List<Flight>> legs = new ArrayList<>();
        List<Flight> leg = null;
        for (String id : itineraryId.split("[|;]")) {
            Flight flight = flight(data, id);
            if (flight == null) {
                return null;
            }
            if (leg != null) {
                Flight previous = leg.get(leg.size() - 1);
                long wait = Duration.between(previous.arrivalInstant, flight.departureInstant).toMinutes();
                boolean connects = previous.to == flight.from && wait >= minConnection && wait <= maxConnection
                        && city(data, flight.to) != city(data, leg.get(0).from);
                if (connects) {
                    leg.add(flight);
                    continue;
                }
            }
            leg = new ArrayList<>();
            leg.add(flight);
            legs.add(leg);
        }
        return legs.isEmpty() ? null : legs;
    }

    private static String legId(List<Flight> leg) {
        StringBuilder id = new StringBuilder();
        for (Flight flight : leg) {
            id.append(id.length() == 0 ? "" : "|").append(flight.id);
        }
        return id.toString();
    }

    // endregion

    // region booking poll

    /**
     * The booking answer: the itinerary with one pricing option per agent that sells it (the carrier's own agent
     * when the whole trip is on that carrier, and every travel agent), each with its booking link. Travel agents stay
     * pending for the first pendingPolls polls. An itinerary whose flights are not flown, or with a flight that has
     * sold out since the search (booking.json soldOut: carrier code, number and local departure time), has no
     * pricing options.
     */
    private static Map<String, Object> booking(ApiServer server, String session, String itineraryId, int poll) {
        JsonNode data = server.data("flights");
        JsonNode booking = server.data("booking");
        boolean agentsDone = poll >= booking.path("pendingPolls").asInt(1);
        List<List<Flight>> legs = legs(data, itineraryId);
        String now = LocalDateTime.now(ZoneId.of("UTC")).format(TIME);

        Map<Long, JsonNode> usedPlaces = new LinkedHashMap<>();
        Map<Integer, JsonNode> usedCarriers = new LinkedHashMap<>();
        List<Map<String, Object>> legDtos = new ArrayList<>();
        List<Map<String, Object>> segmentDtos = new ArrayList<>();
        List<String> legIds = new ArrayList<>();
        List<String> segmentIds = new ArrayList<>();
        List<String> carrierCodes = new ArrayList<>();
        double base = 0;
        boolean soldOut = false;
        for (List<Flight> leg : legs == null ? Collections.<List<Flight>>emptyList() : legs) {
            legIds.add(legId(leg));
            legDtos.add(leg(leg, usedPlaces, usedCarriers));
            for (Flight flight : leg) {
                segmentIds.add(flight.id);
                segmentDtos.add(segment(flight));
                base += flight.price;
                if (!carrierCodes.contains(flight.carrier.get("code").asText())) {
                    carrierCodes.add(flight.carrier.get("code").asText());
                }
                for (JsonNode gone : booking.path("soldOut")) {
                    soldOut |= gone.asText().equals(flight.carrier.get("code").asText() + flight.number + " "
                            + flight.departure.toLocalTime());
                }
            }
        }

        List<Map<String, Object>> pricingOptions = new ArrayList<>();
        List<Map<String, Object>> agents = new ArrayList<>();
        List<Map<String, Object>> quoteRequests = new ArrayList<>();
        for (JsonNode agent : data.get("agents")) {
            String agentId = agent.get("id").asText();
            JsonNode partner = booking.path("partners").path(agentId);
            JsonNode agentCarrier = agent.get("carrier");
            boolean airline = agentCarrier != null && !agentCarrier.isNull();
            boolean sells = legs != null && !soldOut && (!airline
                    || carrierCodes.size() == 1 && carrierCodes.contains(agentCarrier.asText()));
            String status = airline || agentsDone ? "current" : "pending";
            Map<String, Object> quoteRequest = new LinkedHashMap<>();
            quoteRequest.put("quote_request_id", session + "-booking-" + agentId);
            quoteRequest.put("agent_id", agentId);
            quoteRequest.put("has_results", sells && status.equals("current"));
            quoteRequest.put("result_source", "live");
            quoteRequest.put("update_status", status);
            quoteRequests.add(quoteRequest);
            if (!sells || !status.equals("current")) {
                continue;
            }
            // The agent's price is computed here from the fixed route prices of the flights,
            // scaled by the agent's factor and the live factor in booking.json, so every poll of
            // the same itinerary gives the same amount; the real pricing service returns fares
            // quoted by the agents, which can change between polls.
            double amount = Math.round(base * agent.get("factor").asDouble()
                    * partner.path("liveFactor").asDouble(1.0) * 100) / 100.0;
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("amount", amount);
            price.put("update_status", "current");
            price.put("last_updated", now);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("agent_id", agentId);
            item.put("price", price);
            item.put("segment_ids", segmentIds);
            item.put("url", "/partners/" + agentId + "/book?itinerary="
                    + URLEncoder.encode(String.join("|", legIds), StandardCharsets.UTF_8) + "&session="
                    + URLEncoder.encode(session, StandardCharsets.UTF_8));
            item.put("transfer_protection", carrierCodes.size() > 1 && !airline ? "protected-self-transfer" : null);
            item.put("is_facilitated", partner.path("facilitated").asBoolean(false));
            item.put("is_npt", false);
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("price", price);
            option.put("agent_ids", Collections.singletonList(agentId));
            option.put("items", Collections.singletonList(item));
            pricingOptions.add(option);

            Map<String, Object> agentDto = new LinkedHashMap<>();
            agentDto.put("booking_number", partner.path("booking_number").isTextual()
                    ? partner.get("booking_number").asText() : null);
            agentDto.put("id", agentId);
            agentDto.put("name", agent.get("name").asText());
            agentDto.put("is_carrier", airline);
            agentDto.put("update_status", status);
            agentDto.put("optimised_for_mobile", partner.path("mobile").asBoolean(true));
            agentDto.put("show_logo", true);
            agentDto.put("live_update_allowed", true);
            agents.add(agentDto);
        }

        // Cheapest option first, as the service orders them.
        pricingOptions.sort((x, y) -> Double.compare((Double) ((Map<?, ?>) x.get("price")).get("amount"),
                (Double) ((Map<?, ?>) y.get("price")).get("amount")));
        List<Map<String, Object>> itineraries = new ArrayList<>();
        if (legs != null) {
            Map<String, Object> itinerary = new LinkedHashMap<>();
            itinerary.put("id", String.join(";", legIds));
            itinerary.put("leg_ids", legIds);
            itinerary.put("pricing_options", pricingOptions);
            itineraries.add(itinerary);
        }

        for (JsonNode place : new ArrayList<>(usedPlaces.values())) {
            for (JsonNode p = place; p != null; p = parent(data, p)) {
                usedPlaces.put(p.get("node").asLong(), p);
            }
        }
        List<Map<String, Object>> places = new ArrayList<>();
        for (JsonNode place : usedPlaces.values()) {
            JsonNode parent = parent(data, place);
            Map<String, Object> placeDto = new LinkedHashMap<>();
            placeDto.put("id", place.get("node").asLong());
            placeDto.put("parent_id", parent == null ? 0 : parent.get("node").asLong());
            placeDto.put("alt_id", place.get("id").asText());
            placeDto.put("name", place.get("name").asText());
            placeDto.put("type", place.get("type").asText());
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
        context.put("session_id", session);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("context", context);
        result.put("quote_requests", quoteRequests);
        result.put("itineraries", itineraries);
        result.put("legs", legDtos);
        result.put("segments", segmentDtos);
        result.put("places", places);
        result.put("carriers", carriers);
        result.put("agents", agents);
        return result;
    }

    private static Map<String, Object> leg(List<Flight> flights, Map<Long, JsonNode> usedPlaces,
                                           Map<Integer, JsonNode> usedCarriers) {
        Flight first = flights.get(0);
        Flight last = flights.get(flights.size() - 1);
        List<String> segmentIds = new ArrayList<>();
        List<Integer> carrierIds = new ArrayList<>();
        List<List<Long>> stopIds = new ArrayList<>();
        for (Flight flight : flights) {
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
        leg.put("id", legId(flights));
        leg.put("origin_place_id", first.from.get("node").asLong());
        leg.put("destination_place_id", last.to.get("node").asLong());
        leg.put("departure", first.departure.format(TIME));
        leg.put("arrival", last.arrival.format(TIME));
        leg.put("segment_ids", segmentIds);
        leg.put("duration", (int) Duration.between(first.departureInstant, last.arrivalInstant).toMinutes());
        leg.put("stop_count", flights.size() - 1);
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

    // region partner pages

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The agent's booking page for the flights of the itinerary, with the agent's live price. */
    private static Object partnerPage(ApiServer server, String agentId, String itineraryId) {
        JsonNode data = server.data("flights");
        JsonNode agent = find(data.get("agents"), "id", agentId);
        List<List<Flight>> legs = legs(data, itineraryId);
        if (agent == null || legs == null) {
            return new ApiServer.Response(404, "<html><body><h1>Not found</h1></body></html>")
                    .header("Content-Type", "text/html; charset=utf-8");
        }
        double base = 0;
        StringBuilder flights = new StringBuilder();
        for (List<Flight> leg : legs) {
            for (Flight flight : leg) {
                base += flight.price;
                flights.append("<li>").append(html(flight.carrier.get("code").asText() + flight.number + " "
                        + flight.from.get("id").asText() + " " + flight.departure.format(TIME).replace('T', ' ')
                        + " - " + flight.to.get("id").asText() + " " + flight.arrival.format(TIME).replace('T', ' ')))
                        .append("</li>");
            }
        }
        double amount = Math.round(base * agent.get("factor").asDouble() * server.data("booking").path("partners")
                .path(agentId).path("liveFactor").asDouble(1.0) * 100) / 100.0;
        String name = html(agent.get("name").asText());
        // A booking link opens this short HTML page, built here from the itinerary's flights and
        // the agent's computed total; in the real service the link leads on to the agent's own
        // booking site.
        String page = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><ul>" + flights
                + "</ul><p>Total " + String.format(Locale.ENGLISH, "%.2f", amount) + "</p></body></html>";
        return new ApiServer.Response(200, page).header("Content-Type", "text/html; charset=utf-8");
    }

    // endregion
}
