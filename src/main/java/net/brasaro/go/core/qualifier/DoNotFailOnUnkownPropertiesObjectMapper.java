package net.brasaro.go.core.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An objectMapper which doesn't fail if it encounters a unknown property in json response
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DoNotFailOnUnkownPropertiesObjectMapper {
}
