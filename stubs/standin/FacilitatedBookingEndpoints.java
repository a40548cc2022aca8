/*
 * Stand-in API server endpoints of the app's in-app (facilitated) booking part: the facilitated booking v1/v3 API and the Totem forms (see ApiServer). Answers are computed from the request and
 * facilitatedbooking.json.
 *
 * v3 flow: the app first follows the partner's deep link through the skippy service (GET /skippy_api + the deep link's
 * path), which reads the partner's page for those flights (the booking link served by BookingEndpoints) and answers
 * the booking request (partner, flights, price); the app posts it to .../form, which creates a booking in memory when
 * the partner offers in-app booking (facilitatedbooking.json "providers"; otherwise 501 with the partner's link) and
 * hands out an access token that every later call must carry. The specs (booking summary, fares, passengers, billing,
 * payment) are computed from the booking and the data file's forms; the submitted data is checked (an offer of the
 * booking, every required field filled, a card token of the payment service, an expiry date in the future); the status
 * answers 202 (pending) for a few polls, then CONFIRMED with a booking reference, or INVALID with the errors.
 * v1 flow: POST .../native_mobile/v1/bookings/ with the deep link creates the same booking and answers one form for the
 * whole booking; POST .../bookings/{id} submits it; .../status is PENDING for a few polls, then CONFIRMED or FAILED.
 * Payment tokens (POST /paymentapi/.../tokens): only a card number that passes the Luhn check gets a token. No money
 * moves: the card data is only checked, and only the token's last four digits are kept.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all bookings and card tokens in static maps shared by every server that installs these
 * routes, so they outlive any one server instance. Each booking route looks up its id and accepts
 * the call only when the Authorization header is "Bearer " followed by that booking's token;
 * otherwise it answers 401. Every submit stores that section's error list and resets the poll
 * count and the reference, so polling starts again after any resubmission. Only once all four
 * sections have empty error lists does the v3 status go on to the pending count and the
 * confirmation. The reference is the partner id in capitals plus six digits taken from a hash of
 * the booking id, the offer and the passengers.
 */
final class FacilitatedBookingEndpoints {

