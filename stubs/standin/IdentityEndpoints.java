/*
 * Stand-in API server endpoints of the app's identity part (see ApiServer): the account service (registration,
 * authentication, resend confirmation, the v1.1 user endpoints) and user orchestration (search history with
 * tracking, import and migrate; price alerts). Users, sessions, searches and alerts are kept in memory for the run;
 * identity.json holds the service's rules (token lifetime, password length).
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers handlers on the given ApiServer that share the static in-memory maps. Authentication
 * issues a random access token and a session id, both mapped to the user's id, and later requests
 * are recognised by looking those up from the ssaccounts or ssauth cookie or a bearer header.
 * Search history is keyed by that user id or by "anon:" plus the sstrack cookie, with the newest
 * item first and a repeated trip moved to the top. The migrate endpoint moves the anonymous list
 * under the user's id, and none of this outlives the process.
 */
final class IdentityEndpoints {

    /** A registered account. */
    private static final class User {
        final String id = UUID.randomUUID().toString();
        final String email;
        String password;
        final ObjectNode details = ApiServer.MAPPER.createObjectNode();
        final ObjectNode preferences = ApiServer.MAPPER.createObjectNode();
        final ArrayNode identityDocuments = ApiServer.MAPPER.createArrayNode();
        final ObjectNode subscriptions = ApiServer.MAPPER.createObjectNode();

