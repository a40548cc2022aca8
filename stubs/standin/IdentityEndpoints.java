/*
 * Stand-in API server endpoints of the app's identity part (see ApiServer).
 */
package standin;

final class IdentityEndpoints {

    private IdentityEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
