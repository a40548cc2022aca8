/*
 * Presenter for the login screen. It tracks the typed email and whether a password is present, and
 * enables the login button only while both are non-empty. On submit it validates the email, shows
 * a spinner and starts an asynchronous login with itself as the callback. handleLoginResult then
 * hides the spinner and either goes to the home view or shows the error. Along the way it logs
 * analytics events under the "LoginHome" category and sends link taps to URLs chosen by the user's
 * country code.
 */
package net.brasaro.travellerid.core;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.views.AuthenticationLoginView;

class LoginPage implements LoginResultCallback, ResendEmailResultCallback, AuthenticationLoginPresenter {
    private static final String GA_CATEGORY = "LoginHome";
    private static final String GA_ACTION_LOGIN = "LogIn";
    private static final String GA_ACTION_REGISTER = "Register";
    private static final String GA_ACTION_ENTRY = "DataEntryBox";
    private static final String GA_ACTION_FORGOT = "ForgotPassword";

    private final AuthenticationLoginView view;
    private final RemoteUser authenticator;
    private final EmailValidator emailValidator;
    private final TidAnalytics analytics;
    private final TidUris uris;
    private final UserProperties userProperties;

    /**
     * Null input is stored as "", so email.length() in shouldBeEnabled never fails.
     */
    private String email = "";
    /**
     * Only the presence of a password is kept; the text itself comes back later through
     * submitWithPassword.
     */
    private boolean hasPassword = false;
    /**
     * Mirrors the state last pushed to the view, so updateLoginButton calls the view only when the
     * state changes.
     */
    private boolean loginIsEnabled = false;

    /**
     * Maps login errors to analytics labels, and InvalidEmail and InvalidCredentials share
     * "WrongDetails". Errors missing from the map, such as Conflict or NoConnection, produce no
     * analytics event in handleLoginResult.
     */
    private static Map<AuthenticationLoginError, String> GA_LABELS =
            new HashMap<AuthenticationLoginError, String>();

    static {
        GA_LABELS.put(AuthenticationLoginError.Blocked, "TooMany");
        GA_LABELS.put(AuthenticationLoginError.ServerError, "ServerError");
        GA_LABELS.put(AuthenticationLoginError.InvalidEmail, "WrongDetails");
        GA_LABELS.put(AuthenticationLoginError.Unrecognised, "UnrecognisedError");
        GA_LABELS.put(AuthenticationLoginError.InvalidCredentials, "WrongDetails");
        GA_LABELS.put(AuthenticationLoginError.EmailNotYetVerified, "NotConfirm");
    }

    public LoginPage(final AuthenticationLoginView view,
                     final RemoteUser authenticator,
                     final EmailValidator emailValidator,
                     final TidAnalytics analytics,
                     final TidUris uris,
                     final UserProperties userProperties) {
        this.view = view;
        this.analytics = analytics;
        this.authenticator = authenticator;
        this.emailValidator = emailValidator;
        this.uris = uris;
        this.userProperties = userProperties;
    }

    @Override
    public void emailUpdated(final String email) {
        this.email = email == null ? "" : email;
        updateLoginButton();
    }

    @Override
    public void passwordUpdated(final String password) {
        this.hasPassword = password != null && password.length() > 0;
        updateLoginButton();
    }

    @Override
    public void submitWithPassword(final String password) {
        // Submits are ignored while the button is disabled, for example while the email is "" or
        // no password has been typed.
        if (loginIsEnabled) {
            // An invalid email is rejected here with no network call and is logged with the same
            // "WrongDetails" label as a credential failure from the server.
            if (emailValidator.isValid(email)) {
                LoginCredentials loginCredentials = new LoginCredentials(email, password);
                view.showActivityIndicator();
                // The result arrives later through handleLoginResult, and the spinner shown above
                // stays up until then.
                authenticator.loginAsync(loginCredentials, this);
            } else {
                view.showLoginErrorAlert(AuthenticationLoginError.InvalidEmail);
                analytics.logEvent(GA_CATEGORY, GA_ACTION_LOGIN, "WrongDetails");
            }
        }
    }

    @Override
    public void cancelSelected() {
        view.returnToTrunkScreen();
    }

    @Override
    public void registerSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_REGISTER, "");
        view.goToRegistrationView();
    }

    @Override
    public void resendConfirmationEmailSelected() {
        authenticator.resendConfirmation(this);
    }

    @Override
    public void forgottenPasswordSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_FORGOT, "");
        String url = uris.getForgottenPasswordUrl();
        view.goToUrl(url);
    }

    @Override
    public void termsOfServiceSelected() {
        analytics.logEvent(GA_CATEGORY, "TermsOfUse", "");
        // The China-specific site is chosen only when the country code is exactly "CN"; a null
        // code falls to the default because the constant is the receiver of equals.
        view.goToUrl("CN".equals(userProperties.getCountryCode())
                     ? "http://www.travel-cn.example/termsofservice.aspx"
                     : "http://www.travel.example/termsofservice.aspx");
    }

    @Override
    public void privacyPolicySelected() {
        analytics.logEvent(GA_CATEGORY, "Privacy", "");
        view.goToUrl("CN".equals(userProperties.getCountryCode())
                     ? "http://www.travel-cn.example/privacypolicy.aspx"
                     : "http://www.travel.example/privacypolicy.aspx");
    }

    @Override
    public void handleLoginResult(LoginResult status) {
        view.hideActivityIndicator();
        // LoginResult.equals compares only the status, so a fresh success() instance matches any
        // successful result.
        if (LoginResult.success().equals(status)) {
            analytics.logEvent(GA_CATEGORY, GA_ACTION_LOGIN, "Success");
            view.loginSuccess();
            view.goToHomeView();
        } else {
            // The alert is shown for every status that is not success, including those with no
            // analytics label.
            view.showLoginErrorAlert(status.getStatus());
            if (GA_LABELS.containsKey(status.getStatus()))
            { analytics.logEvent(GA_CATEGORY, GA_ACTION_LOGIN, GA_LABELS.get(status.getStatus())); }
        }
    }

    @Override
    public void emailBoxDidReceiveFocus() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "EmailBox");
    }

    @Override
    public void passwordBoxDidReceiveFocus() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "PasswordBox");
    }

    @Override
    public void emailBoxClearSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "EmailBoxClear");
    }

    @Override
    public void passwordBoxClearSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "PasswordBoxClear");
    }

    private boolean shouldBeEnabled() {
        // The email must be non-empty but need not be valid here; validity is checked on submit.
        return email.length() > 0 && hasPassword;
    }

    /**
     * Example: typing email "a" and then password "x" turns the button on once. Clearing the email
     * turns it off. Further typing while both are set makes no view call.
     */
    private void updateLoginButton() {
        if (! loginIsEnabled && shouldBeEnabled()) {
            loginIsEnabled = true;
            view.setLoginButtonEnabled(true);
        } else if (loginIsEnabled && ! shouldBeEnabled()) {
            loginIsEnabled = false;
            view.setLoginButtonEnabled(false);
        }
    }

    @Override
    public void handleEmailResendResult(final ResendEmailResult result) {
        // Only a successful resend gets feedback; every other status is ignored.
        if (result.getStatus() == ResendEmailResult.Status.Success)
        { view.showEmailWasSent(); }
    }
}
