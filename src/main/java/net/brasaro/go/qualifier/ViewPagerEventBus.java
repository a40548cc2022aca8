package net.brasaro.go.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * javax.inject expects qualifiers to be retained at runtime. This one picks out the event bus shared by a view pager and its pages.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewPagerEventBus {}
