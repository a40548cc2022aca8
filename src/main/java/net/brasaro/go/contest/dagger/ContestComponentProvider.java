/*
 * Holds the contest dependency graph in a static field. buildContestComponent must run with the
 * app's core graph before getContestComponent is used, since the getter returns null until then.
 */
package net.brasaro.go.contest.dagger;

import net.brasaro.go.contest.managers.ContestConfiguratonProviderImpl;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.dagger.CoreComponent;

public class ContestComponentProvider {

    private static ContestComponent contestComponent;

    public static ContestComponent getContestComponent() {
        return contestComponent;
    }

    /**
     * Also hands the app's mock server URL, if any, to the contest configuration.
     */
    public static void buildContestComponent(CoreComponent coreComponent) {
        // Set before the graph is built, so the configuration provider the graph creates later
        // finds the URL in place. The application context must be a CoreApplication, or the cast
        // throws.
        ContestConfiguratonProviderImpl.setMockServerUrl(
                ((CoreApplication) coreComponent.getContext().getApplicationContext()).getMockServerUrl());
        contestComponent = DaggerContestComponent
                .builder()
                .coreComponent(coreComponent)
                .build();
    }

}
