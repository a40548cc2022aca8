/*
 * Holds six pattern strings read from JSON under the keys Km, Kms, Mile, Miles, MMMd and MMMEd.
 * The class only stores the patterns and returns them unchanged; callers apply them to values. A
 * key missing from the JSON leaves its getter returning null.
 */
package net.brasaro.localization.manager.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocalizedPattern {
    private String kmFormat;
    private String kmsFormat;
    private String mileFormat;
    private String milesFormat;
    private String mMMdFormat;
    private String mMMEdFormat;

    /**
     * Field names lower-case the first letter of each key, so the key MMMd feeds mMMdFormat, and
     * that field is read back through getMMMdFormat.
     */
    public LocalizedPattern(@JsonProperty("Km") String kmFormat,
                            @JsonProperty("Kms") String kmsFormat,
                            @JsonProperty("Mile") String mileFormat,
                            @JsonProperty("Miles") String milesFormat,
                            @JsonProperty("MMMd") String mMMdFormat,
                            @JsonProperty("MMMEd") String mMMEdFormat)
    {
        this.kmFormat = kmFormat;
        this.kmsFormat = kmsFormat;
        this.mileFormat = mileFormat;
        this.milesFormat = milesFormat;
        this.mMMdFormat = mMMdFormat;
        this.mMMEdFormat = mMMEdFormat;
    }

    public String getKmFormat() {
        return kmFormat;
    }

    public String getKmsFormat() {
        return kmsFormat;
    }

    public String getMileFormat() {
        return mileFormat;
    }

    public String getMilesFormat() {
        return milesFormat;
    }

    public String getMMMdFormat() {
        return mMMdFormat;
    }

    public String getMMMEdFormat() {
        return mMMEdFormat;
    }
}
