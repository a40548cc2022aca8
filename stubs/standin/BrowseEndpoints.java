/*
 * Stand-in API server endpoints of the app's browse part (see ApiServer): browse v3 (cheapest routes from or to a
 * place, a price calendar by month or day, calendar estimates), the inspiration services (fixed destination
 * timeline, flexible destinations) and trending destinations. Every answer is computed from standin/browse.json:
 * its places (the ids of the app's places database), its routes (a base price between two cities, flown both ways)
 * and carriers. The price of a trip is its route's base price scaled by a rule of its dates (see price()), so every
 * endpoint gives the same price for the same trip.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BrowseEndpoints {

    /** How far ahead trips are sold, in days. */
    private static final int DAYS_AHEAD = 365;
    /** Nights of a return trip whose inbound date is not a day. */
    private static final int DEFAULT_NIGHTS = 7;

    /** What each month (January first) adds to a leg's price factor. */
    private static final double[] SEASON = {-0.1, -0.15, 0, 0.1, 0.05, 0.2, 0.35, 0.4, 0.05, 0, -0.05, 0.3};

    private BrowseEndpoints() {
    }

    static void install(final ApiServer server) {
        final String browse = "/dataservices/browse/v3/[^/]+/([^/]+)/([^/]+)/([^/]+)/";
        server.on("GET", browse + "(origins|destinations)/([^/]+)/([^/]+)/([^/]+)(?:/([^/]+))?",
                request -> routes(server, request.match.group(2), request.match.group(4), request.match.group(5),
                        request.match.group(6), request.match.group(7), request.match.group(8),
                        "true".equals(request.param("directonly", "false"))));
        server.on("GET", browse + "calendar/([^/]+)/([^/]+)/([^/]+)(?:/([^/]+))?",
                request -> calendar(server, request.match.group(2), request.match.group(4), request.match.group(5),
                        request.match.group(6), request.match.group(7), "true".equals(request.param("directonly", "false"))));
        server.on("GET", browse + "calendarestimates/([^/]+)/([^/]+)/([^/]+)(?:/([^/]+))?",
                request -> estimates(server, request.match.group(4), request.match.group(5), request.match.group(6),
                        request.match.group(7), "true".equals(request.param("directonly", "false"))));
        server.on("GET", "/svcs/app-insp/fixdest/v1/[a-z]+/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)",
                request -> fixedDestination(server, request.match.group(2), request.match.group(4),
                        request.match.group(5), request.match.group(6)));
        server.on("GET", "/svcs/app-insp/flexdest/v1/[a-z]+/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)",
                request -> flexibleDestinations(server, request.match.group(2), request.match.group(4),
                        request.match.group(5), request.match.group(6), request.match.group(7)));
        server.on("GET", "/api/v1/destinations/trending", request -> trending(server, request.query.get("lat"),
                request.query.get("lng")));
        // The destination pictures that imageUrl hands out: a plain placeholder in a colour of the picture's own.
        server.on("GET", "/images/([a-z-]+)\\.jpg", request -> {
            for (JsonNode place : server.data("browse").get("places")) {
                if (place.path("image").asText().equals(request.match.group(1))) {
                    // Every destination picture is a single-colour placeholder made on request,
                    // where the real inspiration services hand out photographs of the destination.
                    return ApiServer.solidImage(ApiServer.colourOf(request.match.group(1)), 640, 480, "jpg");
                }
            }
            return new ApiServer.Response(404, "{\"error\":\"no such image\"}");
        });
    }

    // region data

    private static JsonNode place(ApiServer server, String id) {
        for (JsonNode place : server.data("browse").get("places")) {
            if (place.get("id").asText().equalsIgnoreCase(id)) {
                return place;
            }
        }
        return null;
    }

    private static String parentId(JsonNode place) {
        return place.get("parent").isNull() ? null : place.get("parent").asText();
    }

    /** The city of a city or airport; null for a country or an unknown id. */
    private static JsonNode city(ApiServer server, String id) {
        JsonNode place = place(server, id);
        if (place == null || "Country".equals(place.get("type").asText())) {
            return null;
        }
        return "City".equals(place.get("type").asText()) ? place : place(server, parentId(place));
    }

    private static JsonNode country(ApiServer server, JsonNode city) {
        return place(server, parentId(city));
    }

    /** The cities a place id stands for: "anywhere"/"everywhere" all, a country its cities, a city or airport its city. */
    private static Set<String> cities(ApiServer server, String id) {
        Set<String> cities = new LinkedHashSet<>();
        boolean anywhere = "anywhere".equalsIgnoreCase(id) || "everywhere".equalsIgnoreCase(id);
        for (JsonNode place : server.data("browse").get("places")) {
            if ("City".equals(place.get("type").asText())
                    && (anywhere || place.get("id").asText().equalsIgnoreCase(id) || place.get("parent").asText().equalsIgnoreCase(id))) {
                cities.add(place.get("id").asText());
            }
        }
        JsonNode city = city(server, id);
        if (city != null) {
            cities.add(city.get("id").asText());
        }
        return cities;
    }

    /** The route between two cities, flown both ways; null when none. */
    private static JsonNode route(ApiServer server, String fromCity, String toCity) {
        for (JsonNode route : server.data("browse").get("routes")) {
            String from = route.get("from").asText();
            String to = route.get("to").asText();
            if ((from.equals(fromCity) && to.equals(toCity)) || (from.equals(toCity) && to.equals(fromCity))) {
                return route;
            }
        }
        return null;
    }

    /** The first airport of a city: the station a quote flies from or to. */
    private static String station(ApiServer server, String cityId) {
        for (JsonNode place : server.data("browse").get("places")) {
            if ("Airport".equals(place.get("type").asText()) && cityId.equals(parentId(place))) {
                return place.get("id").asText();
            }
        }
        return cityId;
    }

    // endregion

    // region prices and dates

    /**
     * The price of one leg on a day: the base price, dearer on Fridays and Sundays, cheaper on Tuesdays and
     * Wednesdays, changed by the season of its month, with a small change from day to day.
     */
    static double legPrice(double base, LocalDate day) {
        // Prices follow a fixed formula of the route's base price, the weekday and the month, so a
        // trip on a given day always costs the same here; the real browse service quotes cached
        // fares from airlines and agents, which change over time.
        double factor = 1.0 + 0.04 * ((day.getDayOfYear() * 7) % 5);
        DayOfWeek weekday = day.getDayOfWeek();
        if (weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SUNDAY) {
            factor += 0.25;
        } else if (weekday == DayOfWeek.TUESDAY || weekday == DayOfWeek.WEDNESDAY) {
            factor -= 0.1;
        }
        return base * (factor + SEASON[day.getMonthValue() - 1]);
    }

    /** The whole price of a trip: the outbound leg, plus the inbound leg of a return trip at 90 %. */
    static double price(JsonNode route, LocalDate out, LocalDate in) {
        double base = route.get("price").asDouble();
        double price = legPrice(base, out) + (in == null ? 0 : 0.9 * legPrice(base, in));
        return Math.round(price);
    }

    private static LocalDate today() {
        return LocalDate.now(java.time.ZoneOffset.UTC);
    }

    /**
     * The days a date of the request stands for ("anytime", "2027", "2027-03", "2027-03-14"), within the days on
     * sale (tomorrow and the year after it).
     */
    static List<LocalDate> days(String date) {
        LocalDate first = today().plusDays(1);
        LocalDate last = today().plusDays(DAYS_AHEAD);
        LocalDate from = first;
        LocalDate to = last;
        if (date != null && !"anytime".equalsIgnoreCase(date)) {
            String[] parts = date.split("-");
            if (parts.length == 1) {
                // A year stands for the twelve months on sale from its start.
                from = LocalDate.of(Integer.parseInt(parts[0]), 1, 1);
                to = YearMonth.from(from.isBefore(first) ? first : from).plusMonths(11).atEndOfMonth();
            } else if (parts.length == 2) {
                YearMonth month = YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                from = month.atDay(1);
                to = month.atEndOfMonth();
            } else {
                from = LocalDate.parse(date);
                to = from;
            }
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = from.isBefore(first) ? first : from; !day.isAfter(to) && !day.isAfter(last); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    private static boolean isReturn(String inbound) {
        return inbound != null && !inbound.isEmpty() && !"null".equals(inbound);
    }

    /** The inbound day of a return trip leaving on {@code out}: the inbound day asked for, or a week later. */
    private static LocalDate inboundDay(LocalDate out, String inbound) {
        if (inbound.split("-").length == 3) {
            LocalDate in = LocalDate.parse(inbound);
            return in.isBefore(out) ? null : in;
        }
        return out.plusDays(DEFAULT_NIGHTS);
    }

    /** The cheapest trip on a route among the given outbound days: {price, out, in}; null when none. */
    private static Object[] cheapest(JsonNode route, List<LocalDate> outDays, String inbound) {
        Object[] best = null;
        for (LocalDate out : outDays) {
            LocalDate in = isReturn(inbound) ? inboundDay(out, inbound) : null;
            if (isReturn(inbound) && in == null) {
                continue;
            }
            double price = price(route, out, in);
            if (best == null || price < (Double) best[0]) {
                best = new Object[]{price, out, in};
            }
        }
        return best;
    }

    private static String dateTime(LocalDate day) {
        return day.toString() + "T00:00:00";
    }

    // endregion

    // region browse v3

    /**
     * Cheapest routes: "destinations" groups the routes from the origin by destination country (to anywhere) or
     * city (to a country); "origins" groups the routes to the destination by origin city.
     */
    private static Map<String, Object> routes(ApiServer server, String currency, String direction, String origin,
                                              String destination, String outbound, String inbound, boolean directOnly) {
        boolean byDestination = "destinations".equals(direction);
        boolean toCountries = byDestination && "anywhere".equalsIgnoreCase(destination);
        List<LocalDate> outDays = days(outbound);
        Map<String, Object[]> best = new LinkedHashMap<>();
        Map<String, String[]> legs = new LinkedHashMap<>();
        Set<String> placeIds = new LinkedHashSet<>();
        for (String from : cities(server, origin)) {
            for (String to : cities(server, destination)) {
                JsonNode route = route(server, from, to);
                if (from.equals(to) || route == null || (directOnly && !route.get("direct").asBoolean())) {
                    continue;
                }
                Object[] trip = cheapest(route, outDays, inbound);
                if (trip == null) {
                    continue;
                }
                String key = byDestination
                        ? (toCountries ? parentId(place(server, to)) : to)
                        : from;
                if (!best.containsKey(key) || (Double) trip[0] < (Double) best.get(key)[0]) {
                    best.put(key, new Object[]{trip[0], trip[1], trip[2], route});
                    legs.put(key, new String[]{station(server, from), station(server, to)});
                }
            }
        }
        List<Object> routes = new ArrayList<>();
        List<Object> quotes = new ArrayList<>();
        Set<String> carrierIds = new LinkedHashSet<>();
        int routeId = 0;
        for (Map.Entry<String, Object[]> entry : best.entrySet()) {
            routeId++;
            String originId = byDestination ? origin : entry.getKey();
            String destinationId = byDestination ? entry.getKey() : destination;
            placeIds.add(originId);
            placeIds.add(destinationId);
            Map<String, Object> route = new LinkedHashMap<>();
            route.put("RouteId", routeId);
            route.put("OriginId", originId);
            route.put("DestinationId", destinationId);
            routes.add(route);
            String[] stations = legs.get(entry.getKey());
            placeIds.add(stations[0]);
            placeIds.add(stations[1]);
            Map<String, Object> quote = quote(currency, entry.getValue(), stations[0], stations[1], carrierIds);
            quote.put("RouteId", routeId);
            quotes.add(quote);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Routes", routes);
        answer.put("Quotes", quotes);
        answer.put("Places", places(server, placeIds));
        answer.put("Carriers", carriers(server, carrierIds));
        answer.put("Agents", agents(server, carrierIds));
        answer.put("Metadata", metadata());
        return answer;
    }

    /** A quote of a trip {price, out, in, route} between two stations, in the browse v3 shape. */
    private static Map<String, Object> quote(String currency, Object[] trip, String fromStation, String toStation,
                                             Set<String> carrierIds) {
        JsonNode route = (JsonNode) trip[3];
        List<String> carriers = new ArrayList<>();
        List<String> agents = new ArrayList<>();
        for (JsonNode carrier : route.get("carriers")) {
            carriers.add(carrier.asText());
            agents.add(carrier.asText().toLowerCase(Locale.ROOT));
            carrierIds.add(carrier.asText());
        }
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("Price", trip[0]);
        quote.put("CurrencyId", currency);
        quote.put("Direct", route.get("direct").asBoolean());
        quote.put("Outbound_AgentIds", agents);
        quote.put("Outbound_CarrierIds", carriers);
        quote.put("Outbound_FromStationId", fromStation);
        quote.put("Outbound_ToStationId", toStation);
        quote.put("Outbound_DepartureDate", dateTime((LocalDate) trip[1]));
        if (trip[2] != null) {
            quote.put("Inbound_AgentIds", agents);
            quote.put("Inbound_CarrierIds", carriers);
            quote.put("Inbound_FromStationId", toStation);
            quote.put("Inbound_ToStationId", fromStation);
            quote.put("Inbound_DepartureDate", dateTime((LocalDate) trip[2]));
        }
        return quote;
    }

    /**
     * The price calendar of one origin and destination: a year or "anytime" gives the cheapest trip of each month,
     * a month the cheapest trip of each day.
     */
    private static Map<String, Object> calendar(ApiServer server, String currency, String origin, String destination,
                                                String outbound, String inbound, boolean directOnly) {
        boolean byDay = outbound.split("-").length >= 2;
        Map<String, List<LocalDate>> buckets = new LinkedHashMap<>();
        for (LocalDate day : days(outbound)) {
            buckets.computeIfAbsent(byDay ? day.toString() : YearMonth.from(day).toString(), k -> new ArrayList<>()).add(day);
        }
        List<Object> calendar = new ArrayList<>();
        List<Object> quotes = new ArrayList<>();
        Set<String> placeIds = new LinkedHashSet<>();
        Set<String> carrierIds = new LinkedHashSet<>();
        placeIds.add(origin);
        placeIds.add(destination);
        int calendarId = 0;
        for (Map.Entry<String, List<LocalDate>> bucket : buckets.entrySet()) {
            Object[] best = null;
            String[] stations = null;
            for (String from : cities(server, origin)) {
                for (String to : cities(server, destination)) {
                    JsonNode route = route(server, from, to);
                    if (from.equals(to) || route == null || (directOnly && !route.get("direct").asBoolean())) {
                        continue;
                    }
                    Object[] trip = cheapest(route, bucket.getValue(), inbound);
                    if (trip != null && (best == null || (Double) trip[0] < (Double) best[0])) {
                        best = new Object[]{trip[0], trip[1], trip[2], route};
                        stations = new String[]{station(server, from), station(server, to)};
                    }
                }
            }
            if (best == null) {
                continue;
            }
            calendarId++;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("CalendarId", calendarId);
            entry.put("Date", bucket.getKey());
            entry.put("Direct", ((JsonNode) best[3]).get("direct").asBoolean());
            calendar.add(entry);
            placeIds.add(stations[0]);
            placeIds.add(stations[1]);
            Map<String, Object> quote = quote(currency, best, stations[0], stations[1], carrierIds);
            quote.put("CalendarId", calendarId);
            quotes.add(quote);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Calendar", calendar);
        answer.put("Quotes", quotes);
        answer.put("Places", places(server, placeIds));
        answer.put("Carriers", carriers(server, carrierIds));
        answer.put("Agents", agents(server, carrierIds));
        answer.put("Metadata", metadata());
        return answer;
    }

    /**
     * Calendar estimates: the cheapest price of each day, sorted into three price categories (the cheapest,
     * middle and dearest third of the range between the lowest and highest day price).
     */
    private static Map<String, Object> estimates(ApiServer server, String origin, String destination, String outbound,
                                                 String inbound, boolean directOnly) {
        Map<LocalDate, Object[]> perDay = new LinkedHashMap<>();
        for (LocalDate day : days(outbound)) {
            for (String from : cities(server, origin)) {
                for (String to : cities(server, destination)) {
                    JsonNode route = route(server, from, to);
                    if (from.equals(to) || route == null || (directOnly && !route.get("direct").asBoolean())) {
                        continue;
                    }
                    Object[] trip = cheapest(route, java.util.Collections.singletonList(day), inbound);
                    if (trip != null && (!perDay.containsKey(day) || (Double) trip[0] < (Double) perDay.get(day)[0])) {
                        perDay.put(day, new Object[]{trip[0], route.get("direct").asBoolean()});
                    }
                }
            }
        }
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Object[] value : perDay.values()) {
            min = Math.min(min, (Double) value[0]);
            max = Math.max(max, (Double) value[0]);
        }
        double step = (max - min) / 3;
        double[][] ranges = new double[3][];
        for (int i = 0; i < 3; i++) {
            ranges[i] = new double[]{min + i * step, i == 2 ? max : min + (i + 1) * step, 0, 0};
        }
        List<Object> calendar = new ArrayList<>();
        List<Object> estimates = new ArrayList<>();
        int calendarId = 0;
        for (Map.Entry<LocalDate, Object[]> day : perDay.entrySet()) {
            calendarId++;
            double price = (Double) day.getValue()[0];
            int category = step == 0 ? 0 : Math.min(2, (int) ((price - min) / step));
            ranges[category][2]++;
            ranges[category][3] += price;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("CalendarId", calendarId);
            entry.put("Date", day.getKey().toString());
            entry.put("Direct", day.getValue()[1]);
            calendar.add(entry);
            Map<String, Object> estimate = new LinkedHashMap<>();
            estimate.put("CalendarId", calendarId);
            estimate.put("CategoryId", category + 1);
            estimate.put("Price", price);
            estimates.add(estimate);
        }
        List<Object> categories = new ArrayList<>();
        for (int i = 0; i < 3 && !perDay.isEmpty(); i++) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("CategoryId", i + 1);
            category.put("Count", (int) ranges[i][2]);
            category.put("MinPrice", Math.round(ranges[i][0]));
            category.put("MaxPrice", Math.round(ranges[i][1]));
            category.put("Price", ranges[i][2] == 0 ? 0 : Math.round(ranges[i][3] / ranges[i][2]));
            categories.add(category);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Categories", categories);
        answer.put("Estimates", estimates);
        answer.put("Calendar", calendar);
        return answer;
    }

    private static List<Object> places(ApiServer server, Set<String> ids) {
        List<Object> places = new ArrayList<>();
        for (String id : ids) {
            JsonNode place = place(server, id);
            if (place == null) {
                continue;
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("PlaceId", place.get("id").asText());
            dto.put("Name", place.get("name").asText());
            String type = place.get("type").asText();
            dto.put("Type", type);
            if (!"Country".equals(type)) {
                JsonNode city = city(server, id);
                dto.put("CityName", city.get("name").asText());
                dto.put("CountryName", country(server, city).get("name").asText());
            }
            places.add(dto);
        }
        return places;
    }

    private static List<Object> carriers(ApiServer server, Set<String> ids) {
        List<Object> carriers = new ArrayList<>();
        for (JsonNode carrier : server.data("browse").get("carriers")) {
            if (ids.contains(carrier.get("id").asText())) {
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("CarrierId", carrier.get("id").asText());
                dto.put("Name", carrier.get("name").asText());
                carriers.add(dto);
            }
        }
        return carriers;
    }

    /** Each carrier sells its own tickets: its agent has its id in lower case and its name. */
    private static List<Object> agents(ApiServer server, Set<String> carrierIds) {
        List<Object> agents = new ArrayList<>();
        for (JsonNode carrier : server.data("browse").get("carriers")) {
            if (carrierIds.contains(carrier.get("id").asText())) {
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("AgentId", carrier.get("id").asText().toLowerCase(Locale.ROOT));
                dto.put("Name", carrier.get("name").asText());
                agents.add(dto);
            }
        }
        return agents;
    }

    private static Map<String, Object> metadata() {
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("MachineName", "standin");
        metadata.put("Revision", "1");
        metadata.put("ExperimentAssignments", new ArrayList<>());
        metadata.put("Properties", new ArrayList<>());
        return metadata;
    }

    // endregion

    // region inspiration

    private static Map<String, Object> inspirationPlace(ApiServer server, String id) {
        JsonNode place = place(server, id);
        JsonNode city = city(server, id);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("PlaceId", place.get("id").asText());
        dto.put("Name", place.get("name").asText());
        if (city != null) {
            JsonNode country = country(server, city);
            dto.put("CityId", city.get("id").asText());
            dto.put("CityName", city.get("name").asText());
            dto.put("CountryId", country.get("id").asText());
            dto.put("CountryName", country.get("name").asText());
        } else {
            dto.put("CountryId", place.get("id").asText());
            dto.put("CountryName", place.get("name").asText());
        }
        dto.put("PlaceDdbId", place.get("ddbId").asLong());
        return dto;
    }

    private static String imageUrl(ApiServer server, JsonNode place) {
        return server.getUrl() + "/images/" + place.get("image").asText() + ".jpg";
    }

    /**
     * The fixed-destination page: for each of the next six months, the trips of the trip type (weekends: Friday
     * to Sunday; short trips: 4 nights; medium trips: 7 nights) sorted by price; the summary keeps the cheapest
     * of each month, "all" the three cheapest. Also the destination's images and its city's airports.
     */
    private static Object fixedDestination(ApiServer server, String currency, String origin,
                                                        String destination, String tripType) {
        JsonNode type = server.data("browse").get("tripTypes").get(tripType);
        if (type == null) {
            return new ApiServer.Response(400, "{\"error\":\"unknown trip type " + tripType + "\"}");
        }
        int weekday = type.get(0).asInt();
        int nights = type.get(1).asInt();
        JsonNode destinationCity = city(server, destination);
        List<Object> summary = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        Set<String> placeIds = new LinkedHashSet<>();
        YearMonth month = YearMonth.from(today());
        for (int m = 0; m < 6; m++, month = month.plusMonths(1)) {
            List<Object[]> trips = new ArrayList<>();
            for (LocalDate out : days(month.toString())) {
                if (weekday > 0 && out.getDayOfWeek().getValue() != weekday) {
                    continue;
                }
                LocalDate in = out.plusDays(nights);
                for (String from : cities(server, origin)) {
                    for (String to : cities(server, destination)) {
                        JsonNode route = route(server, from, to);
                        if (!from.equals(to) && route != null) {
                            trips.add(new Object[]{price(route, out, in), out, in, route, station(server, from),
                                    destinationCity == null || !"Airport".equals(place(server, destination).get("type").asText())
                                            ? station(server, to) : destination});
                        }
                    }
                }
            }
            trips.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
            String title = month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear();
            summary.add(group(server, currency, title, trips.subList(0, Math.min(1, trips.size())), placeIds));
            all.add(group(server, currency, title, trips.subList(0, Math.min(3, trips.size())), placeIds));
        }
        List<Object> places = new ArrayList<>();
        for (String id : placeIds) {
            places.add(inspirationPlace(server, id));
        }
        Map<String, Object> timeline = new LinkedHashMap<>();
        timeline.put("Places", places);
        timeline.put("Summary", summary);
        timeline.put("All", all);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("TimelineWidget", timeline);
        if (destinationCity != null) {
            Map<String, Object> gallery = new LinkedHashMap<>();
            gallery.put("ImageURLs", java.util.Collections.singletonList(imageUrl(server, destinationCity)));
            answer.put("GalleryWidget", gallery);
            List<Object> airports = new ArrayList<>();
            for (JsonNode place : server.data("browse").get("places")) {
                if ("Airport".equals(place.get("type").asText()) && destinationCity.get("id").asText().equals(parentId(place))) {
                    Map<String, Object> airport = nearby(place);
                    airport.put("CityDistanceMeters", (int) distanceMeters(destinationCity, place));
                    airports.add(airport);
                }
            }
            Map<String, Object> nearby = new LinkedHashMap<>();
            nearby.put("Airports", airports);
            nearby.put("DestinationCity", nearby(destinationCity));
            answer.put("NearbyAirportsWidget", nearby);
            answer.put("QuickSearchWidget", java.util.Collections.singletonMap("PlaceDdbId", destinationCity.get("ddbId").asLong()));
        }
        return answer;
    }

    private static Map<String, Object> group(ApiServer server, String currency, String title, List<Object[]> trips,
                                             Set<String> placeIds) {
        List<Object> quotes = new ArrayList<>();
        for (Object[] trip : trips) {
            JsonNode route = (JsonNode) trip[3];
            List<String> carriers = new ArrayList<>();
            for (JsonNode carrierId : route.get("carriers")) {
                for (JsonNode carrier : server.data("browse").get("carriers")) {
                    if (carrier.get("id").asText().equals(carrierId.asText())) {
                        carriers.add(carrier.get("name").asText());
                    }
                }
            }
            Map<String, Object> quote = new LinkedHashMap<>();
            quote.put("CurrencyId", currency);
            quote.put("OutboundDepartureDate", dateTime((LocalDate) trip[1]));
            quote.put("InboundDepartureDate", dateTime((LocalDate) trip[2]));
            quote.put("Price", trip[0]);
            quote.put("Direct", route.get("direct").asBoolean());
            quote.put("OriginPlaceId", trip[4]);
            quote.put("DestinationPlaceId", trip[5]);
            quote.put("CarrierName", carriers);
            quote.put("AgentNames", carriers);
            quotes.add(quote);
            placeIds.add((String) trip[4]);
            placeIds.add((String) trip[5]);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("Title", title);
        group.put("Quotes", quotes);
        return group;
    }

    private static Map<String, Object> nearby(JsonNode place) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("PlaceName", place.get("name").asText());
        dto.put("Lat", place.get("lat").asDouble());
        dto.put("Lng", place.get("lng").asDouble());
        dto.put("PlaceId", place.get("id").asText());
        return dto;
    }

    private static double distanceMeters(JsonNode a, JsonNode b) {
        double lat1 = Math.toRadians(a.get("lat").asDouble());
        double lat2 = Math.toRadians(b.get("lat").asDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("lng").asDouble() - a.get("lng").asDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * Flexible destinations: from the origin to each city of the destination ("Everywhere", a country or a city),
     * the cheapest trip in the outbound and inbound dates, cheapest first.
     */
    private static Map<String, Object> flexibleDestinations(ApiServer server, String currency, String origin,
                                                            String destination, String outbound, String inbound) {
        List<Object[]> trips = new ArrayList<>();
        for (String from : cities(server, origin)) {
            for (String to : cities(server, destination)) {
                JsonNode route = route(server, from, to);
                if (from.equals(to) || route == null) {
                    continue;
                }
                Object[] trip = cheapest(route, days(outbound), inbound);
                if (trip != null) {
                    trips.add(new Object[]{trip[0], trip[1], trip[2], route, from, to});
                }
            }
        }
        trips.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> quotes = new ArrayList<>();
        Set<String> placeIds = new LinkedHashSet<>();
        for (Object[] trip : trips) {
            JsonNode city = place(server, (String) trip[5]);
            Map<String, Object> quote = new LinkedHashMap<>();
            quote.put("CurrencyId", currency);
            quote.put("DestinationPlaceId", trip[5]);
            if (trip[2] != null) {
                quote.put("InboundDepartureDate", dateTime((LocalDate) trip[2]));
            }
            quote.put("Direct", ((JsonNode) trip[3]).get("direct").asBoolean());
            quote.put("OriginPlaceId", trip[4]);
            quote.put("OutboundDepartureDate", dateTime((LocalDate) trip[1]));
            quote.put("Price", trip[0]);
            quote.put("QuoteDateTime", dateTime(today()));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("CityName", city.get("name").asText());
            item.put("ImageURL", imageUrl(server, city));
            item.put("Quote", quote);
            quotes.add(item);
            placeIds.add((String) trip[4]);
            placeIds.add((String) trip[5]);
        }
        List<Object> places = new ArrayList<>();
        for (String id : placeIds) {
            places.add(inspirationPlace(server, id));
        }
        Map<String, Object> widget = new LinkedHashMap<>();
        widget.put("Quotes", quotes);
        widget.put("Places", places);
        return java.util.Collections.singletonMap("FlexibleDestinationsWidget", widget);
    }

    // endregion

    // region trending

    /**
     * Trending destinations: the data file's trending cities, from the city nearest to the given position (or
     * none), each with the cheapest return trip of the next three months as its price estimate.
     */
    private static Map<String, Object> trending(ApiServer server, String lat, String lng) {
        JsonNode nearest = null;
        if (lat != null && lng != null) {
            JsonNode position = ApiServer.MAPPER.createObjectNode().put("lat", Double.parseDouble(lat)).put("lng", Double.parseDouble(lng));
            double best = Double.MAX_VALUE;
            for (JsonNode place : server.data("browse").get("places")) {
                if ("City".equals(place.get("type").asText()) && distanceMeters(position, place) < best) {
                    best = distanceMeters(position, place);
                    nearest = place;
                }
            }
        }
        List<LocalDate> outDays = new ArrayList<>();
        for (LocalDate day : days("anytime")) {
            if (day.isBefore(today().plusMonths(3))) {
                outDays.add(day);
            }
        }
        List<Object> destinations = new ArrayList<>();
        for (JsonNode id : server.data("browse").get("trending")) {
            JsonNode city = place(server, id.asText());
            if (nearest != null && nearest.get("id").asText().equals(city.get("id").asText())) {
                continue;
            }
            Map<String, Object> destination = new LinkedHashMap<>();
            destination.put("id", city.get("id").asText());
            destination.put("type", "City");
            destination.put("name", city.get("name").asText());
            destination.put("explanation", "Popular with travellers from " + (nearest == null ? "everywhere" : nearest.get("name").asText()));
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", imageUrl(server, city));
            image.put("mimeType", "image/jpeg");
            image.put("width", 640);
            image.put("height", 480);
            destination.put("images", java.util.Collections.singletonList(image));
            JsonNode route = nearest == null ? null : route(server, nearest.get("id").asText(), city.get("id").asText());
            if (route != null) {
                Object[] trip = cheapest(route, outDays, "anytime");
                Map<String, Object> estimate = new LinkedHashMap<>();
                estimate.put("partialData", "false");
                estimate.put("value", trip[0]);
                destination.put("priceEstimate", estimate);
            }
            destinations.add(destination);
        }
        return java.util.Collections.singletonMap("destinations", destinations);
    }

    // endregion
}
