/*
 * Stand-in for BottomBar's BottomBarTab (com.roughike.bottombar; not served by any registry): one
 * tab of a BottomBar, an icon resource and a title.
 */
package com.roughike.bottombar;

public class BottomBarTab {

    final int mIconResource;
    final String mTitle;

    public BottomBarTab(int iconResource, String title) {
        mIconResource = iconResource;
        mTitle = title;
    }
}
