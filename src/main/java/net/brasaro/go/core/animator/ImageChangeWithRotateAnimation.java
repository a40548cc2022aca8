package net.brasaro.go.core.animator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A Drawable Animation which can switch between two icons with a rotation animation. To add
 * easily set your icon in an imageView and call the getAnimationDrawable function
 *
 * myImageView.setImageDrawable(imageChangeWithRotateAnimation.getAnimationDrawable())
 *
 */
public class ImageChangeWithRotateAnimation {

    /**
     * Layer indexes in the LayerDrawable, set by the array order in getDrawable.
     */
    private static final int COLLAPSED_DRAWABLE = 0;
    private static final int EXPANDED_DRAWABLE = 1;
    static final float COLLAPSED_PLUS_ROTATION = 0f;
    static final float EXPANDED_PLUS_ROTATION = 90f;
    static final int MIN_ALPHA = 0;
    static final int MAX_ALPHA = 255;
    /**
     * Static and not final, so it is shared by every instance. The AnimatorSets below read it only
     * once, at construction, which is why collapse and expand re-apply it before each start.
     */
    static int ANIMATION_DURATION = 300;

    /**
     * Starts true, so expand() does nothing until collapse() has run once.
     */
    private boolean mExpanded = true;
    private Drawable mAnimationDrawable;
    private AnimatorSet mExpandAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    private AnimatorSet mCollapseAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    private int mCloseDrawableId;
    private int mExpandDrawabLeId;
    private Context mContext;

    /**
     * @param context context used to load the icons
     * @param closedIcon drawable resource shown when collapsed
     * @param expandedIcon drawable resource shown when expanded
     */
    public ImageChangeWithRotateAnimation(Context context, final int closedIcon, final int expandedIcon) {
        this.mCloseDrawableId = closedIcon;
        this.mExpandDrawabLeId = expandedIcon;
        this.mContext = context;
        // Built once. getAnimationDrawable always returns this same instance, and the animators
        // target its layers.
        mAnimationDrawable = getDrawable();
    }


    /**
     * Get the Drawable which includes the animations set by the class. The drawable is initially set to be expanded
     */
    public Drawable getAnimationDrawable(){
        return mAnimationDrawable;
    }

    public boolean isExpanded(){
        return mExpanded;
    }

    public void setExpanded(final boolean expanded){
        this.mExpanded = expanded;
    }

    /**
     * Sets the duration used by all instances for the next animations.
     */
    public void setDuration(final int milis){
        // Writes the shared static field. Every instance picks the new value up on its next
        // collapse or expand.
        this.ANIMATION_DURATION = milis;
    }

    /**
     * Animate the Drawable to close.
     */
    public void collapse(){
        // Guarded by the flag, so repeated calls do nothing. The opposite set is cancelled so the
        // two sets do not drive the same layers at once.
        if(isExpanded()) {
            mExpanded = false;
            mCollapseAnimation.setDuration(ANIMATION_DURATION);
            mCollapseAnimation.start();
            mExpandAnimation.cancel();
        }
    }

    /**
     * Expand this drawable or collapse it depending on it's current state.
     */
    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Animate the drawable to expand.
     */
    public void expand() {
        if (!mExpanded) {
            mExpanded = true;
            mExpandAnimation.setDuration(ANIMATION_DURATION);
            mCollapseAnimation.cancel();
            mExpandAnimation.start();
        }
    }

