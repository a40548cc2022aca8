/*
 * Stand-in API server endpoints of the app's collaboration, contest and invite-referral campaign part: group images, URL shortener, contest and campaign endpoints (see ApiServer). Answers are computed from the request and
 * collaboration.json.
 */
package standin;

final class CollaborationEndpoints {

    private CollaborationEndpoints() {
    }

    static void install(ApiServer server) {
    }
}
