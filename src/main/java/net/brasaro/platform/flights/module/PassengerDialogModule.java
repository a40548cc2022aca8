/*
 * Supplies the passenger information dialog presenter to Dagger by binding the presenter interface
 * to a newly built implementation object.
 */
package net.brasaro.platform.flights.module;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenter;
import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenterImpl;

@Module
public class PassengerDialogModule {

    /**
     * The fragment scope makes a component of that scope reuse one presenter instead of calling
     * this method for each injection.
     */
    @Provides
    @FragmentScope
    PassengerInformationDialogPresenter providePresenter() {
        return new PassengerInformationDialogPresenterImpl();
    }

}
