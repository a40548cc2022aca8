/*
 * Turns the list's vertical scroll deltas into a header offset in pixels and reports it through
 * onMoved on every scroll event. When scrolling settles, it snaps the header fully in or out.
 * mToolbarOffset and mControlsVisible are the shared state: onScrolled moves the offset,
 * onScrollStateChanged picks the snap from thresholds that depend on the current visibility, and
 * setVisible and setInvisible reset both. Subclasses implement the three callbacks to move the
 * actual view.
 */
package com.brasaro.attachments.hotels.results.UI.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.brasaro.attachments.hotels.platform.UI.helper.HotelsUIHelper;

/**
 * Scroll listener for a header (toolbar) that scrolls away with the list and comes back when the
 * list is scrolled the other way. While scrolling, onMoved gets how far (0 .. toolbar height) the
 * header is pushed up; when the scroll stops the header snaps fully in (onShow) or out (onHide).
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * A shown header hides when the scroll stops with it pushed up more than this many pixels.
     */
    private static final float HIDE_THRESHOLD = 10;
    /**
     * A hidden header shows again when the scroll stops with more than this many pixels of it
     * back on screen.
     */
    private static final float SHOW_THRESHOLD = 70;

    /**
     * Read once at construction; the offset range is 0 up to this value.
     */
    private final int mToolbarHeight;
    /**
     * How far the header is pushed up: 0 is fully shown and mToolbarHeight is fully hidden.
     */
    private int mToolbarOffset = 0;
    /**
     * Whether the header was last snapped in; this decides which threshold applies at idle.
     */
    private boolean mControlsVisible = true;

    public HidingScrollListener(Context context) {
        mToolbarHeight = HotelsUIHelper.getToolbarHeight(context);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The offset is clamped before it is reported and the delta is added after, so onMoved
        // always sees a value within 0 to the toolbar height but lags one event behind.
        clipToolbarOffset();
        onMoved(mToolbarOffset);

        // Scrolling down pushes the header up until it is gone; scrolling up pulls it back.
        if ((mToolbarOffset < mToolbarHeight && dy > 0) || (mToolbarOffset > 0 && dy < 0)) {
            // Example with a height of 56: an offset of 50 and dy of 20 gives 70, which the next
            // event clips to 56. Once the offset reaches the height, further downward deltas are
            // ignored.
            mToolbarOffset += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state snaps; while dragging or settling, the offset stays where scrolling
        // put it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mControlsVisible) {
                // A shown header hides after more than HIDE_THRESHOLD pixels pushed up. A hidden
                // one needs more than SHOW_THRESHOLD pixels back, so small jitters don't toggle
                // it. Example for a height of 200: hidden with an offset of 100 leaves 100 pixels
                // back, above 70, so it shows.
                if (mToolbarOffset > HIDE_THRESHOLD) {
                    setInvisible();
                } else {
                    setVisible();
                }
            } else {
                if ((mToolbarHeight - mToolbarOffset) > SHOW_THRESHOLD) {
                    setVisible();
                } else {
                    setInvisible();
                }
            }
        }
    }

    private void clipToolbarOffset() {
        if (mToolbarOffset > mToolbarHeight) {
            mToolbarOffset = mToolbarHeight;
        } else if (mToolbarOffset < 0) {
            mToolbarOffset = 0;
        }
    }

    private void setVisible() {
        // onShow fires only when the header was actually displaced; the flag is set either way.
        if (mToolbarOffset > 0) {
            onShow();
            mToolbarOffset = 0;
        }
        mControlsVisible = true;
    }

    private void setInvisible() {
        // onHide fires only when the header is not already fully out; the flag is set either way.
        if (mToolbarOffset < mToolbarHeight) {
            onHide();
            mToolbarOffset = mToolbarHeight;
        }
        mControlsVisible = false;
    }

    /**
     * The header is pushed up by distance pixels (0 = fully shown).
     */
    public abstract void onMoved(int distance);

    /**
     * The header should come fully back.
     */
    public abstract void onShow();

    /**
     * The header should go fully out of view.
     */
    public abstract void onHide();
}
