package com.brasaro.sdk.carhiresdk.internal.factory;

import com.brasaro.sdk.common.factory.Factory;

/**
 * Base interface for internal factories.
 * Please see {@link DefaultCarHireFactory} for details about the implementation
 * of this class.
 */
public interface CarHireFactory extends Factory {
    /**
     * Source of the car hire model converter factory, added on top of the common factory.
     */
    CarHireModelConverterFactory getModelConverterFactory();
}
