/*
 * Starts the app with features forced so that the migration popup and its A variant are on, marks
 * onboarding as seen, then launches Home the way the launcher does. The test checks that the
 * dialog is present under the tag "A", is showing, and holds the welcome text. The features come
 * from the application subclass named in @Config, so they hold before any activity starts.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With the migration popup and its A variant on, a user onboarded before (older navigation) sees it over Home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MigrationDialogTest.MigrationPopupOn.class)
public class MigrationDialogTest {

    /** The app with the migration popup and its A variant on and the unified navigation off, as the tweaks set them. */
    public static class MigrationPopupOn extends HostApplication {
        /**
         * Overrides the features that the host application returns, so this class keeps its own
         * set without touching the other tests.
         */
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            // Keys are string resource ids; Map.of forbids duplicate keys and null values.
            return Map.of(R.string.migration_popup, true, R.string.migration_popup_experiment_a, true, R.string.unified_app, false);
        }
    }

    @Test
    public void launcherStartShowsTheMigrationDialog() throws Exception {
        // commit() writes synchronously, so the value is stored before Home is launched and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("init_preferences", Context.MODE_PRIVATE)
                .edit().putString("onboarding_seen", "").commit();
        HomeActivity home = (HomeActivity) AppHost.launch(AppHost.intentFromCommandLine("", ""));

        // The dialog sits on Home's own fragment manager under the tag "A", and it must both exist
        // and be showing.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("A");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        // The text is searched in the dialog's own window, since a dialog's views are not in
        // Home's view tree.
        assertNotNull(AppHost.findText(dialog.getDialog().getWindow().getDecorView(), "Welcome to the new app"));
    }
}
