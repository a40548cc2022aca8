/*
 * Declares back and up navigation hooks, each of which returns a boolean.
 */
package net.brasaro.go.core.fragment.callback;

public interface BackAndUpNavigator {

    public boolean onBackNavigation();
    public boolean onUpNavigation();
}
