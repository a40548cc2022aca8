/*
 * Stand-in API server endpoints of the app's collaboration, contest and invite-referral campaign part: group images, URL shortener, contest and campaign endpoints (see ApiServer). Answers are computed from the request and
 * collaboration.json.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


/**
 * Registers handlers for a URL shortener, group avatar images, contest discovery, memberships,
 * referrals, translations and content pages, and an invite-referral campaign, answering from the
 * request and the collaboration data. All recorded state is kept in static in-memory lists and
 * maps, each guarded by synchronizing on itself, so it lasts only as long as the process and is
 * shared by every client. Campaign requests are accepted only when both bid and bid_e match a
 * configured business. userDetails creates a user on the first request for an email, and its
 * referral stats count the invite and install events, recorded by tracking and trackInvite, whose
 * referrer is that user's code. tracking_ios returns the last referral code opened through /r/.
 */
final class CollaborationEndpoints {

    private static final String CONTEST = "/svcs/contest/v1";
    private static final String CAMPAIGN = "/campaign/mobile_app";

    /** Short link id -> long link, in the order shortened. */
    private static final List<String> sShortLinks = new ArrayList<>();
    /** Contest memberships and referrals per traveller id (without dashes). */
    private static final Map<String, List<String>> sMemberships = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, String>>> sReferrals = new LinkedHashMap<>();
    /** Campaign users by email, and the referral codes whose links were opened, latest last. */
    private static final Map<String, Map<String, String>> sCampaignUsers = new LinkedHashMap<>();
    private static final List<String> sOpenedReferrals = new ArrayList<>();
    private static final List<Map<String, String>> sTracked = new ArrayList<>();

    private CollaborationEndpoints() {
    }

    static void install(final ApiServer server) {
        installCollaboration(server);
        installContest(server);
        installCampaign(server);
    }

    // ---- group chat: URL shortener and group images

