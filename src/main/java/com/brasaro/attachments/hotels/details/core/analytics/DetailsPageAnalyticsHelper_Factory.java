/*
 * Supplies DetailsPageAnalyticsHelper instances through the Dagger Factory interface. Each get()
 * creates a new helper with its no-argument constructor, then passes it to the members injector so
 * its injected fields are filled before it is returned.
 */
package com.brasaro.attachments.hotels.details.core.analytics;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DetailsPageAnalyticsHelper_Factory implements Factory<DetailsPageAnalyticsHelper> {
  private final MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector;

  public DetailsPageAnalyticsHelper_Factory(
      MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector) {
    // This check runs only when the JVM has assertions enabled.
    assert detailsPageAnalyticsHelperMembersInjector != null;
    this.detailsPageAnalyticsHelperMembersInjector = detailsPageAnalyticsHelperMembersInjector;
  }

  @Override
  public DetailsPageAnalyticsHelper get() {
    return MembersInjectors.injectMembers(
        detailsPageAnalyticsHelperMembersInjector, new DetailsPageAnalyticsHelper());
  }

  public static Factory<DetailsPageAnalyticsHelper> create(
      MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector) {
    return new DetailsPageAnalyticsHelper_Factory(detailsPageAnalyticsHelperMembersInjector);
  }
}
