/*
 * Four entry actions: login, registration, terms of service and privacy policy.
 */
package net.brasaro.travellerid.core.presenters;

public interface TrunkPresenter {

    void loginSelected();

    void termsOfServiceSelected();

    void privacyPolicySelected();

    void registerSelected();

}
