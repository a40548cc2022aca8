/*
 * Implements TidAnalytics by writing each event and each user-id change to the log through SLOG
 * under this class's tag; nothing else is done with them.
 */
package net.brasaro.go.identity;

import net.brasaro.go.util.logging.SLOG;
import net.brasaro.travellerid.core.TidAnalytics;

public class GoSocialAnalytics implements TidAnalytics {

    private static final String TAG = GoSocialAnalytics.class.getSimpleName();

    @Override
    public void logEvent(String category, String action, String label) {
        // The message lists action first, then category and label, which differs from the
        // parameter order.
        SLOG.i(TAG, "GoSocialAnalytics " + "action=" + action + "; category=" + category + "; label=" + label);
    }

    @Override
    public void userIdAcquired(String pUserId) {
        SLOG.i(TAG, "userIdAcquired: " + pUserId);
    }

    @Override
    public void clearUserId() {
        SLOG.i(TAG, "clearUserId");
    }
}
