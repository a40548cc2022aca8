package net.brasaro.remoteconfig.parsing;

import java.util.Map;

import org.json.JSONException;

/**
 * An interface for parsing remote config HTTP responses.
 */
public interface RemoteConfigParser {

    /**
     * @param response The string to perform parsing on.
     * @return The parsed values of the response.
     */
    Map<String, Object> parseHttpResponse(String response) throws JSONException;
}
