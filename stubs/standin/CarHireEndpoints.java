/*
 * Stand-in API server endpoints of the app's car hire part (see ApiServer): the quotes (created by the first
 * request of a search and then polled with the same request; a supplier may answer only from a later poll) and
 * the indicative prices per car class. Answers are computed from carhire.json (cities with their ids, pick-up
 * locations and cars, each car with its suppliers' offers at a price per day) for the requested places, dates and
 * driver age; the page a quote's booking link leads to; and the quotes' images (plain placeholders of one colour each).
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers GET handlers that answer car hire quote, indicative-price, booking-page and image
 * requests from the server's carhire data. A quote search is keyed by its path and channel in
 * SEARCHES, and each request for it within five minutes counts as one more poll. A supplier's
 * quotes appear only once the poll count reaches its readyOnPoll value, so a client has to poll
 * repeatedly to see every supplier. A price is the offer's daily price, plus the vendor's
 * young-driver fee when the driver is under the configured age, times the started 24-hour days and
 * the currency rate (1 when unlisted), rounded to cents; for example, 30.00 a day over 49 hours
 * counts as 3 days and gives 90.00. Cars with no ready offer are left out of the groups.
 */
final class CarHireEndpoints {

    /** A search's results stay for this long; a later request for the same search starts it again. */
    private static final long SEARCH_LIFETIME_MS = 5 * 60 * 1000;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Each search (its whole request path and channel): the time of its first request and its number of requests. */
    private static final Map<String, long[]> SEARCHES = new ConcurrentHashMap<>();

    private CarHireEndpoints() {
    }

    static void install(final ApiServer server) {
        // carscanner-api/carhire/v3/quotes/{market}/{locale}/{currency}/{age}/{pickUpId}/{dropOffId}/{pickUp}/{dropOff}/
        server.on("GET", "/carscanner-api/carhire/v3/quotes/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/?",
                request -> quotes(server, request));
        // carscanner-api/carhire/indicative_pricing/v2.0/{market}/{locale}/{currency}/{cityId}/{pickupDate}/
        server.on("GET", "/carscanner-api/carhire/indicative_pricing/v2\\.0/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/?",
                request -> indicativePrices(server, request));
        // A quote's booking link (its dplnk): the supplier's page for the car, dates and price of the quote.
        server.on("GET", "/carhire/redirect/([a-z]+)", request -> bookingPage(server, request));
        // The images the quotes name: a supplier's logo and a vendor's image in the supplier's or vendor's own
        // colour (carhire.json), a car group's picture in a colour of its own.
        server.on("GET", "/carhire/images/(providers|vendors)/([a-z]+)\\.png", request -> {
            JsonNode supplier = server.data("carhire").path(request.match.group(1)).path(request.match.group(2));
            return supplier.isMissingNode() ? new ApiServer.Response(404, error("unknown supplier"))
                    : ApiServer.solidImage(supplier.path("colour").asText(), 120, 40, "png");
        });
        server.on("GET", "/carhire/images/cars/([^/]+)\\.png",
                request -> ApiServer.solidImage(ApiServer.colourOf(request.match.group(1)), 160, 96, "png"));
    }

    private static Object bookingPage(ApiServer server, ApiServer.Request request) throws Exception {
        JsonNode provider = server.data("carhire").path("providers").path(segment(request, 1));
        if (provider.isMissingNode()) {
            return new ApiServer.Response(404, error("unknown supplier"));
        }
        String page = "<html><body><h1>" + provider.path("name").asText() + "</h1><p>Car group " + request.param("group", "")
                + ", pick-up " + request.param("pu", "") + ", drop-off " + request.param("do", "") + ", driver aged "
                + request.param("age", "") + "</p><p>Total " + request.param("price", "") + " " + request.param("ccy", "")
                + "</p><button>Book now</button></body></html>";
        return new ApiServer.Response(200, page).header("Content-Type", "text/html; charset=utf-8");
    }

