package com.brasaro.sdk.common.clients.base;

import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.factory.ModelConverterFactoryBase;
import com.brasaro.sdk.common.model.CultureSettings;

import java.util.concurrent.ExecutorService;

/**
 * Base class for all client implementations.  This contains common fields and methods.
 *
 */
public abstract class ClientImplBase<T extends ModelConverterFactoryBase, S extends BaseServiceConfig> implements ClientBase {

    /**
     * T and S let subclasses get their own converter factory and config types back from
     * getConverterFactory and getConfig without casting.
     */
    protected CultureSettings mCultureSettings;
    protected S mConfig;
    protected T mModelConverterFactory;
    /**
     * Only stored here; this class never reads it.
     */
    protected boolean mUseHandler;
    protected ExecutorService mExecutor;

    /**
     * Create an instace of the base client implementation class.
     * @param executor the executor to use when sending all requests
     * @param cultureSettings the current cultural settings to use
     * @param config the config to use when making calls
     * @param modelConverterFactory the converter factory to use to convert from service models to transport models
     * @param useHandler boolean if a callback handler should be used or not
     */
    public ClientImplBase(final ExecutorService executor, final CultureSettings cultureSettings, final S config, final T modelConverterFactory, final boolean useHandler) {
        // All arguments are stored as given, with no null checks.
        mExecutor = executor;
        mCultureSettings = cultureSettings;
        mConfig = config;
        mModelConverterFactory = modelConverterFactory;
        mUseHandler = useHandler;
    }

    @Override
    public void updateCultureSettings(final CultureSettings settings) {
        // Only the settings reference is replaced; the executor, config and converter factory keep
        // their values.
        mCultureSettings = settings;
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }

    public S getConfig() {
        return mConfig;
    }

    public T getConverterFactory() {
        return mModelConverterFactory;
    }
}
