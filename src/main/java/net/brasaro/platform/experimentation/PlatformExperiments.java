/*
 * Declares shared experiment constants, each built from a string key, together with the variants
 * belonging to each one. Every variant is built from its parent experiment object plus a short
 * label. Most experiments here have a single "ON" variant; the migration onboarding page
 * experiment has "A", "B" and "OFF", and the migration popup experiment has only "A" and "B".
 * Because all fields are static final, they are created once when the class is first initialised
 * and are then shared by every reader.
 */
package net.brasaro.platform.experimentation;

import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentVariant;

/**
 * Holds only public constants and no instance state.
 */
public class PlatformExperiments {
    public static final Experiment globalNavigation = new Experiment("Go_Android_Global_Navigation");
    /**
     * The variant takes the experiment object itself rather than its key string, so the experiment
     * field must stay declared above it: static initialisers run in textual order, and a forward
     * reference by simple name does not compile.
     */
    public static final ExperimentVariant globalNavigation_On = new ExperimentVariant(globalNavigation, "ON");

    public static final Experiment autosuggestHttpsRollout = new Experiment("Go_Android_Autosuggest_Https_Rollout");
    public static final ExperimentVariant autosuggestHttpsRollout_On = new ExperimentVariant(autosuggestHttpsRollout, "ON");

    public static final Experiment unifiedApp = new Experiment("Go_Android_UnifiedApp_Global100_4_17");
    public static final ExperimentVariant unifiedApp_On = new ExperimentVariant(unifiedApp, "ON");

    public static final Experiment networkLoggingExperiment = new Experiment("AEP_Network_Logging_Final");
    public static final ExperimentVariant networkLoggingExperiment_On = new ExperimentVariant(networkLoggingExperiment, "ON");

    public static final Experiment browseHttpsRollout = new Experiment("Go_Android_Browse_Https_Rollout");
    public static final ExperimentVariant browseHttpsRollout_On = new ExperimentVariant(browseHttpsRollout, "ON");

    public static final Experiment NeumobExperiment = new Experiment("AEP_Neumob_Integration_Final");
    public static final ExperimentVariant NeumobExperiment_On = new ExperimentVariant(NeumobExperiment, "ON");

    public static final Experiment migrationOnboardingPageExperiment = new Experiment("ADS_Android_MigrationWelcomeScreenExperiment");
    /**
     * This experiment declares an explicit "OFF" variant alongside "A" and "B".
     */
    public static final ExperimentVariant migrationOnboardingPageExperiment_A = new ExperimentVariant(migrationOnboardingPageExperiment, "A");
    public static final ExperimentVariant migrationOnboardingPageExperiment_B = new ExperimentVariant(migrationOnboardingPageExperiment, "B");
    public static final ExperimentVariant migrationOnboardingPageExperiment_OFF = new ExperimentVariant(migrationOnboardingPageExperiment, "OFF");

    public static final Experiment migrationPopupExperiment = new Experiment("ADS_Android_MigrationPopupExperiment");
    /**
     * Unlike the onboarding page experiment, no "OFF" variant is declared here, only "A" and "B".
     */
    public static final ExperimentVariant migrationPopupExperiment_A = new ExperimentVariant(migrationPopupExperiment, "A");
    public static final ExperimentVariant migrationPopupExperiment_B = new ExperimentVariant(migrationPopupExperiment, "B");

    public static final Experiment IxvoRaExperiment = new Experiment("AVGS_IxvoRa_Android");
    public static final ExperimentVariant IxvoRaExperiment_On = new ExperimentVariant(IxvoRaExperiment, "ON");

    public static final Experiment KRCampaignExperiment = new Experiment("AVGS_KR_Campaign_Android");
    public static final ExperimentVariant KRCampaignExperiment_On = new ExperimentVariant(KRCampaignExperiment, "ON");

}
