/*
 * Dagger factory for the fares presenter. Each get call builds a new presenter with the
 * no-argument constructor and runs the members injector over it before returning it. The static
 * create method only wraps the injector, and the constructor assert fires only when Java
 * assertions are enabled.
 */
package net.brasaro.facilitatedbooking.ui.fares;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FaBFaresPresenter_Factory implements Factory<FaBFaresPresenter> {
  private final MembersInjector<FaBFaresPresenter> faBFaresPresenterMembersInjector;

  public FaBFaresPresenter_Factory(MembersInjector<FaBFaresPresenter>  faBFaresPresenterMembersInjector) {  
    assert faBFaresPresenterMembersInjector != null;
    this.faBFaresPresenterMembersInjector = faBFaresPresenterMembersInjector;
  }

  @Override
  public FaBFaresPresenter get() {  
    return MembersInjectors
        .injectMembers(faBFaresPresenterMembersInjector, new FaBFaresPresenter());
  }

  public static Factory<FaBFaresPresenter> create(
      MembersInjector<FaBFaresPresenter> faBFaresPresenterMembersInjector) {  
    return new FaBFaresPresenter_Factory(faBFaresPresenterMembersInjector);
  }
}
