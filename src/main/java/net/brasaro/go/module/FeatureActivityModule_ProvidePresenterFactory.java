/*
 * Supplies FeatureActivityPresenter instances by fetching a Context, a TweakManager and a
 * TweakHandlerProvider from the three stored providers and passing them, in that order, to
 * FeatureActivityModule.providePresenter. The factory keeps no instance, so every get() calls the
 * module method again. A null result raises NullPointerException.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.presenter.tweak.FeatureActivityPresenter;
import net.brasaro.go.tweak.TweakHandlerProvider;

public final class FeatureActivityModule_ProvidePresenterFactory implements Factory<FeatureActivityPresenter> {
    private final FeatureActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<TweakManager> tweakManagerProvider;
    private final Provider<TweakHandlerProvider> tweakHandlerProvider;

    public FeatureActivityModule_ProvidePresenterFactory(FeatureActivityModule module, Provider<Context> contextProvider, Provider<TweakManager> tweakManagerProvider, Provider<TweakHandlerProvider> tweakHandlerProvider) {
        // These null checks run only when assertions are enabled; without them a null provider is
        // stored silently and the failure moves to get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert tweakManagerProvider != null;
        this.tweakManagerProvider = tweakManagerProvider;
        assert tweakHandlerProvider != null;
        this.tweakHandlerProvider = tweakHandlerProvider;
    }

    @Override
    public FeatureActivityPresenter get() {
        // The field named tweakHandlerProvider is itself a Provider wrapping a
        // TweakHandlerProvider, so calling get() on it yields the object the module method
        // expects.
        return Preconditions.checkNotNull(this.module.providePresenter(this.contextProvider.get(), this.tweakManagerProvider.get(), this.tweakHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeatureActivityPresenter> create(FeatureActivityModule module, Provider<Context> contextProvider, Provider<TweakManager> tweakManagerProvider, Provider<TweakHandlerProvider> tweakHandlerProvider) {
        return new FeatureActivityModule_ProvidePresenterFactory(module, contextProvider, tweakManagerProvider, tweakHandlerProvider);
    }
}
