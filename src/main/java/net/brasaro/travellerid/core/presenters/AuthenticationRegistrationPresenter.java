/*
 * Presenter entry points for a registration form with email, password and confirmation fields,
 * each having update, focus and clear events, plus alert choices and links.
 */
package net.brasaro.travellerid.core.presenters;

public interface AuthenticationRegistrationPresenter {

    void cancelRegistration();

    /**
     * Submission passes the password twice along with the marketing opt-in flag; the email is not
     * a parameter here.
     */
    void submitWithPassword(String password, String confirmedPassword, boolean marketingPreferenceOptIn);

    void resendConfirmationEmailSelected();

    void privacyPolicySelected();

    void termsOfServiceSelected();

    void emailUpdated(String email);

    void passwordUpdated(String password);

    void passwordConfirmationUpdated(String passwordConfirmation);

    void newSearchSelectedOnConfirmEmailAlert();

    void loginSelectedOnConfirmEmailAlert();

    void leaveSelectedOnNotCompletedAlert();

    void emailBoxDidReceiveFocus();

    void emailBoxClearSelected();

    void passwordBoxDidReceiveFocus();

    void passwordBoxClearSelected();

    void confirmPasswordBoxDidReceiveFocus();

    void passwordConfirmBoxClearSelected();

}
