/*
 * A vertical LinearLayout used as a Totem module. It adds element views directly to itself and
 * spaces them with a divider between each pair. init gives it full width, equal top and bottom
 * padding, and horizontal centring within a LinearLayout parent.
 */
package net.brasaro.facilitatedbooking.ui.modules;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemModule;

/**
 * A horizontally centred module for the processing screen.
 */
public final class FaBProcessingModule extends LinearLayout implements TotemModule {

    public FaBProcessingModule(Context context) {
        super(context);
        init();
    }

    public FaBProcessingModule(Context context, AttributeSet attributes) {
        super(context, attributes);
        init();
    }

    public FaBProcessingModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Uses the four-argument LinearLayout constructor, which exists only from API 21, so callers
     * must be on such a device.
     */
    @TargetApi(21)
    public FaBProcessingModule(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.fab_padding_large);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.fab_padding_medium);

        // This gravity belongs to the layout params, so it positions the module inside its parent.
        // It does not align the module's own children.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        setLayoutParams(layoutParams);

        // Vertical padding is large on both top and bottom. Horizontal padding is medium.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        setOrientation(LinearLayout.VERTICAL);
        // Dividers appear only between elements, so a single element gets no divider.
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.fab_drawable_padding));
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public void addElement(TotemElement totemElement) {
        // Element views become direct children of this layout, which is also what getViewGroup
        // returns.
        addView(totemElement.getView());
    }
}
