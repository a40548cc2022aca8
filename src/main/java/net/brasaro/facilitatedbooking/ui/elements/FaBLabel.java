/*
 * A text view for label models that applies the main body content text appearance and a 1.2
 * line-spacing multiplier in each of its constructors.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemTextView;

/**
 * Label element.
 */
public class FaBLabel extends TotemTextView implements TotemElement<LabelElementModel> {

    public FaBLabel(Context context) {
        super(context);
        init();
    }

    public FaBLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FaBLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the superclass constructor, so this appearance replaces any text appearance taken
     * from XML attributes.
     */
    private void init() {
        setTextAppearance(getContext(), R.style.FaB_Body_Content_Main);
        // Adds no extra spacing and sets each line's height to 1.2 times the font's normal line
        // height.
        setLineSpacing(0F, 1.2f);

    }

}
