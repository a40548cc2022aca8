/*
 * Takes the ExperimentManager from the Dagger component registered as the application scope's
 * service, runs its init to completion and compares what it reports with the experiments ApiServer
 * serves in its "start" data. Every served experiment must be reported and no other, each with one
 * of its served variant names, and the single-experiment lookup must agree with the full list.
 */
package net.brasaro.go.experimentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.host.HostApplication;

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
        ExperimentManager manager = ((CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication())
                .getService(DaggerService.SERVICE_NAME)).getExperimentManager();

        // init() yields an action; toBlocking().first() waits for it and call() runs it, so the
        // variants are in place before any check.
        manager.init().toBlocking().first().call();

        Map<String, Set<String>> served = new HashMap<>();
        // Builds experiment name to served variant names from the server's own data, so the test
        // follows whatever the server serves.
        for (JsonNode experiment : ApiServer.start().data("start").get("experiments")) {
            Set<String> names = new HashSet<>();
            experiment.get("variants").forEach(variant -> names.add(variant.get("name").asText()));
            served.put(experiment.get("name").asText(), names);
        }
        Map<String, String> reported = new HashMap<>();
        for (ExperimentVariant variant : manager.getAllActiveVariants()) {
            // getActiveVariant for the same experiment must return the same variant that
            // getAllActiveVariants listed.
            assertEquals(variant.getName(), manager.getActiveVariant(variant.getExperiment()).getName());
            reported.put(variant.getExperiment().getName(), variant.getName());
        }
        assertTrue(manager.isReady());
        // Equal key sets mean no served experiment is missing and none is reported that wasn't
        // served.
        assertEquals(served.keySet(), reported.keySet());
        reported.forEach((experiment, variant) -> assertTrue(variant, served.get(experiment).contains(variant)));
    }
}
