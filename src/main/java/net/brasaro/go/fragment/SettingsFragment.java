/*
 * Shows the settings screen and forwards each user action to a SettingsPresenter, which drives the
 * screen back through updateUi and the navigate and popup methods. Dagger injection in onCreate
 * supplies the presenter and identity handler. Then onCreateView inflates the settings part into
 * the base layout, binds views, wires debounced click listeners and attaches the toolbar, and only
 * after that hands the fragment to the presenter with takeView. onDestroyView detaches from the
 * presenter before the bound views are cleared. Clearing history goes through a confirmation
 * QuestionDialog, whose outcomes arrive here as QuestionDialogListener callbacks.
 */
package net.brasaro.go.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.activity.SettingsActivity;
import net.brasaro.go.activity.SettingsDialogActivity;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.Connectivity;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.SettingsModule;
import net.brasaro.go.presenter.SettingsPresenter;
import net.brasaro.go.presenter.SettingsPresenterImpl;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.platform.identity.TravellerIdentityHandler;

@Layout(R.layout.fragment_settings)
public class SettingsFragment extends GoFragmentBase implements BackAndUpNavigationConsumer, QuestionDialog.QuestionDialogListener {

    public static final String TAG = "SettingsFragment";
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }
    @InjectView(R.id.settings_currency_value)
    TextView mCurrency;
    @InjectView(R.id.settings_market_value)
    TextView mBilling;
    @InjectView(R.id.settings_language_value)
    TextView mLanguage;
    @InjectView(R.id.settings_distance_value)
    TextView mDistance;
    @InjectView(R.id.settings_remember_button)
    View mRememberButton;
    @InjectView(R.id.settings_remember_Switch)
    SwitchCompat mRememberSwitch;
    @InjectView(R.id.deleteProgress)
    View mClearThrobber;
    @InjectView(R.id.clearButton)
    View mClearButton;
    @InjectView(R.id.activityToolbar)
    Toolbar mToolbar;
    @InjectView(R.id.settings_about_button)
    @Optional
    View mAboutButton;
    @InjectView(R.id.settings_tid_button)
    @Optional
    TextView mTidTextView;
    /**
     * Read only for login state, which picks the tid label, the identity intent and the
     * clear-history dialog variant.
     */
    TravellerIdentityHandler mTravellerIdentity;

    /**
     * Set by injection in onCreate; every click, dialog and navigation callback forwards to it, so
     * none of them may run before onCreate.
     */
    SettingsPresenter presenter;

    /**
     * updateUi detaches and reattaches this listener around its own setChecked, so it fires only
     * for user toggles, including those made through onRememberClick. It reports the new state to
     * the presenter and then announces the enabled or disabled text for accessibility services.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onRememberChecked(isChecked);
            if (isChecked) {
                mRememberSwitch.announceForAccessibility(mLocalizationManager.getLocalizedString(R.string.accessibility_settings_remembermyfiltersenabled));
            } else {
                mRememberSwitch.announceForAccessibility(mLocalizationManager.getLocalizedString(R.string.accessibility_settings_remembermyfiltersdisabled));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SettingsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The settings rows are inflated into the holder inside the base layout with attachToRoot
        // true, so they are part of view before ButterKnife looks up ids in it.
        if (view != null) {
            inflater.inflate(R.layout.part_settings, (ViewGroup) view.findViewById(R.id.settings_content_holder), true);
        }
        ButterKnife.inject(this, view);
        // Listeners are attached through the IfNotNull helper, so a row whose id is missing from
        // view, such as an optional about or tid row, is left without one.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_currency_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onCurrencyClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_market_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onMarketClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_language_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onLanguageClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_distance_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onDistanceClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_remember_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onRememberClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.clearButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onClearHistory();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_about_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onAboutClick();
            }
        });
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(view, R.id.settings_tid_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onTidClick();
            }
        });

        // The host activity must be a GoActivityBase or this cast throws; the toolbar bound above
        // becomes its support action bar with the up affordance enabled.
        GoActivityBase activityBase = (GoActivityBase) getActivity();
        activityBase.setSupportActionBar(mToolbar);
        ActionBar supportActionBar = activityBase.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        // Called last so that every field the presenter may touch through updateUi is already
        // bound.
        presenter.takeView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewVisible();
        // The tid row is optional, so it is null-checked. Its label is recomputed on each resume:
        // a logged-in user gets the manage-account text, and no user or a logged-out user gets the
        // login text.
        if (mTidTextView != null) {
            mTidTextView.setText(mLocalizationManager.getLocalizedString((mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) ? R.string.navdrawer_manageaccount : R.string.navdrawer_login));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before ButterKnife.reset nulls the bound fields, so it is not
        // left holding a fragment whose views are null.
        presenter.dropView(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    void onCurrencyClick() {
        presenter.onCurrencyClicked();
    }

    void onMarketClick() {
        presenter.onMarketClicked();
    }

    void onLanguageClick() {
        presenter.onLanguageClicked();
    }

    void onDistanceClick() {
        presenter.onDistanceClicked();
    }

    /**
     * Toggling the switch fires mCheckedChangeListener, and that listener, not this method,
     * informs the presenter.
     */
    void onRememberClick() {
        mRememberSwitch.toggle();
    }

    void onClearHistory() {
        presenter.onClearHistoryClicked();
    }

    void onAboutClick() {
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().startActivity(AboutActivity.createIntent(getActivity()));
        }
    }

    void onTidClick() {
        if (getActivity() != null) {
            // A logged-in user gets the manage-account intent; no user or a logged-out user gets
            // the standard identity intent.
            getActivity().startActivity(mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn() ? IdentityActivity.createManageAccountIntent(getActivity()) : IdentityActivity.createStandardIntent(getActivity()));
        }
    }

    /**
     * Shows the given market, language, currency, distance unit, remember flag and clear-history
     * state. Market, language and currency are shown through toString, so none of them may be
     * null.
     */
    public void updateUi(Market market, Language language, Currency currency, DistanceUnit distanceUnit, boolean pRememberIsChecked,
                         SettingsPresenterImpl.State pState) {
        mBilling.setText(market.toString());
        mLanguage.setText(language.toString());
        mCurrency.setText(currency.toString());
        // Only KM maps to the kilometre text. Any other unit, and also null because
        // KM.equals(null) is false, shows the mile text.
        mDistance.setText(DistanceUnit.KM.equals(distanceUnit) ? mLocalizationManager.getLocalizedString(R.string.common_kilometre) : mLocalizationManager.getLocalizedString(R.string.common_mile));
        // The listener is removed around setChecked so that displaying the presenter's own value
        // does not call onRememberChecked back or announce a change the user did not make.
        mRememberSwitch.setOnCheckedChangeListener(null);
        mRememberSwitch.setChecked(pRememberIsChecked);
        mRememberSwitch.setOnCheckedChangeListener(mCheckedChangeListener);
        if (pRememberIsChecked) {
            mRememberButton.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_settings_remembermyfiltersenabled));
        } else {
            mRememberButton.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_settings_remembermyfiltersdisabled));
        }
        if (mClearThrobber != null) {
            // In DELETING_RECENTS the throbber shows in place of the clear button, and in every
            // other state it is the reverse; INVISIBLE keeps both views' space, so the row does
            // not resize.
            mClearThrobber.setVisibility(pState == SettingsPresenterImpl.State.DELETING_RECENTS ? View.VISIBLE : View.INVISIBLE);
            mClearButton.setVisibility(pState == SettingsPresenterImpl.State.DELETING_RECENTS ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Opens SettingsDialogActivity with the currency intent; the next three methods do the same
     * for market, language and distance.
     */
    public void navigateToCurrencySelector() {
        startActivity(SettingsDialogActivity.createIntentForCurrency(getActivity()));
    }

    public void navigateToMarketSelector() {
        startActivity(SettingsDialogActivity.createIntentForMarket(getActivity()));
    }

    public void navigateToLanguageSelector() {
        startActivity(SettingsDialogActivity.createIntentForLanguage(getActivity()));
    }

    public void navigateToDistanceUnitSelector() {
        startActivity(SettingsDialogActivity.createIntentForDistance(getActivity()));
    }

    /**
     * Shows nothing unless isCanShowDialog allows it. A logged-in user gets the full clear dialog
     * when connected and the network error dialog when offline. A logged-out user gets the local
     * clear dialog with no connectivity check.
     */
    public void popupClearHistoryVerification() {
        if (isCanShowDialog()) {
            boolean userIsLoggedIn = (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) ? true : false;
            if (userIsLoggedIn) {
                if (Connectivity.isConnected(getActivity())) {
                    showClearHistoryConfirmationDialog(true);
                } else {
                    showNetworkErrorDialog();
                }
            } else {
                showClearHistoryConfirmationDialog(false);
            }
        }
    }

    /**
     * requestCode is ignored in these callbacks; the only QuestionDialog shown here uses request
     * code 0.
     */
    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        presenter.clearHistory();
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {
        // A negative click reports the click and then the dismissal, while a plain dismiss reports
        // only the dismissal.
        presenter.onClearHistoryNegativeClicked();
        presenter.clearHistoryDismissed();
    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {
        presenter.clearHistoryDismissed();
    }

    @Override
    public void onQuestionDialogBackPressed() {
        presenter.onClearHistoryBackTapped();
    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        presenter.onUpNavigation();
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        presenter.onBackNavigation();
    }

    @Override
    protected SettingsFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerSettingsFragment_SettingsFragmentComponent.builder().appBaseComponent((AppBaseComponent) appComponent).settingsActivityComponent((SettingsActivity.SettingsActivityComponent) activityComponentBase).settingsModule(new SettingsModule()).build();
    }

    private void showNetworkErrorDialog() {
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(mLocalizationManager, R.string.common_error_nonetworkdialogtitle,
                R.string.common_error_nonetworkdialogmessage,
                R.string.common_okcaps, null, R.string.analytics_name_error_network,
                true);
        errorDialogFragment.show(getActivity().getSupportFragmentManager(),
                "ErrorDialogFragment");
    }

    private void showClearHistoryConfirmationDialog(boolean userIsLoggedIn) {
        // Logged-in users see the clear-history message with the clear-all button; logged-out
        // users see the local message with the plain clear button. The analytics screen name comes
        // from context resources, not the localization manager.
        QuestionDialog dialog = QuestionDialog.newInstance(
                mLocalizationManager.getLocalizedString(userIsLoggedIn ? R.string.settings_clearhistorydialogmessage
                        : R.string.settings_clearhistorylocaldialogmessage),
                mLocalizationManager.getLocalizedString(userIsLoggedIn ? R.string.common_clearallcaps
                        : R.string.common_clearcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                getContext().getString(R.string.analytics_name_screen_clear_history_confirmation));
        // Makes this fragment the dialog's target so the dialog can reach the
        // QuestionDialogListener methods above.
        dialog.setTargetFragment(SettingsFragment.this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "QuestionDialog");
    }

    /**
     * Fragment-scoped component built in createViewScopedComponent and used in onCreate to inject
     * this fragment.
     */
    @FragmentScope
    public interface SettingsFragmentComponent extends FragmentComponent<SettingsFragment> {
    }
}
