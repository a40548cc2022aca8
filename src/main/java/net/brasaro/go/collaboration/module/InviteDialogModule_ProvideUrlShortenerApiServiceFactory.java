/*
 * Wraps InviteDialogModule.provideUrlShortenerApiService as a Factory. Each get() takes a Context
 * from its provider, passes it to the module, and returns the service only if it is not null.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiService;

public final class InviteDialogModule_ProvideUrlShortenerApiServiceFactory implements Factory<UrlShortenerApiService> {
  private final InviteDialogModule module;
  private final Provider<Context> contextProvider;

  public InviteDialogModule_ProvideUrlShortenerApiServiceFactory(InviteDialogModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UrlShortenerApiService get() {  
    // The Context is fetched anew on every call. A null service from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUrlShortenerApiService(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlShortenerApiService> create(InviteDialogModule module, Provider<Context> contextProvider) {  
    return new InviteDialogModule_ProvideUrlShortenerApiServiceFactory(module, contextProvider);
  }
}
