/*
 * Contract between the settings fragment and its presenter: the view reports visibility,
 * navigation, selector taps, the remember-filters toggle and each step of the clear-history
 * dialog.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.SettingsFragment;

public interface SettingsPresenter extends FragmentPresenterBase<SettingsFragment> {

    void onUpNavigation();

    void onBackNavigation();

    void onViewVisible();

    void onCurrencyClicked();

    void onMarketClicked();

    void onLanguageClicked();

    void onDistanceClicked();

    void onClearHistoryClicked();

    /**
     * Performs the deletion itself; onClearHistoryClicked only asks the view to confirm first.
     */
    void clearHistory();

    void onRememberChecked(boolean pChecked);

    void clearHistoryDismissed();

    void onClearHistoryNegativeClicked();

    void onClearHistoryBackTapped();
}
