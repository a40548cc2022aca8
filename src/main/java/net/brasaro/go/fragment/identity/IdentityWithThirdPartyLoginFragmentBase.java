/*
 * Base fragment for login screens that offer Google, Facebook and, when its feature flag is on,
 * AccountKit login. The lifecycle methods manage the presenters in pairs: onStart and onStop
 * attach and detach each presenter's scope, and onResume and onPause reattach and detach the
 * presenters through the traveller identity handler. Presenters call back into the
 * LoginWithThirdPartyView methods, which flip the loading panel, show ErrorDialogFragments, send
 * analytics and tell the host activity about success or the email-confirm screen. The shared flag
 * mAccountKitSelected is set by an AccountKit login tap. The next success, cancellation or error
 * callback logs one AccountKit outcome and clears the flag. That flag and the last login error are
 * kept across recreation through the saved bundle.
 */
package net.brasaro.go.fragment.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ViewFlipper;

import butterknife.InjectView;
import butterknife.Optional;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.R;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.error.LoginPageErrors;
import net.brasaro.go.listener.identity.LoginFragmentTransactionListener;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;
import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitBridge;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookBridge;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleBridge;

public abstract class IdentityWithThirdPartyLoginFragmentBase extends GoFragmentBase implements
        ScopeHandler,
        LoginWithThirdPartyView {

    /**
     * Required view with two children, indexed by PANEL_CONTENT and PANEL_LOADING.
     */
    @InjectView(R.id.flipper)
    protected ViewFlipper mFlipper;

    /**
     * Optional button: it is null when the layout has no such view, so every use must check for
     * null first.
     */
    @InjectView(R.id.facebookLoginButton)
    @Optional
    protected View mFacebookLoginButton;

    @InjectView(R.id.googlePlusLoginButton)
    @Optional
    protected View mGooglePlusLoginButton;

    /**
     * The host activity, cast in onAttach; it receives onLoginSuccess and
     * onShowEmailConfirmScreen.
     */
    protected LoginFragmentTransactionListener mListener;

    /**
     * One presenter per provider. These and the helper fields below are read but never assigned in
     * this class, so they must be non-null before onStart runs, or it throws NullPointerException.
     */
    LoginWithThirdPartyPresenter mGooglePlusPresenter;
    LoginWithThirdPartyPresenter mFacebookPresenter;
    /**
     * Used only when the accountkit feature is enabled; each of its uses is guarded by that flag.
     */
    LoginWithThirdPartyPresenter mAccountKitPresenter;

    /**
     * Child indexes into mFlipper, so the order of the flipper's children in the layout must match
     * these values.
     */
    protected static final int PANEL_CONTENT = 0;
    protected static final int PANEL_LOADING = 1;

    public static final String TAG = "IdentityFragment";

    /**
     * Application context taken in onAttach. Holding it does not keep the activity alive, and it
     * is used only for AccountKit analytics strings.
     */
    private Context mContext;
    /**
     * True from onAccountKitLogin until a success, cancellation or error callback consumes it. It
     * is restored in onCreate, so an AccountKit outcome that arrives after recreation is still
     * logged.
     */
    private boolean mAccountKitSelected;
    private static final String KEY_ACCOUNTKIT_SELECTED = "AccountKitSelected";

    /**
     * Collaborators used across the lifecycle and the login callbacks; see the precondition on the
     * presenter fields.
     */
    TravellerIdentityHandler mTravellerIdentity;
    PlayServicesUtil mPlayServicesUtil;
    GlobalLoginLogoutHandler mGlobalLoginLogoutHandler;
    GoConfigurationProvider mGoConfigurationProvider;
    FacebookAnalyticsHelper mFacebookAnalyticsHelper;
    AppsFlyerHelper mAppsFlyerHelper;

    /**
     * Bundle key for mCachedError. The dialog tags below identify which ErrorDialogFragment is
     * showing; the conflict, server, no-connection, unrecognized and generic third-party dialogs
     * pass an empty tag instead.
     */
    public static final String KEY_CACHED_ERROR = "CachedIdentityError";
    public static final String LOGIN_ERROR_DIALOG = "LOGIN_ERROR_DIALOG";
    public static final String EMAIL_NOT_YET_VERIFIED_DIALOG = "EMAIL_NOT_YET_VERIFIED_DIALOG";
    public static final String INVALID_THIRDPARTY_EMAIL_DIALOG = "INVALID_THIRDPARTY_EMAIL_DIALOG";
    public static final String INVALID_THIRDPARTY_CREDENTIALS_DIALOG = "INVALID_THIRDPARTY_CREDENTIALS_DIALOG";

    /**
     * The last error passed to showLoginError. It is written to the bundle only when non-null and
     * read back in onCreate.
     */
    private AuthenticationLoginError mCachedError;

    /**
     * Drawable resource for the action bar's up indicator, applied on every onResume.
     */
    protected abstract int getHomeIndicator();

    /**
     * String resource id for the action bar title, localized through mLocalizationManager in
     * onResume.
     */
    protected abstract int getToolbarTitle();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity.getApplicationContext();

        // The host activity must implement LoginFragmentTransactionListener. Otherwise attaching
        // fails with a ClassCastException whose message names the activity.
        try {
            mListener = (LoginFragmentTransactionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LoginFragmentTransactionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cached error and the AccountKit flag are restored only on recreation; on a first
        // creation both keep their defaults of null and false.
        if (savedInstanceState != null) {
            mCachedError =
                    (AuthenticationLoginError) savedInstanceState.getSerializable(KEY_CACHED_ERROR);
        }
        if (savedInstanceState != null) {
            mAccountKitSelected = savedInstanceState.getBoolean(KEY_ACCOUNTKIT_SELECTED, false);
        }

        // The keyboard is hidden and the window set to resize only on first creation. On
        // recreation the window keeps its current mode, such as ADJUST_NOTHING set by
        // goToInvalidThirdPartyEmailErrorScreen.
        if (savedInstanceState == null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStop detaches the same presenters under the same feature check, so attach and detach
        // stay paired only while that flag keeps its value.
        mGooglePlusPresenter.attachScope(this);
        mFacebookPresenter.attachScope(this);
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.feature_accountkit)) {
            mAccountKitPresenter.attachScope(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reattaches this view to the handler's presenter for each provider, keyed by the name()
        // of the provider enum. Google and Facebook are always reattached; AccountKit only when
        // its feature is on.
        mTravellerIdentity.reattachPresenterFor(this,
                GoogleBridge.getGoogleSdk().getProvider().name());
        mTravellerIdentity.reattachPresenterFor(this,
                FacebookBridge.getFacebookSdk().getProvider().name());
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.feature_accountkit)) {
            mTravellerIdentity.reattachPresenterFor(this,
                    AccountKitBridge.getAccountKitSdk().getProvider().name());
        }

        // Setup actionbar
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(mLocalizationManager.getLocalizedString(getToolbarTitle()));
                actionBar.setHomeAsUpIndicator(getHomeIndicator());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mTravellerIdentity.detachPresenterFor(this);
        mTravellerIdentity.detachPresenterFor(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        mGooglePlusPresenter.detachScope(this);
        mFacebookPresenter.detachScope(this);
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.feature_accountkit)) {
            mAccountKitPresenter.detachScope(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is always written but the error only when present, so onCreate reads a null
        // error when none was shown.
        if (mCachedError != null) {
            outState.putSerializable(KEY_CACHED_ERROR, mCachedError);
        }

        outState.putBoolean(KEY_ACCOUNTKIT_SELECTED, mAccountKitSelected);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The same result goes to every active presenter; whether a presenter acts on it is left
        // to the presenter. The AccountKit presenter is skipped when its feature is off.
        mFacebookPresenter.onActivityResult(this, requestCode, resultCode, data);
        mGooglePlusPresenter.onActivityResult(this, requestCode, resultCode, data);
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.feature_accountkit)) {
            mAccountKitPresenter.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Each non-AccountKit login clears the flag first. A callback from this attempt is then not
     * logged as an AccountKit outcome, even if an earlier AccountKit attempt never reported back.
     */
    protected void onGooglePlusLogin(View view) {
        mAccountKitSelected = false;
        logUserLoginAnalytics();

        mGooglePlusPresenter.logIn();
        hideKeyboard(view);
    }

    protected void onFacebookLogin(View view) {
        mAccountKitSelected = false;
        logUserLoginAnalytics();

        mFacebookPresenter.logIn();
        hideKeyboard(view);
    }

    /**
     * The flag is set before logIn, so a callback fired during or after logIn sees it and logs
     * exactly one AccountKit outcome.
     */
    protected void onAccountKitLogin(View view) {
        mAccountKitSelected = true;
        logUserLoginAnalytics();

        mAccountKitPresenter.logIn();
        hideKeyboard(view);
    }

    /**
     * Shows the Google button only when Play Services is available and hides it otherwise. It does
     * nothing when the layout has no Google button. It must run after the views are bound, or the
     * button field is still null.
     */
    protected final void initThirdPartyUi() {
        if (mGooglePlusLoginButton != null) {
            if (mPlayServicesUtil.isPlayServicesAvailable()) {
                mGooglePlusLoginButton.setVisibility(View.VISIBLE);
            } else {
                mGooglePlusLoginButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getActivity() is null when the fragment is detached, so calling this then throws
     * NullPointerException.
     */
    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * When the fragment is detached the runnable is dropped without running, so callers must not
     * depend on it always executing.
     */
    @Override
    public void postToUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * The error's name() is logged as a high-severity authentication error. The dialog's title and
     * message come from LoginPageErrors for that error, with only an OK button.
     */
    protected void showLoginError(AuthenticationLoginError error) {
        ErrorEvent.create(new Exception(error.name()), ErrorTypes.AuthenticationError, getClass())
                .withSeverity(ErrorSeverity.High)
                .log();

        final int buttonLabel = R.string.common_okcaps;
        mCachedError = error;
        ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(LoginPageErrors.getErrorTitle(error)),
                mLocalizationManager.getLocalizedString(LoginPageErrors.getErrorString(error)),
                mLocalizationManager.getLocalizedString(buttonLabel), null,
                LOGIN_ERROR_DIALOG,
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_login_general),
                true);
        // Unlike the other dialogs, this one is shown on the activity's fragment manager, with
        // this fragment as its target.
        dialog.setTargetFragment(this, 0);

        // Any exception from show is swallowed, so the dialog may not appear, for example after
        // the activity's state has been saved. The error is still cached for the bundle.
        try {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            // catch an exception just in case
        }
    }

    /**
     * Both indicator methods do nothing when mFlipper is null, as it is after the views have been
     * reset.
     */
    @Override
    public void showThirdPartyLoginActivityIndicator() {
        if (mFlipper != null) {
            mFlipper.setDisplayedChild(PANEL_LOADING);
        }
    }

    @Override
    public void hideThirdPartyLoginActivityIndicator() {
        if (mFlipper != null) {
            mFlipper.setDisplayedChild(PANEL_CONTENT);
        }
    }

    @Override
    public void goToHomeView() {
    }

    /**
     * The AccountKit outcome is handled first, so the flag is cleared before the listener possibly
     * navigates away.
     */
    @Override
    public void handleThirdPartyLoginSuccess(String thirdPartyProviderName) {
        handleAccountKitSuccess();

        SLOG.d(TAG, "handleThirdPartyLoginSuccess for: " + thirdPartyProviderName);

        Map<String, Object> params = new HashMap<>();
        // Maps the provider name for AppsFlyer. "Facebook" stays "Facebook", "Google" becomes
        // "GooglePlus", and any other name, including null, becomes "unknown". The literal-first
        // equals() keeps a null name from throwing.
        String provider = "unknown";
        if ("Facebook".equals(thirdPartyProviderName)) {
            provider = "Facebook";
        } else if ("Google".equals(thirdPartyProviderName)) {
            provider = "GooglePlus";
        }

        params.put("Provider", provider);
        mAppsFlyerHelper.sendEvent("LoginSuccess", params);
        // The global login handler is notified before the host activity, so app-wide login state
        // is updated when onLoginSuccess runs.
        mGlobalLoginLogoutHandler.onLogin();
        mListener.onLoginSuccess();
    }

    /**
     * Offers OK and Cancel, and does not touch the AccountKit flag.
     */
    @Override
    public void showInvalidThirdPartyEmailAlert() {
        SLOG.d(TAG, "showInvalidThirdPartyEmailAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager
                        .getLocalizedString(R.string.tid_error_mailnotvaliddialogtitle),
                mLocalizationManager
                        .getLocalizedString(R.string.tid_error_mailnotvaliddialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                INVALID_THIRDPARTY_EMAIL_DIALOG,
                mLocalizationManager.getLocalizedString(
                        R.string.analytics_name_error_invalid_third_party_email),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void goToInvalidThirdPartyEmailErrorScreen() {
        SLOG.d(TAG, "goToInvalidThirdPartyEmailErrorScreen");
        // Input is set to ADJUST_NOTHING before the host shows the email-confirm screen. onCreate
        // does not reset it on recreation.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mListener.onShowEmailConfirmScreen();
    }

    /**
     * Logs an AccountKit "InvalidCredentials" error only if an AccountKit login was pending. The
     * dialog's positive button is labelled with the register string rather than OK.
     */
    @Override
    public void showInvalidThirdPartyCredentialsErrorAlert() {
        handleAccountKitError("InvalidCredentials");

        SLOG.d(TAG, "showInvalidThirdPartyCredentialsErrorAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_error_loginerrordialogtitle),
                mLocalizationManager.getLocalizedString(R.string.tid_error_loginerrordialogmessage),
                mLocalizationManager.getLocalizedString(R.string.tid_register),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                INVALID_THIRDPARTY_CREDENTIALS_DIALOG,
                mLocalizationManager.getLocalizedString(
                        R.string.analytics_name_error_login_invalid_third_party_login),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showEmailNotYetVerifiedErrorAlert() {
        SLOG.d(TAG, "showEmailNotYetVerifiedErrorAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogtitle),
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                EMAIL_NOT_YET_VERIFIED_DIALOG,
                mLocalizationManager.getLocalizedString(
                        R.string.analytics_name_error_login_email_not_verified), true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Only an OK button and an empty tag; the AccountKit flag is left unchanged.
     */
    @Override
    public void showThirdPartyEmailConflictAlert() {
        SLOG.d(TAG, "showThirdPartyEmailConflictAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(
                        R.string.tid_error_thirdpartynativeconflictdialogtitle),
                mLocalizationManager.getLocalizedString(
                        R.string.tid_error_thirdpartynativeconflictdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                null, "",
                mLocalizationManager.getLocalizedString(
                        R.string.analytics_name_error_login_third_party_email_conflict),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * The server-error and no-connection alerts use the same no-network title and message. They
     * differ only in the AccountKit error type and the analytics name.
     */
    @Override
    public void showServerErrorAlert() {
        handleAccountKitError("ServerError");

        SLOG.d(TAG, "showServerErrorAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle),
                mLocalizationManager
                        .getLocalizedString(R.string.common_error_nonetworkdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps), null, "",
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_server),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showNoConnectionErrorAlert() {
        handleAccountKitError("NoConnection");

        SLOG.d(TAG, "showNoConnectionErrorAlert");
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle),
                mLocalizationManager
                        .getLocalizedString(R.string.common_error_nonetworkdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps), null, "",
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_no_connection),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showUnrecognisedErrorAlert() {
        // The AccountKit error type is spelled "Unrecognized", while the analytics name resource
        // uses "unrecognised".
        handleAccountKitError("Unrecognized");

        SLOG.d(TAG, "showUnrecognisedErrorAlert");
        showUnrecognizedDialog();
    }

    /**
     * Shared by showUnrecognisedErrorAlert and by showThirdPartyError for AccountKit messages; it
     * logs nothing by itself.
     */
    private void showUnrecognizedDialog() {
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle),
                mLocalizationManager
                        .getLocalizedString(R.string.common_error_nonetworkdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps), null, "",
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_unrecognised),
                true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * The raw message doubles as the AccountKit error type. A message such as "ACCOUNTKIT_X" gets
     * the generic dialog. Any other message is shown verbatim with no title. A null message throws
     * at startsWith, after the AccountKit error has already been logged.
     */
    @Override
    public void showThirdPartyError(String message) {
        handleAccountKitError(message);

        if (message.startsWith("ACCOUNTKIT_")) {
            showUnrecognizedDialog();
        } else {
            SLOG.d(TAG, "showThirdPartyError");
            ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(null,
                    message,
                    mLocalizationManager.getLocalizedString(R.string.common_okcaps), null, "",
                    mLocalizationManager.getLocalizedString(R.string.analytics_name_error_third_party),
                    true);
            errorDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showEmailWasSent() {
        SLOG.d(TAG, "showEmailWasSent");
        // Uses the newInstance overload that takes string resource ids and localizes them through
        // the given manager.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(mLocalizationManager,
                R.string.tid_emailsentdialogtitle, R.string.tid_emailsentdialogmessage,
                R.string.common_okcaps, null, R.string.analytics_name_email_was_sent, true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * No dialog is shown; cancelling only logs an AccountKit cancellation when one was pending.
     */
    @Override
    public void handleThirdPartyLoginCancellation() {
        SLOG.d(TAG, "handleThirdPartyLoginCancellation");
        handleAccountKitCancellation();
    }

    /**
     * The unavailable provider's name is not used; the callback is only logged.
     */
    @Override
    public void handleProviderNotAvailable(String thirdPartyProviderName) {
        SLOG.d(TAG, "handleProviderNotAvailable");
    }

    /**
     * Sent on every login tap, whatever the provider, before the presenter's logIn is called.
     */
    protected void logUserLoginAnalytics() {
        mFacebookAnalyticsHelper
                .logEvent(getString(R.string.facebook_analytics_name_event_user_login));
    }

    /**
     * The three handlers act only while the flag is set, and they clear it, so one AccountKit
     * attempt logs at most one outcome. Example: after an AccountKit tap, showServerErrorAlert
     * logs error "ServerError" and clears the flag. A later success then logs no AccountKit event.
     */
    private void handleAccountKitSuccess() {
        if (mAccountKitSelected) {
            logAccountKitEvent(R.string.analytics_name_account_accountkit_finished, null);
            mAccountKitSelected = false;
        }
    }

    private void handleAccountKitCancellation() {
        if (mAccountKitSelected) {
            logAccountKitEvent(R.string.analytics_name_account_accountkit_cancelled, null);
            mAccountKitSelected = false;
        }
    }

    private void handleAccountKitError(final String errorType) {
        if (mAccountKitSelected) {
            logAccountKitEvent(R.string.analytics_name_account_accountkit_error, errorType);
            mAccountKitSelected = false;
        }
    }

    /**
     * Logs a headless event named by the string resource. An extension that adds the ErrorType
     * property is attached only when errorType is non-null, so finished and cancelled events carry
     * no error type.
     */
    private void logAccountKitEvent(int analyticsPageNameId, final String errorType) {
        // Skipped when the fragment has not been attached yet
        if (mContext != null) {
            AnalyticsDispatcher.getInstance().logHeadless(
                    AnalyticsEvent.EVENT,
                    mContext.getString(analyticsPageNameId),
                    errorType == null ? null : new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(FlightsAnalyticsProperties.ErrorType, errorType);
                        }
                    });
        }
    }
}
