/*
 * Restyles the library single selector with this module's hint and text appearances and a
 * drop-down arrow on its edit text.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.ui.elements.TotemSingleSelector;

public class FaBSingleSelector extends TotemSingleSelector {
    public FaBSingleSelector(final Context context) {
        super(context);
        init();
    }

    public FaBSingleSelector(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBSingleSelector(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setHintTextAppearance(R.style.FaB_Label_Hint);
        // When the superclass has not yet created an edit text, only the hint style is applied.
        if (getEditText() != null) {
            getEditText().setTextAppearance(getContext(), R.style.FaB_Completed);
            final int padding = getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny);
            getEditText().setCompoundDrawablePadding(padding);
            getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.fab_ic_arrow_drop_down), null);
        }
    }
}
