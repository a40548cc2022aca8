/*
 * Presenter for the registration screen. It tracks what the view reports about the email and both
 * password fields, and enables submit only when all three are filled. On submit it validates input
 * locally before handing credentials to the registrar, then turns the asynchronous
 * RegistrationResult into an analytics event plus an error or email-confirmation alert. It is also
 * the callback for registration and resend results. submitWithPassword takes the email from stored
 * state but the passwords as arguments, so emailUpdated must have been called first.
 */
package net.brasaro.travellerid.core;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.errors.AuthenticationRegistrationError;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.views.AuthenticationRegistrationView;

class RegistrationPage implements RegistrationResultCallback, ResendEmailResultCallback, AuthenticationRegistrationPresenter {
    /**
     * Analytics labels per failure; success and noConnection are not keys, so
     * handleRegistrationResult logs no event for them. Lookups work on fresh RegistrationResult
     * instances because their equality depends on status alone.
     */
    private final static Map<RegistrationResult, String> ANALYTICS_MAP = new HashMap<RegistrationResult, String>();
    /**
     * Of the results RegistrationHttpClient produces, only success is missing here, which sends
     * handleRegistrationResult to the email-confirmation alert.
     */
    private final static Map<RegistrationResult, AuthenticationRegistrationError> ERROR_MAP = new HashMap<RegistrationResult, AuthenticationRegistrationError>();

    private final static String GA_CATEGORY = "Register";
    private final static String GA_ACTION = "Submit";

    private final static String GA_ACTION_ENTRY = "DataEntryBox";
    private final static String GA_ACTION_DIALOG = "ConfirmationBox";

    static {
        ANALYTICS_MAP.put(RegistrationResult.unspecified(), "UnknownError");
        ANALYTICS_MAP.put(RegistrationResult.badRequest(), "BadRequest");
        ANALYTICS_MAP.put(RegistrationResult.serverError(), "ServerError");
        ANALYTICS_MAP.put(RegistrationResult.alreadyRegistered(), "ExistingUser");
        ANALYTICS_MAP.put(RegistrationResult.unconfirmedRegistration(), "NotConfirm");

        ERROR_MAP.put(RegistrationResult.badRequest(), AuthenticationRegistrationError.BadRequestPleaseTryAgain);
        ERROR_MAP.put(RegistrationResult.unspecified(), AuthenticationRegistrationError.Unrecognised);
        ERROR_MAP.put(RegistrationResult.serverError(), AuthenticationRegistrationError.ServerError);
        ERROR_MAP.put(RegistrationResult.alreadyRegistered(), AuthenticationRegistrationError.UserAlreadyExists);
        ERROR_MAP.put(RegistrationResult.unconfirmedRegistration(), AuthenticationRegistrationError.UnconfirmedEmail);
        ERROR_MAP.put(RegistrationResult.noConnection(), AuthenticationRegistrationError.NoConnection);
    }

    /**
     * Only the email text is kept; for the passwords just whether they are non-empty, since the
     * passwords themselves arrive again as arguments to submitWithPassword.
     */
    private String email = "";
    private boolean hasPassword = false;
    private boolean hasPasswordConfirmation = false;
    /**
     * Last state pushed to the view, so updateSubmitButton only calls the view when that state
     * changes.
     */
    private boolean submitButtonEnabled = false;

    private final AuthenticationRegistrationView view;
    private final SkyscannerRegistrar registrar;
    private final TidAnalytics analytics;
    private final EmailValidator emailValidator;
    private final UserProperties userProperties;
    private final RemoteUser authenticator;

    public RegistrationPage(SkyscannerRegistrar registrar, AuthenticationRegistrationView view, TidAnalytics analytics,
                            EmailValidator emailValidator, UserProperties userProperties, RemoteUser authenticator) {
        this.view = view;
        this.registrar = registrar;
        this.analytics = analytics;
        this.authenticator = authenticator;
        this.emailValidator = emailValidator;
        this.userProperties = userProperties;
    }

    @Override
    public void emailUpdated(String email) {
        // Null is stored as an empty string so the length checks elsewhere never see null.
        this.email = email == null ? "" : email;
        updateSubmitButton();
    }

    @Override
    public void passwordUpdated(String password) {
        hasPassword = password != null && password.length() > 0;
        updateSubmitButton();
    }

    @Override
    public void passwordConfirmationUpdated(String passwordConfirmation) {
        hasPasswordConfirmation = passwordConfirmation != null && passwordConfirmation.length() > 0;
        updateSubmitButton();
    }

