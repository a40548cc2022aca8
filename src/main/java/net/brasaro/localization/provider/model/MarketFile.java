/*
 * Jackson-bound holder that reads the JSON "Items" array into a set of Market values.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import net.brasaro.localization.manager.model.Market;

public class MarketFile {
    @JsonProperty("Items")
    Set<Market> items;
    
    public Set<Market> getMarkets(){
        return this.items;
    }
}
