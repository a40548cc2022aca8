/*
 * Supplies AppWidgetManager through Dagger's Factory interface: each get() asks the context
 * provider for a Context, passes it to WidgetModule.provideAppWidgetManager and throws if the
 * result is null.
 */
package net.brasaro.go.widget.module;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideAppWidgetManagerFactory implements Factory<AppWidgetManager> {
 private final WidgetModule module;

 private final javax.inject.Provider<Context> contextProvider;

 public WidgetModule_ProvideAppWidgetManagerFactory(
  WidgetModule module, 
  javax.inject.Provider<Context> contextProvider) {  
  // These asserts check for null only when the JVM runs with assertions enabled; otherwise a null
  // passes through until get() dereferences it.
  assert module != null;
  this.module = module;
  assert contextProvider != null;
  this.contextProvider = contextProvider;
 }

 /**
  * Nothing is cached here, so each call repeats the module call.
  */
 @Override public AppWidgetManager get() {  
  return Preconditions.checkNotNull(
   module.provideAppWidgetManager(contextProvider.get()), 
   "Cannot return null from a non-@Nullable @Provides method");
 }

 public static Factory<AppWidgetManager> create(
   WidgetModule module, javax.inject.Provider<Context> contextProvider) {  
  return new WidgetModule_ProvideAppWidgetManagerFactory(module, contextProvider);
 }
}
