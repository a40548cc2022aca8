/*
 * Gives the shared-preferences file name and key for smart-lock storage.
 */
package net.brasaro.platform.configuration;

public interface SmartLockConfiguration {

    public String getSharedPreferencesKey();

    public String getSharedPreferencesFileName();
}
