/*
 * Plain holder of one assignment pair. Setters store values as given, so a variant without an
 * experiment, or a repeated experiment, is not caught here.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * One experiment and the variant assigned to it. Both fields start null.
 */
public class ExperimentAssignmentDto {
    private String experiment;
    private String variant;

    public String getExperiment() {
        return experiment;
    }

    public void setExperiment(String pExperiment) {
        experiment = pExperiment;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String pVariant) {
        variant = pVariant;
    }
}
