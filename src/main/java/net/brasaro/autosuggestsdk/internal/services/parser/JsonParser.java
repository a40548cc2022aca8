/*
 * Abstracts turning a JSON input stream into an object of a given class.
 */
package net.brasaro.autosuggestsdk.internal.services.parser;

import java.io.InputStream;

public interface JsonParser {
    <T> T readValue(InputStream content, Class<T> valueType) throws Exception;
}
