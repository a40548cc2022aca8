/*
 * Jackson-mapped, Serializable record of one carrier: id, name, an alternative id, an image URL
 * and a display code, read and written under the JSON keys given in each @JsonProperty. Unknown
 * keys in incoming JSON are skipped, so a read does not fail on them.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoStoredDetailedCarrier implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * The JSON key is altId while the field and accessors use alternativeId; renaming either side
     * changes the stored format.
     */
    @JsonProperty("altId")
    private String alternativeId;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("displayCode")
    private String displayCode;

    /**
     * Jackson uses this no-argument constructor to create an instance before filling its
     * properties.
     */
    public GoStoredDetailedCarrier() {
    }

    /**
     * Assigns all five values as given; any of them may be null.
     */
    public GoStoredDetailedCarrier(String pId, String pName, String pAlternativeId, String pImageUrl, String pDisplayCode) {
        this.id = pId;
        this.name = pName;
        this.alternativeId = pAlternativeId;
        this.imageUrl = pImageUrl;
        this.displayCode = pDisplayCode;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String pId) {
        this.id = pId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String pName) {
        this.name = pName;
    }

    @JsonProperty("altId")
    public String getAlternativeId() {
        return alternativeId;
    }

    @JsonProperty("altId")
    public void setAlternativeId(String pAlternativeId) {
        this.alternativeId = pAlternativeId;
    }

    @JsonProperty("imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("imageUrl")
    public void setImageUrl(String pImageUrl) {
        this.imageUrl = pImageUrl;
    }

    @JsonProperty("displayCode")
    public String getDisplayCode() {
        return displayCode;
    }

    @JsonProperty("displayCode")
    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    /**
     * Prints all five fields, each wrapped in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "GoStoredDetailedCarrier{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", alternativeId='" + alternativeId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", displayCode='" + displayCode + '\'' +
                '}';
    }
}
