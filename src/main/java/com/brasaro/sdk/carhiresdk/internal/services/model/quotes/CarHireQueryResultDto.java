package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level quotes response. The counts are read as sent and are never computed here from the list
 * or map sizes.
 */
public class CarHireQueryResultDto implements Serializable {

    @JsonProperty("groups")
    private GroupsDto groups;

    @JsonProperty("groups_count")
    private Integer groupsCount;

    @JsonProperty("providers")
    private ProvidersDto providers;

    @JsonProperty("query")
    private QueryDto query;

    /**
     * Null if the key is absent; an empty JSON array gives an empty list.
     */
    @JsonProperty("quotes")
    private List<QuoteDto> quotes;

    @JsonProperty("quotes_count")
    private Integer quotesCount;

    /**
     * @return the object holding the groups
     */
    public GroupsDto getGroups() {
        return groups;
    }

    /**
     * @return the number of groups returned
     */
    public Integer getGroupsCount() {
        return groupsCount;
    }

    /**
     * @return object holding all providers with their attributes
     */
    public ProvidersDto getProviders() {
        return providers;
    }

    /**
     * @return the query model
     */
    public QueryDto getQuery() {
        return query;
    }

    /**
     * @return the list of quotes
     */
    public List<QuoteDto> getQuotes() {
        return quotes;
    }

    /**
     * @return the number of quotes returned
     */
    public Integer getQuotesCount() {
        return quotesCount;
    }

}
