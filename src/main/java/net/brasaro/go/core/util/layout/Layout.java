package net.brasaro.go.core.util.layout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * Annotation to define the layout to be used to render the view
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    /**
     * Layout resource id. Runtime retention lets it be read by reflection.
     */
    int value();
}