    private static Object quotes(ApiServer server, ApiServer.Request request) throws Exception {
        JsonNode data = server.data("carhire");
        String market = segment(request, 1);
        String locale = segment(request, 2);
        String currency = segment(request, 3);
        int age;
        Date pickUp;
        Date dropOff;
        try {
            age = Integer.parseInt(segment(request, 4));
            pickUp = dateFormat().parse(segment(request, 7));
            dropOff = dateFormat().parse(segment(request, 8));
        } catch (NumberFormatException | ParseException e) {
            return new ApiServer.Response(400, error("invalid age or date: " + e.getMessage()));
        }
        if (!dropOff.after(pickUp)) {
            return new ApiServer.Response(400, error("drop-off must be after pick-up"));
        }
        JsonNode pickUpCity = city(data, segment(request, 5));
        JsonNode dropOffCity = city(data, segment(request, 6));
        if (pickUpCity == null || dropOffCity == null) {
            return new ApiServer.Response(404, error("unknown place"));
        }

        // The first request of a search creates it; each supplier answers from its own poll on (its "readyOnPoll"
        // request of the search), and until then it is listed as in progress without quotes. The client polls until
        // no supplier is in progress. Counting polls (not time) keeps the answers the same however fast the client's
        // poll timer runs.
        String searchKey = request.path + "?" + request.param("channel", "");
        long now = System.currentTimeMillis();
        long[] search = SEARCHES.compute(searchKey, (key, old) ->
                old == null || now - old[0] > SEARCH_LIFETIME_MS ? new long[] {now, 1} : new long[] {old[0], old[1] + 1});
        long poll = search[1];

        // Rental length in started 24-hour periods; drivers under the young-driver age pay the vendor's fee a day.
        int days = (int) ((dropOff.getTime() - pickUp.getTime() + DAY_MS - 1) / DAY_MS);
        boolean youngDriver = age < data.path("youngDriverAge").asInt(25);
        double rate = data.path("rates").path(currency).asDouble(1.0);
        boolean oneWay = pickUpCity != dropOffCity;

        ObjectNode result = ApiServer.MAPPER.createObjectNode();
        ObjectNode providers = result.putObject("providers");
        Iterator<Map.Entry<String, JsonNode>> providerEntries = data.path("providers").fields();
        while (providerEntries.hasNext()) {
            Map.Entry<String, JsonNode> entry = providerEntries.next();
            JsonNode provider = entry.getValue();
            ObjectNode out = providers.putObject(entry.getKey());
            out.put("provider_name", provider.path("name").asText());
            out.put("logo", server.getUrl() + "/carhire/images/providers/" + entry.getKey() + ".png");
            out.put("rating", provider.path("rating").asDouble());
            out.put("reviews", provider.path("reviews").asInt());
            out.put("optimised_for_mobile", provider.path("mobile").asBoolean());
            out.put("facilitated_booking_enabled", provider.path("facilitated").asBoolean());
            out.put("in_progress", poll < provider.path("readyOnPoll").asInt(1));
        }

        ObjectNode groups = ApiServer.MAPPER.createObjectNode();
        ArrayNode quotes = ApiServer.MAPPER.createArrayNode();
        JsonNode dropOffLocation = dropOffCity.path("locations").path(0);
        for (JsonNode car : pickUpCity.path("cars")) {
            String groupId = car.path("sipp").asText() + "_" + car.path("name").asText().toLowerCase(Locale.ENGLISH).replace(' ', '_');
            double minPrice = Double.MAX_VALUE;
            double sumPrice = 0;
            double maxScore = 0;
            int count = 0;
            for (JsonNode offer : car.path("offers")) {
                String providerId = offer.path("provider").asText();
                if (!providers.has(providerId) || providers.path(providerId).path("in_progress").asBoolean()) {
                    continue;
                }
                JsonNode vendor = data.path("vendors").path(offer.path("vendor").asText());
                double perDay = offer.path("pricePerDay").asDouble() + (youngDriver ? vendor.path("youngDriverFeePerDay").asDouble() : 0);
                double price = Math.round(perDay * days * rate * 100) / 100.0;
                JsonNode location = location(pickUpCity, offer.path("location").asInt());
                JsonNode returnLocation = oneWay ? dropOffLocation : location;

                ObjectNode quote = quotes.addObject();
                quote.put("group", groupId);
                quote.put("prv_id", providerId);
                quote.put("price", price);
                quote.put("score", offer.path("score").asDouble());
                quote.put("sipp", car.path("sipp").asText());
                quote.put("bags", car.path("bags").asInt());
                quote.put("pu", location.path("name").asText());
                quote.put("pu_rn_id", location.path("id").asInt());
                quote.put("do", returnLocation.path("name").asText());
                quote.put("do_rn_id", returnLocation.path("id").asInt());
                quote.put("pickup_type", location.path("pickupType").asText());
                quote.put("fuel_pol", offer.path("fuel").asText());
                quote.put("vndr", vendor.path("name").asText());
                quote.put("vndr_img", server.getUrl() + "/carhire/images/vendors/" + offer.path("vendor").asText() + ".png");
                quote.put("dplnk", "/carhire/redirect/" + providerId + "?group=" + groupId + "&pu=" + segment(request, 7)
                        + "&do=" + segment(request, 8) + "&age=" + age + "&price=" + price + "&ccy=" + currency);
                ObjectNode additions = quote.putObject("adds");
                additions.put("free_cancel", offer.path("freeCancel").asBoolean());
                additions.put("unlim_mlg", offer.path("unlimitedMileage").asBoolean());
                if (offer.has("mileageKm")) {
                    additions.putObject("incl_mlg").put("dist", offer.path("mileageKm").asInt() * days).put("unit", "km");
                }

                minPrice = Math.min(minPrice, price);
                sumPrice += price;
                maxScore = Math.max(maxScore, offer.path("score").asDouble());
                count++;
            }
            if (count == 0) {
                continue;
            }
            ObjectNode group = groups.putObject(groupId);
            group.put("car_name", car.path("name").asText());
            group.put("cls", car.path("class").asText());
            group.put("doors", car.path("doors").asText());
            group.put("trans", car.path("trans").asText());
            group.put("ac", car.path("ac").asBoolean());
            group.put("max_seats", car.path("seats").asInt());
            group.put("max_bags", car.path("bags").asInt());
            group.put("img", server.getUrl() + "/carhire/images/cars/" + groupId + ".png");
            group.put("min_price", minPrice);
            group.put("mean_price", Math.round(sumPrice / count * 100) / 100.0);
            group.put("max_score", maxScore);
            group.put("quotes_count", count);
        }
        result.set("groups", groups);
        result.put("groups_count", groups.size());
        result.set("quotes", quotes);
        result.put("quotes_count", quotes.size());

        ObjectNode query = result.putObject("query");
        query.put("age", age);
        query.put("ccy", currency);
        query.put("chnl", request.param("channel", ""));
        query.put("lang", locale);
        query.put("ucy", market);
        query.put("pu_dt", segment(request, 7));
        query.put("do_dt", segment(request, 8));
        return result;
    }

