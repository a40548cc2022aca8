/*
 * Stand-in API server endpoints of the app's hotels part (see ApiServer): place suggestions (hotels and car hire),
 * accommodations (search results, filtered, sorted and paged), prices (one hotel's details and partner offers),
 * indicative pricing, placeholder hotel images, and the partners' booking pages that the offers link to. Answers are
 * computed from standin/hotels.json.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;


/**
 * Registers regex routes on the given ApiServer, where the three MARKET segments are captured so
 * that group 3 serves as the currency and a fourth segment, where present, as the place id. Each
 * handler then reads server.data("hotels") fresh on every call and keeps no state between
 * requests. The handlers build their answers with Stay.roomTotal, which adds a weekend surcharge
 * and a crowding surcharge to a base rate; search rows, price filters, partner offers and
 * indicative facets all go through it, so they agree on price. An unknown city, hotel or partner
 * gives a 404 JSON error.
 */
final class HotelsEndpoints {

    private static final String MARKET = "/([A-Za-z]+)/([A-Za-z-]+)/([A-Za-z]+)";

    private HotelsEndpoints() {
    }

    static void install(final ApiServer server) {
        server.on("GET", "/dataservices/hotels/suggestions/v4\\.1" + MARKET, r -> suggestions(server, r));
        server.on("GET", "/dataservices/hotels/accommodations/v4\\.1" + MARKET + "/([^/]+)", r -> accommodations(server, r));
        server.on("GET", "/dataservices/hotels/prices/v4\\.0" + MARKET, r -> prices(server, r));
        server.on("GET", "/dataservices/hotels/indicative_pricing/v4\\.0" + MARKET + "/([^/]+)", r -> indicative(server, r));
        server.on("GET", "/hotels/images/.*", r -> ApiServer.solidImage(ApiServer.colourOf(r.path), 64, 40, "png"));
        server.on("GET", "/hotels/logos/.*", r -> ApiServer.solidImage(ApiServer.colourOf(r.path), 64, 40, "png"));
        server.on("GET", "/hotels/book/([0-9]+)/([0-9]+)", r -> bookingPage(server, r));
    }

    // ---- suggestions ----

    private static Object suggestions(ApiServer server, ApiServer.Request r) {
        String q = r.param("q", "").trim().toLowerCase(Locale.ROOT);
        boolean carHire = "carhire".equals(r.param("programme", "hotels"));
        ArrayNode items = ApiServer.MAPPER.createArrayNode();
        if (!q.isEmpty()) {
            for (JsonNode city : server.data("hotels").get("cities")) {
                String name = city.get("name").asText();
                if (name.toLowerCase(Locale.ROOT).contains(q)) {
                    items.add(suggestion(city, city.get("id").asText(), name, "City", "city", q));
                }
                if (carHire) {
                    for (JsonNode airport : city.get("airports")) {
                        String airportName = airport.get("name").asText();
                        if (airportName.toLowerCase(Locale.ROOT).contains(q) || airport.get("code").asText().equalsIgnoreCase(q)) {
                            items.add(suggestion(city, airport.get("id").asText(), airportName, "Airport", "airport", q));
                        }
                    }
                } else {
                    for (JsonNode hotel : city.get("hotels")) {
                        String hotelName = hotel.get("name").asText();
                        if (hotelName.toLowerCase(Locale.ROOT).contains(q)) {
                            items.add(suggestion(city, hotel.get("id").asText(), hotelName, "Hotel", "hotel", q));
                        }
                    }
                }
            }
        }
        if (carHire) {
            ObjectNode wrapper = ApiServer.MAPPER.createObjectNode();
            wrapper.set("result", items);
            return wrapper;
        }
        return items;
    }

    private static ObjectNode suggestion(JsonNode city, String id, String entity, String placeClass, String type, String q) {
        ObjectNode item = ApiServer.MAPPER.createObjectNode();
        String cityName = city.get("name").asText();
        item.put("individual", id);
        item.put("query_id", Integer.parseInt(id));
        item.put("class", placeClass);
        item.put("type", type);
        item.put("country_code", city.get("country_code").asText());
        item.put("resulting_phrase", "City".equals(placeClass)
                ? cityName + ", " + city.get("adm1").asText() + ", " + city.get("nation").asText()
                : entity + ", " + cityName + ", " + city.get("nation").asText());
        ObjectNode result = item.putObject("result");
        result.set("entity", part(entity, q));
        result.set("city", part(cityName, q));
        result.set("adm1", part(city.get("adm1").asText(), q));
        result.set("nation", part(city.get("nation").asText(), q));
        return item;
    }

