/*
 * Supplies the experimentation library's properties object on demand.
 */
package net.brasaro.go.experimentation;

import net.brasaro.experimentation.ExperimentationProperties;

public interface ExperimentationPropertiesProvider {

    ExperimentationProperties create();
}
