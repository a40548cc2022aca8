/*
 * Adds a start-side navigation drawer to an activity. setContentView binds the DrawerLayout with
 * id drawer, gives it a localized accessibility description, registers a listener and unlocks it.
 * The home button opens the drawer when the subclass opts in, and back closes an open drawer
 * before normal back handling. The listener tells the left drawer's fragment when an opening slide
 * begins, and onDestroy unregisters the listener.
 */
package net.brasaro.platform.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import net.brasaro.go.platform.R;
import net.brasaro.platform.navdrawer.NavDrawerFragmentInt;

public abstract class GoNavDrawerActivityBase extends GoSmartLockActivityBase {

    /**
     * Stays null until setContentView runs, and the drawer methods and onBackPressed dereference
     * it, so a layout containing the drawer id must be set first.
     */
    protected DrawerLayout mDrawerLayout;
    protected static final int NAVDRAWER = Gravity.START;

    @Inject
    protected Context mGoNavDrawerActivityBaseApplicationContext;

    @Override
    public void setContentView(int layoutResID) {
        // The superclass must inflate the layout first, or findViewById cannot find the drawer.
        super.setContentView(layoutResID);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        mDrawerLayout.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_menu_description_navdrawertitle));
        mDrawerLayout.addDrawerListener(mSimpleDrawerListener);
        setDrawerEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers an activity destroyed before setContentView ever bound the layout.
        if (mDrawerLayout != null) {
            mDrawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }
    }

    // Whether the home button opens the nav drawer
    protected abstract boolean isHasToggle ();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the home item is consumed here, and only when the subclass opts in; every other
        // item goes to the superclass.
        if (isHasToggle() && item.getItemId() == android.R.id.home) {
            openDrawer();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(NAVDRAWER)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(NAVDRAWER);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(NAVDRAWER);
    }

    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(NAVDRAWER)) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    public void setDrawerEnabled() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        // Tracks whether the left drawer is showing at all, so onDrawerSlide can spot the first
        // non-zero offset of an opening.
        boolean mDrawerOpen = false;
        @Override
        public void onDrawerOpened(View drawerView) {
            if (drawerView.getId() == R.id.leftNavDrawer) {
                mDrawerOpen = true;
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (drawerView.getId() == R.id.leftNavDrawer) {
                mDrawerOpen = false;
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (drawerView.getId() == R.id.leftNavDrawer) {
                // For example, a closed drawer that receives offset 0.05 with mDrawerOpen false
                // fires onNavDrawerOpening once. Later offsets find the flag true and are skipped
                // until an offset of 0 resets it.
                if (!mDrawerOpen && slideOffset != 0) //Animation is starting
                {
                    onNavDrawerOpening();
                }
                mDrawerOpen = slideOffset == 0 ? false : true;
            }
            super.onDrawerSlide(drawerView, slideOffset);
        }
    };

    protected void onNavDrawerOpening() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.leftNavDrawer);
        // Only the fragment in the left drawer container that implements NavDrawerFragmentInt is
        // notified.
        if (fragment != null && fragment instanceof NavDrawerFragmentInt) {
            ((NavDrawerFragmentInt) fragment).onNavDrawerOpening();
        }
    }

}
