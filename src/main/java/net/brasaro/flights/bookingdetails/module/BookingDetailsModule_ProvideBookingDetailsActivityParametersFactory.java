/*
 * Supplies the BookingDetailsParameters held by a BookingDetailsModule, returning that same stored
 * object from every get() call and throwing NullPointerException if the module holds null.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.parameter.BookingDetailsParameters;

public final class BookingDetailsModule_ProvideBookingDetailsActivityParametersFactory implements Factory<BookingDetailsParameters> {
private final BookingDetailsModule module;

public BookingDetailsModule_ProvideBookingDetailsActivityParametersFactory(BookingDetailsModule module) {  
// Checked only when Java assertions are enabled.
assert module != null;
this.module = module;  
}

@Override
public BookingDetailsParameters get() {  
    return Preconditions.checkNotNull(
        module.provideBookingDetailsActivityParameters(), 
        "Cannot return null from a non-@Nullable @Provides method");
}

  /**
   * Static route to the constructor, typed as the Factory interface.
   */
  public static Factory<BookingDetailsParameters> create(BookingDetailsModule module) {    
  return new BookingDetailsModule_ProvideBookingDetailsActivityParametersFactory(module);
  }
}
