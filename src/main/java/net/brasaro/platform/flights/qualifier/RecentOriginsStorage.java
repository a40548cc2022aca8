package net.brasaro.platform.flights.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for recent origin Storage;
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RecentOriginsStorage {
}
