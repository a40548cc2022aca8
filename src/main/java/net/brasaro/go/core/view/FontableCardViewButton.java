/*
 * Deprecated clickable CardView whose only content is one LocalizedFontableTextView stretched to
 * fill the card. Each XML constructor first reads contentGravity, then builds the text view from
 * the same attributes and calls init, which adds the text view and aligns it centered or to the
 * start. The Context-only constructor skips the attribute read, so its text is start-aligned.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.core.R;

@Deprecated
public class FontableCardViewButton extends CardView {
    LocalizedFontableTextView mTextView;

    /**
     * Values of the contentGravity attribute. Any value other than 1, including the default 0,
     * gives start alignment.
     */
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;

    private int mContentGravity;

    public FontableCardViewButton(Context context) {
        super(context);
        mTextView = new LocalizedFontableTextView(context);
        init();
    }

    public FontableCardViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before init, because init reads mContentGravity to pick the alignment.
        processContentGravityAttribute(context, attrs);
        mTextView = new LocalizedFontableTextView(context, attrs);
        init();
    }

    public FontableCardViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        processContentGravityAttribute(context, attrs);
        mTextView = new LocalizedFontableTextView(context, attrs, defStyleAttr);
        init();
    }

    public TextView getTextView() {
        return mTextView;
    }

    private void init() {
        setClickable(true);
        // Stops CardView from padding its content away from the rounded corners on older
        // platforms, so the text view spans the card from edge to edge.
        setPreventCornerOverlap(false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTextView.setLayoutParams(layoutParams);
        mTextView.setGravity(mContentGravity == GRAVITY_CENTER ? Gravity.CENTER : Gravity.START);

        addView(mTextView);
    }

    private void processContentGravityAttribute(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CardViewButton, 0, 0);

        try {
            mContentGravity = styledAttributes.getInt(R.styleable.CardViewButton_contentGravity, 0);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            styledAttributes.recycle();
        }
    }
}
