package com.brasaro.attachments.hotels.results.UI.view.cell;

import android.content.Context;

import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.attachment.UI.view.base.BaseContentCell_MembersInjector;
import net.brasaro.attachment.UI.view.base.BaseView_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Fills the injected fields of a HotelResultCell from three providers: the two base-class fields
 * first, through the base-class injectors, and then the analytics helper. Each injectMembers call
 * takes a fresh get() from every provider.
 */
public final class HotelResultCell_MembersInjector implements MembersInjector<HotelResultCell> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<Context> mBaseContentCellApplicationContextProvider;
  private final Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider;

  /**
   * The null checks use Java assert, so they only run when assertions are enabled.
   */
  public HotelResultCell_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<Context> mBaseContentCellApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mBaseContentCellApplicationContextProvider != null;
    this.mBaseContentCellApplicationContextProvider = mBaseContentCellApplicationContextProvider;
    assert mHotelsDayViewPageAnalyticsHelperProvider != null;
    this.mHotelsDayViewPageAnalyticsHelperProvider = mHotelsDayViewPageAnalyticsHelperProvider;
  }

  public static MembersInjector<HotelResultCell> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<Context> mBaseContentCellApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider) {  
      return new HotelResultCell_MembersInjector(mLocalizationManagerProvider, mBaseContentCellApplicationContextProvider, mHotelsDayViewPageAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(HotelResultCell instance) {  
    // A null cell throws right away instead of failing partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The localization manager goes in before the cell's constructor reads it, since the cell
    // calls this injection first.
    BaseView_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMBaseContentCellApplicationContext(instance, mBaseContentCellApplicationContextProvider);
    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();
  }

  /**
   * Sets only the analytics helper, leaving the base-class fields as they are.
   */
  public static void injectMHotelsDayViewPageAnalyticsHelper(HotelResultCell instance, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider) {
    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();
  }
}