        User(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    private static final Map<String, User> USERS_BY_EMAIL = new ConcurrentHashMap<>();
    /** Access tokens and account session cookies, each to its user id. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** Search history and alerts by owner: a user id, or an anonymous tracking id. */
    private static final Map<String, List<ObjectNode>> HISTORY = new ConcurrentHashMap<>();
    private static final Map<String, List<ObjectNode>> ALERTS = new ConcurrentHashMap<>();

    private IdentityEndpoints() {
    }

    static void install(final ApiServer server) {
        // --- account service ---
        server.on("POST", "/account/registration", request -> {
            JsonNode body = request.json();
            String email = body.path("email").asText("").trim().toLowerCase();
            String password = body.path("password").asText("");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    || password.length() < server.data("identity").path("minimumPasswordLength").asInt(1)
                    || !password.equals(body.path("passwordretype").asText(""))) {
                return new ApiServer.Response(400, "{\"Error\":\"BadRequest\"}");
            }
            if (USERS_BY_EMAIL.putIfAbsent(email, new User(email, password)) != null) {
                return new ApiServer.Response(409, "{\"Error\":\"UserAlreadyExists\"}");
            }
            return new ApiServer.Response(201, "{}");
        });
        server.on("POST", "/account/registration/resendconfirmation", request -> {
            String email = request.json().path("Email").asText("").trim().toLowerCase();
            return USERS_BY_EMAIL.containsKey(email) ? "{}" : new ApiServer.Response(404, "{}");
        });
        server.on("POST", "/account/authentication", request -> {
            JsonNode credentials = request.json().path("Credentials");
            User user = USERS_BY_EMAIL.get(credentials.path("Email").asText("").trim().toLowerCase());
            if (user == null || !user.password.equals(credentials.path("Password").asText(null))) {
                return new ApiServer.Response(401, "{}");
            }
            String token = UUID.randomUUID().toString();
            String session = UUID.randomUUID().toString();
            TOKENS.put(token, user.id);
            SESSIONS.put(session, user.id);
            long lifetime = server.data("identity").path("tokenLifetimeSeconds").asLong(3600);
            long expiry = System.currentTimeMillis() / 1000 + lifetime;
            ObjectNode authToken = ApiServer.MAPPER.createObjectNode();
            authToken.put("AccessToken", token);
            authToken.put("UserId", user.id);
            authToken.put("Channel", request.param("channel", ""));
            authToken.put("UnixExpiry", expiry);
            ObjectNode answer = ApiServer.MAPPER.createObjectNode();
            answer.set("AuthToken", authToken);
            answer.put("UserId", user.id);
            return new ApiServer.Response(200, answer).header("Set-Cookie", "ssaccounts=" + session + "; Path=/");
        });
        server.on("DELETE", "/account/authentication", request -> {
            SESSIONS.remove(cookies(request).getOrDefault("ssaccounts", ""));
            return "{}";
        });
        server.on("*", "/account/v1\\.1/user/([^/]+)/(details|preferences|password|identitydocuments|subscriptions?)/?(.*)",
                request -> {
                    User user = userById(request.match.group(1));
                    if (user == null || !user.id.equals(signedInUser(request))) {
                        return new ApiServer.Response(401, "{}");
                    }
                    String part = request.match.group(2);
                    boolean read = "GET".equals(request.method);
                    switch (part) {
                        case "details":
                            if (!read) {
                                user.details.setAll((ObjectNode) request.json());
                            }
                            ObjectNode details = user.details.deepCopy();
                            details.put("Email", user.email);
                            return details;
                        case "preferences":
                            if (!read) {
                                user.preferences.setAll((ObjectNode) request.json());
                            }
                            return user.preferences;
                        case "password":
                            JsonNode change = request.json();
                            if (!user.password.equals(change.path("OldPassword").asText(null))) {
                                return new ApiServer.Response(400, "{}");
                            }
                            user.password = change.path("NewPassword").asText(user.password);
                            return "{}";
                        case "identitydocuments":
                            if (!read) {
                                user.identityDocuments.removeAll();
                                JsonNode documents = request.json();
                                if (documents.isArray()) {
                                    user.identityDocuments.addAll((ArrayNode) documents);
                                }
                            }
                            return user.identityDocuments;
                        default:
                            String path = request.match.group(3);
                            if (!read && !path.isEmpty()) {
                                user.subscriptions.set(path.replace('/', '.'), request.json());
                            }
                            return path.isEmpty() ? user.subscriptions : user.subscriptions.path(path.replace('/', '.'));
                    }
                });

        // --- user orchestration: search history ---
        server.on("GET", "/userorchestration/tracking", request -> {
            String owner = owner(request);
            if (owner == null) {
                return new ApiServer.Response(401, "{}");
            }
            ObjectNode trip = tripItem(request.query);
            if (trip != null) {
                addSearch(owner, trip);
            }
            return "{}";
        });
        server.on("GET", "/userorchestration/usersearchhistory", request -> {
            String owner = owner(request);
            if (owner == null) {
                return new ApiServer.Response(401, "{}");
            }
            return history(server, owner);
        });
        server.on("DELETE", "/userorchestration/usersearchhistory", request -> {
            String owner = owner(request);
            if (owner == null) {
                return new ApiServer.Response(401, "{}");
            }
            HISTORY.remove(owner);
            return "{}";
        });
        server.on("DELETE", "/userorchestration/usersearchhistory/item/([^/]+)", request -> {
            String owner = owner(request);
            List<ObjectNode> items = owner == null ? null : HISTORY.get(owner);
            if (items == null) {
                return new ApiServer.Response(404, "{}");
            }
            String id = request.match.group(1);
            synchronized (items) {
                items.removeIf(item -> id.equals(item.path("Id").asText()));
            }
            return "{}";
        });
        server.on("POST", "/userorchestration/usersearchhistory/import", request -> {
            String owner = owner(request);
            if (owner == null) {
                return new ApiServer.Response(401, "{}");
            }
            JsonNode body = request.json();
            for (JsonNode item : body.isArray() ? body : body.path("Items")) {
                JsonNode trip = item.has("TripItem") ? item.get("TripItem") : item;
                if (trip.isObject()) {
                    addSearch(owner, ((ObjectNode) trip).deepCopy());
                }
            }
            return "{}";
        });
        // Moves the anonymous history (sstrack) into the signed-in user's (ssauth).
        server.on("POST", "/userorchestration/usersearchhistory/migrate", request -> {
            Map<String, String> cookies = cookies(request);
            String userId = TOKENS.get(cookies.getOrDefault("ssauth", ""));
            if (userId == null) {
                return new ApiServer.Response(401, "{}");
            }
            List<ObjectNode> anonymous = HISTORY.remove("anon:" + cookies.getOrDefault("sstrack", ""));
            if (anonymous != null) {
                for (ObjectNode item : anonymous) {
                    addSearch(userId, (ObjectNode) item.get("TripItem"));
                }
            }
            return "{}";
        });

        // --- user orchestration: price alerts (signed-in users only) ---
        server.on("GET", "/userorchestration/alerts/?", request -> {
            String userId = signedInOrchestrationUser(request);
            if (userId == null) {
                return new ApiServer.Response(401, "{}");
            }
            ObjectNode answer = ApiServer.MAPPER.createObjectNode();
            ArrayNode alerts = answer.putArray("Alerts");
            List<ObjectNode> stored = ALERTS.getOrDefault(userId, new ArrayList<>());
            synchronized (stored) {
                for (ObjectNode alert : stored) {
                    if (alert.path("SubscriptionActive").asBoolean(true)) {
                        alerts.add(alert);
                    }
                }
            }
            answer.set("Places", places(server, alerts, "AlertInfo"));
            answer.putArray("Currencies");
            return answer;
        });
        server.on("POST", "/userorchestration/alerts/?", request -> {
            String userId = signedInOrchestrationUser(request);
            if (userId == null) {
                return new ApiServer.Response(401, "{}");
            }
            JsonNode dto = request.json().path("AlertDto");
            if (!dto.isObject()) {
                return new ApiServer.Response(400, "{}");
            }
            ObjectNode alert = ((ObjectNode) dto).deepCopy();
            String id = UUID.randomUUID().toString();
            alert.with("AlertInfo").put("AlertId", id);
            alert.put("SubscriptionActive", true);
            alert.put("LastChecked", utcNow());
            ALERTS.computeIfAbsent(userId, key -> new ArrayList<>()).add(alert);
            return new ApiServer.Response(201, "{\"AlertId\":\"" + id + "\"}");
        });
        server.on("PUT", "/userorchestration/alerts/([^/]+)", request -> {
            String userId = signedInOrchestrationUser(request);
            if (userId == null) {
                return new ApiServer.Response(401, "{}");
            }
            boolean active = request.json().path("SubscriptionActive").asBoolean(true);
            String id = request.match.group(1);
            List<ObjectNode> stored = ALERTS.getOrDefault(userId, new ArrayList<>());
            synchronized (stored) {
                for (ObjectNode alert : stored) {
                    if (id.equals(alert.path("AlertInfo").path("AlertId").asText())) {
                        alert.put("SubscriptionActive", active);
                        return "{}";
                    }
                }
            }
            return new ApiServer.Response(404, "{}");
        });
        server.on("PUT", "/userorchestration/alerts", request -> {
            String userId = signedInOrchestrationUser(request);
            if (userId == null || !userId.equals(request.param("userid", ""))) {
                return new ApiServer.Response(401, "{}");
            }
            boolean active = request.json().path("SubscriptionActive").asBoolean(true);
            List<ObjectNode> stored = ALERTS.getOrDefault(userId, new ArrayList<>());
            synchronized (stored) {
                for (ObjectNode alert : stored) {
                    alert.put("SubscriptionActive", active);
                }
            }
            return "{}";
        });

        // --- push provider registration: accepted and kept nowhere ---
        server.on("*", "/pushprovider/.*", request -> "{}");
    }

