/*
 * Contract for the presenter of the tweak screen: a reset action, a back-navigation check, and
 * applying a value picked for a list-selector tweak.
 */
package net.brasaro.go.presenter.tweak;

import net.brasaro.go.activity.FeatureToggleActivity;
import net.brasaro.go.core.presenter.base.ActivityPresenterBase;
import net.brasaro.go.core.tweak.TweakListSelector;

public interface FeatureActivityPresenter extends ActivityPresenterBase<FeatureToggleActivity> {

    void onResetClicked();

    boolean isCanNavigateBack();

    void onFeatureSelectionChanged(TweakListSelector feature, String value);
}
