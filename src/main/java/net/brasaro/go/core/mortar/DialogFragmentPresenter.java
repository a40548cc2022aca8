/*
 * Mortar presenter for dialog fragment views; the bundle service is found through the fragment's
 * context rather than the fragment.
 */
package net.brasaro.go.core.mortar;

import mortar.Presenter;
import mortar.bundler.BundleService;

import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;

public class DialogFragmentPresenter<V extends GoDialogFragmentBase> extends Presenter<V> {

    @Override
    protected BundleService extractBundleService(V view) {
        return BundleService.getBundleService(view.getContext());
    }
}