    private static ObjectNode part(String text, String q) {
        ObjectNode node = ApiServer.MAPPER.createObjectNode();
        node.put("text", text);
        node.put("value", text);
        ArrayNode highlighting = node.putArray("highlighting");
        int at = text.toLowerCase(Locale.ROOT).indexOf(q);
        if (at >= 0) {
            highlighting.addArray().add(at).add(at + q.length());
        }
        return node;
    }

    // ---- search ----

    /** The stay the request asks for: nights, guests, rooms. */
    private static final class Stay {
        final LocalDate checkIn;
        final LocalDate checkOut;
        final int guests;
        final int rooms;

        Stay(String sd, String ed, String na, String nr) {
            checkIn = LocalDate.parse(sd);
            checkOut = LocalDate.parse(ed);
            guests = Math.max(1, Integer.parseInt(na));
            rooms = Math.max(1, Integer.parseInt(nr));
        }

        long nights() {
            return Math.max(1, ChronoUnit.DAYS.between(checkIn, checkOut));
        }

        /** Price of one room for the whole stay at this base rate: Friday and Saturday nights cost 15% more,
         * more than two guests a room 30% more. */
        double roomTotal(double nightlyBase) {
            double total = 0;
            LocalDate night = checkIn;
            for (long i = 0; i < nights(); i++, night = night.plusDays(1)) {
                boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
                total += nightlyBase * (weekend ? 1.15 : 1.0);
            }
            return Math.round(total * ((double) guests / rooms > 2 ? 1.3 : 1.0));
        }
    }

    private static Object accommodations(ApiServer server, ApiServer.Request r) {
        JsonNode data = server.data("hotels");
        String queryId = r.match.group(4);
        String currency = r.match.group(3);
        JsonNode city = null;
        JsonNode onlyHotel = null;
        for (JsonNode c : data.get("cities")) {
            if (c.get("id").asText().equals(queryId)) {
                city = c;
            }
            for (JsonNode h : c.get("hotels")) {
                if (h.get("id").asText().equals(queryId)) {
                    city = c;
                    onlyHotel = h;
                }
            }
        }
        if (city == null) {
            return new ApiServer.Response(404, "{\"isError\":true,\"errorMessage\":\"unknown place " + queryId + "\"}");
        }
        Stay stay = new Stay(r.param("sd", ""), r.param("ed", ""), r.param("na", "2"), r.param("nr", "1"));
        String category = r.query.get("f_category");
        String priceBucket = r.query.get("f_price");
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode h : city.get("hotels")) {
            all.add(h);
        }
        // Sorted by relevance (the order of the data, a chosen hotel first) unless a column is asked for.
        final JsonNode first = onlyHotel;
        Comparator<JsonNode> order = Comparator.comparingInt(h -> h == first ? 0 : 1);
        int column = Integer.parseInt(r.param("sort_column", "10"));
        boolean descending = "2".equals(r.param("sort_order", "1"));
        Comparator<JsonNode> byColumn = null;
        if (column == 1) {
            byColumn = Comparator.comparingDouble(h -> h.get("rating").asDouble());
        } else if (column == 2) {
            byColumn = Comparator.comparing(h -> h.get("name").asText());
        } else if (column == 3) {
            byColumn = Comparator.comparingDouble(h -> h.get("stars").asDouble());
        } else if (column == 4 || column == 5) {
            final JsonNode centre = city.get("coord");
            byColumn = Comparator.comparingDouble(h -> distanceKm(h.get("coord"), centre));
        } else if (column == 6) {
            byColumn = Comparator.comparingDouble(h -> h.get("price").asDouble());
        }
        if (byColumn != null) {
            order = order.thenComparing(descending ? byColumn.reversed() : byColumn);
        }
        all.sort(order);

