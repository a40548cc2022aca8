package net.brasaro.go.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * javax.inject expects qualifiers to be retained at runtime. This one picks out the Storage<Boolean> that records that the migration from the older app happened.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MigrationHappenedFlagStorage {}
