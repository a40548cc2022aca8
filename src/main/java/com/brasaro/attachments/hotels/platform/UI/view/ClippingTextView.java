/*
 * TextView that caps text at a set number of lines (2 unless the allowedLines attribute says
 * otherwise). When text overflows, it draws an ellipsis plus a suffix that is never cut at the end
 * of the last allowed line. The two-argument setText measures "…" plus the suffix into a one-line
 * StaticLayout, then sets the main text; onDraw positions that layout and clips the regular text
 * out from under it. Until the two-argument setText has been called, drawing falls back to a plain
 * TextView.
 */
package com.brasaro.attachments.hotels.platform.UI.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Region;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.brasaro.attachments.hotels.platform.R;

import net.brasaro.go.core.view.FontableTextView;

public class ClippingTextView extends FontableTextView {
    public static final String TAG = "ClippingTextView";
    public static final Character ELLIPSIS_CHARACTER = '\u2026';

    /**
     * Paint copied from the view's paint at construction, with the text color and typeface current
     * then.
     */
    private TextPaint unellipsizableTextPaint;
    private StaticLayout mUnellipsizableTextLayout;
    /**
     * Maximum visible line count and the line the suffix is drawn on.
     */
    private int allowedLines;

    public ClippingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before init because init passes allowedLines to setMaxLines.
        initAttrs(context, attrs);
        init();
    }

    public ClippingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public ClippingTextView(Context context) {
        super(context);
        initAttrs(context, null);
        init();
    }

    private void init() {
        unellipsizableTextPaint = new TextPaint(getPaint());
        unellipsizableTextPaint.setColor(getCurrentTextColor());
        unellipsizableTextPaint.setTypeface(getTypeface());
        setMaxLines(allowedLines);

        // Draws on a software layer so the DIFFERENCE clip in onDraw takes effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedLinesTextView);
        allowedLines = a.getInteger(R.styleable.FixedLinesTextView_allowedLines, 2);
        a.recycle();

    }

    // Draws the unellipsizable part after the last allowed line and hides the text underneath it
    @Override
    protected void onDraw(Canvas canvas) {
        final Layout layout = this.getLayout();

        final StaticLayout unellipsizableLayout = mUnellipsizableTextLayout;

        // Clipping applies only when the layout has more lines than allowed; shorter text is drawn
        // normally.
        if (layout != null && layout.getLineCount() > allowedLines) {
            if (unellipsizableLayout == null) {
                super.onDraw(canvas);
            } else {

                final float unellipsizableLineWidth = unellipsizableLayout.getLineWidth(0);
                float lastLineRight = layout.getLineWidth(allowedLines - 1);

                int textWidth = layout.getWidth();
                final float lastLineTop = layout.getLineTop(allowedLines - 1) + getPaddingTop();
                float drawLeft = getPaddingLeft();


                // If the suffix fits in the free space after the last allowed line, it starts
                // right after that line's text; e.g., text width 300, line width 200, suffix 40:
                // 100 > 40, so drawLeft = paddingLeft + 200.
                if (textWidth - lastLineRight > unellipsizableLineWidth) {
                    drawLeft += lastLineRight;
                } else {
                    // Otherwise the suffix is right-aligned. With line width 280, the 20 px left
                    // over is under 40, so the character under x = 260 is found and stepped back
                    // one. The result is clamped to the line start, and the suffix starts at that
                    // character's x position.
                    float safeRight = textWidth - unellipsizableLineWidth;
                    int offset = layout.getOffsetForHorizontal(allowedLines - 1, safeRight) - 1;
                    int minOffset = layout.getLineStart(allowedLines - 1);
                    drawLeft += layout.getPrimaryHorizontal(Math.max(offset, minOffset));
                }

                // The suffix is drawn in its own translated frame, and the canvas is restored
                // before clipping.
                canvas.save();
                canvas.translate(drawLeft, lastLineTop);
                unellipsizableLayout.draw(canvas);
                canvas.restore();

                // Exclude the area of the unellipsizable part before drawing the regular text
                canvas.clipRect(0, 0, getWidth(), getHeight());
                // This rectangle spans from drawLeft to the view's right edge over the height of
                // the last allowed line. It is removed from the drawable area so super.onDraw
                // leaves the suffix visible.
                canvas.clipRect(
                        drawLeft,
                        lastLineTop,
                        drawLeft + (getWidth() - drawLeft),
                        lastLineTop + (layout.getLineBottom(allowedLines - 1) - layout.getLineTop(allowedLines
                                - 1)),
                        Region.Op.DIFFERENCE
                );
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }

    }

    public void setText(CharSequence withouEllipsis, CharSequence unellipsizablePart) {

        SpannableStringBuilder ellipsisBuilder = new SpannableStringBuilder();
        ellipsisBuilder.append(ELLIPSIS_CHARACTER);
        ellipsisBuilder.append(unellipsizablePart);

        mUnellipsizableTextLayout = new StaticLayout(ellipsisBuilder, unellipsizableTextPaint,
                Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        final SpannableStringBuilder withoutEllipsisBuilder;
        // A SpannableStringBuilder argument is used as-is; any other CharSequence is copied into a
        // new builder with its spans.
        if (withouEllipsis instanceof SpannableStringBuilder) {
            withoutEllipsisBuilder = (SpannableStringBuilder) withouEllipsis;
        } else {
            withoutEllipsisBuilder = new SpannableStringBuilder();
            withoutEllipsisBuilder.append(withouEllipsis);
        }

        setText(withoutEllipsisBuilder);
    }

}
