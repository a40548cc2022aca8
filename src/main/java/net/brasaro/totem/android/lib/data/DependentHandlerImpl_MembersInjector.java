/*
 * Sets DependentHandlerImpl.simpleDateFormat from a provider, either through injectMembers or
 * through the static helper; each call asks the provider for a value at that moment.
 */
package net.brasaro.totem.android.lib.data;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DependentHandlerImpl_MembersInjector implements MembersInjector<DependentHandlerImpl> {

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  public DependentHandlerImpl_MembersInjector(Provider<SimpleDateFormat> simpleDateFormatProvider) {
    // Enforced only when Java assertions are enabled; otherwise a null provider fails later at
    // get().
    assert simpleDateFormatProvider != null;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  public static MembersInjector<DependentHandlerImpl> create(
      Provider<SimpleDateFormat> simpleDateFormatProvider) {
    return new DependentHandlerImpl_MembersInjector(simpleDateFormatProvider);
  }

  @Override
  public void injectMembers(DependentHandlerImpl instance) {
    // A null target fails here with a clear message rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.simpleDateFormat = simpleDateFormatProvider.get();
  }

  public static void injectSimpleDateFormat(
      DependentHandlerImpl instance, Provider<SimpleDateFormat> simpleDateFormatProvider) {
    instance.simpleDateFormat = simpleDateFormatProvider.get();
  }
}
