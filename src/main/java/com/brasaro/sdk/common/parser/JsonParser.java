/*
 * Contract for reading a JSON stream into a given class and writing an object as JSON text.
 */
package com.brasaro.sdk.common.parser;

import java.io.InputStream;

/**
 * JSON parsing interface.
 *
 */
public interface JsonParser {
    public <T> T readValue(InputStream jsonStream, Class<T> jsonClass) throws Exception;
    public String writeValue(Object o) throws Exception;
}
