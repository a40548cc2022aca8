package com.brasaro.sdk.carhiresdk;

import com.brasaro.sdk.common.config.BaseServiceConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Configuration for the Car Hire service
 */
public class CarHireServiceConfig extends BaseServiceConfig {
    /**
     * Minute precision with a literal T and no seconds or zone; the fixed English locale keeps the
     * output independent of the device locale.
     */
    public static DateFormat sCarHireDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
    final private String mAppName;

    public CarHireServiceConfig(boolean isTablet, String appName, String baseUrl) {
        super();
        mInternalBaseUrl = baseUrl;
        mIsTablet = isTablet;
        mAppName = appName;
    }

    /**
     * Gets app name
     *
     * @return the app name
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * Gets channel param for the Car Hire service
     *
     * @return the channel param value
     */
    public String getChannelParamValue() {
        // Depends only on the tablet flag given to the constructor.
        return mIsTablet ? "androidtablet" : "android";
    }
}
