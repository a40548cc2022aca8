package com.brasaro.attachments.hotels.platform.UI.listeners;

import android.support.v4.app.Fragment;

/**
 * Notifies that a fragment has been attached.
 */
public interface FragmentAttachedListener {

    /**
     * Called when a fragment has been attached.
     *
     * @param tag      Fragment tag
     * @param fragment The fragment itself
     */
    void onFragmentAttached(String tag, Fragment fragment);
}
