/*
 * ObjectHolder specialised to carry an ExperimentManager, published by CoreComponent.
 */
package net.brasaro.go.core.experimentation;

import net.brasaro.go.core.dagger.ObjectHolder;

public class ExperimentManagerHolder extends ObjectHolder<ExperimentManager> {
}
