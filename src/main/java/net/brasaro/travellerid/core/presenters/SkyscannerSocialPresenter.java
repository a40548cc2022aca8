/*
 * Single action reporting that a provider, given as a string, is disabled.
 */
package net.brasaro.travellerid.core.presenters;

public interface SkyscannerSocialPresenter {

    void providerDisabled(String provider);

}
