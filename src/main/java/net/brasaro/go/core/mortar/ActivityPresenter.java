/*
 * Mortar presenter for activity views; the bundle service is looked up by passing the activity
 * itself as the context.
 */
package net.brasaro.go.core.mortar;

import mortar.Presenter;
import mortar.bundler.BundleService;

import net.brasaro.go.core.activity.base.GoActivityBase;

public class ActivityPresenter<V extends GoActivityBase> extends Presenter<V> {
    @Override
    protected BundleService extractBundleService(V view) {
        return BundleService.getBundleService(view);
    }
}
