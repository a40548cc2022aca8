/*
 * Base for analytics classes. Its constructor first has the core attachment component fill the
 * injected LocalizationManager field, then builds an English year.month.day formatter that
 * subclasses share.
 */
package net.brasaro.attachment.core.analytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import net.brasaro.attachment.di.CoreAttachmentComponentProvider;
import net.brasaro.localization.manager.LocalizationManager;

public class BaseAnalytics {

    public static final String USED_EVENT = "Used";
    public static final String CLOSED_EVENT = "Closed";
    public static final String RESET_EVENT = "Reset";

    @Inject
    protected LocalizationManager mLocalizationManager;

    protected SimpleDateFormat mAnalyticsDateFormat;

    protected static final String ANALYTICS_DATE_FORMAT = "yyyy.MM.dd";
    protected static final String ANALYTICS_DATE_FORMAT_WITH_HOUR = "yyyy.MM.dd HH:mm";


    public BaseAnalytics() {
        // Runs in the constructor so mLocalizationManager is set before any subclass code can use
        // it.
        CoreAttachmentComponentProvider.getCoreAttachmentComponent().inject(this);
        // Locale.ENGLISH keeps the formatted output independent of the device language.
        mAnalyticsDateFormat = new SimpleDateFormat(ANALYTICS_DATE_FORMAT, Locale.ENGLISH);
    }
}
