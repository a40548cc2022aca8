/*
 * Fills the injectable fields of a RoomOptionsCell from three Dagger providers supplied at
 * construction. injectMembers hands each provider to the static injector of the class that
 * declares the field, in the order BaseView, BaseContentCell, then RoomOptionsBaseCell, so fields
 * declared above this cell are set without this class touching them directly. The localization
 * provider feeds two fields, one through the BaseView injector and one through the BaseContentCell
 * injector.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.content.Context;

import com.brasaro.attachments.hotels.details.UI.view.cell.base.RoomOptionsBaseCell_MembersInjector;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.attachment.UI.view.base.BaseContentCell_MembersInjector;
import net.brasaro.attachment.UI.view.base.BaseView_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class RoomOptionsCell_MembersInjector implements MembersInjector<RoomOptionsCell> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<Context> mBaseContentCellApplicationContextProvider;

  private final Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider;

  public RoomOptionsCell_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<Context> mBaseContentCellApplicationContextProvider,
      Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null provider is
    // stored here and only fails with a NullPointerException during injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mBaseContentCellApplicationContextProvider != null;
    this.mBaseContentCellApplicationContextProvider = mBaseContentCellApplicationContextProvider;
    assert mDetailsPageAnalyticsHelperProvider != null;
    this.mDetailsPageAnalyticsHelperProvider = mDetailsPageAnalyticsHelperProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; it returns the new instance typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<RoomOptionsCell> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<Context> mBaseContentCellApplicationContextProvider,
      Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    return new RoomOptionsCell_MembersInjector(
        mLocalizationManagerProvider, mBaseContentCellApplicationContextProvider, mDetailsPageAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(RoomOptionsCell instance) {
    // Rejects a null cell up front with a clear message instead of failing inside one of the
    // static injectors.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseView_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    BaseContentCell_MembersInjector.injectMBaseContentCellApplicationContext(instance, mBaseContentCellApplicationContextProvider);
    // injectMDetailsPageAnalyticsHelper calls get on the provider each time, so every cell
    // receives whatever the provider returns at that moment rather than a value cached here.
    RoomOptionsBaseCell_MembersInjector.injectMDetailsPageAnalyticsHelper(instance, mDetailsPageAnalyticsHelperProvider);
  }
}
