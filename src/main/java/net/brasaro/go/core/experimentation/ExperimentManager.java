/*
 * Base experiment manager: subclasses decide readiness, the user id and the variant per
 * experiment, while defaults cover initialization and listing.
 */
package net.brasaro.go.core.experimentation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

public abstract class ExperimentManager {
    public abstract boolean isReady();

    public abstract ExperimentVariant getActiveVariant(Experiment experiment);

    public abstract String getUserId();

    /**
     * Default initialization emits exactly one no-op action and then completes, so subscribers
     * that wait for init proceed at once.
     */
    public Observable<Action0> init() {
        return Observable.from(new Action0[]{
                new Action0() {
                    @Override
                    public void call() {
                    }
                }
        });
    }

    /**
     * Returns a new empty list on each call unless overridden.
     */
    public List<ExperimentVariant> getAllActiveVariants() {
        return new ArrayList<>();
    }

    /**
     * A variant counts as active when the variant chosen for its experiment equals it under
     * ExperimentVariant.equals.
     */
    public boolean isActive(ExperimentVariant variant) {
        return getActiveVariant(variant.getExperiment()).equals(variant);
    }
}
