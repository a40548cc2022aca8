/*
 * Creates a mutable HashMap holding exactly one entry, sized with initial capacity one.
 */
package net.brasaro.totem.android.lib.util;

import java.util.HashMap;
import java.util.Map;

public final class TotemMapUtils {

    public static Map<String, Object> createMapAndPut(String key, Object value) {
        Map<String, Object> map = new HashMap<>(1);
        map.put(key, value);
        return map;
    }
}
