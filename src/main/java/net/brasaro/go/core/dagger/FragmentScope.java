package net.brasaro.go.core.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at run time, like ActivityScope.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
