/*
 * Qualifier marking the Storage<String> binding used for widget analytics, kept at run time.
 */
package net.brasaro.go.widget.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetAnalyticsStorage {}
