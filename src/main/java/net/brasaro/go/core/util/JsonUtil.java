/*
 * Holds one static ObjectMapper created when the class loads and hands the same instance to every
 * caller. A change to its configuration therefore affects all callers.
 */
package net.brasaro.go.core.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One shared Jackson mapper with the default settings, for code that is not injected. An
 * ObjectMapper is thread safe once configured.
 */
public final class JsonUtil {

    private static final ObjectMapper sDefaultMapper = new ObjectMapper();

    private JsonUtil() {
    }

    public static ObjectMapper defaultMapper() {
        return sDefaultMapper;
    }
}
