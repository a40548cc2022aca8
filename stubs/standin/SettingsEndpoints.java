/*
 * Stand-in API server endpoints of the app's settings, contest and other part (see ApiServer).
 */
package standin;

final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void install(final ApiServer server) {
    }
}
