/*
 * Expands and collapses a row part with one ValueAnimator per view, kept in sRunningAnimators so
 * that a later call stops it first. openH and closeH either animate the height between 0 and the
 * content's measured height or jump straight to the final state. In both cases they leave the
 * height at WRAP_CONTENT when done. KeepOneH calls them from an adapter's binding and click
 * handling, and it tracks the single open position.
 */
package com.brasaro.attachments.carhire.quote.UI.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Expands and collapses a part of a RecyclerView row. The expanding part grows from no height to
 * its measured height (and shrinks back), while the row's toggle view turns to point up when open
 * and back down when closed.
 */
public final class ExpandableViewHoldersUtil {

    /**
     * The height change and the toggle's rotation share this duration, so both finish together.
     */
    private static final long ANIMATION_DURATION = 250;
    private static final float ROTATION_OPENED = 180f;
    private static final float ROTATION_CLOSED = 0f;

    /**
     * The height animation running on each expanding view, so a new open or close (or a rebind
     * of a recycled row) first stops the one still running.
     */
    private static final Map<View, Animator> sRunningAnimators = new WeakHashMap<>();

    private ExpandableViewHoldersUtil() {
    }

    /**
     * Any height animation on the part is cancelled first, so opening a half-closed row starts
     * cleanly from 0. The rotate view may be null.
     */
    public static void openH(Expandable expandable, boolean animate) {
        final View expandView = expandable.getExpandView();
        final View rotateView = expandable.getRotateView();
        cancelRunningAnimation(expandView);

        expandView.setVisibility(View.VISIBLE);
        if (animate) {
            // Measured before animateHeight sets the height to 0; measure uses its own specs, not
            // the layout height.
            animateHeight(expandView, 0, measureHeight(expandView), false);
            if (rotateView != null) {
                rotateView.animate().rotation(ROTATION_OPENED).setDuration(ANIMATION_DURATION).start();
            }
        } else {
            setHeight(expandView, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rotateView != null) {
                // Stops a rotation that is still running, so it can't move the toggle after the
                // angle is set.
                rotateView.animate().cancel();
                rotateView.setRotation(ROTATION_OPENED);
            }
        }
    }

    public static void closeH(Expandable expandable, boolean animate) {
        final View expandView = expandable.getExpandView();
        final View rotateView = expandable.getRotateView();
        cancelRunningAnimation(expandView);

        // A part that is not visible has no height to shrink from, so it is hidden at once.
        if (animate && expandView.getVisibility() == View.VISIBLE) {
            animateHeight(expandView, expandView.getHeight(), 0, true);
            if (rotateView != null) {
                rotateView.animate().rotation(ROTATION_CLOSED).setDuration(ANIMATION_DURATION).start();
            }
        } else {
            expandView.setVisibility(View.GONE);
            // The height goes back to WRAP_CONTENT so the part lays out at its full size when it
            // is shown again.
            setHeight(expandView, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rotateView != null) {
                rotateView.animate().cancel();
                rotateView.setRotation(ROTATION_CLOSED);
            }
        }
    }

    /**
     * Height the view takes at the width of its parent, with its content wrapped.
     */
    private static int measureHeight(View view) {
        // The width is the parent's width less its horizontal padding, as an exact spec: 1080 with
        // 16 on each side gives 1048. With no parent, or a parent not yet laid out, the width is
        // unspecified. The height is always unspecified, so the full content height comes back.
        View parent = (View) view.getParent();
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private static void animateHeight(final View view, int from, int to, final boolean hideAtEnd) {
        // Set before start so the view doesn't show one frame at its old height.
        setHeight(view, from);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator, because cancel() also triggers onAnimationEnd and this flag
            // tells the two apart.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sRunningAnimators.remove(view);
                // A cancelled animation leaves the view to whoever cancelled it.
                if (!mCancelled) {
                    if (hideAtEnd) {
                        view.setVisibility(View.GONE);
                    }
                    // Back to WRAP_CONTENT so the open part follows later content changes instead
                    // of keeping the animated pixel height.
                    setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        sRunningAnimators.put(view, animator);
        animator.start();
    }

    private static void cancelRunningAnimation(View view) {
        // Removed before cancel, so the map never holds an animator that has been stopped.
        Animator running = sRunningAnimators.remove(view);
        if (running != null) {
            running.cancel();
        }
    }

    /**
     * Does nothing for a view without layout params.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * A row with a part that expands and a view that shows whether it is open.
     */
    public interface Expandable {
        View getExpandView();

        /**
         * May return null; then only the height changes.
         */
        View getRotateView();
    }

    /**
     * Keeps at most one row open: opening a row closes the one that was open before. The open row
     * is remembered by its adapter position, so a recycled holder is bound open or closed by the
     * position it shows.
     */
    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {
        /**
         * Adapter position of the open row, or NO_POSITION when all rows are closed.
         */
        private int mOpenedPosition = RecyclerView.NO_POSITION;

        /**
         * Call this from onBindViewHolder. It jumps without animation, so a recycled holder that
         * showed an open row is reset.
         */
        public void bind(VH holder, int position) {
            if (position == mOpenedPosition) {
                openH(holder, false);
            } else {
                closeH(holder, false);
            }
        }

        @SuppressWarnings("unchecked")
        public void toggle(VH holder) {
            int position = holder.getAdapterPosition();
            // The position is NO_POSITION while the row is being removed or the adapter has
            // changed since the last layout; the tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == mOpenedPosition) {
                mOpenedPosition = RecyclerView.NO_POSITION;
                closeH(holder, true);
            } else {
                // For example, with row 2 open, a tap on row 5 opens 5. Row 2 closes with
                // animation if its holder is on screen; otherwise bind closes it when it comes
                // back, since only 5 is remembered.
                int previous = mOpenedPosition;
                mOpenedPosition = position;
                openH(holder, true);
                if (previous != RecyclerView.NO_POSITION && holder.itemView.getParent() instanceof RecyclerView) {
                    RecyclerView.ViewHolder previousHolder = ((RecyclerView) holder.itemView.getParent()).findViewHolderForAdapterPosition(previous);
                    if (previousHolder instanceof Expandable) {
                        closeH((VH) previousHolder, true);
                    }
                }
            }
        }
    }
}
