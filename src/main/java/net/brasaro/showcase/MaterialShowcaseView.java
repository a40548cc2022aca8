/*
 * Draws a full-window overlay: a mask bitmap is filled with the mask colour, and the target's
 * shape is then cleared out of it with a CLEAR-mode paint. The text box is placed above or below
 * that hole. The Builder configures a view created for its activity, and show adds it to a parent,
 * marks a single-use id as fired, and fades it in (or shows it after the delay) before telling
 * listeners it is displayed. A global layout listener calls setTarget again after each layout, so
 * the margins follow the measured height. hide, the dismiss button, or a touch when enabled, fades
 * it out and removes it, and each detach from the window notifies the listeners.
 */
package net.brasaro.showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.showcase.shape.CircleShape;
import net.brasaro.showcase.shape.Shape;
import net.brasaro.showcase.target.MultiViewTarget;
import net.brasaro.showcase.target.Target;

/**
 * A full-size overlay that darkens everything but a hole around its target and explains the target
 * with a title, a text, an optional custom view and a dismiss button (layout showcase_content).
 * The text box goes below the target when the target is in the upper half, above it otherwise.
 * Built and shown through {@link Builder}; a single-use showcase is shown once per id.
 */
public class MaterialShowcaseView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * Gap between the target and the hole edge, passed to Shape.draw and also added into the text
     * box margins in setTarget.
     */
    public static final int DEFAULT_SHAPE_PADDING = 10;
    /**
     * Zero, so the fade-in or the posted show runs without waiting unless setDelay changes it.
     */
    public static final long DEFAULT_DELAY = 0;
    /**
     * Parsed with Color.parseColor in init, so it must stay in a form that method accepts;
     * setMaskColour overrides it.
     */
    public static final String DEFAULT_MASK_COLOUR = "#dd335075";

    /**
     * Size of the last mask bitmap; onDraw compares these with the measured size to decide whether
     * to allocate a new one.
     */
    private int mOldHeight;
    private int mOldWidth;
    /**
     * Off-screen mask drawn onto the real canvas each frame; recycled and dropped in
     * removeFromWindow.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Built lazily in onDraw; its CLEAR transfer mode makes whatever the shape draws transparent
     * on the mask.
     */
    private Paint mEraser;
    private Target mTarget;
    private Shape mShape;
    /**
     * Centre of the hole, copied from the target's point by setPosition and read by onDraw.
     */
    private int mXPosition;
    private int mYPosition;
    /**
     * Set by the first hide call; read on detach to tell a dismissal from a plain removal, and
     * passed on to the detached listener.
     */
    private boolean mWasDismissed = false;
    private int mShapePadding = DEFAULT_SHAPE_PADDING;

    private View mContentBox;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView mDismissButton;
    private ViewGroup mCustomViewHolder;
    /**
     * Computed in setTarget and copied into the content box's layout params by applyLayoutParams.
     */
    private int mGravity;
    private int mContentBottomMargin;
    private int mContentTopMargin;
    private boolean mDismissOnTouch = false;
    /**
     * False until show, so a view laid out before being shown paints no mask.
     */
    private boolean mShouldRender = false;
    private int mMaskColour;
    private IAnimationFactory mAnimationFactory;
    private boolean mShouldAnimate = true;
    private long mDelayInMillis = DEFAULT_DELAY;
    private Handler mHandler;
    private boolean mSingleUse = false;
    private PrefsManager mPrefsManager;
    /**
     * Copied before each notification so a listener may add or remove listeners inside its
     * callback; cleared after the dismissal callbacks.
     */
    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    /**
     * Kept so removeFromWindow can unregister it; null afterwards.
     */
    private UpdateOnGlobalLayout mLayoutListener;
    private IDetachedListener mDetachedListener;
    /**
     * Set only through the Builder; when true, getBottomInset returns zero.
     */
    private boolean mIsInDialog;

    /**
     * Every constructor ends in init, so the inflated content and the listeners exist however the
     * view is created.
     */
    public MaterialShowcaseView(Context context) {
        super(context);
        init(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FrameLayout skips onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);

        // Re-places the hole and the text whenever the layout changes (first layout, rotation).
        mLayoutListener = new UpdateOnGlobalLayout();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        mAnimationFactory = new AnimationFactory();
        setOnTouchListener(this);
        mMaskColour = Color.parseColor(DEFAULT_MASK_COLOUR);
        // Stays hidden until the fade-in or the delayed runnable in show makes it visible.
        setVisibility(INVISIBLE);

        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search the whole overlay; each result is null-checked before use later.
        View contentView = LayoutInflater.from(context).inflate(R.layout.showcase_content, this, true);
        mContentBox = contentView.findViewById(R.id.content_box);
        mTitleTextView = (TextView) contentView.findViewById(R.id.tv_title);
        mContentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        mDismissButton = (TextView) contentView.findViewById(R.id.tv_dismiss);
        mCustomViewHolder = (ViewGroup) contentView.findViewById(R.id.tv_customview);
        if (mDismissButton != null) {
            mDismissButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before show sets the render flag.
        if (!mShouldRender) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Bitmap.createBitmap rejects a zero size, so drawing waits for the first measure.
        if (width <= 0 || height <= 0) {
            return;
        }

        // The mask bitmap is made again only when the size changes.
        if (mBitmap == null || mCanvas == null || mOldHeight != height || mOldWidth != width) {
            if (mBitmap != null) {
                // The old bitmap's pixels are released before a bitmap of the new size is
                // allocated.
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        mOldWidth = width;
        mOldHeight = height;

        // The reused bitmap still holds the previous hole, so it is wiped to transparent before
        // being filled with the mask colour again.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColour);

        if (mEraser == null) {
            mEraser = new Paint();
            mEraser.setColor(0xFFFFFFFF);
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        if (mShape != null) {
            // Drawing with the eraser cuts the hole at the target centre; with no shape the whole
            // view stays masked.
            mShape.draw(mCanvas, mEraser, mXPosition, mYPosition, mShapePadding);
        }

        // Drawn with a null paint, so the transparent hole lets the app beneath show through.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detached without a dismissal (the activity went away, a rotation): a single-use showcase
        // is shown again next time.
        if (!mWasDismissed && mSingleUse && mPrefsManager != null) {
            mPrefsManager.resetShowcase();
        }

        // Listeners hear of the dismissal on any detach, with or without hide; the detached
        // listener gets the dismissed flag to tell the two apart.
        notifyOnDismissed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With dismiss-on-touch off, touches are still swallowed below, and only the dismiss
        // button closes the overlay.
        if (mDismissOnTouch) {
            hide();
        }
        // The overlay takes every touch, so nothing under it reacts.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The dismiss button is the only view init gives this click listener.
        hide();
    }

    private void notifyOnDisplayed() {
        // Iterating a copy lets a listener remove itself during the callback without a
        // ConcurrentModificationException.
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDisplayed(this);
        }
    }

    private void notifyOnDismissed() {
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDismissed(this);
        }
        // Cleared so a later detach does not deliver the dismissal to the same listeners twice.
        mListeners.clear();

        if (mDetachedListener != null) {
            mDetachedListener.onShowcaseDetached(this, mWasDismissed);
        }
    }

    /**
     * Places the text box on the far side of the hole from the nearer screen edge, then applies
     * the placement. For example, with height 1000, target y 700, radius 50 and padding 10: 700 >
     * 500, so the box gets bottom gravity with bottom margin 300 + 50 + 10 = 360, just above the
     * hole. With y 200 it gets top gravity and top margin 260.
     */
    public void setTarget(Target target) {
        mTarget = target;

        if (mTarget != null) {
            Point targetPoint = mTarget.getPoint();
            Rect targetBounds = mTarget.getBounds();
            setPosition(targetPoint);

            // Zero before the first layout; the global layout listener calls this method again
            // once the real height is known.
            int height = getMeasuredHeight();
            int midPoint = height / 2;
            int yPos = targetPoint.y;

            // The first target gets a default circle; a shape already set through setShape is
            // pointed at the new target instead.
            if (mShape == null) {
                mShape = new CircleShape(mTarget);
            } else {
                mShape.updateTarget(mTarget);
            }
            // Half the shape's height is the hole radius used in the margin sums below.
            int radius = mShape != null ? mShape.getHeight() / 2 : Math.max(targetBounds.height(), targetBounds.width()) / 2;

            if (yPos > midPoint) {
                // Target in the lower half: the text goes above it.
                mContentTopMargin = 0;
                mContentBottomMargin = (height - yPos) + radius + mShapePadding;
                mGravity = Gravity.BOTTOM;
            } else {
                mContentTopMargin = yPos + radius + mShapePadding;
                // Keeps the box, which grows downward from the top margin, clear of the navigation
                // bar.
                mContentBottomMargin = getBottomInset();
                mGravity = Gravity.TOP;
            }
        }

        // Also runs with a null target, reapplying the margins last computed.
        applyLayoutParams();
    }

    /**
     * The part of this view hidden behind the navigation bar; none inside a dialog.
     */
    private int getBottomInset() {
        if (mIsInDialog) {
            return 0;
        }
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        // The visible frame stops above the navigation bar, so the view height minus the frame
        // bottom is the covered strip. For example, 1920 − 1794 = 126; a negative difference
        // becomes 0.
        int inset = getHeight() - frame.bottom;
        return inset > 0 ? inset : 0;
    }

    private void applyLayoutParams() {
        // Only FrameLayout params carry gravity; any other params leave the inflated placement as
        // it is.
        if (mContentBox != null && mContentBox.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams contentLP = (FrameLayout.LayoutParams) mContentBox.getLayoutParams();

            boolean changed = false;
            if (contentLP.bottomMargin != mContentBottomMargin) {
                contentLP.bottomMargin = mContentBottomMargin;
                changed = true;
            }
            if (contentLP.topMargin != mContentTopMargin) {
                contentLP.topMargin = mContentTopMargin;
                changed = true;
            }
            if (contentLP.gravity != mGravity) {
                contentLP.gravity = mGravity;
                changed = true;
            }

            // Only a real change asks for a new layout, or the global layout listener would loop.
            if (changed) {
                mContentBox.setLayoutParams(contentLP);
            }
        }
    }

    void setPosition(Point point) {
        mXPosition = point.x;
        mYPosition = point.y;
    }

    private void setTitleText(CharSequence titleText) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(titleText);
            // A null or empty title hides the view so it takes no room in the box; the content and
            // dismiss setters below work the same way.
            mTitleTextView.setVisibility(TextUtils.isEmpty(titleText) ? GONE : VISIBLE);
        }
    }

    private void setContentText(CharSequence contentText) {
        if (mContentTextView != null) {
            mContentTextView.setText(contentText);
            mContentTextView.setVisibility(TextUtils.isEmpty(contentText) ? GONE : VISIBLE);
        }
    }

    private void setDismissText(CharSequence dismissText) {
        if (mDismissButton != null) {
            mDismissButton.setText(dismissText);
            mDismissButton.setVisibility(TextUtils.isEmpty(dismissText) ? GONE : VISIBLE);
        }
    }

    private void setCustomView(View customView) {
        if (mCustomViewHolder != null) {
            // Any earlier custom view is dropped first, so only the last one set is shown.
            mCustomViewHolder.removeAllViews();
            if (customView != null) {
                // A view can have only one parent, so it is detached from its old one before being
                // added here.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                mCustomViewHolder.addView(customView);
                mCustomViewHolder.setVisibility(VISIBLE);
            } else {
                mCustomViewHolder.setVisibility(GONE);
            }
        }
    }

    private void setTitleTextAppearance(int style) {
        if (mTitleTextView != null) {
            TextViewCompat.setTextAppearance(mTitleTextView, style);
        }
    }

    private void setContentTextAppearance(int style) {
        if (mContentTextView != null) {
            TextViewCompat.setTextAppearance(mContentTextView, style);
        }
    }

    private void setDismissTextAppearance(int style) {
        if (mDismissButton != null) {
            TextViewCompat.setTextAppearance(mDismissButton, style);
        }
    }

    private void setShowcasePadding(int padding) {
        if (mContentBox != null) {
            // The same padding is applied on all four sides of the text box.
            mContentBox.setPadding(padding, padding, padding, padding);
        }
    }

    private void setShapePadding(int padding) {
        // Read by the next setTarget and onDraw; setTarget runs again on each layout, so a late
        // change still takes effect.
        mShapePadding = padding;
    }

    private void setDismissOnTouch(boolean dismissOnTouch) {
        mDismissOnTouch = dismissOnTouch;
    }

    private void setShouldRender(boolean shouldRender) {
        mShouldRender = shouldRender;
    }

    private void setMaskColour(int maskColour) {
        mMaskColour = maskColour;
    }

    private void setDelay(long delayInMillis) {
        mDelayInMillis = delayInMillis;
    }

    private void setIsInDialog(boolean isInDialog) {
        mIsInDialog = isInDialog;
    }

    public void setShape(Shape shape) {
        // Takes effect when setTarget next runs and hands this shape the current target.
        mShape = shape;
    }

    public void setAnimationFactory(IAnimationFactory animationFactory) {
        mAnimationFactory = animationFactory;
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        mShouldAnimate = shouldAnimate;
    }

    public void addShowcaseListener(IShowcaseListener showcaseListener) {
        // Null listeners are ignored, so notification never calls through null.
        if (showcaseListener != null) {
            mListeners.add(showcaseListener);
        }
    }

    public void removeShowcaseListener(IShowcaseListener showcaseListener) {
        mListeners.remove(showcaseListener);
    }

    public void setDetachedListener(IDetachedListener detachedListener) {
        mDetachedListener = detachedListener;
    }

    /**
     * The preferences record for this id is checked and marked by show, and reset by a detach that
     * comes before any dismissal.
     */
    public void singleUse(String showcaseId) {
        mSingleUse = true;
        mPrefsManager = new PrefsManager(getContext(), showcaseId);
    }

    public boolean hasFired() {
        // False for a showcase that is not single-use, since it has no record.
        return mPrefsManager != null && mPrefsManager.hasFired();
    }

    public boolean isInDialog() {
        return mIsInDialog;
    }

    /**
     * Reapplies the target once the view is laid out, and whenever the layout changes.
     */
    private class UpdateOnGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs after every layout pass; applyLayoutParams requests a new layout only when a
            // value changed, which ends the cycle.
            setTarget(mTarget);
        }
    }

    /**
     * Shows the showcase over the whole activity window. A single-use showcase that was shown
     * before is not shown, and false is returned.
     */
    public boolean show(Activity activity) {
        // The decor view spans the whole window, so the mask covers the system bar areas as well.
        return show((ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * Shows the showcase over {@code parent} only (e.g. a dialog's content).
     */
    public boolean show(ViewGroup parent) {
        if (mSingleUse) {
            // The id is marked fired before the view is added, so a second show, even in the same
            // session, returns false.
            if (mPrefsManager.hasFired()) {
                return false;
            }
            mPrefsManager.setFired();
        }

        // Match-parent in both directions, so the mask covers the whole parent.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setShouldRender(true);

        if (mShouldAnimate) {
            fadeIn();
        } else {
            // Kept so removeFromWindow can cancel the pending show if the overlay is removed
            // before the delay ends.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    notifyOnDisplayed();
                }
            }, mDelayInMillis);
        }
        return true;
    }

    public void hide() {
        // Only the first call counts; the overlay may be fading out already.
        if (mWasDismissed) {
            return;
        }
        mWasDismissed = true;

        // With animation off, or no factory, the view is removed at once.
        if (mShouldAnimate && mAnimationFactory != null) {
            fadeOut();
        } else {
            removeFromWindow();
        }
    }

    public void fadeIn() {
        // Kept invisible until the animation starts after the delay; listeners hear of the display
        // at that moment.
        setVisibility(INVISIBLE);
        mAnimationFactory.fadeInView(this, mDelayInMillis, new IAnimationFactory.AnimationStartListener() {
            @Override
            public void onAnimationStart() {
                setVisibility(VISIBLE);
                notifyOnDisplayed();
            }
        });
    }

    public void fadeOut() {
        // No delay on the way out; removal waits until the animation ends.
        mAnimationFactory.fadeOutView(this, 0, new IAnimationFactory.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                setVisibility(INVISIBLE);
                removeFromWindow();
            }
        });
    }

    public void removeFromWindow() {
        if (mLayoutListener != null) {
            // Unregistered first so a last layout pass cannot call setTarget on a removed view.
            getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }

        // Removing the view from an attached parent detaches it, so onDetachedFromWindow runs and
        // notifies the listeners.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }

        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mHandler != null) {
            // A null token removes every pending runnable, the delayed show included.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mEraser = null;
        mCanvas = null;
    }

    /**
     * Collects the settings of a showcase; show() builds it and shows it over the activity.
     */
    public static class Builder {

        private final Activity mActivity;
        private final MaterialShowcaseView mShowcaseView;

        /**
         * The view is created at once, and each setter writes into it directly; build and show
         * both return this same instance.
         */
        public Builder(Activity activity) {
            mActivity = activity;
            mShowcaseView = new MaterialShowcaseView(activity);
        }

        /**
         * The view to showcase; its window position minus {@code offset} is used.
         */
        public Builder setTarget(View target, int[] offset) {
            // At this point the view is not yet measured, so the layout listener redoes the
            // placement after the first layout.
            mShowcaseView.setTarget(new MultiViewTarget(offset, target));
            return this;
        }

        /**
         * Several views showcased together around their common centre.
         */
        public Builder setTargets(int[] offset, View... targets) {
            mShowcaseView.setTarget(new MultiViewTarget(offset, targets));
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            mShowcaseView.setDismissText(dismissText);
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            mShowcaseView.setContentText(contentText);
            return this;
        }

        public Builder setTitleText(CharSequence titleText) {
            mShowcaseView.setTitleText(titleText);
            return this;
        }

        public Builder setCustomView(View customView) {
            mShowcaseView.setCustomView(customView);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            mShowcaseView.addShowcaseListener(listener);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            mShowcaseView.setMaskColour(maskColour);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            mShowcaseView.setDelay(delayInMillis);
            return this;
        }

        /**
         * Space between the target and the edge of the hole.
         */
        public Builder setShapePadding(int padding) {
            mShowcaseView.setShapePadding(padding);
            return this;
        }

        /**
         * Padding inside the text box.
         */
        public Builder setShowcasePadding(int padding) {
            mShowcaseView.setShowcasePadding(padding);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mShowcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public Builder setContentTextAppearance(int style) {
            mShowcaseView.setContentTextAppearance(style);
            return this;
        }

        public Builder setTitleTextAppearance(int style) {
            mShowcaseView.setTitleTextAppearance(style);
            return this;
        }

        public Builder setDismissTextAppearance(int style) {
            mShowcaseView.setDismissTextAppearance(style);
            return this;
        }

        public Builder setShape(Shape shape) {
            mShowcaseView.setShape(shape);
            return this;
        }

        /**
         * Shown once per id: after it was shown, later show() calls do nothing.
         */
        public Builder singleUse(String showcaseId) {
            mShowcaseView.singleUse(showcaseId);
            return this;
        }

        /**
         * The showcase sits inside a dialog (see show(ViewGroup)), so it leaves no room for the
         * navigation bar.
         */
        public Builder setIsInDialog() {
            mShowcaseView.setIsInDialog(true);
            return this;
        }

        /**
         * Returns the view without adding it anywhere; the caller still has to call show on it.
         */
        public MaterialShowcaseView build() {
            return mShowcaseView;
        }

        public MaterialShowcaseView show() {
            // The result of show is not returned: an already-fired single-use showcase comes back
            // without having been added.
            mShowcaseView.show(mActivity);
            return mShowcaseView;
        }

        public MaterialShowcaseView show(ViewGroup parent) {
            mShowcaseView.show(parent);
            return mShowcaseView;
        }
    }
}
