/*
 * Declares a single no-argument onRefresh hook for implementers to act on.
 */
package net.brasaro.go.core.fragment.callback;

public interface Refreshable {
    void onRefresh();
}
