/*
 * Lays out a handle view and a content view, found by the required handle and content attribute
 * ids, and lets a tap on the handle animate the content's height between a collapsed value and its
 * full height. The collapsed height is either a fixed dimension or, when numOfVisibleViews is
 * above zero, that dimension plus the measured heights of the content's first N children, summed
 * once during the first measure that finds children. onMeasure also hides the handle whenever
 * collapsing would cut nothing off. The expanded flag is the only state saved across recreation,
 * and on restore an expanded panel's content is set to wrap its children.
 */
package com.brasaro.attachments.hotels.details.UI.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.brasaro.attachments.hotels.details.R;

public class ExpandablePanel extends LinearLayout {

    /**
     * Listener for panel events
     */
    public interface OnExpandListener {

        /**
         * Triggered when the panel collapses
         *
         * @param handle the view with it{@link View#setOnClickListener(android.view.View.OnClickListener)} method called, to initiate the expanding
         * @param content the view that changes visibility when clicking on the handle
         */
        void onCollapse(View handle, View content);

        /**
         * Triggered when the panel expands
         *
         * @param handle the view with it{@link View#setOnClickListener(android.view.View.OnClickListener)} method called, to initiate the expanding
         * @param content the view that changes visibility when clicking on the handle
         */
        void onExpand(View handle, View content);
    }

    /**
     * Default implementation of the OnExpandListener interface
     */
    private class DefaultOnExpandListener implements OnExpandListener {

        public void onCollapse(View handle, View content) { }

        public void onExpand(View handle, View content) { }
    }

    /**
     * Height in pixels the content shows while collapsed; starts as the collapsedHeight attribute
     * and, in item-count mode, grows in hideContent.
     */
    private int mCollapsedHeight = 0;
    /**
     * Full content height, refreshed on every onMeasure and used as the expanded target of the
     * animation.
     */
    private int mContentHeight = 0;
    private int mAnimationDuration = 0;
    private final int mHandleId;
    private final int mContentId;
    private View mHandle;
    private View mContent;
    private boolean mExpanded = false;

    /**
     * Starts as a no-op listener so PanelToggler can call it without a null check;
     * setOnExpandListener replaces it.
     */
    private OnExpandListener mListener = new DefaultOnExpandListener();

    /**
     * Becomes true once hideContent has run, so the per-item collapsed height is summed only on
     * the first measure that finds children.
     */
    private boolean mInited = false;

    //how many views to keep
    private int mVisibleViews = 0;

    /**
     * Create a new instance of an ExpandablePanel
     *
     * @param context
     */
    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // animationDuration defaults to 300 ms, while numOfVisibleViews and collapsedHeight
        // default to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);

