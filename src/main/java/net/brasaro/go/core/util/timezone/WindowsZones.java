/*
 * Jackson wrapper that binds the "mapTimezones" key to a MapTimezones object. The mapping list is
 * reached as getMapTimezones().getMapZone(), and the first call returns null if the key is
 * missing.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WindowsZones {

    @JsonProperty("mapTimezones")
    private MapTimezones mapTimezones;

    /**
     * 
     * @return
     *     The mapTimezones
     */
    @JsonProperty("mapTimezones")
    public MapTimezones getMapTimezones() {
        return mapTimezones;
    }

    /**
     * 
     * @param mapTimezones
     *     The mapTimezones
     */
    @JsonProperty("mapTimezones")
    public void setMapTimezones(MapTimezones mapTimezones) {
        this.mapTimezones = mapTimezones;
    }

}
