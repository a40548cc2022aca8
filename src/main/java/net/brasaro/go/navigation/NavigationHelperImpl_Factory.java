/*
 * A Dagger factory whose single enum constant hands out a new NavigationHelperImpl on each get().
 */
package net.brasaro.go.navigation;

import dagger.internal.Factory;

public enum NavigationHelperImpl_Factory implements Factory<NavigationHelperImpl> {
    INSTANCE;

    @Override
    public NavigationHelperImpl get() {
        return new NavigationHelperImpl();
    }

    public static Factory<NavigationHelperImpl> create() {
        return INSTANCE;
    }
}
