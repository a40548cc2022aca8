/*
 * A vertical LinearLayout that serves as its own Totem module. Element views are added straight to
 * it and spaced by a divider drawable between each pair. Every constructor runs init to set
 * full-width params, padding and divider settings.
 */
package net.brasaro.facilitatedbooking.ui.modules;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemModule;

/**
 * A module used for displaying text items not in a CardView.
 */
public final class FaBPlainModule extends LinearLayout implements TotemModule {

    public FaBPlainModule(Context context) {
        super(context);
        init();
    }

    public FaBPlainModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBPlainModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this constructor may
     * only be called on such devices.
     */
    @TargetApi(21)
    public FaBPlainModule(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The padding is uneven: large on top, medium at the sides and small at the bottom.
        // Content therefore sits lower than its surroundings and close to whatever follows.
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.fab_padding_large);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.fab_padding_medium);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.fab_padding_small);

        // The view has full width and wraps its height. A parent that adds it with its own params
        // replaces these.
        setLayoutParams(layoutParams);

        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

        setOrientation(LinearLayout.VERTICAL);
        // With SHOW_DIVIDER_MIDDLE the divider appears only between elements, never before the
        // first or after the last.
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.fab_drawable_padding));
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public void addElement(TotemElement totemElement) {
        // Since this layout is also the module's view group, element views become its direct
        // children.
        addView(totemElement.getView());
    }
}
