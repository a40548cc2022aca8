/*
 * Jackson-bound holder that reads the JSON "Items" array into a set of Language values, or leaves
 * it null if the key is absent.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import net.brasaro.localization.manager.model.Language;

public class LanguageFile {
    
    @JsonProperty("Items")
    Set<Language> items;
    public Set<Language> getLanguages(){
       return this.items; 
    }
}