    @Override
    public void submitWithPassword(String password, String passwordConfirmation, boolean subscribe) {
        // validate email
        if(!emailValidator.isValid(email)) {
            // Checks run in this order and only the first failure is shown and logged; nothing is
            // sent unless all of them pass.
            view.showErrorAlert(AuthenticationRegistrationError.InvalidEmail);
            analytics.logEvent(GA_CATEGORY, GA_ACTION, "InvalidEmail");
        }

        // check password length
        else if(password == null || password.length() < 8) {
            // A password shorter than 8 characters, for example one of 7, is rejected; null is
            // rejected here too, so the later branches can call methods on password.
            view.showErrorAlert(AuthenticationRegistrationError.PasswordTooShort);
            analytics.logEvent(GA_CATEGORY, GA_ACTION, "PWTooShort");
        }

        // check if passwords don't match
        else if(!password.equals(passwordConfirmation)) {
            // equals returns false for a null confirmation, so a missing confirmation counts as a
            // mismatch.
            view.showErrorAlert(AuthenticationRegistrationError.PasswordMismatch);
            analytics.logEvent(GA_CATEGORY, GA_ACTION, "PWMismatch");
        }

        // check if password contains alias
        else if(password.startsWith(beginningOf(email))) {
            // Rejects a password that begins with the part of the email before the @; with that
            // part being abc, the password abc12345 fails while 1abc2345 passes.
            view.showErrorAlert(AuthenticationRegistrationError.InvalidPassword);
            analytics.logEvent(GA_CATEGORY, GA_ACTION, "InvalidPW");
        }

        else {
            // Attempt to register
            registrar.registerAsync(new LoginCredentials(email, password), subscribe, this);
            // The animation is stopped in handleRegistrationResult, which receives the outcome
            // because this presenter was passed as the callback.
            view.startRegisteringAnimation();
        }
    }

    private String beginningOf(String text) {
        // Returns the text up to the first @, so abc@host gives abc; it is only called after the
        // email validator has accepted the email.
        return text.length() > 0 ? text.substring(0,text.indexOf("@")) : "";
    }

    @Override
    public void termsOfServiceSelected() {
        analytics.logEvent(GA_CATEGORY, "TermsOfUse", "");
        // Country code CN selects a different host for the same page; any other code, or null,
        // selects the default.
        view.goToUrl("CN".equals(userProperties.getCountryCode()) ? "http://www.travel-cn.example/termsofservice.aspx" : "http://www.travel.example/termsofservice.aspx");
    }

    @Override
    public void privacyPolicySelected() {
        analytics.logEvent(GA_CATEGORY, "Privacy", "");
        view.goToUrl("CN".equals(userProperties.getCountryCode()) ? "http://www.travel-cn.example/privacypolicy.aspx" : "http://www.travel.example/privacypolicy.aspx");
    }

    @Override
    public void resendConfirmationEmailSelected() {
        Map<String, String> credentialData = new HashMap<String, String>();
        credentialData.put("Email", email);
        // The resend request names the provider TravellerIdentity and carries only the current
        // email; its outcome comes back to handleEmailResendResult.
        authenticator.resendConfirmation(new LoginCredentials("TravellerIdentity", credentialData), this);
    }

    @Override
    public void cancelRegistration() {
        // Any typed input, even only a password, asks for confirmation before leaving; an empty
        // form leaves at once.
        if(email.length() > 0 || hasPassword || hasPasswordConfirmation) {
            view.showNotCompletedAlert();
        } else {
            view.leaveScreen();
        }
    }

    @Override
    public void leaveSelectedOnNotCompletedAlert() {
        view.leaveScreen();
        analytics.logEvent(GA_CATEGORY, "Leave", "NotComplete");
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
    public void confirmPasswordBoxDidReceiveFocus() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "PasswordConfirmBox");
    }

    @Override
    public void loginSelectedOnConfirmEmailAlert() {
        view.showLoginScreen(email);
        analytics.logEvent(GA_CATEGORY, GA_ACTION_DIALOG, "Login");
    }

    @Override
    public void newSearchSelectedOnConfirmEmailAlert() {
        view.exitToSearchScreen();
        analytics.logEvent(GA_CATEGORY, GA_ACTION_DIALOG, "Search");
    }

    @Override
    public void emailBoxClearSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "EmailBoxClear");
    }

    @Override
    public void passwordBoxClearSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "PasswordBoxClear");
    }

    @Override
    public void passwordConfirmBoxClearSelected() {
        analytics.logEvent(GA_CATEGORY, GA_ACTION_ENTRY, "PasswordConfirmBoxClear");
    }

    @Override
    public void handleRegistrationResult(RegistrationResult result) {
        // Stopped before any alert appears, whatever the result.
        view.stopRegisteringAnimation();

        if (ANALYTICS_MAP.containsKey(result)) {
            analytics.logEvent(GA_CATEGORY, GA_ACTION, ANALYTICS_MAP.get(result));
        }

        if (ERROR_MAP.containsKey(result)) {
            view.showErrorAlert(ERROR_MAP.get(result));
        } else {
            // Reached for success or any result absent from ERROR_MAP, and shows the email
            // currently held.
            view.showEmailConfirmationAlert(email);
        }
    }

    private void updateSubmitButton() {
        // Both branches compare against the cached state, so field updates that do not change
        // eligibility never touch the view.
        if(!submitButtonEnabled && shouldEnableSubmitButton()) {
            view.setSubmitButtonIsEnabled(true);
            submitButtonEnabled = true;
        } else if(submitButtonEnabled && !shouldEnableSubmitButton()) {
            view.setSubmitButtonIsEnabled(false);
            submitButtonEnabled = false;
        }
    }

    private boolean shouldEnableSubmitButton() {
        return email.length() > 0 && hasPassword && hasPasswordConfirmation;
    }

    @Override
    public void handleEmailResendResult(ResendEmailResult result) {
        // Other resend statuses are ignored and the view shows nothing.
        if(result.getStatus() == ResendEmailResult.Status.Success) {
            view.showEmailWasSent();
        }
    }
}
