/*
 * Stand-in API server endpoints of the app's flights part (see ApiServer).
 */
package standin;

final class FlightsEndpoints {

    private FlightsEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
