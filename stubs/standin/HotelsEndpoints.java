/*
 * Stand-in API server endpoints of the app's hotels part (see ApiServer).
 */
package standin;

final class HotelsEndpoints {

    private HotelsEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
