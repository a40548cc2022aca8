/*
 * Sets a WidgetService's data manager from a provider, either through injectMembers or the static
 * injectMWidgetDataManager. A null service is rejected with a NullPointerException, and each
 * injection calls the provider's get once.
 */
package net.brasaro.go.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetService_MembersInjector implements MembersInjector<WidgetService> {
  private final Provider<WidgetDataManager> mWidgetDataManagerProvider;

  public WidgetService_MembersInjector(Provider<WidgetDataManager> mWidgetDataManagerProvider) {  
    // The provider is asserted non-null here, so injectMembers does not check it again.
    assert mWidgetDataManagerProvider != null;
    this.mWidgetDataManagerProvider = mWidgetDataManagerProvider;
  }

  public static MembersInjector<WidgetService> create(Provider<WidgetDataManager> mWidgetDataManagerProvider) {
      return new WidgetService_MembersInjector(mWidgetDataManagerProvider);
  }

  @Override
  public void injectMembers(WidgetService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
  }

  public static void injectMWidgetDataManager(WidgetService instance, Provider<WidgetDataManager> mWidgetDataManagerProvider) {
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
  }
}
