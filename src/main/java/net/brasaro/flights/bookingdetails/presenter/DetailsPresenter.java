/*
 * Presenter contract for DetailsFragment whose one added operation replaces the DetailParams the
 * presenter displays.
 */
package net.brasaro.flights.bookingdetails.presenter;

import net.brasaro.flights.bookingdetails.fragment.DetailsFragment;
import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface DetailsPresenter extends FragmentPresenterBase<DetailsFragment> {
    void setParams(DetailParams detailParams);
}
