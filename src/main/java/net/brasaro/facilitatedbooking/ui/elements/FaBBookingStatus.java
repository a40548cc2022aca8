/*
 * Text view element that shows a booking status label in a header text style, with a large icon to
 * the right of the text chosen from the model's icon value.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.brasaro.facilitatedbooking.data.model.FaBBookingStatusElementModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;

public class FaBBookingStatus extends TextView implements TotemElement<FaBBookingStatusElementModel> {


    public FaBBookingStatus(Context context) {
        super(context);
    }

    public FaBBookingStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBBookingStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument TextView constructor only exists from Lollipop on, hence the target API
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaBBookingStatus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(FaBBookingStatusElementModel faBBookingStatusElementModel) {
        setText(faBBookingStatusElementModel.getLabel());

        // Stays null for any icon other than SUCCESS or WARNING, which clears the right-hand
        // drawable.
        Drawable drawable = null;
        switch (faBBookingStatusElementModel.getIcon()) {
            case SUCCESS:
                drawable = getResources().getDrawable(R.drawable.fab_ic_tick_large);
                break;
            case WARNING:
                drawable = getResources().getDrawable(R.drawable.fab_ic_large_exclaim);
                break;
        }

        // Uses the drawable's own size as its bounds and places it in the right slot; the other
        // three slots are cleared.
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);

        setTextAppearance(getContext(), R.style.FaB_Header_H1);

    }

    @Override
    public View getView() {
        return this;
    }
}
