/*
 * Implements the reporter contract with register and unregister methods that have empty bodies.
 */
package net.brasaro.go.util.reporting;

import android.app.Activity;

public class UpdateReporterImpl implements UpdateReporter {
    @Override
    public void register(Activity activity) {
    }

    @Override
    public void unregister() {

    }
}
