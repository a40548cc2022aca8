/*
 * Runs three framework transitions as one set, so a shared view's bounds, transform and image
 * scaling animate as a single change.
 */
package net.brasaro.go.placedetail;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Shared-element transition between place detail screens: the shared views move, resize and
 * re-scale their images together. Callers set it only from Lollipop on.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailsTransition extends TransitionSet {

    public DetailsTransition() {
        // ORDERING_TOGETHER starts all three at once; sequential ordering would move the view
        // first and rescale its image last.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
