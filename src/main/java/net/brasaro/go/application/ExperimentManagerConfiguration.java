/*
 * An immutable holder: the constructor fixes the base URL and the getter returns it unchanged, and
 * nothing here checks its form.
 */
package net.brasaro.go.application;

/**
 * Where the experimentation service that ExperimentManagerImpl joins experiments from lives.
 */
public class ExperimentManagerConfiguration {

    private final String mBaseUrl;

    public ExperimentManagerConfiguration(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * An absolute URL; ExperimentationSettings rejects anything else.
     */
    public String getBaseUrl() {
        return mBaseUrl;
    }
}
