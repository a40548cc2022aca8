package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.presenters.RecentSearchesPresenter;
import net.brasaro.travellerid.core.views.RecentSearchesView;

/**
 * Controls the operation of the RecentSearch page, including options available
 */
class RecentsPage implements RecentSearchesPresenter
{
  private final RecentSearchesView view;
  private final TidAnalytics analytics;

  public RecentsPage(RecentSearchesView view, TidAnalytics analytics)
  {
    this.view = view;
    this.analytics = analytics;
  }

  /**
   * Only records analytics; the view is left unchanged.
   */
  @Override
  public void recentSearchSelected()
  {
    analytics.logEvent("Menu", "RecentSearch", "");
  }

  /**
   * Notifies that the user has selected the register or login action
   */
  @Override
  public void registerOrLoginSelected()
  {
    // The event is logged under the RecentSearches category rather than Menu, before the view
    // moves to the trunk screen.
    analytics.logEvent("RecentSearches", "RegisterOrLogIn", "");
    this.view.presentTrunkScreen();
  }

}
