/*
 * Supplies a SortDialogPresenter to Dagger. Each get() resolves a PassengerConfigurationProvider
 * and passes it to SortDialogModule.providePresenter. The factory holds only the module and that
 * provider and keeps no presenter between calls.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.SortDialogPresenter;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;

public final class SortDialogModule_ProvidePresenterFactory implements Factory<SortDialogPresenter> {
  private final SortDialogModule module;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  public SortDialogModule_ProvidePresenterFactory(
      SortDialogModule module,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {  
    // The checks apply only when assertions are enabled; otherwise a null module or provider is
    // stored and fails in get().
    assert module != null;
    this.module = module;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
  }

  @Override
  public SortDialogPresenter get() {  
    // Resolves the passenger configuration on every call before invoking the module. A null
    // presenter triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(
        passengerConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static counterpart to the constructor, returning the factory typed as
   * Factory<SortDialogPresenter>.
   */
  public static Factory<SortDialogPresenter> create(
      SortDialogModule module,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {  
    return new SortDialogModule_ProvidePresenterFactory(module, passengerConfigurationProvider);
  }
}
