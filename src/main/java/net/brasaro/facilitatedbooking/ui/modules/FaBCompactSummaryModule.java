/*
 * A white card that stacks Totem element views vertically inside an inner LinearLayout, spaced by
 * the fab_drawable_padding_tiny divider. The constructors all run init, which sets margins,
 * elevation and the inner container. addElement fills the container, and getViewGroup returns the
 * card as the outer view.
 */
package net.brasaro.facilitatedbooking.ui.modules;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemModule;

public class FaBCompactSummaryModule extends CardView implements TotemModule {

    /**
     * The inner vertical layout created in init. It receives every element view.
     */
    private LinearLayout container;

    public FaBCompactSummaryModule(Context context) {
        super(context);
        init();
    }

    public FaBCompactSummaryModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBCompactSummaryModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setCardBackgroundColor(getResources().getColor(android.R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int padding = getResources().getDimensionPixelSize(R.dimen.fab_padding_medium);
        int space = getResources().getDimensionPixelSize(R.dimen.fab_padding_small);
        int divider = getResources().getDimensionPixelSize(R.dimen.fab_padding_small);

        // The card gets small side margins, a medium top margin and no bottom margin. Consecutive
        // cards are separated only by their top margins.
        layoutParams.setMargins(space, padding, space, 0);
        setLayoutParams(layoutParams);

        // setElevation is only available from API 21. Below that, the card's default elevation
        // stays.
        if (Build.VERSION.SDK_INT >= 21) {
            int elevation = getResources().getDimensionPixelSize(R.dimen.fab_card_elevation);
            setElevation(elevation);
        }

        container = new LinearLayout(getContext());
        // The horizontal padding uses the small dimension and the vertical padding uses the medium
        // one. The content is therefore inset more at the top and bottom than at the sides.
        container.setPadding(divider, padding, divider, padding);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The tiny divider is drawn only between children, so adjacent elements sit close
        // together.
        container.setDividerDrawable(getResources().getDrawable(R.drawable.fab_drawable_padding_tiny));
        addView(container);

    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public void addElement(TotemElement totemElement) {
        // Views are added to the inner container, not to the card directly.
        container.addView(totemElement.getView());
    }
}
