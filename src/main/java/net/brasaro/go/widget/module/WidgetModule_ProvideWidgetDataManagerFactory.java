/*
 * Builds the WidgetDataManager from two SharedPreferences providers, one for config and one for
 * data. On each get() they are passed to WidgetModule.provideWidgetDataManager in that order.
 */
package net.brasaro.go.widget.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.widget.WidgetDataManager;

public final class WidgetModule_ProvideWidgetDataManagerFactory implements Factory<WidgetDataManager> {
 private final WidgetModule module;

 /**
  * Both fields have the type Provider<SharedPreferences>, so only their position in the
  * constructor separates config from data; swapping the arguments still compiles but mixes up the
  * two files.
  */
 private final javax.inject.Provider<SharedPreferences> configPreferencesProvider;

 private final javax.inject.Provider<SharedPreferences> dataPreferencesProvider;

 public WidgetModule_ProvideWidgetDataManagerFactory(
  WidgetModule module, 
  javax.inject.Provider<SharedPreferences> configPreferencesProvider, 
  javax.inject.Provider<SharedPreferences> dataPreferencesProvider) {  
  assert module != null;
  this.module = module;
  assert configPreferencesProvider != null;
  this.configPreferencesProvider = configPreferencesProvider;
  assert dataPreferencesProvider != null;
  this.dataPreferencesProvider = dataPreferencesProvider;
 }

 /**
  * Nothing is cached here; a null from the module throws a NullPointerException carrying the
  * message below.
  */
 @Override public WidgetDataManager get() {  
  return Preconditions.checkNotNull(
   module.provideWidgetDataManager(configPreferencesProvider.get(), dataPreferencesProvider.get()), 
   "Cannot return null from a non-@Nullable @Provides method");
 }

 public static Factory<WidgetDataManager> create(
   WidgetModule module, 
   javax.inject.Provider<SharedPreferences> configPreferencesProvider, 
   javax.inject.Provider<SharedPreferences> dataPreferencesProvider) {  
  return new WidgetModule_ProvideWidgetDataManagerFactory(module, configPreferencesProvider, dataPreferencesProvider);
 }
}
