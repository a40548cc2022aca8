/*
 * Turns org.json trees into LinkedHashMap and ArrayList trees and back, at any depth. toMap and
 * toList each walk one level and hand every child to fromJson, which calls back into them for
 * nested objects and arrays. toJSON does the reverse in a single recursive method. The class keeps
 * no state and is reached through one shared instance.
 */
package net.brasaro.remoteconfig.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between org.json objects and plain Java maps and lists: a JSON object becomes a Map, an
 * array a List, JSON null becomes null, and other values stay as they are.
 */
public class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();

    private JsonUtils() {
    }

    public static JsonUtils instance() {
        return INSTANCE;
    }

    /**
     * Map gives a JSONObject, a collection or array gives a JSONArray, null gives JSONObject.NULL,
     * anything else is returned unchanged.
     */
    public Object toJSON(Object object) throws JSONException {
        // Checked first, so a null value inside a map or list is written as JSONObject.NULL.
        if (object == null) {
            return JSONObject.NULL;
        }
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            Map<?, ?> map = (Map<?, ?>) object;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys go through String.valueOf, so a key of 1 becomes "1" and a null key becomes
                // "null"; two keys with the same string form leave only the later value.
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return json;
        }
        if (object instanceof Iterable) {
            JSONArray json = new JSONArray();
            for (Object value : (Iterable<?>) object) {
                json.put(toJSON(value));
            }
            return json;
        }
        if (object instanceof Object[]) {
            JSONArray json = new JSONArray();
            for (Object value : (Object[]) object) {
                json.put(toJSON(value));
            }
            return json;
        }
        return object;
    }

    /**
     * Returns null for a null object.
     */
    public Map<String, Object> toMap(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }
        // LinkedHashMap keeps the order in which keys() returns them.
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    /**
     * Expects a non-null array; elements keep their index order, e.g. [1,[2]] gives a List holding
     * 1 and a List holding 2.
     */
    public List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    private Object fromJson(Object json) throws JSONException {
        // JSONObject.NULL is compared by identity and must be tested first, since it is neither a
        // JSONObject nor a JSONArray and would otherwise be returned unchanged.
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return toList((JSONArray) json);
        } else {
            return json;
        }
    }
}
