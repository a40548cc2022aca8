/*
 * Checks that the experiment manager, once initialised, reports exactly one valid variant for each
 * experiment the ApiServer start data serves, and that features gated on experiments combine their
 * variant conditions. Each test takes the manager from the application's Mortar scope and blocks
 * until its init work has run, so every later read sees fetched state. The second test reads the
 * feature provider from the same scope object, so that object must be both a CoreComponent and a
 * PlatformComponent.
 */
package net.brasaro.go.experimentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.configuration.BuildFlagDef;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.dagger.PlatformComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** Experiments: the app's manager fetches this user's variants from the experiments service and then reports them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ExperimentManagerTest {

    @Test
    public void fetchedVariantsAreReportedAfterJoining() throws Exception {
        // The Dagger service registered on the application's Mortar scope is cast to CoreComponent
        // to reach the shared manager instance.
        ExperimentManager manager = ((CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication())
                .getService(DaggerService.SERVICE_NAME)).getExperimentManager();

        // init() yields an Rx stream; toBlocking().first() waits for its first item, a callable,
        // and call() runs it, so fetching is done before any variant is read.
        manager.init().toBlocking().first().call();

        // Experiment name mapped to the set of variant names the start data offers for it.
        Map<String, Set<String>> served = new HashMap<>();
        for (JsonNode experiment : ApiServer.start().data("start").get("experiments")) {
            Set<String> names = new HashSet<>();
            experiment.get("variants").forEach(variant -> names.add(variant.get("name").asText()));
            served.put(experiment.get("name").asText(), names);
        }
        Map<String, String> reported = new HashMap<>();
        // Each active variant must match what a lookup by its own experiment returns; reported
        // keys by experiment name, so a second variant for one experiment would overwrite the
        // first.
        for (ExperimentVariant variant : manager.getAllActiveVariants()) {
            assertEquals(variant.getName(), manager.getActiveVariant(variant.getExperiment()).getName());
            reported.put(variant.getExperiment().getName(), variant.getName());
        }
        assertTrue(manager.isReady());
        // Equal key sets mean every served experiment got an active variant and none was reported
        // that was not served.
        assertEquals(served.keySet(), reported.keySet());
        // The variant name is the failure message, so a variant outside the served set is named in
        // the report.
        reported.forEach((experiment, variant) -> assertTrue(variant, served.get(experiment).contains(variant)));
    }

    /** A feature tied to two experiments is on only if neither has the user in another arm, whichever is checked first. */
    @Test
    public void featureWithTwoExperimentsChecksBoth() throws Exception {
        // One service object is cast to both component types below.
        Object root = MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        ExperimentManager manager = ((CoreComponent) root).getExperimentManager();
        manager.init().toBlocking().first().call();
        PlatformConfigurationProvider features = ((PlatformComponent) root).getPlatformConfigurationProvider();

        // The stand-in serves NativeFaB_Android_v3 to everyone as ON; "A" of an experiment it does not serve is in no
        // arm, which passes with a true default.
        Experiment served = new Experiment("NativeFaB_Android_v3");
        assertEquals("ON", manager.getActiveVariant(served).getName());
        ExperimentVariant unserved = new ExperimentVariant(new Experiment("NotServed"), "A");
        // Bitwise OR of the three build flags, so each condition and the default apply on develop,
        // test and release builds.
        int builds = BuildFlagDef.DEVELOP | BuildFlagDef.TEST | BuildFlagDef.RELEASE;
        // Feature -1: the unserved "A" passes, and the served experiment's ON matches the active
        // variant, so the feature is on.
        assertTrue(features.addFeature(-1).withExperimentEnabledVariant(unserved, builds)
                .withExperimentEnabledVariant(new ExperimentVariant(served, "ON"), builds)
                .availableOnBuildWithDefault(builds, true).build().call());
        // Feature -2 differs only in asking for OFF while the user is in ON, so it is off even
        // though the passing condition is listed first.
        assertFalse(features.addFeature(-2).withExperimentEnabledVariant(unserved, builds)
                .withExperimentEnabledVariant(new ExperimentVariant(served, "OFF"), builds)
                .availableOnBuildWithDefault(builds, true).build().call());
    }
}
