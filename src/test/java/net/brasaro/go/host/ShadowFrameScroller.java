/*
 * Shadows Scroller.computeScrollOffset: while the scroller is not finished it moves Robolectric's
 * system clock 16 ms, then runs the real method through a reflector, so each call is one frame of
 * scroll progress and a self-reposting scroll loop reaches its end.
 */
package net.brasaro.go.host;

import android.widget.Scroller;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host gap: on a device a frame passes between the steps of a running scroll that re-posts itself until the scroller
 * finishes (Home's boards slide); Robolectric's paused clock stands still while the looper runs, so such a loop never
 * ends. Each step of a running scroll lets one frame (16 ms) pass (registered in robolectric.properties).
 */
@Implements(Scroller.class)
public class ShadowFrameScroller {

    @RealObject
    private Scroller mRealScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        // A finished scroller leaves the clock alone, so polling a stopped scroll does not move
        // app time.
        if (!mRealScroller.isFinished()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        // The @Direct reflector calls Scroller's own code rather than this shadow, which would
        // otherwise call itself again.
        return reflector(ScrollerReflector.class, mRealScroller).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
