/*
 * Contract for the presenter of WebViewFragment, adding nothing to the base fragment presenter.
 */
package net.brasaro.flights.bookingdetails.presenter;

import net.brasaro.flights.bookingdetails.fragment.WebViewFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface WebBrowserPresenter extends FragmentPresenterBase<WebViewFragment> {
}
