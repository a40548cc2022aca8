/*
 * FaBLabel variant with no behaviour of its own, paired with a nested model that Jackson builds
 * from JSON.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;

/**
 * Constructors only forward to FaBLabel, so all display behaviour comes from there.
 */
public class FaBCompactBodyLabel extends FaBLabel implements TotemElement<LabelElementModel> {
    public FaBCompactBodyLabel(Context context) {
        super(context);
    }

    public FaBCompactBodyLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBCompactBodyLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FaBCompactBodyLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adds no fields over LabelElementModel; only its type tells it apart.
     */
    public static class FaBCompactBodyLabelElementModel extends LabelElementModel {

        /**
         * Jackson calls this constructor with the JSON properties id, type and label, passed
         * unchanged to LabelElementModel.
         */
        @JsonCreator
        public FaBCompactBodyLabelElementModel(@JsonProperty("id") String id,
                                               @JsonProperty("type") String type,
                                               @JsonProperty("label") String label) {
            super(id, type, label);
        }

    }
}
