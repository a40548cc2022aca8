/*
 * Hands out banner configuration, building a new BannerConfiguration on every call.
 */
package net.brasaro.go.contest.configuration;

public class ContestConfiguration {

    public BannerConfiguration getBannerConfiguration() {
        return new BannerConfiguration();
    }

}
