/*
 * Holds one SortFilterMediator, given at construction, and builds sort dialog presenters that
 * share it.
 */
package net.brasaro.flights.dayview.module;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.SortDialogPresenter;
import net.brasaro.flights.dayview.presenter.SortDialogPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;

public class SortDialogModule {

    /**
     * Set once in the constructor without a null check and passed to every presenter this module
     * builds.
     */
    private final SortFilterMediator mSortFilterMediator;

    public SortDialogModule(SortFilterMediator mediator) {
        mSortFilterMediator = mediator;
    }

    @FragmentScope
    SortDialogPresenter providePresenter(PassengerConfigurationProvider provider) {
        return new SortDialogPresenterImpl(mSortFilterMediator);
    }
}
