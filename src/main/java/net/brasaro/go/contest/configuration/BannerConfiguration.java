/*
 * Supplies fixed preference names for banner settings: the preferences file name and the key of
 * the full-width-disabled flag.
 */
package net.brasaro.go.contest.configuration;

public class BannerConfiguration {

    public String getSharedPreferencesKey() {
        return "banner_conf";
    }

    public String getIsFullWidthDisabledKey() {
        return "banner_full_w";
    }
}
