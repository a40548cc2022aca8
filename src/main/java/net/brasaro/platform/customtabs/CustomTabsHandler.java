package net.brasaro.platform.customtabs;

import android.app.Activity;
import android.content.Context;

/**
 * Launches a browser on the intended page
 */
public interface CustomTabsHandler {
    /**
     * Binds the custom tabs service.
     *
     * @param pContext a {@link android.content.Context} to use for binding.
     */
    void bindCustomTabsService(Context pContext);

    /**
     * Unbinds the custom tabs service.
     *
     * @param pCtx the {@link android.content.Context} used to bind the service.
     */
    void unbindCustomTabsService(Context pCtx);

    /**
     * Opens the given url in a browser.
     *
     * @param pActivity the activity to use as context
     * @param pUrl      the url to start
     */
    void startBrowser(Activity pActivity, String pUrl);
}
