/*
 * Email step actions; submit takes no arguments, and the email is passed only through
 * fieldUpdatedWithEmail.
 */
package net.brasaro.travellerid.core.presenters;

public interface EmailValidationPresenter {

    void newSearchPressed();

    void logInPressed();

    void fieldUpdatedWithEmail(String email);

    void submit();

    void resendLinkPressed();

}
