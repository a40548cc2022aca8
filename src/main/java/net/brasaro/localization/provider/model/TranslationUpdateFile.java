/*
 * Read-only holder for a translation update response, which Jackson builds through the annotated
 * constructor from the errorMessage, nbRunningQueries, isError and result properties.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class TranslationUpdateFile {
    
    private String errorMessage;
    private int nbRunningQueries;
    private boolean isError;
    private Map<String, String> result;
    
    public TranslationUpdateFile (
            @JsonProperty("errorMessage") String errorMessage,
            @JsonProperty("nbRunningQueries") int nbRunningQueries,
            @JsonProperty("isError") boolean isError,
            @JsonProperty("result") Map<String, String> result){
        
        this.errorMessage = errorMessage;
        this.nbRunningQueries = nbRunningQueries;
        this.isError = isError;
        this.result = result;
    }
    
    public String getErrorMessage(){
        return this.errorMessage;
    }
    
    public int getNbRunningQueries(){
        return this.nbRunningQueries;
    }
    
    public boolean isError(){
        return this.isError;
    }
    
    public Map<String, String> getResult(){
        return this.result;
    }
}
