/*
 * Supplies a SortFilterMediator by calling the no-argument
 * DayViewFragmentModule.provideSortFilterMediator on each get(), throwing a NullPointerException
 * if it returns null.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;

public final class DayViewFragmentModule_ProvideSortFilterMediatorFactory implements Factory<SortFilterMediator> {
    private final DayViewFragmentModule module;

    public DayViewFragmentModule_ProvideSortFilterMediatorFactory(DayViewFragmentModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Nothing is cached here, so whether repeated calls share one mediator depends only on what
     * the module method returns.
     */
    @Override
    public SortFilterMediator get() {
        return Preconditions.checkNotNull(
            module.provideSortFilterMediator(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SortFilterMediator> create(DayViewFragmentModule module) {
        return new DayViewFragmentModule_ProvideSortFilterMediatorFactory(module);
    }
}
