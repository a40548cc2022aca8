/*
 * Exposes the ShareContentProvider interface to Dagger. On each get it takes a
 * ShareContentProviderImpl from its own provider and passes it through the module's
 * provideShareProvider. Consumers of the interface receive whatever the module returns for that
 * implementation, checked to be non-null.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.share.ShareContentProviderImpl;

public final class FlightsPlatformModule_ProvideShareProviderFactory implements Factory<ShareContentProvider> {
    private final FlightsPlatformModule module;
    /**
     * This provider is asked once per get call, so any reuse of the implementation depends on the
     * provider itself.
     */
    private final Provider<ShareContentProviderImpl> shareProvider;

    public FlightsPlatformModule_ProvideShareProviderFactory(FlightsPlatformModule module, Provider<ShareContentProviderImpl> shareProvider) {
        assert module != null;
        this.module = module;
        assert shareProvider != null;
        this.shareProvider = shareProvider;
    }

    @Override
    public ShareContentProvider get() {
        // The module may wrap or return the implementation as is, and this factory only rejects a
        // null result.
        return Preconditions.checkNotNull(this.module.provideShareProvider(this.shareProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShareContentProvider> create(FlightsPlatformModule module, Provider<ShareContentProviderImpl> shareProvider) {
        return new FlightsPlatformModule_ProvideShareProviderFactory(module, shareProvider);
    }
}
