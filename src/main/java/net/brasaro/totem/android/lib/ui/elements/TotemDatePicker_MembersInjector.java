/*
 * Injects dependencies into TotemDatePicker by writing its package-visible simpleDateFormat field
 * from a Provider. injectMembers asks the provider for a value on each call and rejects a null
 * picker. The static injectSimpleDateFormat does the same assignment without that null check.
 */
package net.brasaro.totem.android.lib.ui.elements;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class TotemDatePicker_MembersInjector implements MembersInjector<TotemDatePicker> {
  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  public TotemDatePicker_MembersInjector(Provider<SimpleDateFormat> simpleDateFormatProvider) {  
    // The assert only runs when assertions are enabled.
    assert simpleDateFormatProvider != null;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  public static MembersInjector<TotemDatePicker> create(Provider<SimpleDateFormat> simpleDateFormatProvider) {  
      return new TotemDatePicker_MembersInjector(simpleDateFormatProvider);  }



  @Override
  public void injectMembers(TotemDatePicker instance) {  
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");    
    }
    instance.simpleDateFormat = simpleDateFormatProvider.get();  
  }
  
  public static void injectSimpleDateFormat(TotemDatePicker instance, Provider<SimpleDateFormat> simpleDateFormatProvider) {    instance.simpleDateFormat = simpleDateFormatProvider.get();  }
}
