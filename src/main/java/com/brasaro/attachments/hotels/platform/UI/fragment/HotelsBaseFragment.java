/*
 * Adds an injected application context and registration with the host to GoFragmentBase. onAttach
 * runs before onCreate and announces the fragment to a FragmentAttachedListener host; other hosts
 * are left alone.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.listeners.FragmentAttachedListener;

import javax.inject.Inject;

import net.brasaro.go.core.fragment.base.GoFragmentBase;

/**
 * Base for the hotel screens' fragments. Besides the fields of GoFragmentBase it gets the
 * application context injected; subclasses inject themselves from their view-scoped component in
 * onCreate.
 */
public abstract class HotelsBaseFragment extends GoFragmentBase {

    /**
     * Null until the subclass injects itself in onCreate, so it can't be used in onAttach.
     */
    @Inject
    protected Context mHotelsBaseFragmentApplicationContext;

    /**
     * Registers this fragment with a host that keeps its fragments (FragmentAttachedListener), so
     * the host can update it by type; the key is the fragment's tag, or its class name without one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentAttachedListener) {
            ((FragmentAttachedListener) context).onFragmentAttached(getTag() != null ? getTag() : getClass().getName(), this);
        }
    }
}
