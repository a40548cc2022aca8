/*
 * Hosts the sign-in, registration, email confirmation and account screens as fragments inside one
 * toolbar layout, choosing the first fragment from an integer "forcestart" extra that the static
 * factories set to a TidForceStart ordinal. Fragments report back through the listener interfaces.
 * Those callbacks swap the content fragment, start another instance of this activity for result
 * under REQUEST_CODE_TID, or finish with a result code and an intent that may carry the user id.
 * When a child instance returns one of the two success codes, this instance passes it up and
 * finishes, so nested identity screens close together. Back and up presses are first offered to
 * whichever known fragment tag is present.
 */
package net.brasaro.go.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.tid.TidForceStart;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.fragment.dialog.EmailConfirmationFragment;
import net.brasaro.go.fragment.identity.AccountFragment;
import net.brasaro.go.fragment.identity.LoggedInFragment;
import net.brasaro.go.fragment.identity.ManageAccountFragment;
import net.brasaro.go.fragment.identity.NativeLoginFragment;
import net.brasaro.go.fragment.identity.RegistrationFragment;
import net.brasaro.go.listener.identity.LoginFragmentTransactionListener;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockEmailConsumer;
import net.brasaro.travellerid.core.LoginResult;

public class IdentityActivity extends GoSmartLockActivityBase implements ErrorDialogFragment.ErrorDialogCallback,
        LoggedInFragment.LoggedInFragmentTransactionListener,
        RegistrationFragment.RegistrationFragmentTransactionListener,
        LoginFragmentTransactionListener, SmartLockEmailConsumer {

    public static final String TAG = "IdentityActivity";

    @ActivityScope
    public interface IdentityActivityComponent extends ActivityComponent<IdentityActivity> {
    }

    /**
     * Custom result codes, distinct from RESULT_OK (-1) and RESULT_CANCELED (0). onActivityResult
     * compares a child instance's result code against them.
     */
    public static final int ACTIVITY_RESULT_SUCCESSFUL_LOGIN = 201;
    public static final int ACTIVITY_RESULT_SUCCESSFUL_FINISH_REGISTRATION = 202;

    /**
     * Request code used whenever this activity starts another instance of itself. onActivityResult
     * acts on success codes only for requests with this code.
     */
    public static final int REQUEST_CODE_TID = 207;

    /**
     * Each factory stores one enum ordinal under "forcestart", and onCreate maps it back through
     * TidForceStart.values(). Reordering the enum constants therefore changes which screen an
     * ordinal selects.
     */
    public static Intent createStandardIntent(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("forcestart", TidForceStart.None.ordinal());
        return intent;
    }

    public static Intent createRegistrationIntent(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("forcestart", TidForceStart.Registration.ordinal());
        return intent;
    }

    public static Intent createNativeLoginIntent(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("forcestart", TidForceStart.NativeLogin.ordinal());
        return intent;
    }

    public static Intent createEmailConfirmationIntent(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("forcestart", TidForceStart.EmailConfirmation.ordinal());
        return intent;
    }

    public static Intent createManageAccountIntent(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("forcestart", TidForceStart.ManageAccount.ordinal());
        return intent;
    }

    /**
     * Filled by inject(). Its login state is read in onCreate, onPause and getResultIntent.
     */
    @Inject
    TravellerIdentityHandler mTravellerIdentity;
    @Inject
    GlobalLoginLogoutHandler mGlobalLoginLogoutHandler;

    /**
     * Start mode of this instance. It is set from the intent only when no content fragment exists
     * yet, and otherwise from saved state. It may stay null, in which case onSaveInstanceState
     * writes None.
     */
    TidForceStart mForceStartState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated with no parent and handed whole to setContentView. The toolbar
        // becomes the support action bar here, before getSupportActionBar is read at the end of
        // onCreate.
        final View view = getLayoutInflater().inflate(R.layout.activity_decorator_toolbar, null);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.activityToolbar);
        setSupportActionBar(toolbar);

        setContentView(view);

        // A content fragment that is already present means the fragment manager restored it on
        // recreation. Adding again would stack a second fragment, so the start-mode dispatch runs
        // only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.activityContent) == null) {
            int forceEnumIndex;
            if (getIntent() == null) {
                forceEnumIndex = TidForceStart.None.ordinal();
            } else {
                // A missing extra falls back to None. For example, createRegistrationIntent stores
                // Registration.ordinal(), which selects the RegistrationFragment branch below.
                forceEnumIndex = getIntent().getIntExtra("forcestart", TidForceStart.None.ordinal());
            }
            mForceStartState = TidForceStart.values()[forceEnumIndex];

            // In None mode the screen depends on login: a logged-in user gets LoggedInFragment,
            // anyone else gets AccountFragment. Google and Facebook modes both open
            // AccountFragment with the mode passed in. The tags given here are the ones later
            // looked up for back, up, results and SmartLock emails.
            if (mForceStartState == TidForceStart.None) {
                if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
                    addFragment(LoggedInFragment.newInstance(), R.id.activityContent, "LoggedInFragment");
                } else {
                    addFragment(AccountFragment.newInstanceBasicForIdentityActivity(R.color.blue_500, true), R.id.activityContent, "AccountFragment");
                }
            } else if (mForceStartState == TidForceStart.Registration) {
                addFragment(RegistrationFragment.newInstance(), R.id.activityContent, "RegistrationFragment");
            } else if (mForceStartState == TidForceStart.NativeLogin) {
                addFragment(NativeLoginFragment.newInstance(), R.id.activityContent, "NativeLoginFragment");
            } else if (mForceStartState == TidForceStart.EmailConfirmation) {
                addFragment(EmailConfirmationFragment.newInstance(), R.id.activityContent, "EmailConfirmationFragment");
            } else if (mForceStartState == TidForceStart.GoogleLogin) {
                addFragment(AccountFragment.newInstanceForIdentityActivity(mForceStartState), R.id.activityContent, "AccountFragment");
            } else if (mForceStartState == TidForceStart.FacebookLogin) {
                addFragment(AccountFragment.newInstanceForIdentityActivity(mForceStartState), R.id.activityContent, "AccountFragment");
            } else if (mForceStartState == TidForceStart.ManageAccount) {
                addFragment(LoggedInFragment.newInstanceForManageAccount(), R.id.activityContent, "LoggedInFragment");
            }
        }
        // Runs the queued add now, so the fragment is attached and findable by tag when onCreate
        // returns.
        getSupportFragmentManager().executePendingTransactions();

        // On recreation the dispatch above is skipped, so the mode is restored from the value
        // written by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("forcestart")) {
            mForceStartState = TidForceStart.values()[savedInstanceState.getInt("forcestart")];
        }

        // True only in NativeLogin and Registration modes. These are the two modes whose fragments
        // onSmartLockEmailRetrieved fills with an email.
        setForceResolveEvenWithoutPassword(mForceStartState == TidForceStart.NativeLogin || mForceStartState == TidForceStart.Registration);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        // Auto sign-in is turned off before super.onStart runs, so it is already off during the
        // base class's start.
        disableSmartLockAutoSignIn();

        super.onStart();
    }

    /**
     * Casts the base's scoped component to the type that createViewScopedComponent returned, then
     * fills this activity's injected fields.
     */
    @Override
    protected void inject() {
        ((IdentityActivity.IdentityActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // getCallingActivity is non-null only when the caller used startActivityForResult, so
        // plain starts never set a result here. A logged-in user makes every pause set RESULT_OK.
        if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
            if (getCallingActivity() != null) {
                setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On either success code, the child's code is passed up together with this instance's own
        // result intent, and this instance finishes. Any other code, such as a cancel, leaves it
        // open.
        if (requestCode == REQUEST_CODE_TID) {
            Intent resultIntent = getResultIntent();

            if (resultCode == ACTIVITY_RESULT_SUCCESSFUL_FINISH_REGISTRATION) {
                setResult(resultCode, resultIntent);
                finish();
            } else if (resultCode == ACTIVITY_RESULT_SUCCESSFUL_LOGIN) {
                setResult(resultCode, resultIntent);
                finish();
            }
        }

        // Every result, whatever its request code, is also forwarded to AccountFragment when that
        // tag is attached.
        AccountFragment accountFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("AccountFragment");
        if (accountFragment != null) {
            accountFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleLoginResult(LoginResult result) {
        // The base class handles the LoginResult first. Then the activity always reports
        // ACTIVITY_RESULT_SUCCESSFUL_LOGIN, without a data intent, and closes.
        super.handleLoginResult(result);

        setResult(ACTIVITY_RESULT_SUCCESSFUL_LOGIN);
        finish();
    }

    @Override
    protected String getNavigationName() {
        return this.getString(R.string.analytics_name_screen_identity);
    }

    @Override
    public void onBackPressed() {
        // Tags are tried in a fixed order, and only the first present fragment that implements
        // BackAndUpNavigationConsumer is notified. The default back handling in super runs
        // afterwards in every case.
        if (!notifyFragmentForBackNavigation("AccountFragment")) {
            if (!notifyFragmentForBackNavigation("LoggedInFragment")) {
                if (!notifyFragmentForBackNavigation("RegistrationFragment")) {
                    notifyFragmentForBackNavigation("NativeLoginFragment");
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes None when the mode was never set, so a restore always reads an ordinal that
        // exists.
        outState.putInt("forcestart", mForceStartState != null ? mForceStartState.ordinal() : TidForceStart.None.ordinal());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is offered to the fragments in the same order as back. The activity then
                // finishes whether or not a fragment took the event, and true marks the item
                // handled.
                if (!notifyFragmentForUpNavigation("AccountFragment")) {
                    if (!notifyFragmentForUpNavigation("LoggedInFragment")) {
                        if (!notifyFragmentForUpNavigation("RegistrationFragment")) {
                            notifyFragmentForUpNavigation("NativeLoginFragment");
                        }
                    }
                }
                finish();
                itemHandled = true;
                break;
            default:
                itemHandled = super.onOptionsItemSelected(item);
                break;
        }
        return itemHandled;
    }

    @NonNull
    @Override
    protected IdentityActivity.IdentityActivityComponent createViewScopedComponent(@NonNull CoreComponent appComponent) {
        // The core component passed in is cast to AppComponent to build this activity's component.
        return DaggerIdentityActivity_IdentityActivityComponent
                .builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Only the dialog tagged INVALID_THIRDPARTY_CREDENTIALS_DIALOG leads anywhere:
        // acknowledging it opens registration. Other tags are ignored.
        if (extraTag.equals("INVALID_THIRDPARTY_CREDENTIALS_DIALOG")) {
            onShowRegistrationScreen();
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
    }

    @Override
    public void onSmartLockEmailRetrieved(String email) {
        SLOG.d(TAG, "onSmartLockEmailRetrieved " + email);

        // Either, both or neither fragment may be attached. The email is written into each one
        // that is present with the expected type.
        Fragment registrationFragment = getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
        Fragment nativeLoginFragment = getSupportFragmentManager().findFragmentByTag("NativeLoginFragment");

        if (registrationFragment != null && registrationFragment instanceof RegistrationFragment) {
            ((RegistrationFragment) registrationFragment).setEmailText(email);
        }
        if (nativeLoginFragment != null && nativeLoginFragment instanceof NativeLoginFragment) {
            ((NativeLoginFragment) nativeLoginFragment).setEmailText(email);
        }
    }

    @Override
    public void onShowRegistrationScreen() {
        SLOG.i(TAG, "onShowRegistrationScreen");
        // Registration opens in a new instance of this activity started for result, so its success
        // code returns through onActivityResult.
        startActivityForResult(createRegistrationIntent(this), REQUEST_CODE_TID);
    }

    @Override
    public void showNativeLogin() {
        SLOG.i(TAG, "showNativeLogin");
        startActivityForResult(createNativeLoginIntent(this), REQUEST_CODE_TID);
    }

    @Override
    public void onLoginSuccess() {
        SLOG.i(TAG, "onLoginSuccess");
        // Setting the result and finishing wait until the SmartLock save runs the Runnable, so the
        // activity stays open while credentials are stored. Any exception thrown while setting the
        // result or finishing is caught and dropped.
        saveCredentialsToSmartLock(new Runnable() {
            @Override
            public void run() {
                try {
                    setResult(ACTIVITY_RESULT_SUCCESSFUL_LOGIN, getResultIntent());
                    finish();
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public void onClose() {
        SLOG.i(TAG, "onClose");
        finish();
    }

    @Override
    public void onShowEmailConfirmScreen() {
        SLOG.i(TAG, "onShowEmailConfirmScreen");

        // The tag check stops a repeated callback from replacing the screen with a fresh copy of
        // the same fragment.
        if (!hasFragmentWithTag("EmailConfirmationFragment")) {
            replaceFragment(EmailConfirmationFragment.newInstance(), R.id.activityContent, "EmailConfirmationFragment");
        }
    }

    @Override
    public void onLogOut() {
        SLOG.i(TAG, "onLogOut");

        // finish() only schedules the close. Auto sign-in is disabled and the global logout
        // handler runs afterwards in the same call.
        finish();

        disableSmartLockAutoSignIn();

        mGlobalLoginLogoutHandler.onLogout();
    }

    @Override
    public void showManageAccount(String url, String cookie) {
        SLOG.i(TAG, "showManageAccount " + url);

        // The url and cookie go straight to ManageAccountFragment, and only the url is logged.
        if (!hasFragmentWithTag("ManageAccountFragment")) {
            replaceFragment(ManageAccountFragment.newInstance(url, cookie), R.id.activityContent, "ManageAccountFragment");
        }
    }

    @Override
    public void onEndRegisterShowLoginScreen(String email) {
        SLOG.i(TAG, "onEndRegisterShowLoginScreen");

        if (!hasFragmentWithTag("NativeLoginFragment")) {
            replaceFragment(NativeLoginFragment.newInstance(email), R.id.activityContent, "NativeLoginFragment");
        }
    }

    /**
     * Returns true only when a fragment with the tag exists and implements
     * BackAndUpNavigationConsumer; that fragment has then been notified with a null argument. A
     * false result lets the caller try the next tag.
     */
    private boolean notifyFragmentForBackNavigation(String pTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(pTag);
        if (fragment != null) {
            if (fragment instanceof BackAndUpNavigationConsumer) {
                ((BackAndUpNavigationConsumer) fragment).onBackNavigation(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Same contract as notifyFragmentForBackNavigation, but it calls onUpNavigation.
     */
    private boolean notifyFragmentForUpNavigation(String pTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(pTag);
        if (fragment != null) {
            if (fragment instanceof BackAndUpNavigationConsumer) {
                ((BackAndUpNavigationConsumer) fragment).onUpNavigation(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns a new non-null intent. "userid" is added only for a logged-in user; otherwise
     * the intent has no extras.
     */
    private Intent getResultIntent() {
        Intent resultIntent = new Intent();

        if (mTravellerIdentity.user().isLoggedIn()) {
            resultIntent.putExtra("userid", mTravellerIdentity.user().userId());
        }

        return resultIntent;
    }

}
