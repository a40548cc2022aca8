/*
 * Sets the "CARHIRE_VERTICALs" key to false in the remote configuration ApiServer serves, forces
 * fetches until the manager returns the new value, and checks that the feature provider keeps its
 * read value until reset. The server's data is the same node every later fetch reads, so the
 * finally block removes the key whatever the outcome.
 */
package net.brasaro.go.experimentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.node.ObjectNode;

import mortar.MortarScope;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.remoteconfig.errors.RemoteConfigurationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** Remote config: a feature switched off in the server's configuration is off on the start after it was fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RemoteConfigTest {

    @Test
    public void serverSwitchTurnsFeatureOffOnNextStart() throws Exception {
        PlatformComponent component = (PlatformComponent) MortarScope.getScope(RuntimeEnvironment.getApplication())
                .getService(DaggerService.SERVICE_NAME);
        PlatformConfigurationProvider features = component.getPlatformConfigurationProvider();
        // Precondition: the feature is on before the change, so turning off later can only come
        // from the fetched value.
        assertTrue(features.isFeatureEnabled(R.string.carhire_vertical));

        ObjectNode remoteConfig = (ObjectNode) ApiServer.start().data("start").get("remoteConfig");
        // put changes the node the server answers from, so the next fetch carries false.
        remoteConfig.put("CARHIRE_VERTICALs", false);
        try {
            // The start's fetch, forced (as after a start that did not finish); a call while one is under way does
            // nothing, so it is asked again until the changed configuration has arrived.
            RemoteConfigurationManager manager = component.getRemoteConfigurationManager();
            // Retries for at most 10 seconds of wall time; on timeout the loop just ends and the
            // assertion below reports the last fetched value or error.
            long end = System.currentTimeMillis() + 10_000;
            // fetched gives "true", "false" or an exception's text, so only the string "false"
            // shows the changed configuration has arrived.
            while (!"false".equals(fetched(manager, "CARHIRE_VERTICALs")) && System.currentTimeMillis() < end) {
                manager.requestConfigUpdateSync(true);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // A running app keeps the values it has read; the next start reads them afresh.
            assertTrue(features.isFeatureEnabled(R.string.carhire_vertical));
            assertEquals("false", fetched(manager, "CARHIRE_VERTICALs"));
            // reset drops the provider's held value, so the next read takes the fetched
            // configuration as a new start would.
            features.reset(R.string.carhire_vertical);
            assertFalse(features.isFeatureEnabled(R.string.carhire_vertical));
        } finally {
            remoteConfig.remove("CARHIRE_VERTICALs");
        }
    }

    /** The key's value in the configuration fetched last, or the error while none has arrived. */
    private static String fetched(RemoteConfigurationManager manager, String key) {
        try {
            // String.valueOf turns the boolean into "true" or "false" so it compares in one string
            // with the error text below.
            return String.valueOf(manager.getConfigBoolValueForKey(key, true));
        } catch (RemoteConfigurationException e) {
            // Returning the exception's text instead of throwing lets the loop keep polling while
            // no configuration has been fetched.
            return e.toString();
        }
    }
}
