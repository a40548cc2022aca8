/*
 * Mortar presenter for fragment views; the bundle service is found through the fragment's context.
 */
package net.brasaro.go.core.mortar;

import mortar.Presenter;
import mortar.bundler.BundleService;

import net.brasaro.go.core.fragment.base.GoFragmentBase;

public class FragmentPresenter<V extends GoFragmentBase> extends Presenter<V> {
    @Override
    protected BundleService extractBundleService(V view) {
        return BundleService.getBundleService(view.getContext());
    }
}
