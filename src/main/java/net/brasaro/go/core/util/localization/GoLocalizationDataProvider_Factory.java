/*
 * A Dagger Factory for GoLocalizationDataProvider. Each get() asks the Context Provider for a
 * context, constructs a new provider with it and runs the members injector on that instance before
 * returning it. No instance is cached here, so repeated get() calls return distinct objects.
 * create is a static shortcut for the constructor.
 */
package net.brasaro.go.core.util.localization;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoLocalizationDataProvider_Factory implements Factory<GoLocalizationDataProvider> {
    private final MembersInjector<GoLocalizationDataProvider> goLocalizationDataProviderMembersInjector;
    private final Provider<Context> appContextProvider;

    public GoLocalizationDataProvider_Factory(MembersInjector<GoLocalizationDataProvider> goLocalizationDataProviderMembersInjector, Provider<Context> appContextProvider) {  
        // These null checks run only when assertions are enabled, as with java -ea.
        assert goLocalizationDataProviderMembersInjector != null;
        this.goLocalizationDataProviderMembersInjector = goLocalizationDataProviderMembersInjector;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public GoLocalizationDataProvider get() {  
        // Construction comes first and injection second, so injected members are not yet set while
        // the constructor runs.
        return MembersInjectors.injectMembers(goLocalizationDataProviderMembersInjector, new GoLocalizationDataProvider(appContextProvider.get()));
    }

    public static Factory<GoLocalizationDataProvider> create(MembersInjector<GoLocalizationDataProvider> goLocalizationDataProviderMembersInjector, Provider<Context> appContextProvider) {  
        return new GoLocalizationDataProvider_Factory(goLocalizationDataProviderMembersInjector, appContextProvider);
    }
}
