/*
 * Two recent-search screen actions: choosing login or registration, and picking a search.
 */
package net.brasaro.travellerid.core.presenters;

public interface RecentSearchesPresenter {

    void registerOrLoginSelected();

    void recentSearchSelected();

}
