/*
 * Builds the widget analytics Storage<String> on demand. get() takes a Context, a
 * SharedPreferencesProvider and a GoConfiguration from their providers, in that order, and passes
 * them to WidgetModule.provideInitStringStorage. That method then opens the configured preferences
 * file and wraps it.
 */
package net.brasaro.go.widget.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class WidgetModule_ProvideInitStringStorageFactory implements Factory<Storage<String>> {
 private final WidgetModule module;

 private final javax.inject.Provider<Context> contextProvider;

 private final javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider;

 private final javax.inject.Provider<GoConfiguration> configurationProvider;

 /**
  * The asserts guard against null providers only when assertions are enabled at run time.
  */
 public WidgetModule_ProvideInitStringStorageFactory(
  WidgetModule module, 
  javax.inject.Provider<Context> contextProvider, 
  javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider, 
  javax.inject.Provider<GoConfiguration> configurationProvider) {  
  assert module != null;
  this.module = module;
  assert contextProvider != null;
  this.contextProvider = contextProvider;
  assert sharedPreferencesProvider != null;
  this.sharedPreferencesProvider = sharedPreferencesProvider;
  assert configurationProvider != null;
  this.configurationProvider = configurationProvider;
 }

 /**
  * The providers are resolved on every call and nothing is kept, so each get() opens the
  * preferences file again and returns a new storage object; a null result throws with the message
  * below.
  */
 @Override public Storage<String> get() {  
  return Preconditions.checkNotNull(
   module.provideInitStringStorage(contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()), 
   "Cannot return null from a non-@Nullable @Provides method");
 }

 public static Factory<Storage<String>> create(
   WidgetModule module, 
   javax.inject.Provider<Context> contextProvider, 
   javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider, 
   javax.inject.Provider<GoConfiguration> configurationProvider) {  
  return new WidgetModule_ProvideInitStringStorageFactory(module, contextProvider, sharedPreferencesProvider, configurationProvider);
 }
}
