/*
 * Injects a BaseContentCell with a LocalizationManager and a Context taken from two Providers.
 * injectMembers fills the inherited BaseView field as well as the fields this class declares, so a
 * cell needs no separate BaseView injection. The static helpers each set one BaseContentCell
 * field.
 */
package net.brasaro.attachment.UI.view.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

/**
 * T only follows the cell's model type; injection does not depend on it, so one injector class
 * serves cells of any model.
 */
public final class BaseContentCell_MembersInjector<T> implements MembersInjector<BaseContentCell<T>> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<Context> mBaseContentCellApplicationContextProvider;

  /**
   * As with the other injectors, these asserts only check for null when assertions are enabled.
   */
  public BaseContentCell_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<Context> mBaseContentCellApplicationContextProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mBaseContentCellApplicationContextProvider != null;
    this.mBaseContentCellApplicationContextProvider = mBaseContentCellApplicationContextProvider;
  }

  public static <T> MembersInjector<BaseContentCell<T>> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<Context> mBaseContentCellApplicationContextProvider) {  
      return new BaseContentCell_MembersInjector<T>(mLocalizationManagerProvider, mBaseContentCellApplicationContextProvider);
  }

  @Override
  public void injectMembers(BaseContentCell<T> instance) {
    // Rejects a null cell before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseView) instance).mLocalizationManager = mLocalizationManagerProvider.get();
    // Because this field hides the BaseView one, each receives its own get() call, so the two may
    // hold different instances unless the provider returns a shared one.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
    instance.mBaseContentCellApplicationContext = mBaseContentCellApplicationContextProvider.get();
  }

  /**
   * Sets only the field declared in BaseContentCell; the inherited BaseView field is not touched
   * by this helper.
   */
  public static <T> void injectMLocalizationManager(BaseContentCell<T> instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static <T> void injectMBaseContentCellApplicationContext(BaseContentCell<T> instance, Provider<Context> mBaseContentCellApplicationContextProvider) {
    instance.mBaseContentCellApplicationContext = mBaseContentCellApplicationContextProvider.get();
  }
}
