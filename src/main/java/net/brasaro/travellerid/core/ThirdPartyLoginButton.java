/*
 * Drives a sign-in that starts with an external identity provider and finishes with the service's
 * own login. logIn shows a busy indicator and asks the provider for credentials, passing this
 * object as the handler. The provider reports back through handleSuccess, handleFailure,
 * handleCancellation or handleProviderNotAvailable. On success the provider name and credentials
 * go to the RemoteUser, whose answer arrives in handleLoginResult and is routed through a static
 * table of actions that update the view and log analytics. Resend-email results use the same table
 * pattern, and activity results and scope attach/detach calls are passed straight to the provider.
 */
package net.brasaro.travellerid.core;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;
import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

/**
 * Standard implementation of a button to login with a Third Party Provider.
 */
public class ThirdPartyLoginButton implements
        LoginResultCallback,
        ResendEmailResultCallback,
        LoginWithThirdPartyPresenter,
        ThirdPartyCredentialsHandler {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private final LoginWithThirdPartyView view;
    private final ThirdPartyProvider provider;
    private final ThirdPartyLoginAnalytics analytics;
    /**
     * Performs both the service login and the confirmation-email resend; each reports back to this
     * object as its callback.
     */
    private final RemoteUser authenticator;
    private final ConnectionChecker connectionChecker;

    public ThirdPartyLoginButton(RemoteUser authenticator,
                                 ThirdPartyProvider provider,
                                 LoginWithThirdPartyView view,
                                 ThirdPartyLoginAnalytics analytics,
                                 ConnectionChecker connectionChecker) {
        this.view = view;
        this.provider = provider;
        this.analytics = analytics;
        this.authenticator = authenticator;
        this.connectionChecker = connectionChecker;
    }

    @Override
    public void logIn() {
        view.showThirdPartyLoginActivityIndicator();
        // The view is handed to the provider together with this handler; the indicator stays
        // visible until one of the handle callbacks hides it.
        provider.credentialsForSkyscannerAsync(this, view);
    }

    @Override
    public void enterInvalidEmailSelected(){
        view.goToInvalidThirdPartyEmailErrorScreen();
    }

    @Override
    public void resendConfirmationEmail() {
        // The outcome arrives in handleEmailResendResult, which does not touch the activity
        // indicator.
        authenticator.resendConfirmation(this);
    }

    @Override
    public void newSearch(){
        // Empty
    }

    @Override
    public void handleSuccess(Map<String, String> credentials, String email) {
        Log.i(TAG, "Third party login success, logging in with native");
        view.showThirdPartyLoginActivityIndicator();
        authenticator.loginAsync(new LoginCredentials(provider.name(), credentials), this);
    }

    @Override
    public void handleFailure(String email, String localizedThirdPartyErrorMessage) {
        Log.i(TAG, "Third party login failed");
        Log.i(TAG, "Third party email: " + email);
        Log.i(TAG, "Third party error: " + localizedThirdPartyErrorMessage);
        view.hideThirdPartyLoginActivityIndicator();
        // Connection status is checked first, so with no network the provider's message is ignored
        // even if it is non-empty. For example, connected with a message of "" shows the
        // unrecognised-error alert, while connected with a non-empty message shows that message.
        if (!connectionChecker.hasConnection()) {
            view.showNoConnectionErrorAlert();
        } else if (!"".equals(localizedThirdPartyErrorMessage)) {
            view.showThirdPartyError(localizedThirdPartyErrorMessage);
        } else {
            view.showUnrecognisedErrorAlert();
        }
    }

    @Override
    public void handleCancellation() {
        // Cancellation is reported to the view before the indicator is hidden.
        view.handleThirdPartyLoginCancellation();
        view.hideThirdPartyLoginActivityIndicator();
    }

    @Override
    public void handleProviderNotAvailable(String missingProvider) {
        view.handleProviderNotAvailable(missingProvider);
        view.hideThirdPartyLoginActivityIndicator();
    }

    @Override
    public void handleLoginResult(LoginResult result) {
        view.hideThirdPartyLoginActivityIndicator();
        // The indicator is hidden before the lookup, so a result with no table entry only hides
        // it. Whether a result matches a key depends on LoginResult's own equality. The action
        // receives the view, analytics and provider as arguments because the actions are static
        // and hold no instance state.
        if (LOGIN_RESULT_ACTIONS.containsKey(result)) {
            LOGIN_RESULT_ACTIONS.get(result).doAction(view, analytics, provider);
        }
    }

    @Override
    public void handleEmailResendResult(ResendEmailResult result) {
        // Results with no entry in the table are ignored silently.
        if (RESEND_RESULT_ACTIONS.containsKey(result)) {
            RESEND_RESULT_ACTIONS.get(result).doAction(view);
        }
    }

    @Override
    public void onActivityResult(ScopeHandler scope, int requestCode, int resultCode, Intent data) {
        provider.onActivityResult(scope, requestCode, resultCode, data);
    }

    @Override
    public void attachScope(ScopeHandler scope) {
        provider.attachScope(scope);
    }

    @Override
    public void detachScope(ScopeHandler scope) {
        provider.detachScope(scope);
    }

    /**
     * Static map shared by all instances and filled once when the class loads; each entry pairs a
     * LoginResult with its view and analytics reaction. The notConfirmed, unrecognised and
     * noConnection entries log no analytics event.
     */
    private static final Map<LoginResult, DoOnLoginResult> LOGIN_RESULT_ACTIONS = new HashMap<LoginResult, DoOnLoginResult>();

    static {

        LOGIN_RESULT_ACTIONS.put(LoginResult.success(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                // The event is logged before navigating home, and the provider name is passed to
                // the view last.
                analytics.logEvent("Success");
                view.goToHomeView();
                view.handleThirdPartyLoginSuccess(provider.name());
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.badCredentials(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showInvalidThirdPartyCredentialsErrorAlert();
                analytics.logEvent("BadRequest");
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.invalidEmail(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showInvalidThirdPartyEmailAlert();
                analytics.logEvent("ProvideEmail");
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.notConfirmed(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showEmailNotYetVerifiedErrorAlert();
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.conflict(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showThirdPartyEmailConflictAlert();
                analytics.logEvent("Conflict");
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.serverError(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showServerErrorAlert();
                analytics.logEvent("ServerError");
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.unrecognised(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showUnrecognisedErrorAlert();
            }
        });

        LOGIN_RESULT_ACTIONS.put(LoginResult.noConnection(), new DoOnLoginResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider) {
                view.showNoConnectionErrorAlert();
            }
        });

    }

    /**
     * Shape of a login-result action; it takes everything it needs as parameters so the static
     * entries stay independent of any button instance.
     */
    private interface DoOnLoginResult {
        void doAction(LoginWithThirdPartyView view, ThirdPartyLoginAnalytics analytics, ThirdPartyProvider provider);
    }

    /**
     * Same pattern for resend outcomes; these actions only need the view because no analytics are
     * logged for them.
     */
    private static final Map<ResendEmailResult, DoOnResendResult> RESEND_RESULT_ACTIONS = new HashMap<ResendEmailResult, DoOnResendResult>();

    static {

        RESEND_RESULT_ACTIONS.put(ResendEmailResult.success(), new DoOnResendResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view) {
                view.showEmailWasSent();
            }
        });

        RESEND_RESULT_ACTIONS.put(ResendEmailResult.serverError(), new DoOnResendResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view) {
                view.showServerErrorAlert();
            }
        });

        RESEND_RESULT_ACTIONS.put(ResendEmailResult.unspecifiedError(), new DoOnResendResult() {
            @Override
            public void doAction(LoginWithThirdPartyView view) {
                view.showUnrecognisedErrorAlert();
            }
        });

    }

    private interface DoOnResendResult {
        void doAction(LoginWithThirdPartyView view);
    }
}
