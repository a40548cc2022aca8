/*
 * Jackson model for a watched search as read from the cache file by
 * FlightsMigrator.getWatchedSearches, which deserializes an ArrayList of these. Each class maps
 * short JSON keys ("a" to "e", or "a" to "i") onto readable fields. The field names can change
 * freely, but the keys must match the stored file.
 */
package net.brasaro.platform.flights.util.migration.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WatchedSearch {
    @JsonProperty("a")
    public Search search;
    @JsonProperty("b")
    public Price price;
    @JsonProperty("c")
    public Price lastPrice;
    @JsonProperty("d")
    public String id;
    @JsonProperty("e")
    public Long lastChecked;

    /**
     * Pre-creates the Search so search is non-null after default construction. Jackson replaces it
     * when the JSON has key "a", and an explicit null there would clear it.
     */
    public WatchedSearch() {
        this.search = new Search();
    }

    @Override
    public String toString() {
        return "WatchedSearch{" +
                "search=" + search +
                ", price=" + price +
                ", lastPrice=" + lastPrice +
                ", id='" + id + '\'' +
                ", lastChecked=" + lastChecked +
                '}';
    }

    /**
     * Primitive fields fall back to 0 or false when their key is absent, so a missing date or
     * passenger count cannot be told apart from zero.
     */
    public static class Search {
        @JsonProperty("a")
        public String fromNodeCode; // Origin Place Code
        @JsonProperty("b")
        public String toNodeCode; // Destination Place Code
        @JsonProperty("c")
        public long departureDate;
        @JsonProperty("d")
        public long returnDate;
        @JsonProperty("e")
        public boolean isReturn;
        @JsonProperty("f")
        public int adults;
        @JsonProperty("g")
        public int children;
        @JsonProperty("h")
        public int infants;
        @JsonProperty("i")
        public String cabinClass;

        @Override
        public String toString() {
            return "Search{" +
                    "fromNodeCode='" + fromNodeCode + '\'' +
                    ", toNodeCode='" + toNodeCode + '\'' +
                    ", departureDate=" + departureDate +
                    ", returnDate=" + returnDate +
                    ", isReturn=" + isReturn +
                    ", adults=" + adults +
                    ", children=" + children +
                    ", infants=" + infants +
                    ", cabinClass='" + cabinClass + '\'' +
                    '}';
        }
    }

    /**
     * price and lastPrice share this type; neither is pre-created by WatchedSearch, so either
     * stays null if its key is missing.
     */
    public static class Price {

        @JsonProperty("a")
        public float price;
        @JsonProperty("b")
        public long checkedOn;
        @JsonProperty("c")
        public String forBillingCountry;
        @JsonProperty("d")
        public String forCurrency;
        @JsonProperty("e")
        public String forLanguage;

        public Price() {
        }

        @Override
        public String toString() {
            return "Price{" +
                    "price=" + price +
                    ", checkedOn=" + checkedOn +
                    ", forBillingCountry='" + forBillingCountry + '\'' +
                    ", forCurrency='" + forCurrency + '\'' +
                    ", forLanguage='" + forLanguage + '\'' +
                    '}';
        }
    }
}
