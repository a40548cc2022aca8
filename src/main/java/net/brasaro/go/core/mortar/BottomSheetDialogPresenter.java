/*
 * Mortar presenter for bottom sheet dialog views; the bundle service is looked up through the
 * view's context, not the view itself.
 */
package net.brasaro.go.core.mortar;

import mortar.Presenter;
import mortar.bundler.BundleService;

import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase;

public class BottomSheetDialogPresenter<V extends GoBottomSheedDialogBase> extends Presenter<V> {
    @Override
    protected BundleService extractBundleService(V view) {
        return BundleService.getBundleService(view.getContext());
    }
}
