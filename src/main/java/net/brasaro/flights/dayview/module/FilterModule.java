/*
 * Builds the filter presenter from a SortFilterMediator captured at construction plus a
 * LocalizationManager and an ItineraryUtil taken from the graph.
 */
package net.brasaro.flights.dayview.module;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.FilterPresenter;
import net.brasaro.flights.dayview.presenter.FilterPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class FilterModule {

    /**
     * Not final, but assigned only in the constructor; it is the mediator handed to every
     * presenter this module builds.
     */
    private SortFilterMediator sortFilterMediator;

    public FilterModule(SortFilterMediator sortFilterMediator) {
        this.sortFilterMediator = sortFilterMediator;
    }

    @FragmentScope
    FilterPresenter provideFilterPresenter(LocalizationManager localizationManager, ItineraryUtil pItineraryUtil) {
        return new FilterPresenterImpl(sortFilterMediator, localizationManager, pItineraryUtil);
    }
}
