/*
 * Turns a JSON stream into an instance of the requested class. readValue wraps the stream in a
 * streaming parser from the shared factory and lets the configured ObjectMapper bind it.
 */
package net.brasaro.autosuggestsdk.internal.services.parser;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

/**
 * {@link JsonParser} implementation with Jackson. The DTOs name their keys with @JsonProperty;
 * keys they do not know are skipped.
 */
public class JacksonJsonParser implements JsonParser {

    private JsonFactory mJsonFactory;
    private ObjectMapper mObjectMapper;

    public JacksonJsonParser() {
        mJsonFactory = new JsonFactory();
        mObjectMapper = new ObjectMapper();
        // Unknown keys are skipped instead of raising UnrecognizedPropertyException, so extra
        // fields in a response do not make parsing fail.
        mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public <T> T readValue(InputStream content, Class<T> valueType) throws Exception {
        com.fasterxml.jackson.core.JsonParser jsonParser = mJsonFactory.createParser(content);
        // Jackson's parse, binding and IO errors pass up through the declared Exception.
        return mObjectMapper.readValue(jsonParser, valueType);
    }
}
