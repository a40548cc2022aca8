/*
 * Holds one autosuggest entry as Jackson binds it from JSON. The snake_case keys map onto the
 * m-prefixed fields through @JsonProperty on both the fields and their accessors, and
 * ignoreUnknown skips any key not listed. The nested "result" object is bound into Result, whose
 * named entries are Default values, and every other field except query_id is a plain String.
 */
package net.brasaro.autosuggestsdk.internal.services.model.autosuggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoSuggestItemDto {
    @JsonProperty("resulting_phrase")
    private String mResultingPhrase;

    @JsonProperty("result")
    private Result mResult;

    @JsonProperty("individual")
    private String mIndividual;

    /**
     * A primitive int, so an item with no query_id reads as 0 rather than null.
     */
    @JsonProperty("query_id")
    private int mQueryId;

    @JsonProperty("type")
    private String mType;

    @JsonProperty("class")
    private String mClass;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("resulting_phrase")
    public String getResultingPhrase() {
        return mResultingPhrase;
    }

    @JsonProperty("result")
    public Result getResult() {
        return mResult;
    }

    @JsonProperty("result")
    public void setResult(Result result) {
        mResult = result;
    }

    @JsonProperty("resulting_phrase")
    public void setResultingPhrase(String resulting_phrase) {
        this.mResultingPhrase = resulting_phrase;
    }

    @JsonProperty("individual")
    public String getIndividual() {
        return mIndividual;
    }

    @JsonProperty("individual")
    public void setIndividual(String individual) {
        this.mIndividual = individual;
    }

    @JsonProperty("query_id")
    public int getQueryId() {
        return mQueryId;
    }

    @JsonProperty("query_id")
    public void setQueryId(int query_id) {
        this.mQueryId = query_id;
    }

    @JsonProperty("type")
    public String getType() {
        return mType;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Named getClass_ because Object.getClass() is final and cannot be replaced, so the "class"
     * key is bound through this pair instead.
     */
    @JsonProperty("class")
    public String getClass_() {
        return mClass;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this.mClass = _class;
    }

    @JsonProperty("country_code")
    public String getCountryCode() {
        return mCountryCode;
    }

    @JsonProperty("country_code")
    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }
}
