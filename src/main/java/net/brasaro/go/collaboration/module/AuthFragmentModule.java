/*
 * A Dagger module for the sign-up fragment's scope. It supplies a converter, and a presenter built
 * from that converter, the localization manager and the message client. Each is created once per
 * fragment scope, so a new fragment scope gets its own pair.
 */
package net.brasaro.go.collaboration.module;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenter;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenterImpl;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

@Module
public class AuthFragmentModule {

    /**
     * The sign-up screen builds the new user's record with its own converter, one per fragment
     * scope.
     */
    @Provides
    @FragmentScope
    public CollabDataConverter provideConverter() {
        return new CollabDataConverter();
    }

    /**
     * The presenter takes the converter from this module's own binding rather than constructing
     * one, so it shares the scope's single instance. Note the constructor expects the converter
     * first, unlike this method's parameter order.
     */
    @Provides
    @FragmentScope
    public AuthFragmentPresenter providePresenter(LocalizationManager localizationManager, CollabMessageClient messageClient, CollabDataConverter collabDataConverter) {
        return new AuthFragmentPresenterImpl(collabDataConverter, localizationManager, messageClient);
    }
}