    private static Object indicativePrices(ApiServer server, ApiServer.Request request) throws Exception {
        JsonNode data = server.data("carhire");
        String currency = segment(request, 3);
        JsonNode city = city(data, segment(request, 4));
        try {
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(segment(request, 5));
        } catch (ParseException e) {
            return new ApiServer.Response(400, error("invalid pick-up date"));
        }
        if (city == null) {
            return new ApiServer.Response(404, error("unknown place"));
        }
        double rate = data.path("rates").path(currency).asDouble(1.0);

        // The lowest price a day of each car class in the city, and the lowest of all.
        ObjectNode perClass = ApiServer.MAPPER.createObjectNode();
        double overall = Double.MAX_VALUE;
        for (JsonNode car : city.path("cars")) {
            for (JsonNode offer : car.path("offers")) {
                double price = Math.round(offer.path("pricePerDay").asDouble() * rate * 100) / 100.0;
                String carClass = car.path("class").asText();
                if (!perClass.has(carClass) || perClass.path(carClass).asDouble() > price) {
                    perClass.put(carClass, price);
                }
                overall = Math.min(overall, price);
            }
        }
        ObjectNode result = ApiServer.MAPPER.createObjectNode();
        result.put("cache_time", 3600);
        result.put("currency_id", currency);
        result.put("deeplink", "/carhire/search/" + segment(request, 4) + "/" + segment(request, 5));
        if (overall != Double.MAX_VALUE) {
            result.put("min_price_overall", overall);
        }
        result.set("min_price_per_class", perClass);
        result.put("search_type", "city");
        return result;
    }

    /** The city that lists the id among its ids (an airport or city code, or a place id), or null. */
    private static JsonNode city(JsonNode data, String id) {
        for (JsonNode city : data.path("cities")) {
            for (JsonNode cityId : city.path("ids")) {
                if (cityId.asText().equalsIgnoreCase(id)) {
                    return city;
                }
            }
        }
        return null;
    }

    private static JsonNode location(JsonNode city, int id) {
        for (JsonNode location : city.path("locations")) {
            if (location.path("id").asInt() == id) {
                return location;
            }
        }
        return city.path("locations").path(0);
    }

    private static String segment(ApiServer.Request request, int group) {
        return URLDecoder.decode(request.match.group(group), StandardCharsets.UTF_8);
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static ObjectNode error(String message) {
        return ApiServer.MAPPER.createObjectNode().put("error", message);
    }
}
