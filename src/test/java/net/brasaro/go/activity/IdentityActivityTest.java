package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.brasaro.go.R;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign up with email (the onboarding's registration intent), confirm, log in: the identity screen that the nav drawer opens shows the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class IdentityActivityTest {

    @Test
    public void registeringWithEmailThenLoggingInShowsTheSignedInAccount() throws Exception {
        // Android's runtime always sets http.agent (the identity requests send it as User-Agent); the JVM does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity registration = (AppCompatActivity) Robolectric.buildActivity(IdentityActivity.class,
                IdentityActivity.createRegistrationIntent(app)).setup().get();
        settle(registration);
        String email = "traveller" + System.nanoTime() + "@example.com";
        ((EditText) registration.findViewById(R.id.userEditText)).setText(email);
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("secret12");
        registration.findViewById(R.id.registrationRegisterButton).performClick();
        settle(registration);

        // "Confirm your email" is acknowledged with OK, which leads to the login form with the email filled in.
        DialogFragment confirmation = (DialogFragment) registration.getSupportFragmentManager()
                .findFragmentByTag("RegistrationFragment").getChildFragmentManager().findFragmentByTag("ErrorDialogFragment");
        assertNotNull(texts(registration).toString(), confirmation);
        ((MaterialDialog) confirmation.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(registration);
        assertEquals(email, ((EditText) registration.findViewById(R.id.userEditText)).getText().toString());
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText("secret12");
        registration.findViewById(R.id.nativeLoginButton).performClick();
        settle(registration);

        Activity account = Robolectric.buildActivity(IdentityActivity.class, IdentityActivity.createStandardIntent(app))
                .setup().get();
        settle(account);
        assertTrue(texts(account).toString(), texts(account).contains(email));
    }

    /** Runs the main looper until the visible texts stay the same for a second (at most 20 seconds). */
    static void settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = texts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
