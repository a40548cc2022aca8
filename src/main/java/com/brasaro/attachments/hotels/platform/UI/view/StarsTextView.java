/*
 * TextView that shows a hotel star rating as a row of star characters, or hides itself when there
 * is no rating.
 */
package com.brasaro.attachments.hotels.platform.UI.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import net.brasaro.go.core.view.FontableTextView;

public class StarsTextView extends FontableTextView{
    public static final String TAG = "ClipTextView";
    public static final Character STAR_CHARACTER = '\u2605';


    public StarsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StarsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarsTextView(Context context) {
        super(context);
    }

    public void setStars(int starCount) {
        // A count of zero or less hides the view with GONE so it takes no space, and leaves the
        // previous text in place.
        if (starCount > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // One star character per count; for example, 3 gives "★★★".
            for(int i = 0; i < starCount; i++) {
                ssb.append(STAR_CHARACTER);
            }
            setText(ssb);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
