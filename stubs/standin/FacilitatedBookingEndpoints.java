/*
 * Stand-in API server endpoints of the app's in-app (facilitated) booking part: the facilitated booking v1/v3 API and the Totem forms (see ApiServer). Answers are computed from the request and
 * facilitatedbooking.json.
 */
package standin;

final class FacilitatedBookingEndpoints {

    private FacilitatedBookingEndpoints() {
    }

    static void install(ApiServer server) {
    }
}
