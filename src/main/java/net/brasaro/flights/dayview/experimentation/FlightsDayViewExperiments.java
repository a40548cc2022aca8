/*
 * Declares the day view Firebase NPS experiment by its key, together with the variant named ON
 * that belongs to it.
 */
package net.brasaro.flights.dayview.experimentation;

import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentVariant;

public class FlightsDayViewExperiments {
    public static final Experiment AFSDayViewFirebaseNPSExperiment = new Experiment("AFS_DayView_Firebase_NPS");
    public static final ExperimentVariant AFSDayViewFirebaseNPSExperiment_Enabled = new ExperimentVariant(AFSDayViewFirebaseNPSExperiment, "ON");
}
