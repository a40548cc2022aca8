/*
 * Request body for the shortener call; Jackson writes and reads its single value under the JSON
 * name "longUrl".
 */
package net.brasaro.go.collaboration.urlshortener;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UrlShortenerApiServiceRequest {
    private String mLongUrl;

    public UrlShortenerApiServiceRequest(@JsonProperty("longUrl") String longUrl) {
        mLongUrl = longUrl;
    }

    @JsonProperty("longUrl")
    public String getLongUrl() {
        return mLongUrl;
    }
}
