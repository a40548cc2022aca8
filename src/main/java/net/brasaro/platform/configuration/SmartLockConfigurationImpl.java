/*
 * Returns the same fixed string as both the shared-preferences key and the file name.
 */
package net.brasaro.platform.configuration;

public class SmartLockConfigurationImpl implements SmartLockConfiguration {
    @Override
    public String getSharedPreferencesKey() {
        return "smartlock";
    }

    @Override
    public String getSharedPreferencesFileName() {
        return "smartlock";
    }
}
