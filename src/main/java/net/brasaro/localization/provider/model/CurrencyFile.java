/*
 * Jackson-bound holder that reads the JSON "Items" array into a set of Currency values.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import net.brasaro.localization.manager.model.Currency;

public class CurrencyFile {
    
    @JsonProperty("Items")
    Set<Currency> items;
    
    public Set<Currency> getCurrencies(){
        return this.items;
    }
}
