/*
 * Shows a rating as five star images inside a FrameLayout. The constructor reads an initial rating
 * from the ratingValue XML attribute, inflates the star layout and stores the five ImageViews,
 * then fillOutStars sets a drawable on the stars. setValue repeats that drawing for a new rating.
 * Whole stars are drawn full, the next star is full, half or empty by the fraction, and the rest
 * are empty.
 */
package com.brasaro.attachments.carhire.quote.UI.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brasaro.attachments.carhire.quote.R;

public class StarRatingView extends FrameLayout {

    /**
     * Used when the ratingValue attribute is absent, and replaced by whatever setValue receives.
     */
    private float mRatingValue = 2.5f;
    /**
     * Fixed five slots that initView fills and fillOutStars indexes, so initView must run before
     * any drawing.
     */
    private ImageView[] mStarImageViews = new ImageView[5];
    private final Context mContext;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StarRatingView,
                0, 0);

        try {
            mRatingValue = a.getFloat(R.styleable.StarRatingView_ratingValue, 2.5f);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Order matters: the inflated child must populate mStarImageViews before fillOutStars
        // touches them.
        View child = initView(inflater);
        fillOutStars();
        addView(child);
    }

    public void setValue(float value) {
        this.mRatingValue = value;
        fillOutStars();
        // After the drawables change, the view is redrawn and re-laid out.
        invalidate();
        requestLayout();
    }

    protected View initView(LayoutInflater inflater) {
        View child = inflater.inflate(R.layout.star_rating_view, this, false);
        mStarImageViews[0] = (ImageView) child.findViewById(R.id.firstStar);
        mStarImageViews[1] = (ImageView) child.findViewById(R.id.secondStar);
        mStarImageViews[2] = (ImageView) child.findViewById(R.id.thirdStar);
        mStarImageViews[3] = (ImageView) child.findViewById(R.id.forthStar);
        mStarImageViews[4] = (ImageView) child.findViewById(R.id.fifthStar);
        return child;
    }


    private void fillOutStars() {

        // Only values above 5 are clamped. For example, 3.6 gives integerRating 3: stars 0 to 2
        // are full, the fraction 0.6 makes star 3 half, and star 4 is empty.
        mRatingValue = mRatingValue > 5 ? 5 : mRatingValue;
        int integerRating = (int) mRatingValue;

        drawIntegerRatingStars(integerRating);
        // At exactly 5 all stars are full, and this guard keeps the fractional draw from indexing
        // slot 5, which is past the array.
        if (integerRating < 5) {
            drawFractionalRatingStar(integerRating);
            drawEmptyRatingStars(integerRating);
        }

    }

    private void drawIntegerRatingStars(int integerRating) {
        for (int i = 0; i < integerRating; i++) {
            mStarImageViews[i].setImageDrawable(getDrawable(R.drawable.ic_full_star));
        }
    }

    // The fractional part is rounded to a full, half or empty star.
    private void drawFractionalRatingStar(int integerRating) {
        float fractionalValue = mRatingValue - integerRating;
        // Example: 4.8 leaves a fraction of 0.8, which is at least 0.75, so the fifth star is
        // full. A fraction of 0.2 gives an empty star.
        mStarImageViews[integerRating].setImageDrawable(getDrawable(fractionalValue >= 0.75f
                ? R.drawable.ic_full_star
                : fractionalValue >= 0.25f
                ? R.drawable.ic_half_star
                : R.drawable.ic_empty_star));
    }

    private void drawEmptyRatingStars(int integerRating) {
        for (int i = integerRating + 1; i < mStarImageViews.length; i++) {
            mStarImageViews[i].setImageDrawable(getDrawable(R.drawable.ic_empty_star));
        }
    }

    private Drawable getDrawable(int drawable) {
        // From Lollipop on, the drawable is loaded through the themed Resources call. Older
        // versions go through ContextCompat.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? mContext.getResources().getDrawable(drawable, mContext.getTheme())
                : ContextCompat.getDrawable(mContext, drawable);
    }
}
