/*
 * Declares how a FeatureActivityPresenter is built: FeatureActivityPresenterImpl gets the context,
 * tweak manager and tweak handler provider passed in.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.presenter.tweak.FeatureActivityPresenter;
import net.brasaro.go.presenter.tweak.FeatureActivityPresenterImpl;
import net.brasaro.go.tweak.TweakHandlerProvider;

@Module
public class FeatureActivityModule {

    /**
     * The ActivityScope annotation ties the returned presenter to that scope in any component that
     * uses this module.
     */
    @Provides
    @ActivityScope
    FeatureActivityPresenter providePresenter(Context context, TweakManager tweakManager, TweakHandlerProvider tweakHandlerProvider) {
        return new FeatureActivityPresenterImpl(context, tweakManager, tweakHandlerProvider);
    }
}
