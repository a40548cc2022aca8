/*
 * Dagger factory that produces a GeneralAutosuggestClient. It takes a LocalizationManager and a
 * LocalizationDataProvider from its providers and passes both to the module's
 * provideGeneralAutosuggestClient. The factory keeps no cached instance, so callers get a new
 * client on each get() unless a scope caches it.
 */
package com.brasaro.attachments.autosuggest.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.autosuggestsdk.GeneralAutosuggestClient;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public final class CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory implements Factory<GeneralAutosuggestClient> {
    private final CommonAttachmentAutoSuggestModule module;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<LocalizationDataProvider> localizationDataProvider;

    public CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory(CommonAttachmentAutoSuggestModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<LocalizationDataProvider> localizationDataProvider) {
        // These asserts check nothing when Java assertions are disabled; a null then surfaces only
        // when get() uses it.
        assert module != null;
        this.module = module;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert localizationDataProvider != null;
        this.localizationDataProvider = localizationDataProvider;
    }

    @Override
    public GeneralAutosuggestClient get() {
        // Each get() resolves both providers again and builds a separate client, and with a
        // GoLocalizationDataProvider it also registers another culture-change handler. A null from
        // the module makes checkNotNull throw a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.provideGeneralAutosuggestClient(localizationManagerProvider.get(), localizationDataProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static factory with the same parameter order as the constructor.
     */
    public static Factory<GeneralAutosuggestClient> create(CommonAttachmentAutoSuggestModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<LocalizationDataProvider> localizationDataProvider) {
        return new CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory(module, localizationManagerProvider, localizationDataProvider);
    }
}