        List<JsonNode> matching = new ArrayList<>();
        for (JsonNode h : all) {
            double perNight = stay.roomTotal(h.get("price").asDouble()) / stay.nights();
            if ((category == null || category.equals(h.get("stars").asText()))
                    && (priceBucket == null || priceBucket.equals(priceBucketOf(perNight)))) {
                matching.add(h);
            }
        }
        int offset = Math.max(0, Integer.parseInt(r.param("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(r.param("limit", "30")));

        ObjectNode root = ApiServer.MAPPER.createObjectNode();
        root.put("isError", false);
        root.put("nbRunningQueries", 0);
        ObjectNode result = root.putObject("result");
        result.put("price_update_execution_status", "COMPLETE");
        String host = server.getUrl().substring("http://".length());
        result.put("hotel_image_domain", host + "/hotels/images");
        result.put("base_domain", host);
        result.put("total_results", all.size());
        result.put("total_available", matching.size());
        result.put("total_unavailable", 0);
        result.put("last_update", System.currentTimeMillis() / 1000);
        ArrayNode providers = result.putArray("provider_info");
        for (JsonNode p : data.get("partners")) {
            providers.addObject().put("provider_id", p.get("provider_id").asInt()).put("name", p.get("name").asText());
        }
        ObjectNode pivot = result.putArray("pivot_entities").addObject();
        pivot.put("class", onlyHotel != null ? "Hotel" : "City");
        pivot.set("coord", (onlyHotel != null ? onlyHotel : city).get("coord"));
        pivot.put("id", queryId);
        pivot.put("name", (onlyHotel != null ? onlyHotel : city).get("name").asText());
        pivot.put("name_en", (onlyHotel != null ? onlyHotel : city).get("name").asText());
        pivot.put("category", onlyHotel != null ? "hotel" : "city");
        pivot.put("sort-hint", onlyHotel != null ? "entity" : "city-center");
        ObjectNode bounds = result.putObject("map_boundary");
        double[] box = boundingBox(city);
        bounds.put("s_w_lng", box[0]).put("s_w_lat", box[1]).put("n_e_lng", box[2]).put("n_e_lat", box[3]);

        ObjectNode renderInfo = result.putObject("render_info");
        ObjectNode literals = renderInfo.putObject("literals");
        ObjectNode renderFilters = renderInfo.putObject("filters");
        Iterator<Map.Entry<String, JsonNode>> ids = data.get("amenity_ids").fields();
        while (ids.hasNext()) {
            Map.Entry<String, JsonNode> amenity = ids.next();
            literals.put("HOTEL_AMENITY_" + amenity.getKey(), data.get("literals").get(amenity.getKey()).asText());
            renderFilters.put("HOTEL_AMENITY_" + amenity.getKey(), amenity.getValue().asInt());
        }

        ArrayNode rows = result.putArray("rows");
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            rows.add(row(data, matching.get(i), stay, currency, host));
        }
        result.set("filters", filters(all, stay, category, priceBucket));
        return root;
    }

    private static ObjectNode row(JsonNode data, JsonNode h, Stay stay, String currency, String host) {
        ObjectNode row = ApiServer.MAPPER.createObjectNode();
        row.put("id", h.get("id").asLong());
        row.put("name", h.get("name").asText());
        row.put("stars", h.get("stars").asDouble());
        row.put("tag", "NORMAL");
        row.put("relevance", 1.0);
        row.put("customer_rating", h.get("rating").asDouble());
        row.put("customer_rating_desc", h.get("rating_desc").asText());
        row.putArray("coord").add(h.get("coord").get(0).asDouble()).add(h.get("coord").get(1).asDouble());
        row.putArray("type_filter");
        ArrayNode amenities = row.putArray("amenity_filter");
        for (JsonNode a : h.get("amenities")) {
            amenities.add(data.get("amenity_ids").get(a.asText()).asInt());
        }
        row.putObject("address").put("parent", h.get("district").asText()).put("nation", "");
        row.set("all_images", images(h));
        ArrayNode prices = row.putArray("price_infos");
        ObjectNode official = null;
        for (JsonNode p : sortedOffers(data, h, stay)) {
            ObjectNode price = offer(p, h, stay, currency);
            prices.add(price);
            if (p.get("official").asBoolean()) {
                official = price;
            }
        }
        if (official != null) {
            row.set("price_info_official", official);
        }
        return row;
    }

    private static List<JsonNode> sortedOffers(JsonNode data, JsonNode h, Stay stay) {
        List<JsonNode> partners = new ArrayList<>();
        data.get("partners").forEach(partners::add);
        partners.sort(Comparator.comparingDouble(p -> p.get("factor").asDouble()));
        return partners;
    }

    private static ObjectNode offer(JsonNode partner, JsonNode h, Stay stay, String currency) {
        double total = stay.roomTotal(h.get("price").asDouble() * partner.get("factor").asDouble()) * stay.rooms;
        ObjectNode price = ApiServer.MAPPER.createObjectNode();
        price.put("available", 1);
        price.put("provider_id", partner.get("provider_id").asInt());
        price.put("cancellation", "Free cancellation");
        price.put("cancellation_code", 1);
        price.put("cancellation_policy", "Free cancellation until the day before check-in");
        price.put("price", total);
        price.put("strike_through", 0);
        price.put("price_per_room_night", Math.round(total / stay.rooms / stay.nights()));
        price.put("currency", currency);
        price.put("master_booking_url", "/hotels/book/" + h.get("id").asText() + "/" + partner.get("provider_id").asText());
        price.put("mealplan", "Room only");
        price.put("room_type", "Double room");
        return price;
    }

    private static ObjectNode images(JsonNode h) {
        ObjectNode images = ApiServer.MAPPER.createObjectNode();
        for (int i = 1; i <= h.get("images").asInt(); i++) {
            ObjectNode sizes = images.putObject("/" + h.get("id").asText() + "/" + i + "/");
            sizes.put("order", i);
            sizes.putArray("rmca.jpg").add(640).add(400);
            sizes.putArray("rmt.jpg").add(120).add(120);
            sizes.putArray("rmfa.jpg").add(1280).add(800);
            sizes.putArray("morig.jpg").add(1600).add(1000);
        }
        return images;
    }

    /** Price buckets of one room per night: ids 1..4 with their bounds. */
    private static final int[][] PRICE_BUCKETS = {{0, 100}, {100, 200}, {200, 300}, {300, 100000}};

    private static String priceBucketOf(double perNight) {
        for (int i = 0; i < PRICE_BUCKETS.length; i++) {
            if (perNight >= PRICE_BUCKETS[i][0] && perNight < PRICE_BUCKETS[i][1]) {
                return String.valueOf(i + 1);
            }
        }
        return String.valueOf(PRICE_BUCKETS.length);
    }

    private static ObjectNode filters(List<JsonNode> hotels, Stay stay, String category, String priceBucket) {
        ObjectNode filters = ApiServer.MAPPER.createObjectNode();
        ObjectNode stars = filters.putObject("category");
        stars.put("id", "category");
        stars.put("name", "Stars");
        ArrayNode starValues = stars.putArray("values");
        ArrayNode starSelected = stars.putArray("selected_values");
        for (int s = 1; s <= 5; s++) {
            int count = 0;
            for (JsonNode h : hotels) {
                if (h.get("stars").asInt() == s) {
                    count++;
                }
            }
            if (count > 0) {
                starValues.addObject().put("id", String.valueOf(s)).put("count", count)
                        .put("display", s + " stars").put("display_en", s + " stars");
                if (String.valueOf(s).equals(category)) {
                    starSelected.add(String.valueOf(s));
                }
            }
        }
        ObjectNode price = filters.putObject("price");
        price.put("id", "price");
        price.put("name", "Price");
        ArrayNode priceValues = price.putArray("values");
        ArrayNode priceSelected = price.putArray("selected_values");
        for (int i = 0; i < PRICE_BUCKETS.length; i++) {
            String id = String.valueOf(i + 1);
            int count = 0;
            for (JsonNode h : hotels) {
                if (id.equals(priceBucketOf(stay.roomTotal(h.get("price").asDouble()) / stay.nights()))) {
                    count++;
                }
            }
            ObjectNode value = priceValues.addObject().put("id", id).put("count", count)
                    .put("min_price", String.valueOf(PRICE_BUCKETS[i][0]));
            if (i < PRICE_BUCKETS.length - 1) {
                value.put("max_price", String.valueOf(PRICE_BUCKETS[i][1]));
            }
            if (id.equals(priceBucket)) {
                priceSelected.add(id);
            }
        }
        return filters;
    }

    private static double distanceKm(JsonNode a, JsonNode b) {
        double dLat = Math.toRadians(b.get(1).asDouble() - a.get(1).asDouble());
        double dLng = Math.toRadians(b.get(0).asDouble() - a.get(0).asDouble());
        double s = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.get(1).asDouble()))
                * Math.cos(Math.toRadians(b.get(1).asDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(s), Math.sqrt(1 - s));
    }

