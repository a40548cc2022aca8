/*
 * Supplies a PricingOptionUtil by calling the module's providePricingOptionUtil on every get(),
 * with a localization manager fetched fresh from its provider, so each call yields a new utility.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.localization.manager.LocalizationManager;

public final class BookingDetailsAppModule_ProvidePricingOptionUtilFactory implements Factory<PricingOptionUtil> {
private final BookingDetailsAppModule module;
private final Provider<LocalizationManager> localizationManagerProvider;

public BookingDetailsAppModule_ProvidePricingOptionUtilFactory(BookingDetailsAppModule module, Provider<LocalizationManager> localizationManagerProvider) {  
// Checked only when Java assertions are enabled.
assert module != null;
this.module = module;  
assert localizationManagerProvider != null;
this.localizationManagerProvider = localizationManagerProvider;  
}

@Override
public PricingOptionUtil get() {  
    // Throws NullPointerException with the message below if the module returns null; the module as
    // written returns a new object.
    return Preconditions.checkNotNull(
        module.providePricingOptionUtil(localizationManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
}

  /**
   * Static route to the constructor, typed as the Factory interface.
   */
  public static Factory<PricingOptionUtil> create(BookingDetailsAppModule module, Provider<LocalizationManager> localizationManagerProvider) {    
  return new BookingDetailsAppModule_ProvidePricingOptionUtilFactory(module, localizationManagerProvider);
  }
}
