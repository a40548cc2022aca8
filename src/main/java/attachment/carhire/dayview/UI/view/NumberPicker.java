/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * the matching platform constructor, so the picker can be built in code or inflated from XML, with
 * or without a default style.
 */
package attachment.carhire.dayview.UI.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number wheel of the car hire hour dialog. It is the platform number picker under this module's
 * own name, so the dialog layout can declare it by this class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
