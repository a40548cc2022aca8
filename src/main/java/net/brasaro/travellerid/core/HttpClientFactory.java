/*
 * Creates the HTTP client and GET, POST and PUT requests for a URL, so callers obtain these
 * without constructing them directly.
 */
package net.brasaro.travellerid.core;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;

public interface HttpClientFactory {
    HttpClient createClient();
    HttpGet createGet(final String url);
    HttpPost createPost(final String url);
    HttpPut createPut(final String url);
}
