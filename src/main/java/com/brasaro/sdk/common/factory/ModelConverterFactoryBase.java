package com.brasaro.sdk.common.factory;

/**
 * Base interface for model converters
 */
public interface ModelConverterFactoryBase {
}
