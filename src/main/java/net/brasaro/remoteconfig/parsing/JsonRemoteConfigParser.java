/*
 * Parses a remote config HTTP response body as a JSON object and converts that object into a
 * key/value map with JsonUtils.
 */
package net.brasaro.remoteconfig.parsing;

import java.util.Map;

import net.brasaro.remoteconfig.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link RemoteConfigParser} that expects the response to be a valid JSON string.
 */
public class JsonRemoteConfigParser implements RemoteConfigParser {

    public static final String TAG = JsonRemoteConfigParser.class.getSimpleName();

    @Override
    public Map<String, Object> parseHttpResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);

        Map<String, Object> testMap = JsonUtils.instance().toMap(json);
        // A null map from the conversion is reported as a JSONException, so callers handle one
        // failure type for bad input.
        if (testMap == null) {
            throw new JSONException("Failed to parse JSON from remote config HTTP response");
        }

        return testMap;
    }
}