    private static double[] boundingBox(JsonNode city) {
        double[] box = {180, 90, -180, -90};
        for (JsonNode h : city.get("hotels")) {
            double lng = h.get("coord").get(0).asDouble();
            double lat = h.get("coord").get(1).asDouble();
            box[0] = Math.min(box[0], lng);
            box[1] = Math.min(box[1], lat);
            box[2] = Math.max(box[2], lng);
            box[3] = Math.max(box[3], lat);
        }
        return box;
    }

    // ---- one hotel: details, partners, rooms ----

    private static Object prices(ApiServer server, ApiServer.Request r) {
        JsonNode data = server.data("hotels");
        String hotelId = r.param("hotel_ids", "");
        String currency = r.match.group(3);
        JsonNode hotel = null;
        JsonNode city = null;
        for (JsonNode c : data.get("cities")) {
            for (JsonNode h : c.get("hotels")) {
                if (h.get("id").asText().equals(hotelId)) {
                    hotel = h;
                    city = c;
                }
            }
        }
        if (hotel == null) {
            return new ApiServer.Response(404, "{\"isError\":true,\"errorMessage\":\"unknown hotel " + hotelId + "\"}");
        }
        Stay stay = new Stay(r.param("sd", ""), r.param("ed", ""), r.param("na", "2"), r.param("nr", "1"));
        boolean priceOnly = "price_only".equals(r.param("response", ""));
        String host = server.getUrl().substring("http://".length());

        ObjectNode root = ApiServer.MAPPER.createObjectNode();
        root.put("isError", false);
        root.put("nbRunningQueries", 0);
        ObjectNode result = root.putObject("result");
        result.put("price_execution_status", "COMPLETE");
        result.put("hotel_image_domain", host + "/hotels/images");
        result.put("base_domain", host);
        result.put("last_update", System.currentTimeMillis() / 1000);
        result.set("literals", data.get("literals"));
        ArrayNode providers = result.putArray("provider_info");
        for (JsonNode p : data.get("partners")) {
            providers.addObject().put("provider_id", p.get("provider_id").asLong()).put("name", p.get("name").asText())
                    .put("is_official_partner", p.get("official").asBoolean()).put("has_logo", true)
                    .put("image", "/hotels/logos/" + p.get("provider_id").asText() + ".png");
        }
        ObjectNode row = result.putArray("rows").addObject();
        if (!priceOnly) {
            row.put("name", hotel.get("name").asText());
            row.put("url", "/hotels/" + hotelId);
            row.put("stars", hotel.get("stars").asText());
            row.put("customer_rating", String.valueOf(hotel.get("rating").asDouble()));
            row.put("customer_rating_desc", hotel.get("rating_desc").asText());
            row.set("all_images", images(hotel));
            ObjectNode address = row.putObject("address");
            address.put("_street_address", hotel.get("street").asText());
            address.put("district", hotel.get("district").asText());
            address.put("city", city.get("name").asText());
            address.put("_postcode", hotel.get("postcode").asText());
            address.put("adm1", city.get("adm1").asText());
            address.put("nation", city.get("nation").asText());
            address.putObject("_location").put("latitude", hotel.get("coord").get(1).asDouble())
                    .put("longitude", hotel.get("coord").get(0).asDouble());
            row.putArray("related_entities").addObject().put("id", city.get("id").asText())
                    .put("name", city.get("name").asText()).put("class", "City");
            ObjectNode amenities = row.putObject("amenities");
            Iterator<Map.Entry<String, JsonNode>> groups = data.get("amenity_groups").fields();
            while (groups.hasNext()) {
                Map.Entry<String, JsonNode> group = groups.next();
                ArrayNode has = ApiServer.MAPPER.createArrayNode();
                for (JsonNode a : group.getValue()) {
                    for (JsonNode mine : hotel.get("amenities")) {
                        if (mine.asText().equals(a.asText())) {
                            has.add(a.asText());
                        }
                    }
                }
                if (has.size() > 0) {
                    amenities.set(group.getKey(), has);
                }
            }
            ObjectNode content = row.putObject("text_assets").put("status", "OK").putObject("content");
            content.put("individual_id", hotel.get("id").asLong());
            content.putObject("description").put("full_text", hotel.get("description").asText());
            ArrayNode reviewTexts = content.putArray("reviews");
            int n = 0;
            double scoreSum = 0;
            // The full reviews screen: each review's text as a snippet of the overall score, and the share of each type of guest.
            ArrayNode snippets = ApiServer.MAPPER.createArrayNode();
            Map<String, Integer> guests = new TreeMap<>();
            for (JsonNode review : hotel.get("reviews")) {
                snippets.add(review.get("text").asText());
                guests.merge(review.get("guest").asText(), 1, Integer::sum);
                ObjectNode text = reviewTexts.addObject();
                text.put("id", ++n);
                text.put("author_name", review.get("author").asText());
                text.put("language", "en");
                text.put("is_full", true);
                text.put("review_type", "positive");
                text.putArray("body").addObject().put("t", "text").put("v", review.get("text").asText());
                scoreSum += review.get("score").asDouble();
            }
            ObjectNode reviews = row.putObject("reviews");
            reviews.put("count", String.valueOf(n));
            ArrayNode categories = reviews.putArray("categories");
            int overall = n == 0 ? 0 : (int) Math.round(scoreSum / n * 10);
            if (n > 0) {
                categories.addObject().put("id", "overall").put("name", "Overall").put("score", overall).set("entries", snippets);
                categories.addObject().put("id", "location").put("name", "Location")
                        .put("score", Math.min(100, overall + 5)).putArray("entries");
            }
            ArrayNode guestTypes = reviews.putArray("guest_types");
            for (Map.Entry<String, Integer> guest : guests.entrySet()) {
                guestTypes.addObject().put("perc", String.valueOf(Math.round(guest.getValue() * 100.0 / n))).put("value", guest.getKey());
            }
        }
        ArrayNode servings = row.putObject("price_info").putArray("price_serving");
        for (JsonNode partner : sortedOffers(data, hotel, stay)) {
            double nightly = hotel.get("price").asDouble() * partner.get("factor").asDouble();
            ObjectNode serving = servings.addObject();
            serving.put("provider_name", partner.get("provider_id").asLong());
            ObjectNode realtime = serving.putObject("realtime_price");
            realtime.put("is_official_partner", partner.get("official").asBoolean());
            realtime.put("currency", currency);
            ArrayNode offers = realtime.putArray("roomOffers");
            int cheapest = -1;
            double cheapestTotal = Double.MAX_VALUE;
            for (JsonNode room : data.get("rooms")) {
                if (room.get("adults").asInt() * stay.rooms < stay.guests) {
                    continue;
                }
                double total = stay.roomTotal(nightly * room.get("factor").asDouble()) * stay.rooms;
                if (total < cheapestTotal) {
                    cheapestTotal = total;
                    cheapest = offers.size();
                }
                ObjectNode offer = offers.addObject();
                offer.put("price", String.valueOf(total));
                offer.put("mealPlan", room.get("mealplan").asText());
                offer.put("mealPlan_code", 1);
                offer.put("available", 3);
                offer.put("bookingURL", "/hotels/book/" + hotelId);
                offer.putObject("policy").put("cancellation_code", room.get("cancellation_code").asInt())
                        .put("cancellation", room.get("cancellation").asText());
                offer.putArray("rooms").addObject().put("name", room.get("name").asText())
                        .put("adults", room.get("adults").asInt()).put("children", 0).put("type", room.get("type").asText());
            }
            if (cheapest < 0) {
                servings.remove(servings.size() - 1);
                continue;
            }
            realtime.put("price", cheapestTotal);
            // GO TO SITE: the partner's page for this offer (the stay and its price), as car hire's booking link.
            serving.put("master_booking_url", "/hotels/book/" + hotelId + "/" + partner.get("provider_id").asText()
                    + "?sd=" + stay.checkIn + "&ed=" + stay.checkOut + "&na=" + stay.guests + "&nr=" + stay.rooms
                    + "&price=" + Math.round(cheapestTotal) + "&ccy=" + currency);
            realtime.put("price_per_room_night", Math.round(cheapestTotal / stay.rooms / stay.nights()));
            realtime.putObject("cheapest").put("price_total", cheapestTotal)
                    .put("price_per_room_night", Math.round(cheapestTotal / stay.rooms / stay.nights()))
                    .put("bookingURL", "/hotels/book/" + hotelId).putArray("room_ids").add(cheapest);
        }
        return root;
    }

