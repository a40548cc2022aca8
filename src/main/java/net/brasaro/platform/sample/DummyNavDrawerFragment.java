/*
 * Fragment that meets the navigation drawer contract but does nothing when the drawer opens.
 */
package net.brasaro.platform.sample;

import android.support.v4.app.Fragment;

import net.brasaro.platform.navdrawer.NavDrawerFragmentInt;

public class DummyNavDrawerFragment extends Fragment implements NavDrawerFragmentInt {
    @Override
    public void onNavDrawerOpening() {

    }
}
