/*
 * Final hook that may change a context map before the handlers receive it.
 */
package net.brasaro.analyticscore;

import java.util.Map;

public interface ContextModifier {
    void modify(Map<String, Object> context);
}