    // ---- a partner's booking page ----

    /** The page an offer's GO TO SITE leads to: the partner's booking page for the hotel, stay and price of the offer. */
    private static Object bookingPage(ApiServer server, ApiServer.Request r) {
        JsonNode data = server.data("hotels");
        JsonNode hotel = null;
        for (JsonNode c : data.get("cities")) {
            for (JsonNode h : c.get("hotels")) {
                if (h.get("id").asText().equals(r.match.group(1))) {
                    hotel = h;
                }
            }
        }
        JsonNode partner = null;
        for (JsonNode p : data.get("partners")) {
            if (p.get("provider_id").asText().equals(r.match.group(2))) {
                partner = p;
            }
        }
        if (hotel == null || partner == null) {
            return new ApiServer.Response(404, "{\"isError\":true,\"errorMessage\":\"unknown hotel or partner\"}");
        }
        String page = "<html><body><h1>" + partner.get("name").asText() + "</h1><h2>" + hotel.get("name").asText()
                + "</h2><p>Check-in " + r.param("sd", "") + ", check-out " + r.param("ed", "") + ", " + r.param("na", "")
                + " guests, " + r.param("nr", "") + " rooms</p><p>Total " + r.param("price", "") + " " + r.param("ccy", "")
                + "</p><button>Book now</button></body></html>";
        return new ApiServer.Response(200, page).header("Content-Type", "text/html; charset=utf-8");
    }

