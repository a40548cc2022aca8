package net.brasaro.go.core.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps this annotation readable by reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
