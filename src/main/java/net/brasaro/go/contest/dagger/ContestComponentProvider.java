package net.brasaro.go.contest.dagger;

import net.brasaro.go.core.dagger.CoreComponent;

public class ContestComponentProvider {

    private static ContestComponent contestComponent;

    /**
     * Returns null until buildContestComponent has run. Each later build replaces the previous
     * component.
     */
    public static ContestComponent getContestComponent() {
        return contestComponent;
    }

    public static void buildContestComponent(CoreComponent coreComponent) {
        contestComponent = DaggerContestComponent
                .builder()
                .coreComponent(coreComponent)
                .build();
    }

}
