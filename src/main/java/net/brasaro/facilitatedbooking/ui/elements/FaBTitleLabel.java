/*
 * A TextView element for title labels that applies the first header text appearance in every
 * constructor, with a Jackson model type for its JSON element.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemTextView;

/**
 * Title label element, shown in the first header style.
 */
public class FaBTitleLabel extends TotemTextView implements TotemElement<LabelElementModel> {

    public FaBTitleLabel(Context context) {
        super(context);
        // init runs last in each constructor, so the style applies whether the view comes from
        // code or from a layout.
        init();
    }

    public FaBTitleLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBTitleLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FaBTitleLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the super constructor, so this text appearance replaces text attributes set in
     * XML.
     */
    private void init() {
        // Same call as in FaBSubtitleLabel but with FaB_Header_H1; besides the model types, this
        // style is the only difference between the two views.
        setTextAppearance(getContext(), R.style.FaB_Header_H1);
    }

    /**
     * Jackson builds this model through the annotated constructor from the "id", "type" and
     * "label" JSON properties.
     */
    public static class FaBTitleLabelElementModel extends LabelElementModel {

        /**
         * Jackson, by default, passes null for any of the three properties absent from the JSON.
         */
        @JsonCreator
        public FaBTitleLabelElementModel(@JsonProperty("id") String id,
                                         @JsonProperty("type") String type,
                                         @JsonProperty("label") String label) {
            super(id, type, label);
        }

    }
}