    private static final String FORM = "(?:/[a-z0-9_]+)*/api/native/form";
    private static final String V1 = "(?:/[a-z0-9_-]+)*/native_mobile/v1/bookings";
    private static final Pattern FLIGHT = Pattern.compile(
            "<li>([A-Z0-9]{2})(\\d+) ([A-Z]{3}) (\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}) - ([A-Z]{3}) (\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2})</li>");
    private static final DateTimeFormatter PAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Bookings by id, kept for the life of the server. */
    private static final Map<String, Booking> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    /** Payment tokens handed out for card numbers that passed the check: token -> the card's last four digits. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static final class Booking {
        String id;
        String token;
        JsonNode request;
        String agentId;
        String agentName;
        double price;
        String offerId;
        List<Map<String, Object>> passengers;
        JsonNode billing;
        JsonNode payment;
        Map<String, List<Map<String, String>>> errors = new LinkedHashMap<>();
        int polls;
        String reference;
    }

    private FacilitatedBookingEndpoints() {
    }

    static void install(final ApiServer server) {
        // Skippy: follows the partner's deep link (a page of this server) and answers the booking request it names.
        server.on("GET", "/skippy_api(/.*)", request -> skippy(server, request));
        // A partner's logo on the booking summary: a plain placeholder in the partner's colour.
        server.on("GET", "/images/facilitated_booking/([a-z]+)\\.png", request -> {
            JsonNode provider = server.data("facilitatedbooking").path("providers").path(request.match.group(1));
            return provider.isMissingNode() ? new ApiServer.Response(404, "{\"error\":\"unknown partner\"}")
                    : ApiServer.solidImage(provider.path("colour").asText(), 120, 40, "png");
        });

        server.on("POST", FORM, request -> create(server, request));
        // The payment service's card tokens: only a card number that passes the Luhn check gets one.
        server.on("POST", "/paymentapi/v[0-9.]+/tokens", request -> {
            JsonNode body = request.json();
            String number = body.path("credit_card_number").asText("").replaceAll("[ -]", "");
            if (!luhn(number)) {
                Map<String, Object> errors = new LinkedHashMap<>();
                errors.put("payment_error_response", java.util.Collections.singletonList(error("INVALID_CARD_NUMBER", "The card number is not valid")));
                return new ApiServer.Response(400, errors);
            }
            String token = "tok_" + UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, number.substring(number.length() - 4));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("token", token);
            return result;
        });
        server.on("GET", FORM + "/([^/]+)/spec/([a-z]+)", request -> {
            Booking booking = authorised(request, request.match.group(1));
            if (booking == null) {
                return denied();
            }
            switch (request.match.group(2)) {
                case "booking":
                    return bookingInformation(server, booking);
                case "fares":
                    return fares(server, booking);
                case "passengers":
                    return passengers(server, booking);
                case "billing":
                    return totem(server, "billingForm");
                case "payment":
                    return payment(server);
                default:
                    return new ApiServer.Response(404, "{\"error\":\"no such spec\"}");
            }
        });
        server.on("POST", FORM + "/([^/]+)/data/([a-z]+)", request -> {
            Booking booking = authorised(request, request.match.group(1));
            if (booking == null) {
                return denied();
            }
            return submit(server, booking, request.match.group(2), request.json());
        });
        // v1: one form for the whole booking, submitted at once, then the status is polled.
        server.on("POST", V1 + "/?", request -> v1Create(server, request));
        server.on("*", V1 + "/([^/]+)(/status)?", request -> {
            Booking booking = authorised(request, request.match.group(1));
            if (booking == null) {
                return denied();
            }
            if (request.match.group(2) != null) {
                return request.method.equals("GET") ? v1Status(server, booking) : new ApiServer.Response(405, "");
            }
            if (request.method.equals("POST") || request.method.equals("PUT")) {
                v1Submit(server, booking, request.json());
            }
            return v1Booking(server, booking);
        });
        server.on("GET", FORM + "/([^/]+)/status", request -> {
            Booking booking = authorised(request, request.match.group(1));
            if (booking == null) {
                return denied();
            }
            return status(server, booking);
        });
    }

    // region start

    private static Object skippy(ApiServer server, ApiServer.Request request) throws Exception {
        String query = request.query.entrySet().stream()
                .map(e -> java.net.URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .reduce((a, b) -> a + "&" + b).orElse("");
        ObjectNode body = resolve(server, request.path.substring("/skippy_api".length()) + (query.isEmpty() ? "" : "?" + query));
        return body != null ? body : new ApiServer.Response(404, "{\"error\":\"not a partner link of this server\"}");
    }

    /**
     * The booking request that a partner's deep link (its path and query on this server) names: reads the partner's
     * page for the flights and takes the partner, the flights and the price from it. Null if it is no partner page.
     */
    private static ObjectNode resolve(ApiServer server, String deepLink) throws Exception {
        Matcher agent = Pattern.compile("/partners/([a-z]+)/book(\\?.*)?").matcher(deepLink);
        if (!agent.matches()) {
            return null;
        }
        HttpURLConnection page = (HttpURLConnection) new URL(server.getUrl() + deepLink).openConnection();
        if (page.getResponseCode() != 200) {
            return null;
        }
        String html;
        try (InputStream in = page.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ObjectNode body = ApiServer.MAPPER.createObjectNode();
        body.put("agent_id", agent.group(1));
        body.put("agent_name", between(html, "<h1>", "</h1>"));
        body.put("deeplink", server.getUrl() + deepLink);
        body.put("price", Double.parseDouble(between(html, "<p>Total ", "</p>")));
        ArrayNode flights = body.putArray("flights");
        Matcher flight = FLIGHT.matcher(html);
        while (flight.find()) {
            ObjectNode f = flights.addObject();
            f.put("carrier", flight.group(1));
            f.put("number", flight.group(2));
            f.put("from", flight.group(3));
            f.put("departure", flight.group(4));
            f.put("to", flight.group(5));
            f.put("arrival", flight.group(6));
        }
        return body;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf(end, from))
                .replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");
    }