    private static User userById(String id) {
        for (User user : USERS_BY_EMAIL.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> cookies(ApiServer.Request request) {
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String pair : request.headers.getOrDefault("cookie", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().replace("\"", ""));
            }
        }
        return cookies;
    }

    /** The user of the account session cookie or of the access token, if any. */
    private static String signedInUser(ApiServer.Request request) {
        Map<String, String> cookies = cookies(request);
        String user = SESSIONS.get(cookies.getOrDefault("ssaccounts", ""));
        if (user == null) {
            user = TOKENS.get(cookies.getOrDefault("ssauth", ""));
        }
        if (user == null) {
            String authorization = request.headers.getOrDefault("authorization", "");
            user = TOKENS.get(authorization.replaceFirst("(?i)^bearer\\s+", ""));
        }
        return user;
    }

    private static String signedInOrchestrationUser(ApiServer.Request request) {
        return TOKENS.get(cookies(request).getOrDefault("ssauth", ""));
    }

    /** The history owner: the signed-in user (ssauth), else the anonymous tracking id (sstrack). */
    private static String owner(ApiServer.Request request) {
        Map<String, String> cookies = cookies(request);
        if (cookies.containsKey("ssauth")) {
            return TOKENS.get(cookies.get("ssauth"));
        }
        String track = cookies.get("sstrack");
        return track == null || track.isEmpty() ? null : "anon:" + track;
    }

