/*
 * Supplies ContestAnalytics to Dagger by fetching a MixpanelAPI and a Tracker from their providers
 * and passing both to ContestFragmentModule.provideContestAnalytics. The constructor only stores
 * the module and the two providers, so nothing is fetched until get() runs. This class keeps no
 * result, so each get() asks both providers again and calls the module again.
 */
package net.brasaro.go.contest.module;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.analytics.ContestAnalytics;

public final class ContestFragmentModule_ProvideContestAnalyticsFactory implements Factory<ContestAnalytics> {
  private final ContestFragmentModule module;

  private final Provider<MixpanelAPI> mixpanelTrackerProvider;

  private final Provider<Tracker> gaTrackerProvider;

  public ContestFragmentModule_ProvideContestAnalyticsFactory(ContestFragmentModule module, Provider<MixpanelAPI> mixpanelTrackerProvider, Provider<Tracker> gaTrackerProvider) {  
    // These assert checks run only when the JVM has assertions enabled; without them a null
    // argument is stored as it is.
    assert module != null;
    this.module = module;
    assert mixpanelTrackerProvider != null;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    assert gaTrackerProvider != null;
    this.gaTrackerProvider = gaTrackerProvider;
  }

  @Override
  public ContestAnalytics get() {  
    // Java evaluates arguments left to right, so the Mixpanel provider is queried before the
    // Tracker provider. A null from the module makes checkNotNull throw a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideContestAnalytics(mixpanelTrackerProvider.get(), gaTrackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestAnalytics> create(ContestFragmentModule module, Provider<MixpanelAPI> mixpanelTrackerProvider, Provider<Tracker> gaTrackerProvider) {  
    return new ContestFragmentModule_ProvideContestAnalyticsFactory(module, mixpanelTrackerProvider, gaTrackerProvider);
  }
}
