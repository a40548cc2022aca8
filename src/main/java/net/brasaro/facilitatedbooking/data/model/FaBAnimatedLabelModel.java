/*
 * Jackson model for the animated label element. It reads the same three keys as LabelElementModel
 * through its own creator and passes them unchanged to the parent constructor, so Jackson builds
 * this type wherever it is the declared target.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.LabelElementModel;

/**
 * Model of the animated processing label. It adds nothing to LabelElementModel beyond giving the
 * animated label its own type; the view shows its own localised messages.
 */
public class FaBAnimatedLabelModel extends LabelElementModel {

    @JsonCreator
    public FaBAnimatedLabelModel(@JsonProperty("id") String id,
                                 @JsonProperty("type") String type,
                                 @JsonProperty("label") String label) {
        super(id, type, label);
    }
}
