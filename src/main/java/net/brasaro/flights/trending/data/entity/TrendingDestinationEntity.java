/*
 * Jackson writes each JSON field named in @JsonProperty into the matching private field, including
 * the nested image list and price estimate. The class exposes them through getters only, and the
 * shown code has no way to change them after reading. Absent object fields stay null.
 */
package net.brasaro.flights.trending.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One trending destination as the API returns it. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrendingDestinationEntity {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("explanation")
    private String explanation;

    /**
     * Null when the JSON has no images field; the getter returns the list Jackson built, without
     * copying it.
     */
    @JsonProperty("images")
    private List<Image> images;

    @JsonProperty("priceEstimate")
    private PriceEstimate priceEstimate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getExplanation() {
        return explanation;
    }

    public List<Image> getImages() {
        return images;
    }

    public PriceEstimate getPriceEstimate() {
        return priceEstimate;
    }

    /**
     * Image metadata; width and height are int, so a missing width or height reads as 0.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Image {

        @JsonProperty("url")
        private String url;

        @JsonProperty("mimeType")
        private String mimeType;

        @JsonProperty("width")
        private int width;

        @JsonProperty("height")
        private int height;

        public String getUrl() {
            return url;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Price estimate; partialData is kept as the raw string, and value is a double that reads 0.0
     * when the field is absent, so a price of 0.0 can't be told apart from a missing one here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PriceEstimate {

        @JsonProperty("partialData")
        private String partialData;

        @JsonProperty("value")
        private double value;

        public String getPartialData() {
            return partialData;
        }

        public double getValue() {
            return value;
        }
    }
}
