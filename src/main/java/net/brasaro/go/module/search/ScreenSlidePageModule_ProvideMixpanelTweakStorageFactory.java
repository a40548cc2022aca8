/*
 * Provides the preferences-backed string storage by passing a Context from its provider to the
 * pager module on each get().
 */
package net.brasaro.go.module.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;

/**
 * The Factory type itself carries no qualifier; the HotelWidgetGroupStorage qualifier sits on the
 * module method it calls.
 */
public final class ScreenSlidePageModule_ProvideMixpanelTweakStorageFactory implements Factory<Storage<String>> {
  private final ScreenSlidePageModule module;
  private final Provider<Context> contextProvider;

  public ScreenSlidePageModule_ProvideMixpanelTweakStorageFactory(
      ScreenSlidePageModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<String> get() {  
    // A new storage object is built on each call; a null result throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideMixpanelTweakStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor and returns the same kind of factory.
   */
  public static Factory<Storage<String>> create(
      ScreenSlidePageModule module, Provider<Context> contextProvider) {  
    return new ScreenSlidePageModule_ProvideMixpanelTweakStorageFactory(module, contextProvider);
  }
}
