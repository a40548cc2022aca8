/*
 * Factory that creates a MixpanelAnalyticsHandler from a MixpanelAPI provider, asking the provider
 * again on each get() and returning a new handler each time.
 */
package net.brasaro.go.analytics.core.handler;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelAnalyticsHandler_Factory implements Factory<MixpanelAnalyticsHandler> {
    private final Provider<MixpanelAPI> mixpanelAPIProvider;

    public MixpanelAnalyticsHandler_Factory(Provider<MixpanelAPI> mixpanelAPIProvider) {  
        // Java assert: this null check runs only when assertions are enabled.
        assert mixpanelAPIProvider != null;
        this.mixpanelAPIProvider = mixpanelAPIProvider;
    }

    @Override  
    public MixpanelAnalyticsHandler get() {  
        return new MixpanelAnalyticsHandler(mixpanelAPIProvider.get());  
    }

    public static Factory<MixpanelAnalyticsHandler> create(Provider<MixpanelAPI> mixpanelAPIProvider) {
        return new MixpanelAnalyticsHandler_Factory(mixpanelAPIProvider);
    }
}
