/*
 * Retrofit endpoint that POSTs a JSON long-URL body to the shortener path, passes the API key as
 * the "key" query parameter and emits the parsed response.
 */
package net.brasaro.go.collaboration.urlshortener;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UrlShortenerApiService {
    @Headers({"Content-Type: application/json"})
    @POST("urlshortener/v1/url")
    Observable<UrlShortenerApiServiceResponse> getShortenedUrl(@Query("key") String apiKey, @Body UrlShortenerApiServiceRequest request);
}
