/*
 * Stand-in API server endpoints of the app's start (see ApiServer): the remote configuration that GoApplication
 * fetches from <mock server>/remoteconfig/v1/goandroid.
 */
package standin;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void install(final ApiServer server) {
        // The configuration is the "remoteConfig" object of start.json: its VERSION and the feature switches.
        server.on("GET", "/remoteconfig/v1/[a-z]+", request -> server.data("start").get("remoteConfig"));
    }
}
