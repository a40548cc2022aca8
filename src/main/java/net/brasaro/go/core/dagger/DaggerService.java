/*
 * Looks up a Dagger component that was registered as a context service under a fixed name.
 */
package net.brasaro.go.core.dagger;

import android.content.Context;

public class DaggerService {
    /**
     * Uses the class's fully qualified name as the key, so it cannot collide with the platform's
     * short service names.
     */
    public static final String SERVICE_NAME = DaggerService.class.getName();

    /**
     * Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException only
     * where the result is assigned; null comes back when nothing is registered under the name.
     */
    public static <T> T getDaggerComponent(Context context) {
        return (T) context.getSystemService(SERVICE_NAME);
    }
}
