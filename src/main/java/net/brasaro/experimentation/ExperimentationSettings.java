/*
 * Holds the base URL of the experiment service. The Builder parses the string, requires an
 * absolute URL, and refuses to build without one, turning each failure into
 * IllegalArgumentException. Default is a shared instance created when the class loads.
 */
package net.brasaro.experimentation;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class ExperimentationSettings {
    public static final ExperimentationSettings Default = new ExperimentationSettings.Builder()
            .withBaseUrl("http://experiments.example")
            .build();

    final URL mBaseUrl;

    public ExperimentationSettings(URL base) {
        if (base == null) {
            throw new IllegalArgumentException();
        }

        mBaseUrl = base;
    }

    public URL getBaseUrl() {
        return mBaseUrl;
    }

    static public class Builder {
        URL mBaseUrl;

        /**
         * Both parsing failures report Invalid url, while a relative address reports Not absolute
         * url.
         */
        public Builder withBaseUrl(String url) {
            try {
                mBaseUrl = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Invalid url");
            }

            try {
                if (!mBaseUrl.toURI().isAbsolute()) {
                    throw new IllegalArgumentException("Not absolute url");
                }
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException("Invalid url");
            }

            return this;
        }

        public ExperimentationSettings build() {
            if (mBaseUrl == null) {
                throw new IllegalArgumentException();
            }

            return new ExperimentationSettings(mBaseUrl);
        }
    }
}
