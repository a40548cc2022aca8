/*
 * Mutable pair of experiment and variant strings, both null until their setters run; Metadata
 * keeps a list of these.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * Enclose metadata information about experiment data.
 */
public class MetadataExperimentAssignment implements Serializable {
    private String mExperiment;
    private String mVariant;
    public String getExperiment() {
        return mExperiment;
    }

    public void setExperiment(String pExperiment) {
        mExperiment = pExperiment;
    }

    public String getVariant() {
        return mVariant;
    }

    public void setVariant(String pVariant) {
        mVariant = pVariant;
    }
}
