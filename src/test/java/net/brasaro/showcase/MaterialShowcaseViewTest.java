/*
 * Checks that a hidden showcase view stops reacting to the window's global layout, using a target
 * that counts how often its point is read.
 */
package net.brasaro.showcase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

import net.brasaro.go.host.HostApplication;
import net.brasaro.showcase.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The showcase overlay once it is hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MaterialShowcaseViewTest {

    @Test
    public void hiddenShowcaseNoLongerFollowsWindowLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-slot array, so the anonymous target below can increment a captured counter.
        final int[] pointReads = {0};
        MaterialShowcaseView showcase = new MaterialShowcaseView(activity);
        showcase.setShouldAnimate(false);
        showcase.setTarget(new Target() {
            @Override public Point getPoint() { pointReads[0]++; return new Point(); }
            @Override public Rect getBounds() { return new Rect(); }
        });
        showcase.show(activity);
        showcase.hide();

        // Reads made while showing and hiding are the baseline; a global layout dispatched after
        // hide must add none, which shows its layout listener is gone.
        int readsAtHide = pointReads[0];
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(readsAtHide, pointReads[0]);
    }
}
