package net.brasaro.travellerid.core.views;

/**
 * View interface containing methods used by the recent searches screen
 */
public interface RecentSearchesView
{
    /**
     * Present the trunk screen.
     */
    void presentTrunkScreen();
}
