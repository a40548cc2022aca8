/*
 * Stand-in API server endpoints of the app's browse part (see ApiServer).
 */
package standin;

final class BrowseEndpoints {

    private BrowseEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
