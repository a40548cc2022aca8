/*
 * Lets a client report and replace the culture settings its requests use.
 */
package net.brasaro.autosuggestsdk.clients;

import net.brasaro.autosuggestsdk.CultureSettings;

public interface ClientBase {
    CultureSettings getCultureSettings();

    void updateCultureSettings(CultureSettings cultureSettings);
}