    /**
     * Builds the layered Drawable and wires up the expand and collapse animations for it.
     */
    private Drawable getDrawable() {
        RotatingDrawable expandDrawable = new RotatingDrawable(ContextCompat.getDrawable(mContext,mExpandDrawabLeId));
        RotatingDrawable collapsedDrawable = new RotatingDrawable(ContextCompat.getDrawable(mContext,mCloseDrawableId));
        //LayerDrawable shenanigans
        final Drawable[] layerDrawables = {collapsedDrawable, expandDrawable};
        LayerDrawable layeredDrawable = new LayerDrawable(layerDrawables);
        final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

        //Behaviour for collapsed drawable
        ObjectAnimator collapseCollapsedDrawableAnimator = ObjectAnimator.ofFloat(layeredDrawable.getDrawable(COLLAPSED_DRAWABLE), "rotation", COLLAPSED_PLUS_ROTATION + EXPANDED_PLUS_ROTATION, COLLAPSED_PLUS_ROTATION);
        ObjectAnimator expandCollapsedDrawableAnimator = ObjectAnimator.ofFloat(layeredDrawable.getDrawable(COLLAPSED_DRAWABLE), "rotation", COLLAPSED_PLUS_ROTATION, EXPANDED_PLUS_ROTATION);
        collapseCollapsedDrawableAnimator.setInterpolator(overshootInterpolator);
        expandCollapsedDrawableAnimator.setInterpolator(overshootInterpolator);
        mExpandAnimation.play(expandCollapsedDrawableAnimator);
        mCollapseAnimation.play(collapseCollapsedDrawableAnimator);

        //Behaviour for expanded drawable
        if (layeredDrawable.getNumberOfLayers() > 1) {
            ObjectAnimator collapseExpandedDrawableAnimator = ObjectAnimator.ofFloat(layeredDrawable.getDrawable(EXPANDED_DRAWABLE), "rotation", EXPANDED_PLUS_ROTATION + COLLAPSED_PLUS_ROTATION, COLLAPSED_PLUS_ROTATION);
            ObjectAnimator expandExpandedDrawableAnimator = ObjectAnimator.ofFloat(layeredDrawable.getDrawable(EXPANDED_DRAWABLE), "rotation", COLLAPSED_PLUS_ROTATION, EXPANDED_PLUS_ROTATION + COLLAPSED_PLUS_ROTATION);
            collapseExpandedDrawableAnimator.setInterpolator(overshootInterpolator);
            expandExpandedDrawableAnimator.setInterpolator(overshootInterpolator);
            mExpandAnimation.play(expandExpandedDrawableAnimator);
            mCollapseAnimation.play(collapseExpandedDrawableAnimator);

            //More fade Behaviour
            layeredDrawable.getDrawable(EXPANDED_DRAWABLE).setAlpha(MIN_ALPHA);
            layeredDrawable.getDrawable(COLLAPSED_DRAWABLE).setAlpha(MAX_ALPHA);
            // Four values make three equal keyframe intervals, so the fade completes in the first
            // third and then holds. At 300 ms, alpha reaches 255 at about 100 ms. The linear
            // interpolator keeps those intervals even.
            ObjectAnimator fadeInCollapsedDrawableAnimator = ObjectAnimator.ofInt(layeredDrawable.getDrawable(COLLAPSED_DRAWABLE),View.ALPHA.getName(), MIN_ALPHA ,MAX_ALPHA, MAX_ALPHA, MAX_ALPHA);
            ObjectAnimator fadeOutCollapsedDrawableAnimator = ObjectAnimator.ofInt(layeredDrawable.getDrawable(COLLAPSED_DRAWABLE),View.ALPHA.getName(), MAX_ALPHA,MIN_ALPHA, MIN_ALPHA,MIN_ALPHA);
            ObjectAnimator fadeInExpandedDrawableAnimator = ObjectAnimator.ofInt(layeredDrawable.getDrawable(EXPANDED_DRAWABLE),View.ALPHA.getName(),MIN_ALPHA,MAX_ALPHA, MAX_ALPHA, MAX_ALPHA);
            ObjectAnimator fadeOutExpandedDrawableAnimator = ObjectAnimator.ofInt(layeredDrawable.getDrawable(EXPANDED_DRAWABLE),View.ALPHA.getName(),MAX_ALPHA, MIN_ALPHA, MIN_ALPHA,MIN_ALPHA);
            final Interpolator accelerateInterpolator = new LinearInterpolator();
            fadeInCollapsedDrawableAnimator.setInterpolator(accelerateInterpolator);
            fadeOutCollapsedDrawableAnimator.setInterpolator(accelerateInterpolator);
            fadeInExpandedDrawableAnimator.setInterpolator(accelerateInterpolator);
            fadeOutExpandedDrawableAnimator.setInterpolator(accelerateInterpolator);
            // The fade out and fade in run together, alongside the animators already added to the
            // same set.
            mExpandAnimation.play(fadeOutCollapsedDrawableAnimator).with(fadeInExpandedDrawableAnimator);
            mCollapseAnimation.play(fadeInCollapsedDrawableAnimator).with(fadeOutExpandedDrawableAnimator);
        }

        return layeredDrawable;
    }

    /**
     * Helper Drawable class which allows Drawable to be rotated on Canvas
     */
    private static class RotatingDrawable extends LayerDrawable {

        /**
         * Wraps a single drawable in a one-layer LayerDrawable so it can get its own draw
         * override.
         */
        public RotatingDrawable(Drawable drawable) {
            super(new Drawable[] {
                    drawable
            });
        }

        private float mRotation;

        /**
         * The "rotation" property the ObjectAnimators above read and write, in degrees.
         */
        public float getRotation() {
            return mRotation;
        }

        public void setRotation(float rotation) {
            mRotation = rotation;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Save and restore keep the canvas rotation from carrying over to later layers drawn
            // on the same canvas.
            canvas.save();
            canvas.rotate(mRotation, getBounds().centerX(), getBounds().centerY());
            super.draw(canvas);
            canvas.restore();
        }
    }

}
