/*
 * A ProgressBar used as a view element: bind turns on indeterminate mode and getView hands the bar
 * itself to the caller.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import net.brasaro.facilitatedbooking.data.model.FaBProcessingSpinnerModel;
import net.brasaro.totem.android.lib.data.TotemElement;

/**
 * Indeterminate spinner shown while a booking is processing.
 */
public class FaBProcessingProgress extends ProgressBar implements TotemElement<FaBProcessingSpinnerModel> {

    public FaBProcessingProgress(Context context) {
        super(context);
    }

    public FaBProcessingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBProcessingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument ProgressBar constructor exists only from API level 21, which the
     * annotation records for lint.
     */
    @TargetApi(21)
    public FaBProcessingProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The model carries only id and type, so binding just starts the spinner.
     */
    @Override
    public void bind(FaBProcessingSpinnerModel faBProcessingSpinnerModel) {
        // The model's contents are never read, so binding any model, even null, has the same
        // effect.
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        // The element is its own view, so no wrapper layout is created.
        return this;
    }
}