    private static Object create(ApiServer server, ApiServer.Request request) throws Exception {
        JsonNode body = request.json();
        Booking booking = newBooking(server, body);
        if (booking == null) {
            // The partner does not offer in-app booking: the app falls back to its website.
            Map<String, Object> fallback = new LinkedHashMap<>();
            fallback.put("url", body.path("deeplink").asText(null));
            return new ApiServer.Response(501, fallback);
        }
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("booking_id", booking.id);
        return new ApiServer.Response(200, created).header("X-HD-Access-Token", booking.token);
    }

    /** A booking of the resolved deep link, or null when its partner offers no in-app booking. */
    private static Booking newBooking(ApiServer server, JsonNode body) {
        String agentId = body.path("agent_id").asText("");
        if (!server.data("facilitatedbooking").path("providers").has(agentId) || body.path("flights").size() == 0) {
            return null;
        }
        Booking booking = new Booking();
        booking.id = "fab-" + IDS.incrementAndGet();
        booking.token = UUID.randomUUID().toString();
        booking.request = body;
        booking.agentId = agentId;
        booking.agentName = body.path("agent_name").asText(agentId);
        booking.price = body.path("price").asDouble();
        BOOKINGS.put(booking.id, booking);
        return booking;
    }

    private static Booking authorised(ApiServer.Request request, String id) {
        Booking booking = BOOKINGS.get(id);
        String authorization = request.headers.get("authorization");
        return booking != null && ("Bearer " + booking.token).equals(authorization) ? booking : null;
    }

    private static ApiServer.Response denied() {
        return new ApiServer.Response(401, "{\"error\":\"unknown booking or access token\"}");
    }

    private static Object v1Create(ApiServer server, ApiServer.Request request) throws Exception {
        String link = request.json().path("transport_deeplink").asText("");
        Map<String, Object> fallback = new LinkedHashMap<>();
        fallback.put("url", link);
        URL url;
        try {
            url = new URL(link);
        } catch (java.net.MalformedURLException e) {
            return new ApiServer.Response(400, fallback);
        }
        ObjectNode resolved = server.getUrl().equals(url.getProtocol() + "://" + url.getAuthority())
                ? resolve(server, url.getFile()) : null;
        Booking booking = resolved == null ? null : newBooking(server, resolved);
        if (booking == null) {
            return new ApiServer.Response(501, fallback);
        }
        return new ApiServer.Response(200, v1Booking(server, booking)).header("X-HD-Access-Token", booking.token);
    }

    /** The v1 booking: its price and the forms of each step, as JSON text. */
    private static Map<String, Object> v1Booking(ApiServer server, Booking booking) {
        JsonNode data = server.data("facilitatedbooking");
        ObjectNode form = ApiServer.MAPPER.createObjectNode();
        form.putObject("meta").put("formatVersion", 1).put("formatType", "booking");
        ArrayNode modules = form.putArray("modules");
        modules.add(ApiServer.MAPPER.valueToTree(bookingInformation(server, booking))
                .path("itinerary_totem").path("modules").get(0));
        ArrayNode prices = modules.addObject().put("id", "price").put("type", "plain").putArray("elements");
        prices.addObject().put("id", "basePriceLabel").put("type", "dualLabel")
                .put("leftLabel", "Price").put("rightLabel", "${basePrice}");
        prices.addObject().put("id", "totalPriceLabel").put("type", "dualLabel")
                .put("leftLabel", "Total").put("rightLabel", "${totalPrice}");
        for (String part : new String[]{"passengerForm", "billingForm", "paymentForm"}) {
            data.path(part).path("modules").forEach(modules::add);
        }
        modules.addObject().put("id", "book").put("type", "plain").putArray("elements").addObject()
                .put("id", "bookButton").put("type", "button").put("label", "Book").put("action", "SUBMIT");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("bookingId", booking.id);
        response.put("basePrice", booking.price);
        response.put("currency", data.path("currency").asText());
        response.put("locale", data.path("locale").asText());
        response.put("market", data.path("market").asText());
        response.put("totemConfig", form.toString());
        response.put("processingTotemConfig", message("processing", "Processing your booking with " + booking.agentName).toString());
        response.put("unconfirmedTotemConfig", message("unconfirmed", booking.agentName + " has not confirmed the booking yet").toString());
        response.put("failedTotemConfig", message("failed", booking.agentName + " could not make the booking").toString());
        response.put("noConnectionProcessingTotemConfig", message("offline", "You appear to be offline").toString());
        response.put("url", booking.request.path("deeplink").asText(null));
        return response;
    }

