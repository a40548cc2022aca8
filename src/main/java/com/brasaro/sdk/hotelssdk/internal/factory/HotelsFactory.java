package com.brasaro.sdk.hotelssdk.internal.factory;

import com.brasaro.sdk.common.factory.Factory;

/**
 * Hotels specifc factory interface
 */
public interface HotelsFactory extends Factory {
    /**
     * Gets Hotels model converter factory
     * @return model converter factory instance
     */
    HotelsModelConverterFactory getModelConverterFactory();
}
