/*
 * Wires the phone search header of the day view: the constructor captures a SearchConfig and two
 * mediators, and the provider methods combine these with collaborators from the dependency graph.
 * The presenter gets the search config and the direct-only header mediator from the fields, while
 * its SortFilterMediator arrives as a parameter; provideSortFilterMediator is what exposes the
 * field instance to the graph. The string storage is backed by SharedPreferences whose file name
 * and key come from DayViewConfiguration, and it carries the DayViewSearchConfigStringStorage
 * qualifier that the presenter's storage parameter asks for.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenter;
import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenterImpl;
import net.brasaro.flights.dayview.qualifier.DayViewSearchConfigStringStorage;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;

public class DayViewSearchHeaderPhoneModule {

    private final SearchConfig mSearchConfig;
    private final DirectOnlyHeaderMediator mDirectOnlyHeaderMediator;
    private final SortFilterMediator mSortFilterMediator;

    /**
     * Arguments are stored as given with no null checks, so a null only surfaces when a provider
     * method hands it on.
     */
    public DayViewSearchHeaderPhoneModule(SearchConfig searchConfig, DirectOnlyHeaderMediator directOnlyHeaderMediator, SortFilterMediator sortFilterMediator) {
        mSearchConfig = searchConfig;
        this.mDirectOnlyHeaderMediator = directOnlyHeaderMediator;
        mSortFilterMediator = sortFilterMediator;
    }

    @FragmentScope
    public DayViewPhoneHeaderPresenter provideSearchHeaderPresenter(
            LocalizationManager localizationManager,
            SortFilterMediator sortFilterMediator,
            PassengerConfigurationProvider passengerConfigurationProvider,
            @DayViewSearchConfigStringStorage Storage<String> searchConfigStringStorage,
            FlightsDayViewInitDataHandler flightsDayViewInitDataHandler,
            SearchConfigConverterFromSdkToStored converterFromSdkToStored,
            SearchConfigConverterFromStoredToSdk converterFromStoredToSdk,
            NewNavigationExperimentationHandler newNavigationExperimentationHandler) {

        // Argument order must match the DayViewPhoneHeaderPresenterImpl constructor; the
        // direct-only mediator goes last, after the experimentation handler.
        return new DayViewPhoneHeaderPresenterImpl(mSearchConfig, localizationManager, sortFilterMediator, passengerConfigurationProvider,
                searchConfigStringStorage, flightsDayViewInitDataHandler, converterFromSdkToStored, converterFromStoredToSdk, newNavigationExperimentationHandler, mDirectOnlyHeaderMediator);

    }

    @DayViewSearchConfigStringStorage
    @FragmentScope
    Storage<String> provideStringStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider,
                                         DayViewConfiguration configuration) {
        // The DayViewSearchConfigConfiguration is read twice, once for the preferences file name
        // and once for the key within that file.
        return new SharedPrefsStringStorage(sharedPreferencesProvider.getSharedPreference(context,
                configuration.getDayViewSearchConfigConfiguration().getSharedPreferencesFileName()),
                configuration.getDayViewSearchConfigConfiguration().getSharedPreferencesKey());
    }

    /**
     * Returns the same instance on every call, so every consumer shares the mediator passed to the
     * constructor.
     */
    SortFilterMediator provideSortFilterMediator() {
        return mSortFilterMediator;
    }
}
