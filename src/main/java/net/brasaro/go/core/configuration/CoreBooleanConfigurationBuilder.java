/*
 * Declares a chainable builder that yields a Boolean provider.
 */
package net.brasaro.go.core.configuration;

import rx.functions.Func0;

public interface CoreBooleanConfigurationBuilder<T extends CoreBooleanConfigurationBuilder> {
    T setSections(int section, int category);
    Func0<Boolean> build();
    T onlyOnPhone();
    T onlyOnLocales(String... locale);
    T nonCached();
}
