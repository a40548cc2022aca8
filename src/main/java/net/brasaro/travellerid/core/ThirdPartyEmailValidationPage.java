/*
 * Drives the screen that asks a third-party user for an email address. Typing toggles the submit
 * button. Submit validates the address, then logs in again through the authenticator with the
 * stored credentials plus that email. Resend requests a new confirmation link. The page is itself
 * the callback for both requests, turning each result into a view action and hiding the activity
 * indicator shown when the request began.
 */
package net.brasaro.travellerid.core;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.EmailValidationPresenter;
import net.brasaro.travellerid.core.views.EmailValidationView;

class ThirdPartyEmailValidationPage implements LoginResultCallback, ResendEmailResultCallback, EmailValidationPresenter {

    private String email;
    private final CredentialStore store;
    private final EmailValidator validator;
    private final EmailValidationView validationView;
    private final SkyscannerAuthenticator authenticator;

    public ThirdPartyEmailValidationPage(EmailValidationView validationView, SkyscannerAuthenticator authenticator, CredentialStore store, EmailValidator validator) {
        this.store = store;
        this.validator = validator;
        this.authenticator = authenticator;
        this.validationView = validationView;
    }

    @Override
    public void fieldUpdatedWithEmail(String email) {
        // Any non-empty text enables submit; the address format is checked only on submit.
        if (email.length() > 0) {
            this.validationView.setSubmitButtonEnabled(true);
        } else {
            this.validationView.setSubmitButtonEnabled(false);
        }
        this.email = email;
    }

    @Override
    public void submit() {
        if (!this.validator.isValid(this.email)) {
            this.validationView.showErrorAlert(AuthenticationLoginError.InvalidEmail);
        } else {
            this.loginWith(this.email);
        }
    }

    private void loginWith(String emailAddress) {
        this.validationView.showActivityIndicator();

        // Requires stored credentials. Their data map is copied, so adding Email leaves the stored
        // map untouched.
        LoginCredentials existingCredentials = this.store.credentials();
        Map<String, String> map = new HashMap<String, String>(existingCredentials.data());
        map.put("Email", emailAddress);

        // loginAsync stores these merged credentials before sending, so a later resend uses this
        // email.
        this.authenticator.loginAsync(new LoginCredentials(existingCredentials.provider(), map), this);
    }

    @Override
    public void resendLinkPressed() {
        this.validationView.showActivityIndicator();
        this.authenticator.resendConfirmation(this);
    }

    @Override
    public void logInPressed() {
        // Reuses the last entered email without running the validator again.
        this.loginWith(this.email);
    }

    @Override
    public void newSearchPressed() {
        this.validationView.exitToSearchScreen();
    }

    @Override
    public void handleLoginResult(LoginResult result) {
        this.validationView.hideActivityIndicator();

        // Success, EmailSent, EmailNotYetVerified and Conflict each get their own exit or alert;
        // any other status shows a generic error alert for that status.
        if (result.getStatus() == AuthenticationLoginError.Success) {

            if (this.store.credentials() != null) {
                this.validationView.toastThirdPartyLoginSuccess(this.store.credentials().provider());
            }

            this.validationView.exitToSearchScreen();

        } else if (result.getStatus() == AuthenticationLoginError.EmailSent) {
            this.validationView.showEmailConfirmationAlert(this.email);
        } else if (result.getStatus() == AuthenticationLoginError.EmailNotYetVerified) {
            this.validationView.showAlreadySentAlert();
        } else if (result.getStatus() == AuthenticationLoginError.Conflict) {
            this.validationView.showThirdPartyEmailConflictAlert();
        } else {
            this.validationView.showErrorAlert(result.getStatus());
        }
    }

    @Override
    public void handleEmailResendResult(ResendEmailResult result) {
        this.validationView.hideActivityIndicator();

        // Only Success and ServerError are told apart; every other status, including the
        // unspecified default, is shown as Unrecognised.
        if (result.getStatus() == ResendEmailResult.Status.Success) {
            this.validationView.toastEmailSent();
            this.validationView.exitToTrunkScreen();
        } else if (result.getStatus() == ResendEmailResult.Status.ServerError) {
            this.validationView.showErrorAlert(AuthenticationLoginError.ServerError);
        } else {
            this.validationView.showErrorAlert(AuthenticationLoginError.Unrecognised);
        }
    }

}
