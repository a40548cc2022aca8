/*
 * A divider built on TotemDivider that, on each bind, lets the base class bind the model and then
 * paints its own background in the lunar_400 color.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.model.DividerElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemDivider;

public class FaBDivider extends TotemDivider {

    public FaBDivider(Context context) {
        super(context);
    }

    public FaBDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FaBDivider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only bind calls this, after super.bind, so this color replaces any background the base bind
     * set.
     */
    private void init(){
        setBackgroundColor(getResources().getColor(R.color.lunar_400));
    }

    @Override
    public void bind(DividerElementModel totemElementModel) {
        super.bind(totemElementModel);
        init();
    }
}
