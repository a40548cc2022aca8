/*
 * Supplies a HotelsAccommodationsClientRx by asking the Provider for a HotelsClient on each get
 * and passing it to the module's provider method. The constructor's asserts reject null arguments
 * only when Java assertions are enabled, and get fails with the stated message if the module
 * returns null. create is a static shorthand for the constructor.
 */
package com.brasaro.attachments.hotels.platform.di;

import com.brasaro.sdk.hotelssdk.HotelsClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelsModule_ProvideHotelsAccommodationsClientRxFactory implements Factory<HotelsAccommodationsClientRx> {

    private final HotelsModule module;
    private final Provider<HotelsClient> clientProvider;

    public HotelsModule_ProvideHotelsAccommodationsClientRxFactory(HotelsModule module, Provider<HotelsClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public HotelsAccommodationsClientRx get() {
        return Preconditions.checkNotNull(
                module.provideHotelsAccommodationsClientRx(clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<HotelsAccommodationsClientRx> create(HotelsModule module, Provider<HotelsClient> clientProvider) {
        return new HotelsModule_ProvideHotelsAccommodationsClientRxFactory(module, clientProvider);
    }


}
