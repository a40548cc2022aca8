/*
 * Holds response metadata: a machine name, a revision string, and arrays of experiment assignments
 * and properties. All four fields start null. The setters store references as given and the
 * getters return them uncopied.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

public class MetadataDto {
    private String machineName;
    private String revision;
    /**
     * Neither array is created by default, so a metadata object that was never filled returns null
     * here, not an empty array.
     */
    private ExperimentAssignmentDto[] experimentAssignments;
    private PropertyDto[] properties;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String pMachineName) {
        machineName = pMachineName;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String pRevision) {
        revision = pRevision;
    }

    public ExperimentAssignmentDto[] getExperimentAssignments() {
        return experimentAssignments;
    }

    public void setExperimentAssignments(ExperimentAssignmentDto[] pExperimentAssignments) {
        experimentAssignments = pExperimentAssignments;
    }

    public PropertyDto[] getProperties() {
        return properties;
    }

    public void setProperties(PropertyDto[] pProperties) {
        properties = pProperties;
    }

}
