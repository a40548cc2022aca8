/*
 * Annotation with no members, kept at runtime so reflection can detect it.
 */
package net.brasaro.go.contest.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HotelWidgetGroupStorage {
}
