/*
 * Builder over one JSONObject; addExtra returns this so calls chain, and a repeated key overwrites
 * the earlier value.
 */
package net.brasaro.go.core.analytics.bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects event properties into the JSONObject that MixpanelAPI.track takes. Maps, collections
 * and arrays are converted to JSON; null values are kept as JSON null.
 */
public class MixpanelPropertyBuilder {

    private final JSONObject mProperties = new JSONObject();

    public MixpanelPropertyBuilder addExtra(String key, Object value) {
        try {
            mProperties.put(key, value == null ? JSONObject.NULL : JSONObject.wrap(value));
        } catch (JSONException ignored) {
            // Only non-finite numbers are refused; such a property is left out.
        }
        return this;
    }

    public JSONObject build() {
        // Returns the live object, not a copy, so later addExtra calls still change it.
        return mProperties;
    }
}