    private static void v1Submit(ApiServer server, Booking booking, JsonNode body) {
        JsonNode data = server.data("facilitatedbooking");
        JsonNode values = body.path("data");
        List<Map<String, String>> errors = new ArrayList<>();
        missing(data.path("passengerForm"), values, errors);
        missing(data.path("billingForm"), values, errors);
        card(values, errors);
        booking.errors.clear();
        booking.errors.put("booking", errors);
        booking.passengers = new ArrayList<>();
        booking.passengers.add(ApiServer.MAPPER.convertValue(values, Map.class));
        booking.offerId = "standard";
        booking.polls = 0;
        booking.reference = null;
    }

    private static Object v1Status(ApiServer server, Booking booking) {
        Map<String, Object> status = v1Booking(server, booking);
        List<Map<String, String>> errors = booking.errors.get("booking");
        if (errors == null) {
            status.put("status", "PENDING");
            status.put("totemConfig", null);
            return status;
        }
        if (!errors.isEmpty()) {
            StringBuilder message = new StringBuilder();
            errors.forEach(error -> message.append(message.length() > 0 ? "\n" : "").append(error.get("message")));
            status.put("status", "FAILED");
            status.put("message", message.toString());
            status.put("totemConfig", message("failed", message.toString()).toString());
            return status;
        }
        Object confirmed = confirmation(server, booking);
        if (confirmed instanceof ApiServer.Response) {
            status.put("status", "PENDING");
            status.put("totemConfig", null);
            return status;
        }
        Map<?, ?> v3 = (Map<?, ?>) confirmed;
        status.put("status", "CONFIRMED");
        status.put("message", "Booking reference " + booking.reference);
        status.put("totemConfig", v3.get("totemConfig").toString());
        return status;
    }

    private static JsonNode message(String id, String text) {
        ObjectNode config = ApiServer.MAPPER.createObjectNode();
        config.putObject("meta").put("formatVersion", 1).put("formatType", id);
        config.putArray("modules").addObject().put("id", id).put("type", "plain").putArray("elements")
                .addObject().put("id", id + "Message").put("type", "header2Label").put("label", text);
        return config;
    }

    // endregion

    // region specs

