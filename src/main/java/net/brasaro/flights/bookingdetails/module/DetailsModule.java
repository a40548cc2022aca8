/*
 * Holds the DetailParams given at construction and builds a DetailsPresenterImpl from them
 * whenever provideDetailsPresenter is called.
 */
package net.brasaro.flights.bookingdetails.module;

import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.flights.bookingdetails.presenter.DetailsPresenter;
import net.brasaro.flights.bookingdetails.presenter.DetailsPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;

public class DetailsModule {

    DetailParams mParams;

    public DetailsModule(DetailParams params) {
        mParams = params;
    }

    /**
     * Each call of this method builds a new presenter over the same stored params object.
     */
    @FragmentScope
    DetailsPresenter provideDetailsPresenter() {
        return new DetailsPresenterImpl(mParams);
    }
}
