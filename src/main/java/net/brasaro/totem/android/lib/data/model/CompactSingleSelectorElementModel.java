package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The compact variant of the single selector: same content and behaviour as
 * {@link SingleSelectorElementModel}, registered under its own type name.
 */
public class CompactSingleSelectorElementModel extends SingleSelectorElementModel {

    /**
     * @param id         the id of the element
     * @param type       the type of the element (should be the same as defined in the factory)
     * @param label      the label to show to user
     * @param options    the list of strings to be showed as options (to pick one)
     * @param searchable define if the element should offer a search while picking the option
     */
    @JsonCreator
    public CompactSingleSelectorElementModel(@JsonProperty("id") String id,
                                             @JsonProperty("type") String type,
                                             @JsonProperty("label") String label,
                                             @JsonProperty("options") String[] options,
                                             @JsonProperty("searchable") boolean searchable) {
        super(id, type, label, options, searchable);
    }
}
