/*
 * Declares the flights platform experiments as shared static constants. Each Experiment is built
 * from its name, and each ExperimentVariant is built from an Experiment and a variant name. Every
 * variant here takes the Experiment field declared just above it, so all variants of one
 * experiment share that single instance.
 */
package net.brasaro.platform.flights.experimentation;

import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentVariant;

public class PlatformFlightsExperiments {

    /**
     * Static fields initialize in declaration order, so each Experiment must stay above the
     * variants that take it; a variant moved above its Experiment would receive null.
     */
    public static final Experiment SingleAirportExperiment = new Experiment("Apacrfs_Android_SingleAirport");
    public static final ExperimentVariant SingleAirportExperiment_On = new ExperimentVariant(SingleAirportExperiment, "on");

    public static final Experiment NoResultsExperiment = new Experiment("Apacrfs_Android_NoResults");
    public static final ExperimentVariant NoResultsExperiment_B = new ExperimentVariant(NoResultsExperiment, "b");
    public static final ExperimentVariant NoResultsExperiment_C = new ExperimentVariant(NoResultsExperiment, "c");


    public static final Experiment EmptyAdCheckExperiment = new Experiment("apps_dayview_empty_ad_check");
    public static final ExperimentVariant EmptyAdCheckExperiment_On = new ExperimentVariant(EmptyAdCheckExperiment, "on");

    public static final Experiment loginReminderItemExperiment = new Experiment("AFS_Android_LoginReminderItemExperiment");
    /**
     * Variant names differ in case across experiments, e.g. "on" for SingleAirport and "ON" here,
     * so copy the exact string when adding or matching a variant.
     */
    public static final ExperimentVariant loginReminderItemExperiment_ON = new ExperimentVariant(loginReminderItemExperiment, "ON");

    public static final Experiment nativeInlineDynamicAdExperiment = new Experiment("AFS_Android_NativeInlineDynamicAd");
    public static final ExperimentVariant nativeInlineDynamicExperiment_A = new ExperimentVariant(nativeInlineDynamicAdExperiment, "A");
    public static final ExperimentVariant nativeInlineDynamicExperiment_B = new ExperimentVariant(nativeInlineDynamicAdExperiment, "B");

    public static final Experiment durableLinkDayViewExperiment = new Experiment("AFS_Android_DurableLinkDayViewExperiment");
    public static final ExperimentVariant durableLinkDayViewExperiment_ON = new ExperimentVariant(durableLinkDayViewExperiment, "ON");

    public static final Experiment nativeMPUExperiment = new Experiment("AFS_Android_NativeMPUExperiment");
    public static final ExperimentVariant nativeMPUExperiment_ON = new ExperimentVariant(nativeMPUExperiment, "ON");

}
