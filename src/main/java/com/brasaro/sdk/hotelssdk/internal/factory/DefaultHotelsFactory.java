/*
 * Supplies the hotels factory, which adds to the shared default factory a method returning a newly
 * built hotels model converter factory on each call.
 */
package com.brasaro.sdk.hotelssdk.internal.factory;

import com.brasaro.sdk.common.factory.DefaultFactory;

/**
 * Hotels implementation of factory
 */
public class DefaultHotelsFactory extends DefaultFactory implements HotelsFactory {

    @Override
    public HotelsModelConverterFactory getModelConverterFactory() {
        return new HotelsModelConverterFactoryImpl();
    }
}
