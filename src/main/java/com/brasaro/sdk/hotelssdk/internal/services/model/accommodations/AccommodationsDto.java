/*
 * Wraps an accommodations response: an error flag with its message, a count of running queries,
 * and the result payload; toString prints only the result.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class AccommodationsDto {
    private String errorMessage;
    /**
     * A boxed Integer, so an absent count reads as null rather than 0.
     */
    private Integer nbRunningQueries;
    /**
     * A boxed Boolean, so null (not set) stays distinct from false.
     */
    private Boolean isError;
    private AccommodationsResultDto result;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getNbRunningQueries() {
        return nbRunningQueries;
    }

    public void setNbRunningQueries(Integer nbRunningQueries) {
        this.nbRunningQueries = nbRunningQueries;
    }

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }


    /**
     * Only result lacks a setter in this class; the other three fields have both accessors.
     */
    public AccommodationsResultDto getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AccommodationsDto{" +
                "result=" + result +
                '}';
    }
}
