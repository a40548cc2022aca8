/*
 * Ties a SmartLockHandler to the activity lifecycle and reacts to its login results. Each
 * setContentView overload initialises the handler once the layout is set. onStart connects the
 * handler and requests stored credentials using the two resolve flags, onStop disconnects it, and
 * activity results are forwarded to it. When a login result arrives through handleLoginResult, the
 * class reports analytics, refreshes the registered fragments on success, and then notifies
 * subclasses through onSmartLockLoginSuccess. The injected handler must be set before any
 * setContentView call, because every overload uses it.
 */
package net.brasaro.platform.activity.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.fragment.callback.Refreshable;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.travellerid.core.LoginResult;
import net.brasaro.travellerid.core.LoginResultCallback;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

/**
 * This class will provide initializing state and lifecycle of the smart lock handler.
 * Fragments whose tags are listed in REFRESHABLE_CONTENT are refreshed after a successful login.
 */
public abstract class GoSmartLockActivityBase extends GoActivityBase implements LoginResultCallback {

    /**
     * Static and mutable, so one list of fragment tags is shared by all subclasses. A tag with no
     * matching fragment, or whose fragment is not Refreshable, is skipped on success, and a tag
     * added twice refreshes its fragment twice.
     */
    public static final List<String> REFRESHABLE_CONTENT = new ArrayList<>();

    @Inject
    SmartLockHandler mSmartLockHandler;

    /**
     * Both flags are read on every onStart, so a setter called after onStart only affects the next
     * start.
     */
    private boolean mResolveIfNotAbleToAutoSignIn = true;
    private boolean mForceResolveEvenWithoutPassword = false;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so the content view exists when the handler is initialised; all three
        // overloads repeat this order.
        mSmartLockHandler.init(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mSmartLockHandler.init(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mSmartLockHandler.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connect comes before the credential request on each start and pairs with the disconnect
        // in onStop.
        mSmartLockHandler.connect(this);
        mSmartLockHandler.loadCredentials(mResolveIfNotAbleToAutoSignIn, mForceResolveEvenWithoutPassword);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSmartLockHandler.disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, after the superclass has handled
        // it.
        mSmartLockHandler.handleOnActivityResult(requestCode, resultCode, data);
    }

    public void disableSmartLockAutoSignIn() {
        mSmartLockHandler.disableAutoSignIn();
    }

    protected void saveCredentialsToSmartLock(Runnable runAfterSave) {
        mSmartLockHandler.saveCredentials(runAfterSave);
    }

    public void setResolveIfNotAbleToAutoSignIn(boolean resolveIfNotAbleToAutoSignIn) {
        mResolveIfNotAbleToAutoSignIn = resolveIfNotAbleToAutoSignIn;
    }

    public void setForceResolveEvenWithoutPassword(boolean forceResolveEvenWithoutPassword) {
        mForceResolveEvenWithoutPassword = forceResolveEvenWithoutPassword;
    }

    /**
     * This method is called after every smart lock login attempt.
     * Implement this method in your activity to get information if sign in was successfull or
     * something went wrong.
     *
     * @param status of the smart lock login, Unrecognised if there was no result
     */
    protected void onSmartLockLoginSuccess(AuthenticationLoginError status) {

    }

    @Override
    public void handleLoginResult(LoginResult loginResult) {
        boolean isSuccessfull = false;
        String status = null;

        // A null result or a null status leaves isSuccessfull false and status null, so analytics
        // is still sent, with a null status.
        if (loginResult != null && loginResult.getStatus() != null) {
            isSuccessfull = loginResult.getStatus() == AuthenticationLoginError.Success;
            status = loginResult.getStatus().name();
        }

        mSmartLockHandler.sendSmartLockLoginAnalytics(status);
        if (isSuccessfull) {
            for (String tag : REFRESHABLE_CONTENT) {
                Fragment secondScreenFragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (secondScreenFragment != null && (secondScreenFragment instanceof Refreshable)) {
                    ((Refreshable) secondScreenFragment).onRefresh();
                }
            }
        }

        // Unrecognised is used only when loginResult itself is null; a non-null result passes its
        // status through unchanged, even when that status is null.
        AuthenticationLoginError error = loginResult != null ? loginResult.getStatus() : AuthenticationLoginError.Unrecognised;

        onSmartLockLoginSuccess(error);
    }
}
