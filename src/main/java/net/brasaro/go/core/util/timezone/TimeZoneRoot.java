/*
 * Jackson root object that binds the "query" key to a Query. The field name is mapped explicitly
 * and never appears in the JSON, and the field stays null if the key is absent.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeZoneRoot {

    @JsonProperty("query")
    private Query mQuery;

    /**
     * @return The mQuery
     */
    @JsonProperty("query")
    public Query getQuery() {
        return mQuery;
    }

    /**
     * @param query The mQuery
     */
    @JsonProperty("query")
    public void setQuery(Query query) {
        mQuery = query;
    }

}