    /** A trip item from the tracking query that TransportSearch.getTrackingPath writes. */
    private static ObjectNode tripItem(Map<String, String> query) {
        String type = query.get("type");
        if (!"TransportSearch".equals(type)) {
            return null;
        }
        ObjectNode trip = ApiServer.MAPPER.createObjectNode();
        trip.put("Type", type);
        trip.put("Origin", intOf(query.get("origin")));
        trip.put("Destination", intOf(query.get("destination")));
        trip.put("OutboundDatePart", query.get("outbounddatepart"));
        trip.put("InboundDatePart", query.get("inbounddatepart"));
        trip.put("CabinClass", query.get("cabinclass"));
        trip.put("IsReturn", Boolean.parseBoolean(query.get("isreturn")));
        ObjectNode passengers = trip.putObject("PassengerInfo");
        passengers.put("Adults", intOf(query.get("adults")));
        passengers.put("Children", intOf(query.get("children")));
        passengers.put("Infants", intOf(query.get("infants")));
        return trip;
    }

    private static int intOf(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds a search as the newest item; the same trip searched again moves to the top. */
    private static void addSearch(String owner, ObjectNode trip) {
        List<ObjectNode> items = HISTORY.computeIfAbsent(owner, key -> new ArrayList<>());
        synchronized (items) {
            ObjectNode key = trip.deepCopy();
            key.remove("Id");
            items.removeIf(item -> {
                ObjectNode other = ((ObjectNode) item.get("TripItem")).deepCopy();
                other.remove("Id");
                return other.equals(key);
            });
            String id = UUID.randomUUID().toString();
            ObjectNode item = ApiServer.MAPPER.createObjectNode();
            trip.put("Id", id);
            item.put("Id", id);
            item.put("UtcDateTimeAdded", utcNow());
            item.put("DeepLinkUrlPart", deepLinkPart(trip));
            item.set("TripItem", trip);
            items.add(0, item);
        }
    }

    private static String deepLinkPart(JsonNode trip) {
        return "transport/flights/" + trip.path("Origin").asInt() + "/" + trip.path("Destination").asInt() + "/"
                + trip.path("OutboundDatePart").asText("") + "/" + trip.path("InboundDatePart").asText("");
    }

    private static JsonNode history(ApiServer server, String owner) {
        ObjectNode answer = ApiServer.MAPPER.createObjectNode();
        ArrayNode items = answer.putArray("HistoryItems");
        List<ObjectNode> stored = HISTORY.getOrDefault(owner, new ArrayList<>());
        synchronized (stored) {
            for (ObjectNode item : stored) {
                items.add(item.deepCopy());
            }
        }
        answer.set("Places", places(server, items, "TripItem"));
        return answer;
    }

    /** The places (of the flights data file) that the items' trips name by route node id. */
    private static ArrayNode places(ApiServer server, JsonNode items, String tripField) {
        ArrayNode places = ApiServer.MAPPER.createArrayNode();
        JsonNode known;
        try {
            known = server.data("flights").path("places");
        } catch (IllegalStateException e) {
            return places;
        }
        List<String> added = new ArrayList<>();
        for (JsonNode item : items) {
            JsonNode trip = item.path(tripField);
            for (String key : new String[]{"Origin", "Destination"}) {
                String node = trip.path(key).asText();
                for (JsonNode place : known) {
                    if (place.path("node").asText().equals(node) && !added.contains(node)) {
                        added.add(node);
                        ObjectNode entry = places.addObject();
                        entry.put("Id", place.path("node").asInt());
                        entry.put("Name", place.path("name").asText());
                        entry.put("DisplayCode", place.path("id").asText());
                        entry.put("GeoServiceType", "Flights");
                        entry.put("GeoType", place.path("type").asText());
                    }
                }
            }
        }
        return places;
    }

    private static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
