/*
 * Fixed host settings for a local integration server and for production, each pairing a bare host
 * with a full base URL.
 */
package net.brasaro.travellerid.core;

class Hosts {

    public static TidHosts integrationHosts() {
        return new TidHosts("localhost:8080", "http://localhost:8080");
    }

    public static TidHosts productionHosts() {
        return new TidHosts("mobile.travel.example", "https://secure.travel.example");
    }
}
