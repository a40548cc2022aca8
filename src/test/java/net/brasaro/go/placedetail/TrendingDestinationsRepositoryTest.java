/*
 * Calls the API-backed trending repository with a Location near central London and blocks for its
 * first emitted list. It then checks the five names in order and the first one's explanation.
 */
package net.brasaro.go.placedetail;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.trending.data.repository.ApiTrendingDestinationsRepository;
import net.brasaro.flights.trending.domain.TrendingDestination;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Trending destinations: the repository reads them for the user's position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TrendingDestinationsRepositoryTest {

    @Test
    public void trendingDestinationsNearLondon() {
        Location london = new Location("test");
        london.setLatitude(51.5);
        london.setLongitude(-0.12);
        // toBlocking().first() waits for the first list emitted and throws if the stream completes
        // without one.
        List<TrendingDestination> trending = new ApiTrendingDestinationsRepository(RuntimeEnvironment.getApplication())
                .trendingDestinations(london).toBlocking().first();
        List<String> names = new ArrayList<>();
        for (TrendingDestination destination : trending) {
            names.add(destination.getName());
        }
        // ArrayList.toString gives "[a, b]", so this pins both the names and their order.
        assertEquals("[Barcelona, Paris, Rome, New York, Budapest]", names.toString());
        assertEquals("Popular with travellers from London", trending.get(0).getExplanation());
    }
}
