package net.brasaro.platform.navdrawer;

/**
 * It represents a fragment of the Navigation Drawer
 */
public interface NavDrawerFragmentInt {
    /**
     * Called when the Navigation Drawer is opening
     */
    void onNavDrawerOpening();
}
