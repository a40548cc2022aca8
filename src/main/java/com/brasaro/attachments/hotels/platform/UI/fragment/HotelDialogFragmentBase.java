/*
 * Gives hotel dialogs their component, their injection and their registration with the host. The
 * component comes from createViewScopedComponent, then onCreate calls inject(). onAttach runs
 * before onCreate, so a FragmentAttachedListener host learns of the dialog before its fields are
 * injected.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;
import android.os.Bundle;

import com.brasaro.attachments.hotels.platform.UI.listeners.FragmentAttachedListener;
import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;

/**
 * Base for the hotel screens' dialogs. Once GoDialogFragmentBase has built the dialog's scope and
 * its view-scoped component, inject() is called so the subclass can fill its fields from that
 * component.
 */
public abstract class HotelDialogFragmentBase extends GoDialogFragmentBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /**
     * Injects this dialog from getViewScopedComponent(); runs at the end of onCreate.
     */
    protected abstract void inject();

    /**
     * By default a dialog's scope holds the shared hotels component (the scope needs a component);
     * dialogs of a screen with its own component return that one instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <C, CApp extends CoreComponent> C createViewScopedComponent(CApp coreComponent) {
        // Because of the unchecked cast, the caller's C must be the hotels attachment component's
        // type; any other type fails with ClassCastException where the result is used.
        return (C) HotelsCommonComponentProvider.getHotelsAttachmentComponent();
    }

    /**
     * Registers this fragment with a host that keeps its fragments (FragmentAttachedListener), so
     * the host can update it by type; the key is the fragment's tag, or its class name without one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement the listener are skipped.
        if (context instanceof FragmentAttachedListener) {
            ((FragmentAttachedListener) context).onFragmentAttached(getTag() != null ? getTag() : getClass().getName(), this);
        }
    }
}
