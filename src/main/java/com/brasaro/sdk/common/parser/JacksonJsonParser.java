/*
 * Reads JSON streams into instances of a given class through Jackson. Fields are bound directly,
 * whatever their access modifier, and getters, setters and creators are not auto-detected.
 */
package com.brasaro.sdk.common.parser;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

/**
 * {@link JsonParser} implementation with Jackson.
 */
public class JacksonJsonParser implements JsonParser {

    JsonFactory mJsonFactory;
    ObjectMapper mObjectMapper;


    public JacksonJsonParser() {
        mJsonFactory = new JsonFactory();
        mObjectMapper = new ObjectMapper();
        // Field-only visibility means a private field with no accessor still maps, while a getter
        // or setter with no matching field is not used as a property.
        mObjectMapper.setVisibility(mObjectMapper.getSerializationConfig().getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
        // Unknown JSON properties are skipped instead of raising an error, so a payload with extra
        // keys still parses.
        mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public <T> T readValue(InputStream jsonStream, Class<T> jsonClass) throws Exception {
        com.fasterxml.jackson.core.JsonParser jsonParser = mJsonFactory.createParser(jsonStream);
        return mObjectMapper.readValue(jsonParser, jsonClass);
    }

    @Override
    public String writeValue(Object o) throws Exception {
        return null;
    }
}
