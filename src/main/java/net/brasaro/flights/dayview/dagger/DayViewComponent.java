/*
 * Dagger component for the day view that extends the flights platform component with provision
 * methods for the exchange loader, a Boolean share-happened store, the day view configuration and
 * its provider, the ad configuration and the Firebase feedback handler.
 */
package net.brasaro.flights.dayview.dagger;

import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public interface DayViewComponent extends FlightsPlatformComponent {
    ExchangeLoader getExchangeLoader();

    Storage<Boolean> getShareHappenedStorage();

    DayViewConfiguration getDayViewConfiguration();

    DayViewConfigurationProvider getDayViewConfigurationProviderDayViewConfigurationProvider();

    AdConfiguration getAdConfiguration();

    FirebaseFeedbackHandler getFirebaseFeedbackHandler();
}
