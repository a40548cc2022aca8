/*
 * Runtime-retained javax.inject scope for bindings shared within one fragment-level component.
 */
package net.brasaro.go.core.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
