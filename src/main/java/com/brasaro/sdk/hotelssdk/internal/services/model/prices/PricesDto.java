/*
 * Wraps a prices response: an error flag and message, the number of running queries, and a
 * PricesResultDto. Each field carries an explicit @JsonProperty name, so the JSON keys stay fixed
 * even though the accessors getError and setError do not match the isError key.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PricesDto {

    @JsonProperty("errorMessage")
    private String errorMessage;
    @JsonProperty("nbRunningQueries")
    private Integer nbRunningQueries;
    @JsonProperty("isError")
    private Boolean isError;
    @JsonProperty("result")
    private PricesResultDto result;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getNbRunningQueries() {
        return nbRunningQueries;
    }

    /**
     * Returns null, not false, when the response carried no isError value.
     */
    public Boolean getError() {
        return isError;
    }

    public PricesResultDto getResult() {
        return result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNbRunningQueries(Integer nbRunningQueries) {
        this.nbRunningQueries = nbRunningQueries;
    }

    public void setError(Boolean error) {
        isError = error;
    }

    public void setResult(PricesResultDto result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PricesDto{" +
                "errorMessage='" + errorMessage + '\'' +
                ", nbRunningQueries=" + nbRunningQueries +
                ", isError=" + isError +
                ", result=" + result +
                '}';
    }
}
