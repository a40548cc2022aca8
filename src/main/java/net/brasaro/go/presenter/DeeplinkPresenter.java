/*
 * Contract for the deeplink screen's presenter, exposing the resolved search config and a
 * clear-task flag.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.DeeplinkFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface DeeplinkPresenter extends FragmentPresenterBase<DeeplinkFragment> {
    SearchConfig getSearchConfig();

    boolean isNeedClearTask();
}
