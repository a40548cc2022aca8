/*
 * Extends the back-navigation consumer with an up-navigation hook that receives the navigation
 * Runnable.
 */
package net.brasaro.go.core.fragment.callback;

public interface BackAndUpNavigationConsumer extends BackNavigationConsumer {

    public void onUpNavigation(Runnable navigationRunnable);
}
