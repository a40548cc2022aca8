/*
 * Third-party login actions that work through a ScopeHandler: attaching and detaching it, and
 * forwarding activity results along with a handler.
 */
package net.brasaro.travellerid.core.presenters;

import android.content.Intent;

public interface LoginWithThirdPartyPresenter {

    void attachScope(ScopeHandler scopeHandler);

    void detachScope(ScopeHandler scopeHandler);

    void enterInvalidEmailSelected();

    void newSearch();

    void resendConfirmationEmail();

    void logIn();

    void onActivityResult(ScopeHandler scopeHandler, int requestCode, int resultCode, Intent data);

}
