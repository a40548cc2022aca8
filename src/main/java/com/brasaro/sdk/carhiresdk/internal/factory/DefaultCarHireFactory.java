package com.brasaro.sdk.carhiresdk.internal.factory;

import com.brasaro.sdk.common.factory.DefaultFactory;

/**
 * Default implementation of {@link CarHireFactory}, providing the default
 * car hire model converter factory on top of the common factories.
 */
public class DefaultCarHireFactory extends DefaultFactory implements CarHireFactory {
    @Override
    public CarHireModelConverterFactory getModelConverterFactory() {
        // Each call returns a new converter factory, so two calls never return the same instance.
        return new CarHireModelConverterFactoryImpl();
    }
}
