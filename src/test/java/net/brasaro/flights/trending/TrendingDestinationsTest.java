/*
 * Robolectric test of Home's trending destinations with that feature forced on through the
 * TrendingOn application class. The test grants coarse location and pushes a location straight
 * into the fused location provider's listener, which it reaches by reflection. It then launches
 * Home and waits for trending names. A second location is then pushed into the same running Home,
 * and the list must change with it. locate reads the provider from the application's Dagger
 * component, so it relies on the component the test application sets up.
 */
package net.brasaro.flights.trending;

import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.LocationListener;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.location.FusedLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With trending destinations switched on, Home shows the destinations trending from where the user is, and follows
 * the user's next location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TrendingDestinationsTest.TrendingOn.class)
public class TrendingDestinationsTest {

    /** The app with trending destinations on, as the tweaks' feature overrides set it. */
    public static class TrendingOn extends HostApplication {
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            // singletonMap overrides just this one feature id, to true. Every other feature keeps
            // its default.
            return Collections.singletonMap(R.string.trending_destinations_feature_id, true);
        }
    }

    @Test
    public void homeShowsWhatIsTrendingFromWhereTheUserIs() throws Exception {
        // Granted before any location is pushed or Home is launched, so the location path is open
        // from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(40.42, -3.70); // near Madrid
        Activity home = AppHost.launch(AppHost.intentFromCommandLine("", ""));
        List<String> texts = AppHost.settleWithClock(home, "Paris");
        assertTrue(texts.toString(), texts.contains("Barcelona") && texts.contains("Paris"));

        // Home is not relaunched: the second location reaches the same listener and the shown list
        // must follow it.
        locate(48.86, 2.35); // near Paris: the trend from Paris leaves Paris out
        texts = AppHost.settleWithClock(home, "Rome");
        assertTrue(texts.toString(), texts.contains("Barcelona") && texts.contains("Rome"));
        assertFalse(texts.toString(), texts.contains("Paris"));
    }

    /**
     * The app's location provider is Google Play services' fused location, which the host lacks: the location comes
     * to the provider's listener, as Play services would deliver it.
     */
    private static void locate(double latitude, double longitude) throws Exception {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        AppComponent component = ((CoreApplication) RuntimeEnvironment.getApplication()).getComponent();
        // mLocationListener is private, so reflection reads it from the provider instance the
        // component hands out. If the field is renamed, getDeclaredField throws and the test
        // fails.
        Field listener = FusedLocationProvider.class.getDeclaredField("mLocationListener");
        listener.setAccessible(true);
        ((LocationListener) listener.get(component.getLocationProvider())).onLocationChanged(location);
    }
}
