/*
 * Declares the onboarding screen's presenter calls: closing, paging through next, finish and skip,
 * login or register success, visibility, and access to its search config.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.activity.OnboardingActivity;
import net.brasaro.go.core.presenter.base.ActivityPresenterBase;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface OnboardingPresenter extends ActivityPresenterBase<OnboardingActivity> {

    void onClose();

    void onNextClicked();

    void onFinishClicked();

    void onPageSelected(int position);

    void onSkipClicked(int currentPage);

    void onLoginSuccess();

    void onViewVisible();

    void onRegisterSuccess();

    SearchConfig getSearchConfig();
}