        mVisibleViews = a.getInteger(R.styleable.ExpandablePanel_numOfVisibleViews, 0);
        mAnimationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 300);
        mCollapsedHeight = (int) a.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0);

        int handleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);
        // A missing handle or content id fails construction, since onFinishInflate looks both
        // views up by these ids.
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer " + "to a valid child.");
        }

        int contentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer " + "to a valid child.");
        }

        mHandleId = handleId;
        mContentId = contentId;

        mInited = false;
        a.recycle();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ExpandablePanelSavedState ss = new ExpandablePanelSavedState(superState, mExpanded);
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast needs the state built by onSaveInstanceState, and mContent must already be set,
        // which onFinishInflate does during inflation.
        ExpandablePanelSavedState ss = (ExpandablePanelSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mExpanded = ss.isExpanded();
        // An expanded restore uses WRAP_CONTENT because mContentHeight may not be measured yet; a
        // collapsed restore keeps the height set by onFinishInflate or hideContent.
        if (mExpanded) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContent.setLayoutParams(lp);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById searches all descendants, so the handle and content may sit deeper than
        // direct children.
        mHandle = findViewById(mHandleId);
        if (mHandle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an" + " existing child.");
        }

        mContent = findViewById(mContentId);
        if (mContent == null) {
            throw new IllegalArgumentException("The content attribute must refer to an" + " existing child.");
        }

        // Fixed-height mode applies the collapsed height right away; item-count mode waits for
        // hideContent, which needs measured children.
        if (mVisibleViews == 0) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            lp.height = mCollapsedHeight;
            mContent.setLayoutParams(lp);
        }

        this.mHandle.setOnClickListener(new PanelToggler());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First, measure how tall the content wants to be
        mContent.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        // The content was measured with an unspecified height spec passed straight to it,
        // bypassing its clamped layout height, so this is its full height.
        mContentHeight = mContent.getMeasuredHeight();

        if (mVisibleViews > 0) {
            // Item-count mode casts the content to ViewGroup, so it must be a container; the
            // handle shows only when there are more children than stay visible, e.g. 5 children
            // with 3 visible shows it, 3 with 3 hides it.
            ViewGroup c = (ViewGroup) mContent;
            int itemsSize = c.getChildCount();
            if (itemsSize <= mVisibleViews){
                mHandle.setVisibility(GONE);
            } else {
                mHandle.setVisibility(VISIBLE);
            }

            // Runs on the first measure that finds children, when their measured heights from the
            // call above are available.
            if (itemsSize > 0 && !mInited) {
                hideContent();
            }
        } else {
            // Fixed-height mode hides the handle when the full content already fits in the
            // collapsed height.
            if (mContentHeight <= mCollapsedHeight) {
                mHandle.setVisibility(GONE);
            } else {
                mHandle.setVisibility(VISIBLE);
            }
        }

        // The panel measures itself last, so its size reflects any handle visibility change made
        // above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds the first mVisibleViews children's measured heights on top of the collapsedHeight
     * attribute, e.g. attribute 0 and two rows of 40 and 60 px give 100 px; absent children, when
     * there are fewer than mVisibleViews, add nothing.
     */
    private void hideContent() {
        for (int i = 0; i < mVisibleViews; i++) {
            View rowChild = ((ViewGroup) mContent).getChildAt(i);
            if (rowChild != null) {
                mCollapsedHeight += rowChild.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        // Applies the height that matches the current state, so a panel already expanded stays at
        // full height.
        lp.height = mExpanded ? mContentHeight : mCollapsedHeight;
        mContent.setLayoutParams(lp);

        mInited = true;
    }


    /**
     * Set an implementation of OnExpandListener
     *
     * @param listener
     */
    public void setOnExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    /**
     * Set how many child views stay visible when collapsed
     *
     * @param numOfItems
     */
    public void setVisibleItems(int numOfItems) {
        // Read by onMeasure and hideContent; since hideContent runs only once, a change after the
        // first measure with children does not recompute the collapsed height.
        mVisibleViews = numOfItems;
    }

    /**
     * Set the duration that the expander animation should take
     *
     * @param animationDuration the time in milliseconds
     */
    public void setAnimationDuration(int animationDuration) {
        // Read when the handle is tapped, so it applies from the next toggle on.
        mAnimationDuration = animationDuration;
    }

    /**
     * Set the size of the view when it is collapsed
     *
     * @param collapsedHeight the height in pixels
     */
    public void initCollapsedHeight(int collapsedHeight) {
        // Needs mContent, so it must be called after inflation; the value is applied at once
        // unless expanded, and if hideContent has not run yet it will later add the visible rows
        // on top of it.
        mCollapsedHeight = collapsedHeight;

        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        lp.height = mExpanded ? mContentHeight : mCollapsedHeight;
        mContent.setLayoutParams(lp);
    }

    /**
     * Utility method used to know if the ExpandablePanel is expanded or not
     *
     * @return true if expanded, false otherwise
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Animates from the current target height to the other one, e.g. collapsed 100 px and content
     * 300 px expands 100 to 300; the listener is told first, and mExpanded flips right after the
     * animation starts, so isExpanded reports the new state while it plays.
     */
    private class PanelToggler implements OnClickListener {

        @Override
        public void onClick(View v) {
            Animation a;
            if (mExpanded) {
                a = new ExpandAnimation(mContentHeight, mCollapsedHeight);
                mListener.onCollapse(mHandle, mContent);
            } else {
                a = new ExpandAnimation(mCollapsedHeight, mContentHeight);
                mListener.onExpand(mHandle, mContent);
            }
            a.setDuration(mAnimationDuration);
            mContent.startAnimation(a);

            mExpanded = !mExpanded;
        }
    }

    /**
     * Sets the content height each frame by linear interpolation, e.g. 100 to 300 at
     * interpolatedTime 0.5 gives 200; the frame at 1.0 leaves the end height in the layout params.
     */
    private class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mDeltaHeight;

        public ExpandAnimation(int startHeight, int endHeight) {
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            mContent.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports that the frames resize the view rather than only redraw it.
            return true;
        }
    }

    /**
     * Parcels the expanded flag after the superclass state.
     */
    public static class ExpandablePanelSavedState extends BaseSavedState {
        private boolean mExpanded;
        public static final Parcelable.Creator<ExpandablePanelSavedState> CREATOR = new Parcelable.Creator<ExpandablePanelSavedState>() {
            public ExpandablePanelSavedState createFromParcel(Parcel in) {
                return new ExpandablePanelSavedState(in);
            }

            public ExpandablePanelSavedState[] newArray(int size) {
                return new ExpandablePanelSavedState[size];
            }
        };

        protected ExpandablePanelSavedState(Parcel in) {
            super(in);
            // Reads the flag in the same position writeToParcel writes it, as one byte, 1 for
            // expanded and 0 for collapsed.
            this.mExpanded = (in.readByte() != 0);
        }

        public ExpandablePanelSavedState(Parcelable state, boolean pExpanded) {
            super(state);
            this.mExpanded = pExpanded;
        }

        private boolean isExpanded() {
            return mExpanded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (mExpanded ? 1 : 0));
        }
    }
}
