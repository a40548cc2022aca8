/*
 * A large body label view that takes its construction and binding from FaBLabel, paired with a
 * Jackson model type for its JSON element; every constructor just passes its arguments up.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;

/**
 * Large body label. It is shown in FaBLabel's body style and differs from it only in its type.
 */
public class FaBLargeLabel extends FaBLabel implements TotemElement<LabelElementModel> {
    public FaBLargeLabel(Context context) {
        super(context);
    }

    public FaBLargeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBLargeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FaBLargeLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Jackson builds this model through the annotated constructor from the "id", "type" and
     * "label" JSON properties.
     */
    public static class FaBLargeBodyLabelElementModel extends LabelElementModel {

        /**
         * With Jackson's default settings, a property missing from the JSON reaches this
         * constructor as null, which is passed to LabelElementModel as is.
         */
        @JsonCreator
        public FaBLargeBodyLabelElementModel(@JsonProperty("id") String id,
                                             @JsonProperty("type") String type,
                                             @JsonProperty("label") String label) {
            super(id, type, label);
        }

    }
}
