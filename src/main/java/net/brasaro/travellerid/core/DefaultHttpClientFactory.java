/*
 * Builds Apache HttpClient instances and plain GET, POST and PUT request objects for a URL. Each
 * createClient call returns a new DefaultHttpClient whose only configured parameter is the user
 * agent from UserProperties. The request factories just wrap the URL and add no headers.
 */
package net.brasaro.travellerid.core;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

/**
 * Produces instances of HttpClients and HttpMethods.
 */
class DefaultHttpClientFactory implements HttpClientFactory {
    private final UserProperties userProperties;

    public DefaultHttpClientFactory(UserProperties userProperties) {
        this.userProperties = userProperties;
    }

    @Override
    public HttpClient createClient() {

        HttpParams params = new BasicHttpParams();
        // Only the user agent is set here; every other parameter keeps the library default.
        params.setParameter(CoreProtocolPNames.USER_AGENT, userProperties.getUserAgent());



        return new DefaultHttpClient(params);
    }

    @Override
    public HttpGet createGet(String url) {
        return new HttpGet(url);
    }

    @Override
    public HttpPost createPost(String url) {
        return new HttpPost(url);
    }

    @Override
    public HttpPut createPut(String url) {
        return new HttpPut(url);
    }
}
