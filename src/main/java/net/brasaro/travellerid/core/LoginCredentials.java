/*
 * Holds a provider name and a string map of credential fields, which is what LoginPage passes to
 * the login call. One constructor copies any map; the other fixes the provider name and fills
 * "Email" and "Password". Equality and hashing use both the provider and the map contents, and
 * data() gives out a read-only view.
 */
package net.brasaro.travellerid.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LoginCredentials {
    private final String provider;
    private final Map<String, String> credentials;

    public LoginCredentials(final String provider, final Map<String, String> credentials) {
        this.provider = provider;
        // Copying keeps later changes to the caller's map from reaching this object; a null map
        // makes the HashMap constructor throw NullPointerException.
        this.credentials = new HashMap<String,String>(credentials);
    }

    public LoginCredentials(final String email, final String password) {
        // Every email and password login uses this fixed provider name.
        this.provider = "Skyscanner";
        this.credentials = new HashMap<String,String>();
        this.credentials.put("Email", email);
        this.credentials.put("Password", password);
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        }
        else if (o == null || getClass() != o.getClass()) {
            result = false;
        }
        else {
            LoginCredentials that = (LoginCredentials) o;
            result = (credentials != null ? credentials.equals(that.credentials) : that.credentials == null)
                    && (provider != null ? provider.equals(that.provider) : that.provider == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = provider != null ? provider.hashCode() : 0;
        result = 31 * result + (credentials != null ? credentials.hashCode() : 0);
        return result;
    }

    public Map<String, String> data() {
        // The view can't be modified, but it reflects this object's map, which nothing here
        // changes after construction.
        return Collections.unmodifiableMap(credentials);
    }

    @Override
    public String toString() {
        return "LoginCredentials{" +
                "provider='" + provider + '\'' +
                ", credentials=" + credentials +
                '}';
    }

    public String provider() {
        return provider;
    }
}