    private static Map<String, Object> bookingInformation(ApiServer server, Booking booking) {
        JsonNode data = server.data("facilitatedbooking");
        JsonNode provider = data.path("providers").path(booking.agentId);
        Map<String, Object> providerInformation = new LinkedHashMap<>();
        providerInformation.put("id", booking.agentId);
        providerInformation.put("name", booking.agentName);
        providerInformation.put("web_address", server.getUrl() + "/partners/" + booking.agentId);
        providerInformation.put("support_link", server.getUrl() + "/partners/" + booking.agentId + "/support");
        providerInformation.put("support_email", provider.path("support_email").asText(null));
        providerInformation.put("support_tel", provider.path("support_tel").asText(null));
        providerInformation.put("always_show_deeplink", false);

        List<List<Map<String, Object>>> legs = new ArrayList<>();
        LocalDateTime lastArrival = null;
        for (JsonNode flight : booking.request.path("flights")) {
            LocalDateTime departure = LocalDateTime.parse(flight.get("departure").asText(), PAGE_TIME);
            LocalDateTime arrival = LocalDateTime.parse(flight.get("arrival").asText(), PAGE_TIME);
            // A stay of more than 12 hours starts the next leg (the way back); shorter gaps are connections.
            if (lastArrival == null || departure.isAfter(lastArrival.plusHours(12))) {
                legs.add(new ArrayList<>());
            }
            lastArrival = arrival;
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("from_airport_iata", flight.get("from").asText());
            leg.put("to_airport_iata", flight.get("to").asText());
            leg.put("from_airport_name", flight.get("from").asText());
            leg.put("to_airport_name", flight.get("to").asText());
            leg.put("marketing_id", flight.get("carrier").asText());
            leg.put("operator_id", flight.get("carrier").asText());
            leg.put("marketing_name", flight.get("carrier").asText());
            leg.put("operator_name", flight.get("carrier").asText());
            leg.put("flight_num", flight.get("number").asText());
            leg.put("cabin_class", "economy");
            leg.put("dep_datetime", departure.toInstant(ZoneOffset.UTC).toEpochMilli());
            leg.put("arr_datetime", arrival.toInstant(ZoneOffset.UTC).toEpochMilli());
            legs.get(legs.size() - 1).add(leg);
        }

        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("currency", data.path("currency").asText());
        summary.put("locale", data.path("locale").asText());
        summary.put("market", data.path("market").asText());
        summary.put("price", booking.price);
        summary.put("booking_class", "economy");
        summary.put("provider_deeplink", booking.request.path("deeplink").asText(null));
        summary.put("legs", legs);

        Map<String, Object> party = new LinkedHashMap<>();
        party.put("adult_pax", 1);
        party.put("children_pax", 0);
        party.put("infant_pax", 0);

        // The itinerary form: one line per flight.
        ObjectNode itinerary = ApiServer.MAPPER.createObjectNode();
        itinerary.putObject("meta").put("formatVersion", 1).put("formatType", "itinerary");
        ArrayNode elements = itinerary.putArray("modules").addObject().put("id", "itinerary").put("type", "plain")
                .putArray("elements");
        int n = 0;
        for (JsonNode flight : booking.request.path("flights")) {
            elements.addObject().put("id", "flight" + n++).put("type", "label").put("label",
                    flight.get("carrier").asText() + flight.get("number").asText() + " " + flight.get("from").asText()
                            + " " + flight.get("departure").asText().substring(0, 16) + " - " + flight.get("to").asText()
                            + " " + flight.get("arrival").asText().substring(0, 16));
        }

        Map<String, Object> information = new LinkedHashMap<>();
        information.put("provider_information", providerInformation);
        information.put("booking_summary", summary);
        information.put("itinerary_totem", itinerary);
        information.put("booking_party", party);
        return information;
    }

