package com.brasaro.sdk.common.util;

/**
 * Functor that maps a value of type F to a result of type T.
 */
public interface Function<T, F> {
    /**
     * Applies the available function to the parameter and retrieves the result.
     */
    T apply(F param);
}
