/*
 * Shows a place name on one line, splitting a trailing parenthesized three-character code into its
 * own text view so the code stays visible while the name is truncated. Every constructor creates
 * both text views before init lays them out and adds them: the left one with weight and an end
 * ellipsis, the right one at its natural width. setText and setTextWithHighlight apply the same
 * split, and the latter also bolds a matching query within each part.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.regex.Pattern;

import net.brasaro.go.core.view.LocalizedFontableTextView;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.view.TypefaceSpan;

public class PlaceView extends LinearLayout {

    LocalizedFontableTextView mTextViewLeft;

    LocalizedFontableTextView mTextViewRight;

    /**
     * Matches one or more characters followed by an opening parenthesis, any three characters and
     * a closing parenthesis at the end, for example "Springfield (ABC)".
     */
    Pattern mPattern = Pattern.compile(".+\\(...\\)$");

    /**
     * Length of the matched suffix: the two parentheses plus the three characters between them.
     */
    public static final int SPECIAL_CHARS_AT_THE_END = 5;

    public PlaceView(final Context context) {
        super(context);
        mTextViewLeft = new LocalizedFontableTextView(context);
        mTextViewRight = new LocalizedFontableTextView(context);
        init();
    }

    public PlaceView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextViewLeft = new LocalizedFontableTextView(context, attrs);
        mTextViewRight = new LocalizedFontableTextView(context, attrs);
        init();
    }

    public PlaceView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextViewLeft = new LocalizedFontableTextView(context, attrs, defStyleAttr);
        mTextViewRight = new LocalizedFontableTextView(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextViewLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        mTextViewLeft.setMaxLines(1);
        mTextViewLeft.setSingleLine(true);
        mTextViewLeft.setEllipsize(TextUtils.TruncateAt.END);

        mTextViewRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTextViewRight.setMaxLines(1);
        mTextViewRight.setSingleLine(true);

        addView(mTextViewLeft);
        addView(mTextViewRight);
    }

    public void setText(CharSequence pString) {
        // For "Springfield (ABC)", of length 17, the left view gets the first 12 characters
        // "Springfield " and the right view gets "(ABC)". Text without the suffix goes entirely to
        // the left view, and the right view is emptied so no earlier code remains.
        if (mPattern.matcher(pString).matches()) {
            mTextViewLeft.setText(pString.subSequence(0, pString.length() - SPECIAL_CHARS_AT_THE_END));
            mTextViewRight.setText(pString.subSequence(pString.length() - SPECIAL_CHARS_AT_THE_END, pString.length()));
        } else {
            mTextViewLeft.setText(pString);
            mTextViewRight.setText("");
        }
        invalidate();
    }

    /**
     * Each half is searched for the full query independently, so a match cannot span the split
     * between name and code.
     */
    public void setTextWithHighlight(String pString, String query) {
        if (mPattern.matcher(pString).matches()) {
            mTextViewLeft.setText(getHighlightString(pString.substring(0, pString.length() - SPECIAL_CHARS_AT_THE_END), query));
            mTextViewRight.setText(getHighlightString(pString.substring(pString.length() - SPECIAL_CHARS_AT_THE_END, pString.length()), query));
        } else {
            mTextViewLeft.setText(getHighlightString(pString, query));
            mTextViewRight.setText("");
        }
        invalidate();
    }

    /**
     * Finds the normalized query in the normalized text and takes the span length from the raw
     * query. A match at 0 for a 6-character query in the 12-character "Springfield " bolds
     * positions 0 to 6. No match gives a start of -1 and no bold, and a match ending at the last
     * character gives an end equal to the length, which is also skipped.
     */
    private SpannableString getHighlightString(String text, String query) {
        int start = PlaceFormatter.getNormalizedName(text).indexOf(PlaceFormatter.getNormalizedName(query));
        int end = start + query.length();
        SpannableString spannable = new SpannableString(text);
        // we make sure query is contained within place name
        if (start >= 0 && end < text.length()) {
            // NOTE: skip highlight if query is actually the full name
            spannable.setSpan(new TypefaceSpan(getContext(), getResources().getString(R.string.roboto_bold)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
