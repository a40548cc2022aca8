/*
 * Hands out the SortFilterMediator held by a DayViewSearchHeaderPhoneModule, throwing
 * NullPointerException if the module was built with a null mediator.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;

public final class DayViewSearchHeaderPhoneModule_ProvideSortFilterMediatorFactory implements Factory<SortFilterMediator> {
  private final DayViewSearchHeaderPhoneModule module;

  public DayViewSearchHeaderPhoneModule_ProvideSortFilterMediatorFactory(
      DayViewSearchHeaderPhoneModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SortFilterMediator get() {
    // Every call returns the module's stored instance, so this factory yields one shared mediator
    // without needing any scoping.
    return Preconditions.checkNotNull(
        module.provideSortFilterMediator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SortFilterMediator> create(DayViewSearchHeaderPhoneModule module) {
    return new DayViewSearchHeaderPhoneModule_ProvideSortFilterMediatorFactory(module);
  }
}
