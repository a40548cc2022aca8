/*
 * Builds two app-level objects: an ExchangeLoader made from a Context and an ObjectMapper, and a
 * DayViewConfigurationProvider with four features registered on it before it is returned. Each
 * feature is declared through a builder chain that starts with addFeature and a string resource id
 * and ends with build(). Between those calls the chain sets build masks with their defaults. Three
 * features also get an experiment variant, and the two timetable features additionally get a
 * phone-only limit and tweak sections.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.experimentation.FlightsDayViewExperiments;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class DayViewAppModule {

  ExchangeLoader provideExchangeLoader(Context context, ObjectMapper objectMapper) {
    return new ExchangeLoader(context, objectMapper);
  }

  /**
   * Features are registered on the new provider created in this call, so every provider returned
   * here carries all four features.
   */
  DayViewConfigurationProvider provideDayViewConfigurationProvider(ConfigurationManager container, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {
    DayViewConfigurationProvider configurationProvider = new DayViewConfigurationProvider(container, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);

    // The int arguments are build variant bit masks.
    configurationProvider
        .addFeature(R.string.feature_always_show_nps)
        .availableOnBuildWithDefault(8388611, false)
        .build();

    configurationProvider
        .addFeature(R.string.feature_firebase_nps)
        .withExperimentEnabledVariant(FlightsDayViewExperiments.AFSDayViewFirebaseNPSExperiment_Enabled, 8388608)
        .availableOnBuildWithDefault(6291456, true)
        .availableOnBuildWithDefault(8388608, false)
        .build();

    // Both timetable features share this one Experiment object and differ only in the variant name
    // they use: "A" for the visible feature and "B" for the non-visible one.
    Experiment timetableWidgetExperiment = new Experiment("ABE_Android_TimetableWidget");

    ExperimentVariant ABE_TimetableWidget_Computed_Visible = new ExperimentVariant(timetableWidgetExperiment, "A");
    configurationProvider
        .addFeature(R.string.feature_timetable_widget_computed_visible)
        .withExperimentEnabledVariant(ABE_TimetableWidget_Computed_Visible, 8388608)
        .onlyOnPhone()
        .availableOnBuildWithDefault(6291456, true)
        .availableOnBuildWithDefault(8388608, false)
        .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_booking_exp)
        .build();

    // Unlike the visible feature, this one gets a default of false on both masks, so neither build
    // mask turns it on by default.
    ExperimentVariant ABE_TimetableWidget_Computed_NonVisible = new ExperimentVariant(timetableWidgetExperiment, "B");
    configurationProvider
        .addFeature(R.string.feature_timetable_widget_computed_non_visible)
        .onlyOnPhone()
        .withExperimentEnabledVariant(ABE_TimetableWidget_Computed_NonVisible, 8388608)
        .availableOnBuildWithDefault(6291456, false)
        .availableOnBuildWithDefault(8388608, false)
        .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_booking_exp)
        .build();

    return configurationProvider;
  }
}
