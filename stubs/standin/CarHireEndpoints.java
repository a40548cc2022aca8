/*
 * Stand-in API server endpoints of the app's car hire part (see ApiServer).
 */
package standin;

final class CarHireEndpoints {

    private CarHireEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
