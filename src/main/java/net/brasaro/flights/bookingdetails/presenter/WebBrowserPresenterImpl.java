/*
 * Presenter for WebViewFragment that relies wholly on FragmentPresenter and declares no members of
 * its own.
 */
package net.brasaro.flights.bookingdetails.presenter;

import net.brasaro.flights.bookingdetails.fragment.WebViewFragment;
import net.brasaro.go.core.mortar.FragmentPresenter;

public class WebBrowserPresenterImpl extends FragmentPresenter<WebViewFragment>
        implements WebBrowserPresenter {
}
