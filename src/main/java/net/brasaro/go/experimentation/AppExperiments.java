/*
 * Four app-wide experiments are defined here, each built from a name string and paired with a
 * variant object that ties the experiment to a single variant name. Each variant constant
 * references the experiment constant declared just above it. Static fields initialize in textual
 * order, so an experiment must stay declared before its variant, or the variant would be built
 * with a null experiment.
 */
package net.brasaro.go.experimentation;

import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentVariant;

public class AppExperiments {

    public static final Experiment PushProviderExperiment = new Experiment("Main_Push_Service_Android");
    public static final ExperimentVariant PushProviderExperiment_Facebook = new ExperimentVariant(PushProviderExperiment, "FBPush");

    public static final Experiment AccountKitExperiment = new Experiment("AEP_Account_Kit_Login");
    public static final ExperimentVariant AccountKitExperiment_On = new ExperimentVariant(AccountKitExperiment, "ON");

    public static final Experiment FirebaseCoreAnalyticsExperiment = new Experiment("AEP_Firebase_Core_Analytics_Integration");
    public static final ExperimentVariant FirebaseCoreAnalyticsExperiment_On = new ExperimentVariant(FirebaseCoreAnalyticsExperiment, "ON");

    public static final Experiment ErrorLoggingExperiment = new Experiment("Apps_ErrorLogging_Android");
    public static final ExperimentVariant ErrorLoggingExperiment_On = new ExperimentVariant(ErrorLoggingExperiment, "ON");

}
