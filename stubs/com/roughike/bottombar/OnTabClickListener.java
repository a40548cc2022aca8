/*
 * Stand-in for BottomBar's OnTabClickListener (com.roughike.bottombar; not served by any registry):
 * told which tab the user picked (positions count from 0). onTabSelected also comes once when the
 * listener is set, for the tab that is current at that time.
 */
package com.roughike.bottombar;

public interface OnTabClickListener {

    void onTabSelected(int position);

    void onTabReSelected(int position);
}
