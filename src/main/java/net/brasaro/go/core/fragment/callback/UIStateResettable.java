/*
 * Declares a single no-argument hook, onUIStateRefresh, for implementers to act on.
 */
package net.brasaro.go.core.fragment.callback;

public interface UIStateResettable {

    public void onUIStateRefresh();
}
