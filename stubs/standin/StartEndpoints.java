/*
 * Stand-in API server endpoints of the app's start (see ApiServer): the remote configuration that GoApplication
 * fetches from <mock server>/remoteconfig/v1/goandroid, the experiment variants that ExperimentationClientImpl
 * fetches for the app's user id, the translation updates of SkyLocalizationDataProvider, and the analytics events
 * that GrapplerClientService uploads (kept, and read back with GET on the same path).
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.protobuf.TextFormat;

import java.io.ByteArrayInputStream;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.brasaro.schemas.Apps;

final class StartEndpoints {

    private static final List<Map<String, String>> sGrapplerEvents = new ArrayList<>();

    private StartEndpoints() {
    }

    static void install(final ApiServer server) {
        installGrappler(server);

        // The configuration is the "remoteConfig" object of start.json: its VERSION and the feature switches.
        server.on("GET", "/remoteconfig/v1/[a-z]+", request -> server.data("start").get("remoteConfig"));

        // Each experiment of start.json gets, for this user, the variant its allocations assign to the user's
        // bucket (0-99, from the user id and the experiment name): the same user always lands in the same variant.
        server.on("GET", "/dataservices/experiments/variants/v2/([^/]+)", request -> {
            String userId = request.match.group(1);
            Map<String, Object> experiments = new LinkedHashMap<>();
            for (JsonNode experiment : server.data("start").get("experiments")) {
                String name = experiment.get("name").asText();
                JsonNode variant = variantFor(experiment, bucket(userId, name));
                Map<String, Object> selected = new LinkedHashMap<>();
                selected.put("allocation", variant.get("allocation").asText());
                selected.put("control", variant.path("control").asBoolean(false));
                selected.put("name", variant.get("name").asText());
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("analyticsName", experiment.get("analyticsName").asText());
                answer.put("name", name);
                answer.put("selectedVariant", selected);
                experiments.put(name, answer);
            }
            return java.util.Collections.singletonMap("experiments", experiments);
        });

        // The translations of the requested locale; 304 when they have not changed since If-Modified-Since.
        server.on("GET", "/dataservices/hotels/resources/translations/v4.0/([^/]+)/([^/]+)/([^/]+)/android", request -> {
            JsonNode translations = server.data("start").get("translations");
            Instant modified = Instant.parse(translations.get("modified").asText());
            String since = request.headers.get("if-modified-since");
            if (since != null && !modified.isAfter(ZonedDateTime.parse(since,
                    DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.US)).toInstant())) {
                return new ApiServer.Response(304, null);
            }
            String locale = request.match.group(2);
            JsonNode strings = translations.get("locales").get(locale);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errorMessage", strings == null ? "No translations for " + locale : null);
            answer.put("nbRunningQueries", 0);
            answer.put("isError", strings == null);
            answer.put("result", strings);
            return answer;
        });
    }

    /** The analytics events that Grappler uploads: each body is the batch's length-delimited Apps.Event messages. */
    private static void installGrappler(ApiServer server) {
        server.on("POST", "/proto(?:_envelope)?/([^/]+)", request -> {
            ByteArrayInputStream in = new ByteArrayInputStream(request.bytes);
            List<Map<String, String>> received = new ArrayList<>();
            Apps.Event event;
            while ((event = Apps.Event.parseDelimitedFrom(in)) != null) {
                Map<String, String> kept = new LinkedHashMap<>();
                kept.put("topic", request.match.group(1));
                kept.put("event", TextFormat.shortDebugString(event));
                received.add(kept);
            }
            synchronized (sGrapplerEvents) {
                sGrapplerEvents.addAll(received);
            }
            return "";
        });
        server.on("GET", "/proto/([^/]+)", request -> {
            List<Map<String, String>> events = new ArrayList<>();
            synchronized (sGrapplerEvents) {
                for (Map<String, String> event : sGrapplerEvents) {
                    if (event.get("topic").equals(request.match.group(1))) {
                        events.add(event);
                    }
                }
            }
            return events;
        });
    }

    private static int bucket(String userId, String experimentName) {
        UUID hash = UUID.nameUUIDFromBytes((userId + "/" + experimentName).getBytes(StandardCharsets.UTF_8));
        return (int) Math.floorMod(hash.getMostSignificantBits(), 100L);
    }

    private static JsonNode variantFor(JsonNode experiment, int bucket) {
        int upTo = 0;
        JsonNode last = null;
        for (JsonNode variant : experiment.get("variants")) {
            upTo += variant.get("allocation").asInt();
            last = variant;
            if (bucket < upTo) {
                return variant;
            }
        }
        return last;
    }
}
