/*
 * Dagger factory that supplies the contest analytics object by calling provideContestAnalytics on
 * the module with the Mixpanel and Google Analytics trackers from its providers. Each get call
 * fetches both trackers again and builds a new analytics wrapper through the module.
 */
package net.brasaro.go.contest.module;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.analytics.ContestAnalytics;

public final class ContestBannerFragmentModule_ProvideContestAnalyticsFactory implements Factory<ContestAnalytics> {
  private final ContestBannerFragmentModule module;
  private final Provider<MixpanelAPI> mixpanelTrackerProvider;
  private final Provider<Tracker> gaTrackerProvider;

  public ContestBannerFragmentModule_ProvideContestAnalyticsFactory(
      ContestBannerFragmentModule module,
      Provider<MixpanelAPI> mixpanelTrackerProvider,
      Provider<Tracker> gaTrackerProvider) {  
    // These checks run only when Java assertions are enabled, so in a normal run nulls are not
    // caught here.
    assert module != null;
    this.module = module;
    assert mixpanelTrackerProvider != null;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    assert gaTrackerProvider != null;
    this.gaTrackerProvider = gaTrackerProvider;
  }

  @Override
  public ContestAnalytics get() {  
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideContestAnalytics(mixpanelTrackerProvider.get(), gaTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ContestAnalytics> create(
      ContestBannerFragmentModule module,
      Provider<MixpanelAPI> mixpanelTrackerProvider,
      Provider<Tracker> gaTrackerProvider) {  
    return new ContestBannerFragmentModule_ProvideContestAnalyticsFactory(module, mixpanelTrackerProvider, gaTrackerProvider);
  }
}
