/*
 * Declares one back-navigation hook that is handed the navigation action as a Runnable.
 */
package net.brasaro.go.core.fragment.callback;

public interface BackNavigationConsumer {

    public void onBackNavigation(Runnable navigationRunnable);
}
