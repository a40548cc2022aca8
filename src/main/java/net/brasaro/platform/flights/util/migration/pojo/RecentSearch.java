/*
 * Plain Jackson-mapped holder for a recent search record: a TripItem with a nested PassengerInfo
 * plus three string fields, with toString methods that print every field.
 */
package net.brasaro.platform.flights.util.migration.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RecentSearch {
    @JsonProperty("TripItem")
    public TripItem TripItem;
    @JsonProperty("DeepLinkUrlPart")
    public String DeepLinkUrlPart;
    @JsonProperty("UtcDateTimeAdded")
    public String UtcDateTimeAdded;
    @JsonProperty("Id")
    public String Id;

    @Override
    public String toString() {
        return "RecentSearch{" +
                "TripItem=" + TripItem +
                ", DeepLinkUrlPart='" + DeepLinkUrlPart + '\'' +
                ", UtcDateTimeAdded='" + UtcDateTimeAdded + '\'' +
                ", Id='" + Id + '\'' +
                '}';
    }

    /**
     * Boxed Integer counts stay null when a key is missing from the JSON, so readers must handle
     * null rather than assume zero.
     */
    public static class PassengerInfo {
        @JsonProperty("Infants")
        public Integer Infants;
        @JsonProperty("Adults")
        public Integer Adults;
        @JsonProperty("Children")
        public Integer Children;

        @Override
        public String toString() {
            return "PassengerInfo{" +
                    "Infants=" + Infants +
                    ", Adults=" + Adults +
                    ", Children=" + Children +
                    '}';
        }
    }

    /**
     * Origin and Destination are Integer while Type and CabinClass are free strings. IsReturn is a
     * Boolean, so an absent key leaves it null rather than false.
     */
    public static class TripItem {
        @JsonProperty("PassengerInfo")
        public PassengerInfo PassengerInfo;
        @JsonProperty("Type")
        public String Type;
        @JsonProperty("Destination")
        public Integer Destination;
        @JsonProperty("Origin")
        public Integer Origin;
        @JsonProperty("CabinClass")
        public String CabinClass;
        @JsonProperty("IsReturn")
        public Boolean IsReturn;

        @Override
        public String toString() {
            return "TripItem{" +
                    "PassengerInfo=" + PassengerInfo +
                    ", Type='" + Type + '\'' +
                    ", Destination=" + Destination +
                    ", Origin=" + Origin +
                    ", CabinClass='" + CabinClass + '\'' +
                    ", IsReturn=" + IsReturn +
                    '}';
        }
    }
}
