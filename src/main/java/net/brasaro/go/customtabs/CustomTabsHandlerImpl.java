/*
 * Implements the platform CustomTabsHandler with a plain view intent. The bind and unbind calls
 * keep no state and may come in any order. startBrowser asks the configuration provider on each
 * call whether to add the session extra.
 */
package net.brasaro.go.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.BundleCompat;

import net.brasaro.go.R;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.platform.customtabs.CustomTabsHandler;

/**
 * Opens pages in the user's browser with an ACTION_VIEW intent. While the chrome_custom_tabs
 * feature is on, the intent also carries the custom tabs session extra, which a browser that
 * supports custom tabs takes as the request to show the page in a tab over this app; other
 * browsers ignore it. The custom tabs support library is not part of this build, so no service
 * connection is kept and binding does nothing.
 */
public class CustomTabsHandlerImpl implements CustomTabsHandler {

    /**
     * Key of the custom tabs protocol. A null session binder asks for a tab without a session.
     */
    static final String EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";

    private final GoConfigurationProvider mGoConfigurationProvider;

    public CustomTabsHandlerImpl(GoConfigurationProvider goConfigurationProvider) {
        mGoConfigurationProvider = goConfigurationProvider;
    }

    @Override
    public void bindCustomTabsService(Context pContext) {
        // No custom tabs service connection without the support library.
    }

    @Override
    public void unbindCustomTabsService(Context pCtx) {
        // Nothing was bound.
    }

    @Override
    public void startBrowser(Activity pActivity, String pUrl) {
        // Without an activity, or a url, there is nothing to open.
        if (pActivity == null || pUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
        // The feature flag is read on every call, so a change takes effect on the next page
        // opened.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.chrome_custom_tabs)) {
            Bundle extras = new Bundle();
            // BundleCompat writes the binder on every API level. A null value still puts the key
            // in the bundle, and the key's presence is what marks the intent.
            BundleCompat.putBinder(extras, EXTRA_CUSTOM_TABS_SESSION, null);
            intent.putExtras(extras);
        }
        // When no installed app can handle the url, startActivity throws ActivityNotFoundException
        // to the caller.
        pActivity.startActivity(intent);
    }
}
