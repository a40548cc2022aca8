/*
 * Launches the launcher intent through AppHost and checks that it lands on HomeActivity showing
 * "Flights", "Hotels" and "Car hire", and that the service the application scope holds under
 * DaggerService.SERVICE_NAME is an AppComponent.
 */
package net.brasaro.go.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import mortar.MortarScope;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.core.dagger.DaggerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: the manifest's launcher intent opens the Home screen, with the app component as the root service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        Activity activity = AppHost.launch(AppHost.intentFromCommandLine("", ""));

        assertEquals(HomeActivity.class, activity.getClass());
        List<String> texts = AppHost.visibleTexts(activity);
        // containsAll ignores order and any other texts; the message lists what was shown.
        assertTrue(texts.toString(), texts.containsAll(List.of("Flights", "Hotels", "Car hire")));
        Object root = MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        assertTrue(root instanceof AppComponent);
    }
}
