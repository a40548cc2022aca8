package net.brasaro.platform.flights.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for adding another implementation of the storage
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WatchedFlightsStringStorage {
}
