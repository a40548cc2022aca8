/*
 * Describes one place listed in the Places array of PriceAlerts: a numeric id, a name, a display
 * code and two type strings. Jackson binds it through annotated field and accessor pairs and
 * ignores unknown keys. There is no toString override, so printing a Place gives Object's default
 * class-and-hash text.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Place {

    /**
     * Id is a primitive int, so a missing Id reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    @JsonProperty("Id")
    private int Id;
    @JsonProperty("GeoType")
    private String GeoType;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("DisplayCode")
    private String DisplayCode;
    @JsonProperty("GeoServiceType")
    private String GeoServiceType;

    @JsonProperty("Id")
    public int getId() {
        return Id;
    }

    @JsonProperty("Id")
    public void setId(int value) {
        this.Id = value;
    }

    @JsonProperty("GeoType")
    public String getGeoType() {
        return GeoType;
    }

    @JsonProperty("GeoType")
    public void setGeoType(String value) {
        this.GeoType = value;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String value) {
        this.Name = value;
    }

    @JsonProperty("DisplayCode")
    public String getDisplayCode() {
        return DisplayCode;
    }

    @JsonProperty("DisplayCode")
    public void setDisplayCode(String value) {
        this.DisplayCode = value;
    }

    @JsonProperty("GeoServiceType")
    public String getGeoServiceType() {
        return GeoServiceType;
    }

    @JsonProperty("GeoServiceType")
    public void setGeoServiceType(String value) {
        this.GeoServiceType = value;
    }
}
