/*
 * Reads and writes JSON through Jackson, passing property names through UpperCamelCaseStrategy in
 * both directions. It binds fields directly, as the plain Jackson parser does, and adds
 * serialization.
 */
package com.brasaro.sdk.common.parser;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

/**
 * JsonParser which uses Jackson for parsing JSON and supports Upper Camel Case.
 *
 */
public class JacksonJsonUpperCaseParser implements JsonParser {

    JsonFactory mJsonFactory;
    ObjectMapper mObjectMapper;

    public JacksonJsonUpperCaseParser() {
        mJsonFactory = new JsonFactory();
        // AUTO_CLOSE_SOURCE gives the parser ownership of the caller's stream, which is closed
        // when the parser itself is closed.
        mJsonFactory.configure(com.fasterxml.jackson.core.JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mObjectMapper = new ObjectMapper();
        // The naming strategy applies to both reading and writing.
        mObjectMapper.setPropertyNamingStrategy(new UpperCamelCaseStrategy());
        // Fields of any access level are bound, while getters, setters and creators are not
        // auto-detected.
        mObjectMapper.setVisibilityChecker(mObjectMapper.getSerializationConfig().getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
        // Unknown properties are ignored rather than failing the read.
        mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public <T> T readValue(InputStream jsonStream, Class<T> jsonClass) throws Exception {
        com.fasterxml.jackson.core.JsonParser jsonParser = mJsonFactory.createParser(jsonStream);
        return mObjectMapper.readValue(jsonParser, jsonClass);
    }

    @Override
    public String writeValue(Object o) throws Exception {
        // Writing uses the same field visibility and naming strategy as reading, so private fields
        // without getters are written too.
        return mObjectMapper.writeValueAsString(o);
    }
}
