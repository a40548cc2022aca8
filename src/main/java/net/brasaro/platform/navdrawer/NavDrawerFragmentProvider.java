package net.brasaro.platform.navdrawer;

/**
 * It can create a Navigation Drawer fragment to be used for the NavDrawer
 */
public interface NavDrawerFragmentProvider {
    /**
     * Creates a Navigation Drawer fragment to be used for the NavDrawer
     *
     * @return an instance of NavDrawerFragmentInt
     */
    NavDrawerFragmentInt createNavDrawerFragment();

    /**
     * Returns the TAG used for the fragment
     *
     * @return a TAG String
     */
    String getTAG();
}
