/*
 * Holds the application Context passed in at construction and supplies it, along with a
 * GoConfiguration derived from it, to its callers.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.CoreApplication;

public class GoRootModule {
    
    /**
     * Set once in the constructor and returned as is; this class never checks it for null.
     */
    private Context mApplicationContext;
    
    public GoRootModule(Context applicationContext) {
        
        this.mApplicationContext = applicationContext;
    }
    
    /**
     * Only a context that is a CoreApplication contributes a mock server URL; any other context,
     * or null, yields a GoConfiguration built with null.
     */
    GoConfiguration provideGoConfiguration() {
        
        return new GoConfiguration(mApplicationContext instanceof CoreApplication ? ((CoreApplication) mApplicationContext).getMockServerUrl() : null);
    }
    
    Context provideApplicationContext() {
        
        return this.mApplicationContext;
    }
}
