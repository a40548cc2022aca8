/*
 * Ties injection to creation: onCreate lets GoDialogFragmentBase finish first and only then calls
 * the subclass's inject(). Injected fields are therefore ready from onCreateView on, but still
 * unset while the superclass's onCreate runs.
 */
package com.brasaro.attachment.carhire.platform.UI.fragment;

import android.os.Bundle;

import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;

/**
 * Base for the car hire dialogs. Once GoDialogFragmentBase has built the dialog's scope and its
 * view-scoped component, inject() is called so the subclass can fill its fields from that
 * component.
 */
public abstract class CarHireBaseDialogFragment extends GoDialogFragmentBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /**
     * Injects this dialog from getViewScopedComponent(); runs at the end of onCreate.
     */
    protected abstract void inject();
}
