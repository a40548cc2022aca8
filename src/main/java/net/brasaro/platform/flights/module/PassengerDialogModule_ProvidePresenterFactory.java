/*
 * Supplies PassengerInformationDialogPresenter instances by delegating to
 * PassengerDialogModule.providePresenter. Nothing is cached here, so each get() asks the module
 * again.
 */
package net.brasaro.platform.flights.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenter;

public final class PassengerDialogModule_ProvidePresenterFactory implements Factory<PassengerInformationDialogPresenter> {
  private final PassengerDialogModule module;

  public PassengerDialogModule_ProvidePresenterFactory(PassengerDialogModule module) {
    // The null check runs only when assertions are enabled; otherwise a null module is stored and
    // fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PassengerInformationDialogPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PassengerInformationDialogPresenter> create(PassengerDialogModule module) {
    return new PassengerDialogModule_ProvidePresenterFactory(module);
  }
}
