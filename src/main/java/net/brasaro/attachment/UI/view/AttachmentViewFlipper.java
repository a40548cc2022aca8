/*
 * A ViewFlipper whose flip method switches the shown child by index.
 */
package net.brasaro.attachment.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class AttachmentViewFlipper extends ViewFlipper {

    // constructor
    public AttachmentViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentViewFlipper(Context context) {
        super(context);
    }

    /**
     * toPage goes to setDisplayedChild, which wraps out-of-range indexes, so with three children
     * flip(3) shows child 0.
     */
    public void flip(int toPage) {
        // only switch when the requested page is not already displayed.
        if (getDisplayedChild() != toPage) {
            setDisplayedChild(toPage);
        }
    }
}
