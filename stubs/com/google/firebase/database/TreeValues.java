/*
 * Part of the stand-in for firebase-database (com.google.firebase.database; not served by any
 * registry): how values are stored in the in-memory tree and read back out of it.
 *
 * A stored node is null (no data), a String, Boolean, Long, Double, or an unmodifiable sorted map
 * of child key to node that is never empty. Objects handed to setValue/updateChildren become such
 * nodes the way Firebase writes them: Maps by key, Lists as children "0", "1"..., enums by name,
 * other objects through their public getters and fields (Jackson). Reading back gives plain
 * Maps/Lists/scalars, or an instance of a class filled by property name (unknown properties are
 * ignored; a non-public field is set when a public getter of the same name exists).
 */
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class TreeValues {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    /**
     * Firebase's key order: keys that are 32-bit integers first, by value; then the others as
     * strings. Push keys are never integers and sort by their creation time.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = tryParseInt(a);
            Integer ib = tryParseInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            } else if (ia != null) {
                return -1;
            } else if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private TreeValues() {
    }

    // ---- paths and keys

    /**
     * Splits "a/b/c" into its keys; empty parts (leading, trailing or double slashes) are skipped.
     */
    static List<String> parsePath(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString'");
        }
        List<String> keys = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.length() > 0) {
                if (!isValidKey(part)) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
                keys.add(part);
            }
        }
        return keys;
    }

    static boolean isValidKey(String key) {
        if (key.isEmpty()) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 32 || c == 127) {
                return false;
            }
        }
        return true;
    }

    private static Integer tryParseInt(String key) {
        if (key.isEmpty() || key.length() > 11 || key.charAt(0) == '+'
                || (key.length() > 1 && (key.charAt(0) == '0' || key.startsWith("-0")))) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- writing

    /**
     * Turns a value given to setValue into a stored node.
     */
    static Object toNode(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Character) {
            return value.toString();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Map) {
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) entry.getKey();
                if (!isValidKey(key)) {
                    throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                Object child = toNode(entry.getValue());
                if (child != null) {
                    children.put(key, child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
        } else if (value instanceof List) {
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toNode(list.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
        } else if (value instanceof Collection) {
            throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
        } else if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        Object converted;
        try {
            // Objects go through Jackson here, so Firebase's @Exclude and @PropertyName
            // annotations have no effect, unlike in Firebase's own mapper, which honours them.
            converted = MAPPER.convertValue(value, Object.class);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to serialize " + value.getClass().getName(), e);
        }
        return toNode(converted);
    }

    // ---- tree access (nodes are never modified; a write copies the maps along its path)

    static Object getAt(Object node, List<String> path) {
        Object current = node;
        for (String key : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    /**
     * Returns a copy of node with value put at path (null removes it). Maps left empty disappear.
     * A value written below a leaf replaces the leaf.
     */
    static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        Object child = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        Object newChild = setAt(child, path, index + 1, value);
        if (newChild == null && !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.put((String) entry.getKey(), entry.getValue());
            }
        }
        if (newChild == null) {
            children.remove(key);
        } else {
            children.put(key, newChild);
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    @SuppressWarnings("unchecked")
    static SortedMap<String, Object> children(Object node) {
        if (node instanceof SortedMap) {
            return (SortedMap<String, Object>) node;
        }
        return Collections.emptySortedMap();
    }

    // ---- reading

    /**
     * A map whose keys are all non-negative integers below twice their count reads as a List
     * (holes are null), as Firebase does; other maps read as HashMaps.
     */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        boolean allIntegerKeys = true;
        int maxKey = 0;
        for (Object key : map.keySet()) {
            Integer index = tryParseInt((String) key);
            if (index == null || index < 0) {
                allIntegerKeys = false;
                break;
            }
            maxKey = Math.max(maxKey, index);
        }
        if (allIntegerKeys && maxKey < 2 * map.size()) {
            List<Object> list = new ArrayList<>(maxKey + 1);
            for (int i = 0; i <= maxKey; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    static <T> T toClass(Object node, Class<T> valueType) {
        if (node == null) {
            return null;
        }
        try {
            return MAPPER.convertValue(toPlain(node), valueType);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert value of type " + toPlain(node).getClass().getName()
                    + " to " + valueType.getName(), e);
        }
    }
}
