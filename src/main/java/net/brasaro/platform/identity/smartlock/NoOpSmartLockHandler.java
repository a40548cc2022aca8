/*
 * Implements SmartLockHandler without storing or reading any credentials: every method body is
 * empty except saveCredentials, which runs the callback it is given right away.
 */
package net.brasaro.platform.identity.smartlock;

import android.content.Context;
import android.content.Intent;

import net.brasaro.go.core.activity.base.GoActivityBase;

public class NoOpSmartLockHandler implements SmartLockHandler {
    @Override
    public void init(Context context) {

    }

    @Override
    public void connect(GoActivityBase activity) {

    }

    @Override
    public void loadCredentials(boolean resolveIfNotAbleToAutoSignIn, boolean forceResolveEvenWithoutPassword) {

    }

    @Override
    public void saveCredentials(Runnable runAfterSave) {
        // A null callback is skipped, but a non-null one always runs, so callers that chain work
        // after a save still continue.
        if(null != runAfterSave) {
            runAfterSave.run();
        }
    }

    @Override
    public void disableAutoSignIn() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void sendSmartLockLoginAnalytics(String providerName) {

    }
}
