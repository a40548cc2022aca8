/*
 * Stand-in API server endpoints of the app's booking details and in-app booking part (see ApiServer).
 */
package standin;

final class BookingEndpoints {

    private BookingEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
