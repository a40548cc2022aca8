/*
 * Draws its own dots from the bound lazy pager's adapter count and page callbacks. setViewPager
 * must run first, because it makes this view the pager's page listener. Each callback then updates
 * mCurrentPage, mSnapPage or mPageOffset, redraws, and is relayed to the listener set here. onDraw
 * spaces the circles 3 radii apart along the long axis of the orientation and places the filled
 * one from those fields.
 */
package com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * A CirclePageIndicator (same look and XML attributes: radius, colours, stroke, centred, snap,
 * orientation) for a LazyViewPager: one circle per page, and a filled circle that follows the
 * pager's scroll. The pager's page callbacks are passed on to the listener set on this indicator.
 */
public class LazyPagedCirclePageIndicator extends CirclePageIndicator implements LazyPageIndicator {

    /**
     * Own paints: their styles are set once in initPaints, and their colours and stroke width are
     * copied from the superclass getters on every draw, so attribute changes show at the next
     * draw.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until setViewPager runs; while it is null, setCurrentItem throws and onDraw draws
     * nothing.
     */
    private LazyViewPager mLazyViewPager;
    private LazyViewPager.OnPageChangeListener mLazyListener;
    /**
     * The page last reported by onPageScrolled, used together with mPageOffset when not snapping.
     */
    private int mCurrentPage;
    /**
     * The page last selected, used on its own when snapping.
     */
    private int mSnapPage;
    private float mPageOffset;

    public LazyPagedCirclePageIndicator(Context context) {
        super(context);
        initPaints();
    }

    public LazyPagedCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LazyPagedCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintFill.setStyle(Paint.Style.FILL);
    }

    /**
     * Binds to the pager (taking over its page listener) and starts at the page it shows. Calling
     * it again with the same pager, e.g. after a new adapter was set, only re-reads the page.
     */
    @Override
    public void setViewPager(LazyViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("LazyViewPager does not have adapter instance.");
        }
        // On a switch to another pager, the old pager's listener is cleared so it no longer moves
        // this indicator. Rebinding the same pager keeps the listener.
        if (mLazyViewPager != view) {
            if (mLazyViewPager != null) {
                mLazyViewPager.setOnPageChangeListener(null);
            }
            mLazyViewPager = view;
            mLazyViewPager.setOnPageChangeListener(this);
        }
        // For example, a scroll of 2160 at width 1080 gives page 2; before layout the width is 0,
        // and the page falls back to 0.
        int width = view.getWidth();
        // getCurrentPageNumber is the scroll position in pixels.
        mCurrentPage = width > 0 ? Math.round((float) view.getCurrentPageNumber() / width) : 0;
        mSnapPage = mCurrentPage;
        mPageOffset = 0;
        invalidate();
    }

    /**
     * Binds first, since setCurrentItem needs a bound pager.
     */
    @Override
    public void setViewPager(LazyViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Moves the filled circle to the given page; the lazy pager itself is not scrolled.
     */
    @Override
    public void setCurrentItem(int item) {
        if (mLazyViewPager == null) {
            throw new IllegalStateException("LazyViewPager has not been bound.");
        }
        // The pager gets the item too. Then both page fields move to it with no offset, so the
        // filled circle is drawn there at once.
        mLazyViewPager.setCurrentItem(item);
        mCurrentPage = item;
        mSnapPage = item;
        mPageOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(LazyViewPager.OnPageChangeListener listener) {
        mLazyListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws; onDraw reads the page count from the adapter each time.
        invalidate();
    }

    /**
     * The lazy pager reports the nearest page and an offset from -0.5 to 0.5.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        // Kept as given, and onDraw adds it to the page: page 2 with -0.3 draws the filled circle
        // at 1.7 steps of 3 radii.
        mPageOffset = positionOffset;
        invalidate();

        if (mLazyListener != null) {
            mLazyListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSnapPage = position;
        invalidate();

        if (mLazyListener != null) {
            mLazyListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mLazyListener != null) {
            mLazyListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Returns 0 without a pager or adapter, which makes onDraw stop.
     */
    private int getPageCount() {
        return (mLazyViewPager == null || mLazyViewPager.getAdapter() == null) ? 0 : mLazyViewPager.getAdapter().getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws only for a support ViewPager, which is never bound here.
        super.onDraw(canvas);

        final int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Clamped to the current count, so 5 becomes 2 when the adapter now has 3 items.
        final int currentPage = Math.max(0, Math.min(count - 1, mCurrentPage));
        final int snapPage = Math.max(0, Math.min(count - 1, mSnapPage));

        final boolean horizontal = getOrientation() == LinearLayout.HORIZONTAL;
        final int longSize = horizontal ? getWidth() : getHeight();
        final int longPaddingBefore = horizontal ? getPaddingLeft() : getPaddingTop();
        final int longPaddingAfter = horizontal ? getPaddingRight() : getPaddingBottom();
        final int shortPaddingBefore = horizontal ? getPaddingTop() : getPaddingLeft();

        final float radius = getRadius();
        final float threeRadius = radius * 3;
        final float shortOffset = shortPaddingBefore + radius;
        float longOffset = longPaddingBefore + radius;
        if (isCentered()) {
            // For example, with width 200, no padding, radius 4 and 5 pages, the first centre is
            // at 4 + 100 - 30 = 74, followed by 86, 98, 110 and 122.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        mPaintPageFill.setColor(getPageColor());
        mPaintStroke.setColor(getStrokeColor());
        mPaintStroke.setStrokeWidth(getStrokeWidth());
        mPaintFill.setColor(getFillColor());

        float pageFillRadius = radius;
        if (getStrokeWidth() > 0) {
            // The fill sits inside the stroke: radius 4 with stroke 2 gives a fill radius of 3.
            pageFillRadius -= getStrokeWidth() / 2.0f;
        }

        // One circle per page.
        for (int i = 0; i < count; i++) {
            float drawLong = longOffset + (i * threeRadius);
            float dX = horizontal ? drawLong : shortOffset;
            float dY = horizontal ? shortOffset : drawLong;
            // A fully transparent page colour skips the fill.
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, mPaintPageFill);
            }
            // True only when the stroke width is positive, so no outline is drawn otherwise.
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, mPaintStroke);
            }
        }

        // The filled circle: on the selected page when snapping, otherwise following the scroll.
        float cx = (isSnap() ? snapPage : currentPage) * threeRadius;
        if (!isSnap()) {
            cx += mPageOffset * threeRadius;
        }
        // Offset by the same longOffset as the page circles, so the filled circle lands on top of
        // one of them.
        float dX = horizontal ? longOffset + cx : shortOffset;
        float dY = horizontal ? shortOffset : longOffset + cx;
        canvas.drawCircle(dX, dY, radius, mPaintFill);
    }
}
