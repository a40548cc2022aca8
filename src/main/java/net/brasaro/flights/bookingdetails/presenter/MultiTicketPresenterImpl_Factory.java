/*
 * Dagger factory that builds a new MultiTicketPresenterImpl on each get() call. It asks both
 * providers for a value, passes them to the constructor, then runs the members injector over the
 * instance so field and method injection happen after construction. The static create() gives the
 * same result as calling the constructor.
 */
package net.brasaro.flights.bookingdetails.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public final  class MultiTicketPresenterImpl_Factory   implements Factory<MultiTicketPresenterImpl>  {
  private final MembersInjector<MultiTicketPresenterImpl> multiTicketPresenterImplMembersInjector;

  private final Provider<MultiTicketParameters> parametersProvider;

  private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

 public MultiTicketPresenterImpl_Factory(
      MembersInjector<MultiTicketPresenterImpl> multiTicketPresenterImplMembersInjector,
      Provider<MultiTicketParameters> parametersProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert multiTicketPresenterImplMembersInjector != null;
    this.multiTicketPresenterImplMembersInjector = multiTicketPresenterImplMembersInjector;
    assert parametersProvider != null;
    this.parametersProvider = parametersProvider;
    assert appsFlyerHelperProvider != null;
    this.appsFlyerHelperProvider = appsFlyerHelperProvider;
  }

  @Override
  public MultiTicketPresenterImpl get() {  
    // Construction comes first and member injection second, so injected fields are still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        multiTicketPresenterImplMembersInjector,
        new MultiTicketPresenterImpl(parametersProvider.get(), appsFlyerHelperProvider.get()));
  }

  public static Factory<MultiTicketPresenterImpl> create(
      MembersInjector<MultiTicketPresenterImpl> multiTicketPresenterImplMembersInjector,
      Provider<MultiTicketParameters> parametersProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    return new MultiTicketPresenterImpl_Factory(
        multiTicketPresenterImplMembersInjector,
        parametersProvider,
        appsFlyerHelperProvider);
  }
}
