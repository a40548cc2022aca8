/*
 * Builds the booking details configuration provider with one feature registered on it, and builds
 * a pricing option utility from the localization manager. Each call creates new objects, and the
 * module keeps no state between calls.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class BookingDetailsAppModule {

    /**
     * Hands all five dependencies straight to the provider's constructor, then adds the
     * config_fab_native_enabled feature before returning, so the caller receives the provider with
     * that feature already registered.
     */
    BookingDetailsConfigurationProvider provideBookingDetailsConfigurationProvider(ConfigurationManager container, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {
        BookingDetailsConfigurationProvider configurationProvider = new BookingDetailsConfigurationProvider(container, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);

        // Native FaB feature, enabled by the "ON" variant of its experiment
        Experiment fabExperiment = new Experiment("NativeFaB_Android_v3");
        ExperimentVariant fabEnabledExperiment = new ExperimentVariant(fabExperiment, "ON");

        // The chain has to end in build(). It ties the experiment variant to 8388608 and gives
        // five build values defaults: true for 2, 1, 16 and 32, and false for 8388608, the same
        // value passed with the variant.
        configurationProvider.addFeature(R.string.config_fab_native_enabled)
                .withExperimentEnabledVariant(fabEnabledExperiment, 8388608)
                .availableOnBuildWithDefault(2, true)
                .availableOnBuildWithDefault(1, true)
                .availableOnBuildWithDefault(16, true)
                .availableOnBuildWithDefault(32, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        return configurationProvider;
    }

    PricingOptionUtil providePricingOptionUtil(LocalizationManager localizationManager) {
        return new PricingOptionUtil(localizationManager);
    }

}
