/*
 * A dual label for the total price that reuses its parent's behaviour but inflates its own layout
 * and assigns the inherited left and right text views from it. Its constructors only pass their
 * arguments to the parent's. A nested model lets JSON with id, type, leftLabel and rightLabel keys
 * be read into the parent model type.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.facilitatedbooking.data.model.FaBDualLabelModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;

/**
 * Custom TotemView for Total price.
 */
public class FaBTotalPriceDualLabel extends FaBDualLabel implements TotemElement<FaBDualLabelModel> {

    public FaBTotalPriceDualLabel(Context context) {
        super(context);
    }

    public FaBTotalPriceDualLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBTotalPriceDualLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FaBTotalPriceDualLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overrides the parent's setup with this layout; the two lookups must name ids that exist in
     * it, or the inherited fields are left null.
     */
    @Override
    protected void init() {
        View thisView = LayoutInflater.from(getContext()).inflate(R.layout.fab_total_price_dual_label_layout, this);
        leftLabel = (TextView) thisView.findViewById(R.id.total_price_dual_label_left);
        rightLabel = (TextView) thisView.findViewById(R.id.total_price_dual_label_right);
    }


    /**
     * Custom Model for Total price.
     */
    public static class FaBTotalPriceDualLabelModel extends FaBDualLabelModel {

        /**
         * The JsonProperty names let Jackson build the model from JSON by passing each key to the
         * matching constructor argument.
         */
        public FaBTotalPriceDualLabelModel(@JsonProperty("id") String id,
                @JsonProperty("type") String type,
                @JsonProperty("leftLabel") String leftLabel,
                @JsonProperty("rightLabel") String rightLabel) {
            super(id, type, leftLabel, rightLabel);
        }
    }
}
