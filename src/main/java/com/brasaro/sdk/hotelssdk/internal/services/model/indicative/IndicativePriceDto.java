/*
 * Holds an indicative price response: an error flag and message, a count of queries still running,
 * and an IndicativePriceResultDto with the result. Every field is a boxed type, so each stays null
 * until set.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.indicative;

public class IndicativePriceDto {


    private String errorMessage;
    private Integer nbRunningQueries;
    private Boolean isError;
    private IndicativePriceResultDto result;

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

    /**
     * Returns null rather than false when the flag was never set, so unboxing it directly can
     * throw.
     */
    public Boolean getIsError() {
        return isError;
    }


    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public IndicativePriceResultDto getResult() {
        return result;
    }


    public void setResult(IndicativePriceResultDto result) {
        this.result = result;
    }

}
