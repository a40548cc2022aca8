/*
 * Unwraps a JSON response whose "result" key holds an array of autosuggest items, binding each
 * element into AutoSuggestItemDto; the array stays null when the key is absent.
 */
package net.brasaro.autosuggestsdk.internal.services.model.autosuggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutosuggestItemDtoWrapperForCarHire {

    public AutoSuggestItemDto[] getAutosuggestItemDtos() {
        return mAutosuggestItemDtos;
    }

    public void setAutosuggestItemDtos(AutoSuggestItemDto[] autosuggestItemDtos) {
        this.mAutosuggestItemDtos = autosuggestItemDtos;
    }

    @JsonProperty("result")
    private AutoSuggestItemDto[] mAutosuggestItemDtos;

}
