/*
 * Presenter entry points for a login form, covering submission, field edits, focus and clear
 * events for each box, and navigation links.
 */
package net.brasaro.travellerid.core.presenters;

public interface AuthenticationLoginPresenter {

    void cancelSelected();

    /**
     * Takes only the password; the email has its own update method, emailUpdated.
     */
    void submitWithPassword(String password);

    void emailUpdated(String email);

    void passwordUpdated(String password);

    void registerSelected();

    void resendConfirmationEmailSelected();

    void forgottenPasswordSelected();

    void privacyPolicySelected();

    void termsOfServiceSelected();

    void emailBoxDidReceiveFocus();

    void emailBoxClearSelected();

    void passwordBoxDidReceiveFocus();

    void passwordBoxClearSelected();

}