    /** The partner's fares for this booking: each fare of the data file adds its supplement to the booking's price. */
    private static Map<String, Object> fares(ApiServer server, Booking booking) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (JsonNode fare : server.data("facilitatedbooking").path("fares")) {
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("id", fare.get("id").asText());
            offer.put("marketing_name", fare.get("name").asText());
            offer.put("prices", prices(offerTotal(booking, fare)));
            offer.put("baggage_allowance", fare.get("baggage"));
            offer.put("services", fare.get("services"));
            offer.put("fare_disclosure", new ArrayList<>());
            offer.put("segments", new ArrayList<>());
            offers.add(offer);
        }
        Map<String, Object> fares = new LinkedHashMap<>();
        fares.put("offers", offers);
        return fares;
    }

    private static double offerTotal(Booking booking, JsonNode fare) {
        return Math.round((booking.price + fare.path("supplement").asDouble()) * 100) / 100.0;
    }

    private static Map<String, Object> prices(double total) {
        double taxes = Math.round(total * 0.2 * 100) / 100.0;
        Map<String, Object> prices = new LinkedHashMap<>();
        prices.put("total", total);
        prices.put("base", (int) Math.floor(total - taxes));
        prices.put("taxes", taxes);
        prices.put("surcharges", 0);
        prices.put("tax_breakdown", new ArrayList<>());
        prices.put("surcharge_breakdown", new ArrayList<>());
        return prices;
    }

    private static Map<String, Object> passengers(ApiServer server, Booking booking) {
        List<Map<String, Object>> passengers = new ArrayList<>();
        Map<String, Object> lead = new LinkedHashMap<>();
        lead.put("passengerType", "LEAD");
        lead.put("totemConfig", server.data("facilitatedbooking").path("passengerForm"));
        passengers.add(lead);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("passengers", passengers);
        return result;
    }

    private static Map<String, Object> totem(ApiServer server, String form) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totemConfig", server.data("facilitatedbooking").path(form));
        return result;
    }

    private static Map<String, Object> payment(ApiServer server) {
        Map<String, Object> result = totem(server, "paymentForm");
        Map<String, String> terms = new LinkedHashMap<>();
        terms.put("Terms & Conditions", server.getUrl() + "/partners/terms");
        result.put("terms_links", terms);
        return result;
    }

    // endregion

    // region submits and status

    private static Object submit(ApiServer server, Booking booking, String section, JsonNode body) {
        JsonNode data = server.data("facilitatedbooking");
        List<Map<String, String>> errors = new ArrayList<>();
        switch (section) {
            case "fares": {
                String offerId = body.path("offer").asText("");
                boolean known = false;
                for (JsonNode fare : data.path("fares")) {
                    if (fare.get("id").asText().equals(offerId)) {
                        known = true;
                        booking.price = offerTotal(booking, fare) - fare.path("supplement").asDouble();
                    }
                }
                if (!known) {
                    errors.add(error("offer_unknown", "No such fare: " + offerId));
                } else {
                    booking.offerId = offerId;
                }
                break;
            }
            case "passengers": {
                List<Map<String, Object>> passengers = new ArrayList<>();
                for (JsonNode passenger : body.path("passengers")) {
                    missing(data.path("passengerForm"), passenger, errors);
                    passengers.add(ApiServer.MAPPER.convertValue(passenger, Map.class));
                }
                if (passengers.isEmpty()) {
                    errors.add(error("passengers_missing", "No passenger data"));
                }
                booking.passengers = passengers;
                break;
            }
            case "billing":
                missing(data.path("billingForm"), body, errors);
                booking.billing = body;
                break;
            case "payment":
                card(body, errors);
                booking.payment = body;
                break;
            default:
                return new ApiServer.Response(404, "{\"error\":\"no such section\"}");
        }
        booking.errors.put(section, errors);
        booking.polls = 0;
        booking.reference = null;
        return errors.isEmpty() ? new ApiServer.Response(200, "") : new ApiServer.Response(400, errorsOf(errors));
    }

    private static Map<String, Object> errorsOf(List<Map<String, String>> errors) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", errors);
        return body;
    }

    private static Map<String, String> error(String code, String message) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    /** Every field of the form that is not optional must have a non-empty value in the data. */
    private static void missing(JsonNode form, JsonNode values, List<Map<String, String>> errors) {
        for (JsonNode module : form.path("modules")) {
            for (JsonNode element : module.path("elements")) {
                String type = element.path("type").asText();
                boolean input = type.equals("textField") || type.equals("datePicker") || type.equals("singleSelector")
                        || type.equals("phoneNumberField") || type.equals("confirmTextField");
                if (input && !element.path("validation").path("optional").asBoolean(false)) {
                    if (value(values.path(element.get("id").asText())).trim().isEmpty()) {
                        errors.add(error("required", element.get("id").asText() + " is required"));
                    }
                }
            }
        }
    }

    /** What the user entered in a form element: its data is an object with the text, date or number. */
    static String value(JsonNode data) {
        for (String key : new String[]{"text", "selectedDate", "phoneNumber", "value"}) {
            if (data.path(key).isValueNode() && !data.path(key).isNull()) {
                return data.path(key).asText();
            }
        }
        return data.isValueNode() && !data.isNull() ? data.asText() : "";
    }

    /** The card of the payment data: a token of the payment service and an expiry date that has not passed. */
    private static void card(JsonNode body, List<Map<String, String>> errors) {
        JsonNode card = null;
        for (Iterator<Map.Entry<String, JsonNode>> it = body.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            if (field.getValue().isObject() && field.getValue().has("cardExpiryDate")) {
                card = field.getValue();
            }
        }
        if (card == null) {
            errors.add(error("card_missing", "No card details"));
            return;
        }
        if (!TOKENS.containsKey(card.path("paymentToken").asText(""))) {
            errors.add(error("card_token_invalid", "The card has not been accepted by the payment service"));
        }
        String expiry = card.path("cardExpiryDate").asText("");
        Matcher date = Pattern.compile("(\\d{2})/(\\d{2,4})").matcher(expiry);
        if (!date.matches()) {
            errors.add(error("card_expiry_invalid", "The expiry date is not valid"));
        } else {
            int year = Integer.parseInt(date.group(2));
            LocalDate end = LocalDate.of(year < 100 ? 2000 + year : year, Integer.parseInt(date.group(1)), 1).plusMonths(1);
            if (!end.isAfter(LocalDate.now())) {
                errors.add(error("card_expired", "The card has expired"));
            }
        }
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static Object status(ApiServer server, Booking booking) {
        Map<String, Object> status = new LinkedHashMap<>();
        boolean invalid = false;
        Map<String, Object> validation = new LinkedHashMap<>();
        for (String section : new String[]{"fares", "passengers", "billing", "payment"}) {
            List<Map<String, String>> errors = booking.errors.get(section);
            if (errors == null) {
                errors = new ArrayList<>();
                errors.add(error("missing", section + " not submitted"));
            }
            invalid |= !errors.isEmpty();
            validation.put(section, errors);
        }
        if (invalid) {
            status.put("status", "INVALID");
            status.put("validation_errors", validation);
            return status;
        }
        return confirmation(server, booking);
    }

    /** While the partner works on it (a few polls) the booking is pending (202); then it is confirmed. */
    private static Object confirmation(ApiServer server, Booking booking) {
        JsonNode data = server.data("facilitatedbooking");
        Map<String, Object> status = new LinkedHashMap<>();
        if (booking.polls++ < data.path("pendingPolls").asInt(1)) {
            status.put("status", "PENDING");
            return new ApiServer.Response(202, status);
        }
        if (booking.reference == null) {
            booking.reference = booking.agentId.toUpperCase(Locale.ENGLISH) + String.format(Locale.ENGLISH, "%06d",
                    Math.abs((booking.id + booking.offerId + booking.passengers).hashCode()) % 1000000);
        }
        JsonNode lead = ApiServer.MAPPER.valueToTree(booking.passengers.get(0));
        String name = (value(lead.path("first_name")) + " " + value(lead.path("last_name"))).trim();
        String email = value(lead.path("email"));
        status.put("status", "CONFIRMED");
        status.put("booking_reference", booking.reference);
        status.put("lead_passenger_name", name);
        status.put("lead_passenger_email", email);
        status.put("totemConfig", confirmationForm(booking, name, email));
        return status;
    }

    /** The confirmation form: the partner, the booking reference and where the confirmation goes. */
    private static JsonNode confirmationForm(Booking booking, String name, String email) {
        ObjectNode config = ApiServer.MAPPER.createObjectNode();
        config.putObject("meta").put("formatVersion", 1).put("formatType", "complete");
        ArrayNode elements = config.putArray("modules").addObject().put("id", "complete").put("type", "plain")
                .putArray("elements");
        elements.addObject().put("id", "title").put("type", "header1Label").put("label", "Booking confirmed");
        elements.addObject().put("id", "reference").put("type", "header2Label")
                .put("label", "Booking reference " + booking.reference);
        elements.addObject().put("id", "partner").put("type", "label")
                .put("label", booking.agentName + " has confirmed the booking for " + name + ".");
        elements.addObject().put("id", "email").put("type", "label")
                .put("label", "A confirmation has been sent to " + email + ".");
        return config;
    }

    // endregion
}
