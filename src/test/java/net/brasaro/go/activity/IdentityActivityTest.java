package net.brasaro.go.activity;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mortar.MortarScope;
import net.brasaro.go.R;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.presenters.EmailValidationPresenter;
import net.brasaro.travellerid.core.views.EmailValidationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in from the nav drawer: sign up with email, confirm, log in; the drawer then shows the signed-in account. Also a
 * failed resend of the confirmation link on the email screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class IdentityActivityTest {

    @Test
    public void drawerLogInThenSignUpWithEmailSignsIn() throws Exception {
        clearRecentSearches();
        Activity home = AppHost.launch(AppHost.intentFromCommandLine("", ""));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.boardList)).getAdapter().getItemCount());
        Activity account = openFromDrawer(home, "Log in");
        assertTrue(visibleTexts(account).toString(), account instanceof IdentityActivity);
        clickableParent(findText(account.getWindow().getDecorView(), "Sign up with email")).performClick();
        settle(account);
        Intent registrationIntent = shadowOf(account).getNextStartedActivity();
        Activity registration = AppHost.launch(registrationIntent);
        String email = signUp(registration);

        // The registration screen's result closes the account screen too; Home comes back and its drawer shows the user.
        shadowOf(account).receiveResult(registrationIntent, shadowOf(registration).getResultCode(), shadowOf(registration).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle(home);
        assertTrue(account.isFinishing());
        List<String> drawer = visibleTexts(home);
        assertTrue(drawer.toString(), drawer.contains(email) && !drawer.contains("Log in"));
    }

    /** Signed out, logging in with a wrong password shows the code's error and stays signed out; the right one signs in. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = signUp(AppHost.launch(IdentityActivity.createRegistrationIntent(RuntimeEnvironment.getApplication())));
        TravellerIdentity.instance().logout();
        AppCompatActivity login = (AppCompatActivity) AppHost.launch(IdentityActivity.createNativeLoginIntent(RuntimeEnvironment.getApplication()));
        ((EditText) login.findViewById(R.id.userEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("wrong");
        login.findViewById(R.id.nativeLoginButton).performClick();
        settle(login);
        // The login error dialog (shown on the activity's fragment manager, untagged).
        MaterialDialog error = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialogFragment) {
                error = (MaterialDialog) ((ErrorDialogFragment) fragment).getDialog();
            }
        }
        assertNotNull(visibleTexts(login).toString(), error);
        assertEquals("Wrong email or password", error.getTitleView().getText().toString());
        assertTrue(!login.isFinishing() && !TravellerIdentity.instance().user().isLoggedIn());

        error.getActionButton(DialogAction.POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret12");
        login.findViewById(R.id.nativeLoginButton).performClick();
        settle(login);
        assertTrue(login.isFinishing() && TravellerIdentity.instance().user().isLoggedIn());
    }

    /** Resending the link with nothing stored fails: the email screen shows an error and stays, not "sent" and exit. */
    @Test
    public void failedResendShowsErrorAndStays() throws Exception {
        List<String> calls = new ArrayList<>();
        Object self = new Object();
        // A view that records the calls it gets (hashCode and the like answer as a plain object: the view is a map key).
        EmailValidationView view = (EmailValidationView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EmailValidationView.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(self, args);
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        EmailValidationPresenter presenter = TravellerIdentity.instance().makePresenterFor(view);
        TravellerIdentity.instance().reattachPresenterFor(view, EmailValidationView.class);
        presenter.resendLinkPressed();
        for (int i = 0; i < 200 && !calls.contains("hideActivityIndicator"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[showActivityIndicator, hideActivityIndicator, showErrorAlert[Unrecognised]]", calls.toString());
    }

    /** On the registration screen: signs up a new email, acknowledges "confirm your email", logs in; returns the email. */
    static String signUp(Activity registration) throws Exception {
        // Android's runtime always sets http.agent (the identity requests send it as User-Agent); the JVM does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        // An email that the validator rejects gets the code's message on the field and is not sent.
        ((EditText) registration.findViewById(R.id.userEditText)).setText("traveller@example");
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("secret12");
        registration.findViewById(R.id.registrationRegisterButton).performClick();
        settle(registration);
        assertNotNull(((EditText) registration.findViewById(R.id.userEditText)).getError());
        String email = "traveller" + System.nanoTime() + "@example.com";
        ((EditText) registration.findViewById(R.id.userEditText)).setText(email);
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("secret12");
        registration.findViewById(R.id.registrationRegisterButton).performClick();
        settle(registration);
        // "Confirm your email" is acknowledged with OK, which leads to the login form with the email filled in.
        DialogFragment confirmation = (DialogFragment) ((AppCompatActivity) registration).getSupportFragmentManager()
                .findFragmentByTag("RegistrationFragment").getChildFragmentManager().findFragmentByTag("ErrorDialogFragment");
        assertNotNull(visibleTexts(registration).toString(), confirmation);
        ((MaterialDialog) confirmation.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(registration);
        assertEquals(email, ((EditText) registration.findViewById(R.id.userEditText)).getText().toString());
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("secret12");
        registration.findViewById(R.id.nativeLoginButton).performClick();
        settle(registration);
        return email;
    }

    /** Clears the recent searches as Settings does, so that Home's board starts empty. */
    static void clearRecentSearches() throws InterruptedException {
        PlatformComponent component = (PlatformComponent) MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        List<Boolean> cleared = new ArrayList<>();
        // Signed out, the app reports the anonymous delete as a login error (no token) though the server deletes.
        component.provideRecentsHandler().clearHistory().subscribe(cleared::add, error -> cleared.add(false));
        for (int i = 0; i < 200 && cleared.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Taps the toolbar's menu button, lets the drawer slide open (frames drawn while the clock runs), taps the item and
     * runs the presenter's launch delay; returns the screen that the item starts. On Home only with an empty board (see
     * clearRecentSearches): with rows, Home's board scroller reposts itself for ever once the clock runs.
     */
    static Activity openFromDrawer(Activity activity, String item) throws Exception {
        View root = activity.getWindow().getDecorView();
        ArrayList<View> menu = new ArrayList<>();
        root.findViewsWithText(menu, "Open navigation menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        View entry = findText(root, item);
        assertNotNull(visibleTexts(activity).toString(), entry);
        clickableParent(entry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return AppHost.launch(shadowOf(activity).getNextStartedActivity());
    }
}
