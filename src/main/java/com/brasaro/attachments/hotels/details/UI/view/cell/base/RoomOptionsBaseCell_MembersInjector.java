/*
 * Injects the three dependencies of a RoomOptionsBaseCell and also exposes a static setter for its
 * analytics helper field. injectMembers sets the localization manager and application context
 * through the BaseView and BaseContentCell static injectors, then assigns
 * mDetailsPageAnalyticsHelper itself. RoomOptionsCell_MembersInjector calls
 * injectMDetailsPageAnalyticsHelper to set that same field, which this class can write directly
 * because it shares the field's package and the field is protected.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell.base;

import android.content.Context;

import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.attachment.UI.view.base.BaseContentCell_MembersInjector;
import net.brasaro.attachment.UI.view.base.BaseView_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class RoomOptionsBaseCell_MembersInjector implements MembersInjector<RoomOptionsBaseCell> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<Context> mBaseContentCellApplicationContextProvider;

  private final Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider;

  public RoomOptionsBaseCell_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<Context> mBaseContentCellApplicationContextProvider,
      Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    // Asserts take effect only with assertions enabled; otherwise a null provider is accepted here
    // and surfaces as a NullPointerException in injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mBaseContentCellApplicationContextProvider != null;
    this.mBaseContentCellApplicationContextProvider = mBaseContentCellApplicationContextProvider;
    assert mDetailsPageAnalyticsHelperProvider != null;
    this.mDetailsPageAnalyticsHelperProvider = mDetailsPageAnalyticsHelperProvider;
  }

  /**
   * Returns a new injector on each call, typed as the MembersInjector interface.
   */
  public static MembersInjector<RoomOptionsBaseCell> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<Context> mBaseContentCellApplicationContextProvider,
      Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    return new RoomOptionsBaseCell_MembersInjector(
        mLocalizationManagerProvider, mBaseContentCellApplicationContextProvider, mDetailsPageAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(RoomOptionsBaseCell instance) {
    // A null cell is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseView_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMBaseContentCellApplicationContext(instance, mBaseContentCellApplicationContextProvider);
    // get is called on every injection, so each cell receives whatever the provider returns at
    // that time.
    instance.mDetailsPageAnalyticsHelper = mDetailsPageAnalyticsHelperProvider.get();
  }

  /**
   * Used by subclass injectors; unlike injectMembers it does not check instance for null, so a
   * null cell throws a NullPointerException on the field write.
   */
  public static void injectMDetailsPageAnalyticsHelper(
      RoomOptionsBaseCell instance,
      Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    instance.mDetailsPageAnalyticsHelper = mDetailsPageAnalyticsHelperProvider.get();
  }
}
