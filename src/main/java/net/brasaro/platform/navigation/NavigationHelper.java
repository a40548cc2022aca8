package net.brasaro.platform.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * NavigationHelper can be used to retrieve Intents for different common use cases.
 */
public interface NavigationHelper {

    /**
     * Creates an Intent, which opens Identity.
     *
     * @param context
     * @return the reference to the intent created for identity
     */
    Intent createIdentityStandardIntent(Context context);

    /**
     * Creates an Intent to open Search.
     *
     * @param context
     * @return the reference to the intent created for search
     */
    Intent createSearchIntent(Context context);

    /**
     * Create an Intent to open Home Screen.
     *
     * @param context
     * @return the reference to the intent created for home
     */
    Intent createHomeIntent(Context context);

    /**
     * Create an intent to start settings activity with currencies section showing
     *
     * @param context
     * @return the reference to the intent created for settings
     */
    Intent createSettingsIntentForCurrency(Context context);

    /**
     * Result code returned for successful login operations
     *
     * @return int mapped to successful login operations
     */
    int getSuccessfulLoginResultCode();
}
