/*
 * Stand-in API server endpoints of the app's settings, contest and other part (see ApiServer): the beta feedback
 * upload of FeedbackActivity (a multipart form: the device info as JSON in "data", the screenshot in "screenshot")
 * and the product feedback of ParseFeedbackHandler (a JSON object posted to the ProductFeedback class). Known app ids
 * and keys are in settings.json. What is received is kept and can be read back with GET on the same path.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SettingsEndpoints {

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    private static final List<Map<String, Object>> sFeedback = new ArrayList<>();
    private static final List<Map<String, Object>> sProductFeedback = new ArrayList<>();

    private SettingsEndpoints() {
    }

    static void install(final ApiServer server) {
        server.on("POST", "/feedback/v1/([^/]+)", request -> {
            if (!contains(server.data("settings").get("feedbackApps"), request.match.group(1))) {
                return new ApiServer.Response(404, "{\"error\":\"unknown app\"}");
            }
            Map<String, Object> received = new LinkedHashMap<>();
            Matcher part = PART.matcher(request.body);
            while (part.find()) {
                if (part.group(2) != null) {
                    received.put(part.group(1), part.group(2));
                    received.put(part.group(1) + "Size", part.group(3).length());
                } else if ("data".equals(part.group(1))) {
                    received.put("data", ApiServer.MAPPER.readTree(part.group(3)));
                }
            }
            if (!received.containsKey("data") || !received.containsKey("screenshot")) {
                return new ApiServer.Response(400, "{\"error\":\"data and screenshot are required\"}");
            }
            received.put("id", UUID.randomUUID().toString());
            synchronized (sFeedback) {
                sFeedback.add(received);
            }
            return new ApiServer.Response(201, received);
        });
        server.on("GET", "/feedback/v1/([^/]+)", request -> {
            synchronized (sFeedback) {
                return new ArrayList<>(sFeedback);
            }
        });

        server.on("POST", "/1/classes/ProductFeedback", request -> {
            JsonNode keys = server.data("settings").get("parseApplications");
            String app = request.headers.getOrDefault("x-parse-application-id", "");
            if (!keys.has(app) || !keys.get(app).asText().equals(request.headers.get("x-parse-rest-api-key"))) {
                return new ApiServer.Response(401, "{\"error\":\"unauthorized\"}");
            }
            JsonNode feedback = request.json();
            Map<String, Object> received = new LinkedHashMap<>();
            received.put("objectId", UUID.randomUUID().toString().substring(0, 10));
            received.put("feedback", feedback);
            synchronized (sProductFeedback) {
                sProductFeedback.add(received);
            }
            return new ApiServer.Response(201, received);
        });
        server.on("GET", "/1/classes/ProductFeedback", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (sProductFeedback) {
                answer.put("results", new ArrayList<>(sProductFeedback));
            }
            return answer;
        });
    }

    private static boolean contains(JsonNode list, String value) {
        for (JsonNode item : list) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