    private static void installCollaboration(final ApiServer server) {
        server.on("POST", "/urlshortener/v1/url", request -> {
            String longUrl = request.json().path("longUrl").asText("");
            if (longUrl.isEmpty()) {
                return new ApiServer.Response(400, "{\"error\":\"longUrl is required\"}");
            }
            int id;
            synchronized (sShortLinks) {
                id = sShortLinks.indexOf(longUrl);
                if (id < 0) {
                    sShortLinks.add(longUrl);
                    id = sShortLinks.size() - 1;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("kind", "urlshortener#url");
            // Unlike the Google URL Shortener, whose ids are goo.gl links, the id here is a link
            // on the request's own host whose path is the list index in base 36; for example, the
            // 37th distinct URL (index 36) gets /s/10, and a URL shortened again gets its earlier
            // id.
            answer.put("id", base(request) + "/s/" + Integer.toString(id, 36));
            answer.put("longUrl", longUrl);
            return answer;
        });
        server.on("GET", "/s/([0-9a-z]+)", request -> {
            int id = Integer.parseInt(request.match.group(1), 36);
            synchronized (sShortLinks) {
                if (id >= sShortLinks.size()) {
                    return new ApiServer.Response(404, "{\"error\":\"unknown short link\"}");
                }
                return new ApiServer.Response(301, "").header("Location", sShortLinks.get(id));
            }
        });
        // The group avatars the chat picks at random (1..n) from its storage bucket.
        server.on("GET", "/v0/b/[^/]+/o/Collaboration%2FGroupImages%2F(\\d+)\\.png", request -> {
            // The bucket name in the path is ignored, and the image is sent whatever the query
            // asks for. Firebase Storage's own object endpoint answers with the object's metadata
            // unless alt=media is given.
            JsonNode colours = server.data("collaboration").path("groupImageColours");
            int index = Integer.parseInt(request.match.group(1));
            if (index < 1 || index > colours.size()) {
                return new ApiServer.Response(404, "{\"error\":\"no such group image\"}");
            }
            return ApiServer.solidImage(colours.get(index - 1).asText(), 64, 64, "png");
        });
    }

    // ---- contest: endpoint discovery, contests, memberships, referrals, translations, content pages

    private static void installContest(final ApiServer server) {
        server.on("GET", CONTEST + "/endpoints", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("content", route(base(request) + CONTEST + "/content/"));
            answer.put("referral", route(base(request) + CONTEST + "/referral/"));
            // The strings route is a path on the site host.
            answer.put("strings", route(CONTEST + "/strings"));
            return answer;
        });
        // Contests running today, in the data file's order.
        server.on("GET", CONTEST + "/contests", request -> {
            LocalDate today = LocalDate.now();
            ArrayNode running = ApiServer.MAPPER.createArrayNode();
            for (JsonNode contest : server.data("collaboration").path("contests")) {
                if (!today.isBefore(LocalDate.parse(contest.path("start").asText()))
                        && !today.isAfter(LocalDate.parse(contest.path("end").asText()))) {
                    ObjectNode item = ApiServer.MAPPER.createObjectNode();
                    item.put("contestId", contest.path("contestId").asText());
                    item.set("markets", contest.path("markets"));
                    running.add(item);
                }
            }
            return ApiServer.MAPPER.createObjectNode().set("contests", running);
        });
        server.on("*", CONTEST + "/memberships/([^/]+)", request -> {
            String user = request.match.group(1);
            synchronized (sMemberships) {
                List<String> entered = sMemberships.computeIfAbsent(user, key -> new ArrayList<>());
                if ("POST".equals(request.method)) {
                    String contestId = request.json().path("contestId").asText("");
                    if (contest(server, contestId) == null) {
                        return new ApiServer.Response(404, "{\"error\":\"no such contest\"}");
                    }
                    if (!entered.contains(contestId)) {
                        entered.add(contestId);
                    }
                    return ApiServer.MAPPER.createObjectNode().put("contestId", contestId);
                }
                List<Map<String, String>> contests = new ArrayList<>();
                for (String contestId : entered) {
                    Map<String, String> membership = new LinkedHashMap<>();
                    membership.put("channel", "android");
                    membership.put("contestId", contestId);
                    contests.add(membership);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("utid", user);
                answer.put("contests", contests);
                return answer;
            }
        });
        server.on("*", CONTEST + "/referral/travellers/([^/]+)", request -> {
            String user = request.match.group(1);
            synchronized (sReferrals) {
                List<Map<String, String>> referrals = sReferrals.computeIfAbsent(user, key -> new ArrayList<>());
                if ("PUT".equals(request.method)) {
                    JsonNode body = request.json();
                    Map<String, String> referral = new LinkedHashMap<>();
                    referral.put("contestId", body.path("contestId").asText());
                    referral.put("channel", body.path("channel").asText());
                    referral.put("share_type", body.path("share_type").asText());
                    String referralId = body.path("referralId").asText("");
                    referral.put("referralId", referralId.isEmpty() ? user.substring(0, Math.min(8, user.length())) : referralId);
                    referrals.add(referral);
                    return ApiServer.MAPPER.createObjectNode().put("referralId", referral.get("referralId"));
                }
                return ApiServer.MAPPER.createObjectNode().set("referrals", ApiServer.MAPPER.valueToTree(referrals));
            }
        });
        // Translations of a locale (lower case), falling back to the language, then to English.
        server.on("GET", CONTEST + "/strings/contests/([^/]+)", request -> {
            JsonNode all = server.data("collaboration").path("contestTranslations");
            String locale = request.match.group(1).toLowerCase(Locale.ROOT);
            JsonNode strings = all.path(locale);
            if (strings.isMissingNode()) {
                strings = all.path(locale.split("-")[0]);
            }
            if (strings.isMissingNode()) {
                strings = all.path("en");
            }
            ObjectNode answer = ApiServer.MAPPER.createObjectNode();
            strings.fields().forEachRemaining(e -> answer.set(e.getKey(),
                    ApiServer.MAPPER.createObjectNode().put("target", e.getValue().asText())));
            return answer;
        });
        // Pages of a contest: banner, corner (an image), login, enter, main (with the share states), share/<type>.
        server.on("GET", CONTEST + "/content/([^/]+)/([^/]+)/([^/]+)/(.+)", request -> {
            JsonNode contest = contest(server, request.match.group(1));
            if (contest == null) {
                return new ApiServer.Response(404, "{\"error\":\"no such contest\"}");
            }
            String title = contest.path("title").asText();
            String link = base(request) + CONTEST + "/content/" + request.match.group(1) + "/" + request.match.group(2)
                    + "/" + request.match.group(3) + "/login";
            String page = request.match.group(4);
            switch (page) {
                case "corner":
                    return new ApiServer.Response(200, "").header("Location", base(request) + "/v0/b/contest/o/Collaboration%2FGroupImages%2F1.png");
                case "banner":
                    return html(title, "<p>" + contest.path("prize").asText() + "</p>");
                case "login":
                    return html(title, "<p>" + contest.path("prize").asText() + "</p>"
                            + "<a href=\"appcontest://login2enter-login?authProvider=facebook\">Log in with Facebook</a> "
                            + "<a href=\"appcontest://login2enter-register\">Register</a>");
                case "enter":
                    return html(title, "<a href=\"appcontest://entrance-enter-contest\">Enter</a>");
                case "main": {
                    // The share states come with the page's query; each share not made yet is a link.
                    int shared = 0;
                    StringBuilder links = new StringBuilder();
                    for (String type : new String[]{"facebook", "facebook-messenger", "twitter", "whatsapp", "contacts"}) {
                        if ("true".equals(request.query.get(type))) {
                            shared++;
                        } else {
                            links.append("<a href=\"appcontest://share?medium=").append(type).append("\">").append(type).append("</a> ");
                        }
                    }
                    return html(title, "<p>Referrals: " + shared + "</p>" + links + "<p>" + link + "</p>");
                }
                default:
                    if (page.startsWith("share/")) {
                        String type = page.substring("share/".length());
                        // The app puts the user's referral id in place of the marker.
                        link = link + "?r=[REFERRAL_GUID]";
                        String text = contest.path("shareText").asText() + " " + link;
                        if ("whatsapp".equals(type)) {
                            return text;
                        }
                        if ("contacts".equals(type)) {
                            return "<html><head><meta name=\"subject\" content=\"" + title + "\"/></head><body>" + text + "</body></html>";
                        }
                        Map<String, String> share = new LinkedHashMap<>();
                        share.put("title", title);
                        share.put("description", contest.path("shareText").asText());
                        share.put("url", link);
                        return share;
                    }
                    return new ApiServer.Response(404, "{\"error\":\"no such page\"}");
            }
        });
    }

    // ---- invite-referral campaign: settings, tracking, user details, thank-you message, invites

    private static void installCampaign(final ApiServer server) {
        server.on("GET", CAMPAIGN + "/settings", request -> {
            JsonNode business = business(server, request);
            if (business == null) {
                return failed();
            }
            ObjectNode answer = ApiServer.MAPPER.createObjectNode().put("Authentication", "success");
            answer.put("default_campaign", business.path("default_campaign").asInt());
            answer.set("widgetSettings", business.path("widgetSettings"));
            answer.set("campaigns", business.path("campaigns"));
            return answer;
        });
        server.on("GET", CAMPAIGN + "/userDetails", request -> {
            JsonNode business = business(server, request);
            String email = request.param("email", "");
            // The user is known by the email, or by the app's anonymous id sent in its place.
            if (business == null || email.trim().isEmpty()) {
                return failed().put("userID", 0);
            }
            int campaignId = Integer.parseInt(request.param("campaignID", business.path("default_campaign").asText()));
            Map<String, String> user;
            synchronized (sCampaignUsers) {
                user = sCampaignUsers.computeIfAbsent(email.toLowerCase(Locale.ROOT), key -> new LinkedHashMap<>());
                if (user.isEmpty()) {
                    user.put("userID", String.valueOf(1000 + sCampaignUsers.size()));
                    String name = request.param("fname", "").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
                    user.put("referral_code", (name.isEmpty() ? "FRIEND" : name) + user.get("userID"));
                }
                user.put("email", email);
                user.put("fname", request.param("fname", ""));
                user.put("mobile", request.param("mobile", ""));
            }
            int invited = 0;
            int joined = 0;
            synchronized (sTracked) {
                for (Map<String, String> event : sTracked) {
                    if (user.get("referral_code").equals(event.get("referrer"))) {
                        invited += "invite".equals(event.get("event")) ? 1 : 0;
                        joined += "install".equals(event.get("event")) ? 1 : 0;
                    }
                }
            }
            ObjectNode stats = ApiServer.MAPPER.createObjectNode();
            stats.put("referral_link", base(request) + "/r/" + user.get("referral_code"));
            stats.put("unique_code", user.get("referral_code") + "-" + campaignId);
            stats.put("referral_stats", String.format(business.path("statsText").asText(), invited, joined));
            ObjectNode answer = ApiServer.MAPPER.createObjectNode().put("Authentication", "success");
            answer.put("userID", Integer.parseInt(user.get("userID")));
            answer.put("email", user.get("email"));
            answer.put("fname", user.get("fname"));
            answer.put("mobile", user.get("mobile"));
            answer.put("referral_code", user.get("referral_code"));
            answer.set("userStats2", ApiServer.MAPPER.createObjectNode().set(String.valueOf(campaignId), stats));
            return answer;
        });
        // A referral link opened on a device: remembered for the fingerprint match of tracking_ios.
        server.on("GET", "/r/([A-Z0-9]+)", request -> {
            synchronized (sOpenedReferrals) {
                sOpenedReferrals.add(request.match.group(1));
            }
            return new ApiServer.Response(200, "<html><body>" + request.match.group(1) + "</body></html>")
                    .header("Content-Type", "text/html; charset=utf-8");
        });
        server.on("GET", CAMPAIGN + "/tracking_ios", request -> {
            if (business(server, request) == null) {
                return failed();
            }
            synchronized (sOpenedReferrals) {
                return ApiServer.MAPPER.createObjectNode().put("Authentication", "success")
                        .put("ir_ref", sOpenedReferrals.isEmpty() ? "" : sOpenedReferrals.get(sOpenedReferrals.size() - 1));
            }
        });
        server.on("GET", CAMPAIGN + "/(tracking|trackInvite)", request -> {
            if (business(server, request) == null) {
                return failed();
            }
            Map<String, String> event = new LinkedHashMap<>(request.query);
            if ("trackInvite".equals(request.match.group(1))) {
                event.put("event", "invite");
            }
            synchronized (sTracked) {
                sTracked.add(event);
            }
            return ApiServer.MAPPER.createObjectNode().put("Authentication", "success");
        });
        server.on("GET", CAMPAIGN + "/thankyouMsg", request -> {
            JsonNode business = business(server, request);
            String referrer = request.param("referrer", "");
            String name = null;
            synchronized (sCampaignUsers) {
                for (Map<String, String> user : sCampaignUsers.values()) {
                    if (referrer.equals(user.get("referral_code"))) {
                        name = user.get("fname");
                    }
                }
            }
            if (business == null || name == null) {
                return failed().put("message", "");
            }
            return ApiServer.MAPPER.createObjectNode().put("Authentication", "success")
                    .put("message", String.format(business.path("thankYouText").asText(), name));
        });
    }

    private static JsonNode business(ApiServer server, ApiServer.Request request) {
        for (JsonNode business : server.data("collaboration").path("campaignBusinesses")) {
            if (business.path("bid").asText().equals(request.param("bid", ""))
                    && business.path("bid_e").asText().equals(request.param("bid_e", ""))) {
                return business;
            }
        }
        return null;
    }

    private static ObjectNode failed() {
        return ApiServer.MAPPER.createObjectNode().put("Authentication", "failed");
    }

    private static JsonNode contest(ApiServer server, String contestId) {
        for (JsonNode contest : server.data("collaboration").path("contests")) {
            if (contest.path("contestId").asText().equalsIgnoreCase(contestId)) {
                return contest;
            }
        }
        return null;
    }

    private static Map<String, String> route(String route) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("route", route);
        return answer;
    }

    private static ApiServer.Response html(String title, String body) {
        return new ApiServer.Response(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
    }

    private static String base(ApiServer.Request request) {
        return "http://" + request.headers.getOrDefault("host", "127.0.0.1");
    }
}
