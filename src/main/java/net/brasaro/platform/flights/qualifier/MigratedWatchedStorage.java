package net.brasaro.platform.flights.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for the migrated watched flights storage.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MigratedWatchedStorage {
}
