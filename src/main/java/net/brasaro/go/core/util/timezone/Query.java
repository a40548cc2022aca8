/*
 * Jackson bean for the top-level query object of the time zone asset. GoTimeZoneTranslator reads
 * only results; the other fields are kept exactly as parsed. Unknown keys are ignored, and missing
 * ones stay null.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson model for the "query" object: the query metadata and its "results".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Query {

    /**
     * Integer rather than int, so an absent count stays null instead of becoming 0.
     */
    @JsonProperty("count")
    private Integer count;
    /**
     * Kept as the raw string; no date parsing is done.
     */
    @JsonProperty("created")
    private String created;
    @JsonProperty("lang")
    private String lang;
    @JsonProperty("results")
    private Results results;

    @JsonProperty("count")
    public Integer getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(Integer count) {
        this.count = count;
    }

    @JsonProperty("created")
    public String getCreated() {
        return created;
    }

    @JsonProperty("created")
    public void setCreated(String created) {
        this.created = created;
    }

    @JsonProperty("lang")
    public String getLang() {
        return lang;
    }

    @JsonProperty("lang")
    public void setLang(String lang) {
        this.lang = lang;
    }

    @JsonProperty("results")
    public Results getResults() {
        return results;
    }

    @JsonProperty("results")
    public void setResults(Results results) {
        this.results = results;
    }
}
