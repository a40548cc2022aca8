/*
 * Jackson bean one level below Results, holding the Version object and the WindowsZones that lead
 * to the mapZone list. Unknown keys are ignored and absent ones stay null, which the translator
 * checks before it goes deeper.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson model for the CLDR "supplementalData" object: the data version and the Windows zones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupplementalData {

    @JsonProperty("version")
    private Version version;
    @JsonProperty("windowsZones")
    private WindowsZones windowsZones;

    @JsonProperty("version")
    public Version getVersion() {
        return version;
    }

    @JsonProperty("version")
    public void setVersion(Version version) {
        this.version = version;
    }

    @JsonProperty("windowsZones")
    public WindowsZones getWindowsZones() {
        return windowsZones;
    }

    @JsonProperty("windowsZones")
    public void setWindowsZones(WindowsZones windowsZones) {
        this.windowsZones = windowsZones;
    }
}
