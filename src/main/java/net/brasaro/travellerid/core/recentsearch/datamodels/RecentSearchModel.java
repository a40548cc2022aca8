package net.brasaro.travellerid.core.recentsearch.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the searches kept in the user's search history: the history id, the search type and the
 * tracking path, a query string of "key=value" pairs joined by '&' that publishes the search.
 */
public abstract class RecentSearchModel {

    private static final char SEPARATOR = '&';

    protected String id;

    private String type;

    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Query parameters describing this search, for the tracking endpoint.
     */
    @JsonIgnore
    public abstract String getTrackingPath();

    /**
     * Appends "key=value&"; the value is URL encoded, a null value is written empty.
     */
    protected void appendValue(StringBuilder builder, String key, String value) {
        builder.append(key).append('=').append(encode(value)).append(SEPARATOR);
    }

    protected void appendValue(StringBuilder builder, String key, int value) {
        appendValue(builder, key, String.valueOf(value));
    }

    protected void appendValue(StringBuilder builder, String key, boolean value) {
        appendValue(builder, key, String.valueOf(value));
    }

    /**
     * Drops the separator left by the last append; an empty builder is left as it is.
     */
    protected void trimLastCharacterFrom(StringBuilder builder) {
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
