/*
 * Holds the state that client implementations share: the executor that runs their work, the
 * configuration, a handler flag and the current culture settings. Culture settings are the one
 * field with a public setter here; getCultureSettings returns whatever was stored last, by the
 * constructor or by updateCultureSettings.
 */
package net.brasaro.autosuggestsdk.internal.base;

import java.util.concurrent.ExecutorService;

import net.brasaro.autosuggestsdk.Config;
import net.brasaro.autosuggestsdk.CultureSettings;
import net.brasaro.autosuggestsdk.clients.ClientBase;

/**
 * Base class for client classes
 */
public abstract class ClientImplBase implements ClientBase {

    protected Config mConfig;
    protected boolean mUseHandler;
    protected ExecutorService mExecutor;
    protected CultureSettings mCultureSettings;

    public ClientImplBase(ExecutorService executor, CultureSettings cultureSettings, Config config, boolean useHandler) {
        mExecutor = executor;
        mCultureSettings = cultureSettings;
        mConfig = config;
        mUseHandler = useHandler;
    }

    @Override
    public void updateCultureSettings(CultureSettings cultureSettings) {
        mCultureSettings = cultureSettings;
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }
}
