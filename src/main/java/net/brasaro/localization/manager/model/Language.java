/*
 * Describes one selectable language loaded from JSON, with its native display name, region and
 * default locale code. Two entries are the same language only when both the language code and the
 * region code match. One language code can therefore appear several times with different regions.
 * The defaultForLanguageCode flag is stored as given and is not read inside this class.
 */
package net.brasaro.localization.manager.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Language {
    private String languageCode;
    private String defaultLocaleCode;
    private String nativeName;
    private String regionCode;
    private boolean defaultForLanguageCode;

    public Language(@JsonProperty("LanguageCode") String languageCode,
                    @JsonProperty("DefaultLocaleCode") String defaultLocaleCode,
                    @JsonProperty("NativeName") String nativeName,
                    @JsonProperty("RegionCode") String regionCode,
                    @JsonProperty("DefaultForLanguageCode") boolean defaultForLanguageCode)
    {
        this.languageCode = languageCode;
        this.defaultLocaleCode = defaultLocaleCode;
        this.nativeName = nativeName;
        this.regionCode = regionCode;
        this.defaultForLanguageCode = defaultForLanguageCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Language language = (Language) o;

        // Native name, default locale code and the default flag are ignored. A null code matches
        // only a null code.
        if (languageCode != null ? !languageCode.equals(language.languageCode) : language.languageCode != null)
            return false;
        if (regionCode != null ? !regionCode.equals(language.regionCode) : language.regionCode != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two codes as equals with the usual 31 multiplier, so equal languages
        // hash alike; a null code adds 0.
        int result = languageCode != null ? languageCode.hashCode() : 0;
        result = 31 * result + (regionCode != null ? regionCode.hashCode() : 0);
        return result;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * The native name serves as display text and is null if the JSON left it out.
     */
    @Override
    public String toString() {
        return nativeName;
    }

    public String getDefaultLocaleCode() {
        return defaultLocaleCode;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public boolean isDefaultForLanguageCode() {
        return defaultForLanguageCode;
    }
}
