/*
 * Supplies WebBrowserPresenter instances to Dagger by calling provideMultiTicketPresenter on the
 * module it was given, once for each get call.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.bookingdetails.presenter.WebBrowserPresenter;

public final class WebViewFragment_WebViewModule_ProvideMultiTicketPresenterFactory
    implements Factory<WebBrowserPresenter> {
  public WebViewFragment_WebViewModule_ProvideMultiTicketPresenterFactory(
      WebViewFragment.WebViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebBrowserPresenter get() {
    // A null from the module method becomes a NullPointerException with this message, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideMultiTicketPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebBrowserPresenter> create(WebViewFragment.WebViewModule module) {
    return new WebViewFragment_WebViewModule_ProvideMultiTicketPresenterFactory(module);
  }

  private final WebViewFragment.WebViewModule module;
}
