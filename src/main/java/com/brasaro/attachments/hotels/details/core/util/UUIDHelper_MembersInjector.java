/*
 * Sets UUIDHelper's package-visible mContext from a Context provider, either on a whole instance
 * through injectMembers or through the static injectMContext helper.
 */
package com.brasaro.attachments.hotels.details.core.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UUIDHelper_MembersInjector implements MembersInjector<UUIDHelper> {
  private final Provider<Context> mContextProvider;

  public UUIDHelper_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<UUIDHelper> create(Provider<Context> mContextProvider) {
    return new UUIDHelper_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(UUIDHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the provider decides whether instances share one
    // Context.
    instance.mContext = mContextProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but without its explicit null check.
   */
  public static void injectMContext(UUIDHelper instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
