package net.brasaro.platform.flights.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for recent destination Storage;
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RecentDestinationsStorage {
}
