/*
 * Builds an OnboardingPresenter on demand. It pulls a LastOriginReader and an EventBus from their
 * providers and passes them to OnboardingActivityModule.provideOnboardingPresenter. The
 * constructor and create only store references, and all of the work happens in get.
 */
package net.brasaro.go.module.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.presenter.OnboardingPresenter;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class OnboardingActivityModule_ProvideOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
    private final OnboardingActivityModule module;
    private final Provider<LastOriginReader> pLastOriginReaderProvider;
    private final Provider<EventBus> pEventBusProvider;

    /**
     * These asserts run only when JVM assertions are enabled; otherwise a null slips through until
     * get dereferences it.
     */
    public OnboardingActivityModule_ProvideOnboardingPresenterFactory(OnboardingActivityModule module, Provider<LastOriginReader> pLastOriginReaderProvider, Provider<EventBus> pEventBusProvider) {
        assert module != null;
        this.module = module;
        assert pLastOriginReaderProvider != null;
        this.pLastOriginReaderProvider = pLastOriginReaderProvider;
        assert pEventBusProvider != null;
        this.pEventBusProvider = pEventBusProvider;
    }

    @Override
    public OnboardingPresenter get() {
        // Each call asks both providers again, reader first and then bus. A null presenter becomes
        // a NullPointerException that carries the message below.
        return Preconditions.checkNotNull(
                module.provideOnboardingPresenter(pLastOriginReaderProvider.get(), pEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but returned under the Factory interface.
     */
    public static Factory<OnboardingPresenter> create(OnboardingActivityModule module, Provider<LastOriginReader> pLastOriginReaderProvider, Provider<EventBus> pEventBusProvider) {
        return new OnboardingActivityModule_ProvideOnboardingPresenterFactory(module, pLastOriginReaderProvider, pEventBusProvider);
    }
}
