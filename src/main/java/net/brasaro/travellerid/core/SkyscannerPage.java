/*
 * Presents the account page and signs the user out when the provider they logged in with is
 * disabled.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.presenters.SkyscannerSocialPresenter;
import net.brasaro.travellerid.core.views.SkyscannerView;

public class SkyscannerPage implements SkyscannerSocialPresenter {

    private RemoteUser remoteUser;
    private SkyscannerView view;

    public SkyscannerPage(SkyscannerView view, RemoteUser remoteUser) {
        this.view = view;
        this.remoteUser = remoteUser;
    }

    @Override
    public void providerDisabled(String name) {
        // Only the active provider triggers the logout and the dialog; name must be non-null.
        if(name.equals(remoteUser.provider())){
            remoteUser.logout();
            view.showLogoutFromProviderDialog(name);
        }
    }

}
