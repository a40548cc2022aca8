/*
 * Wraps one Jackson JsonFactory and ObjectMapper, both set up once in the constructor, behind the
 * JsonParser interface. readValue builds a streaming parser from the factory over the input stream
 * and hands it to the mapper for binding. writeValue serializes straight through the mapper, so
 * both directions share the same naming, field-only visibility and day-format settings.
 */
package com.brasaro.sdk.common.parser;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * JsonParser which uses Jackson for parsing JSON and supports lower case names with underscores
 * ("cabin_class", "session_id").
 */
public class JacksonJsonLowerCaseWithUnderscoresParser implements JsonParser {
    /**
     * Package-private and not final; the same instances serve every call.
     */
    JsonFactory mJsonFactory;
    ObjectMapper mObjectMapper;

    public JacksonJsonLowerCaseWithUnderscoresParser() {
        mJsonFactory = new JsonFactory();
        // With this set, closing a parser made by this factory also closes its underlying stream.
        mJsonFactory.configure(com.fasterxml.jackson.core.JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mObjectMapper = new ObjectMapper();
        // camelCase names become lower case with underscores; names already written that way
        // stay as they are.
        mObjectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        // Only fields are detected, at any visibility, as in the other Jackson parsers.
        mObjectMapper.setVisibility(mObjectMapper.getSerializationConfig().getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withIsGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
        // Unknown keys in a response are skipped instead of failing the whole read, so extra
        // server fields don't break parsing.
        mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Dates (such as leg dates) are written as days, "2017-05-21", in UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Without UTC the device zone would apply, and a parsed or written date could move to the
        // previous or next day.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mObjectMapper.setDateFormat(dateFormat);
    }

    @Override
    public <T> T readValue(InputStream jsonStream, Class<T> jsonClass) throws Exception {
        // Example: a key "cabin_class" fills a field named cabinClass or one named cabin_class,
        // since both translate to the same key and private fields are visible.
        com.fasterxml.jackson.core.JsonParser jsonParser = mJsonFactory.createParser(jsonStream);
        return mObjectMapper.readValue(jsonParser, jsonClass);
    }

    @Override
    public String writeValue(Object o) throws Exception {
        // Uses the same snake_case names, so a field sessionId is written as "session_id".
        return mObjectMapper.writeValueAsString(o);
    }
}
