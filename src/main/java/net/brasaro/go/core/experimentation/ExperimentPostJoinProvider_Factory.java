/*
 * Singleton Dagger factory that returns a fresh, unshared ExperimentPostJoinProvider on every get
 * call.
 */
package net.brasaro.go.core.experimentation;

import dagger.internal.Factory;

public enum ExperimentPostJoinProvider_Factory implements Factory<ExperimentPostJoinProvider> {
    INSTANCE;
    
    @Override
    public ExperimentPostJoinProvider get() {
        return new ExperimentPostJoinProvider();
    }

    public static Factory<ExperimentPostJoinProvider> create() {
        return INSTANCE;
    }
}
