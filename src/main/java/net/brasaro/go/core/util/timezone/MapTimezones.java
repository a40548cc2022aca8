/*
 * Jackson data class for a timezone mapping block: two version strings and a list of MapZone
 * entries, each bound to the JSON key named in its @JsonProperty. Unknown keys are skipped instead
 * of failing the parse.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapTimezones {

    @JsonProperty("otherVersion")
    private String otherVersion;
    @JsonProperty("typeVersion")
    private String typeVersion;
    /**
     * Starts as an empty list, so a document without a mapZone key still gives a non-null list. An
     * explicit JSON null, or setMapZone(null), replaces it with null.
     */
    @JsonProperty("mapZone")
    private List<MapZone> mapZone = new ArrayList<>();

    /**
     * 
     * @return
     *     The otherVersion
     */
    @JsonProperty("otherVersion")
    public String getOtherVersion() {
        return otherVersion;
    }

    /**
     * 
     * @param otherVersion
     *     The otherVersion
     */
    @JsonProperty("otherVersion")
    public void setOtherVersion(String otherVersion) {
        this.otherVersion = otherVersion;
    }

    /**
     * 
     * @return
     *     The typeVersion
     */
    @JsonProperty("typeVersion")
    public String getTypeVersion() {
        return typeVersion;
    }

    /**
     * 
     * @param typeVersion
     *     The typeVersion
     */
    @JsonProperty("typeVersion")
    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    /**
     * 
     * @return
     *     The mapZone
     */
    @JsonProperty("mapZone")
    public List<MapZone> getMapZone() {
        // Returns the live list, not a copy, so a caller that adds or removes entries changes this
        // object.
        return mapZone;
    }

    /**
     * 
     * @param mapZone
     *     The mapZone
     */
    @JsonProperty("mapZone")
    public void setMapZone(List<MapZone> mapZone) {
        this.mapZone = mapZone;
    }

}