    // ---- indicative pricing of a place ----

    private static Object indicative(ApiServer server, ApiServer.Request r) {
        JsonNode data = server.data("hotels");
        String placeId = r.match.group(4);
        for (JsonNode city : data.get("cities")) {
            if (!city.get("id").asText().equals(placeId)) {
                continue;
            }
            Stay stay = new Stay(r.param("check_in_date", ""), r.param("check_out_date", ""),
                    r.param("num_guests", "2"), r.param("num_rooms", "1"));
            ObjectNode root = ApiServer.MAPPER.createObjectNode();
            root.put("isError", false);
            ObjectNode result = root.putObject("result");
            result.put("currency", r.match.group(3));
            result.put("entity_id", placeId);
            ObjectNode facets = result.putObject("star_facet");
            int minimal = Integer.MAX_VALUE;
            for (JsonNode h : city.get("hotels")) {
                int perNight = (int) Math.round(stay.roomTotal(h.get("price").asDouble()) / stay.nights());
                minimal = Math.min(minimal, perNight);
                String stars = h.get("stars").asText();
                ObjectNode facet = facets.has(stars) ? (ObjectNode) facets.get(stars) : facets.putObject(stars)
                        .put("min_price", perNight).put("properties", 0);
                facet.put("min_price", Math.min(facet.get("min_price").asInt(), perNight));
                facet.put("properties", facet.get("properties").asInt() + 1);
            }
            result.put("minimal_price", minimal);
            return root;
        }
        return new ApiServer.Response(404, "{\"isError\":true,\"errorMessage\":\"unknown place " + placeId + "\"}");
    }
}
