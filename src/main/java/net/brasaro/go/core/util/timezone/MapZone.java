/*
 * Jackson bean for one entry of the Windows zone table, filled through the annotated setters.
 * GoTimeZoneTranslator reads all three fields and keeps only entries with territory 001. Unknown
 * JSON keys are ignored, and a key missing from the JSON leaves its field null.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One CLDR "mapZone" entry: a Windows time zone name ("other"), a territory ("001" is the default
 * for that Windows zone) and the space separated IANA ids used there ("type").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MapZone {

    /**
     * The field and both accessors name the same JSON key, so Jackson binds each key to one
     * property.
     */
    @JsonProperty("other")
    private String other;
    @JsonProperty("territory")
    private String territory;
    @JsonProperty("type")
    private String type;

    @JsonProperty("other")
    public String getOther() {
        return other;
    }

    @JsonProperty("other")
    public void setOther(String other) {
        this.other = other;
    }

    @JsonProperty("territory")
    public String getTerritory() {
        return territory;
    }

    @JsonProperty("territory")
    public void setTerritory(String territory) {
        this.territory = territory;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }
}
