package com.brasaro.sdk.common.clients.base;

import com.brasaro.sdk.common.model.CultureSettings;

/**
 * The base client interface that all child clients must implement.
 *
 */
public interface ClientBase {

    /**
     * Will update the market and locale settings for making calls to the API.
     * @param settings the new settings
     */
    void updateCultureSettings(CultureSettings settings);

    /**
     * Will return the current cultural settings
     * @return the current cultural settings
     */
    CultureSettings getCultureSettings();
}
