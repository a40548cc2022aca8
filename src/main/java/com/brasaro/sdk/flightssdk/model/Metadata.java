/*
 * Mutable metadata container for API responses, holding a machine name, a revision, a property
 * list and an experiment-assignment list, all null until set. CheapestRoutesForDatesResult carries
 * one.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Generic metadata container for API response objects that can be the root of an API response.
 */
public class Metadata implements Serializable {
    private String mMachineName;
    private String mRevision;
    private List<MetadataProperty> mProperties;
    /**
     * Each entry pairs an experiment with its variant; the lists are stored by reference, not
     * copied.
     */
    private List<MetadataExperimentAssignment> mExperimentAssignments;

    public List<MetadataProperty> getProperties() {
        return mProperties;
    }

    public void setProperties(List<MetadataProperty> pProperties) {
        mProperties = pProperties;
    }

    public List<MetadataExperimentAssignment> getExperimentAssignments() {
        return mExperimentAssignments;
    }

    public void setExperimentAssignments(
            List<MetadataExperimentAssignment> pExperimentAssignments) {
        mExperimentAssignments = pExperimentAssignments;
    }

    public String getRevision() {
        return mRevision;
    }

    public void setRevision(String pRevision) {
        mRevision = pRevision;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public void setMachineName(String pMachineName) {
        mMachineName = pMachineName;
    }
}
