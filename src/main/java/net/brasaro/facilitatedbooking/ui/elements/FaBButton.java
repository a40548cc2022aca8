/*
 * Totem button that gets the booking button background, card elevation and completed-button text
 * style from every constructor through init.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.ui.elements.TotemButton;

public class FaBButton extends TotemButton {
    public FaBButton(Context context) {
        super(context);
        init();
    }

    public FaBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FaBButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setBackground(getResources().getDrawable(R.drawable.fab_button_bg));
        // ViewCompat applies the elevation where the platform supports it; the dimension is
        // converted to whole pixels.
        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.fab_card_elevation));
        // Set after the superclass constructor has applied XML attributes, so the style's values
        // win for the attributes it defines.
        setTextAppearance(getContext(), R.style.FaB_Completed_Button);
    }
}
