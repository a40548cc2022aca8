/*
 * Jackson-bound reply of the shortener call, built through the annotated constructor from the JSON
 * fields "kind", "id" and "longUrl". Any other field in the reply is ignored rather than failing
 * the parse.
 */
package net.brasaro.go.collaboration.urlshortener;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UrlShortenerApiServiceResponse {
    private String mKind;
    private String mId;
    private String mLongUrl;

    /**
     * A field missing from the JSON arrives here as null, so each getter can return null.
     */
    public UrlShortenerApiServiceResponse(@JsonProperty("kind") String kind,
                                          @JsonProperty("id") String id,
                                          @JsonProperty("longUrl") String longUrl) {
        this.mKind = kind;
        this.mId = id;
        this.mLongUrl = longUrl;
    }

    @JsonProperty("kind")
    public String getKind() {
        return mKind;
    }

    @JsonProperty("id")
    public String getId() {
        return mId;
    }

    @JsonProperty("longUrl")
    public String getLongUrl() {
        return mLongUrl;
    }
}
