/*
 * Declares an empty annotation that is retained at runtime, so it can be looked up reflectively.
 */
package net.brasaro.go.placedetail.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TripTypeStorage {
}
