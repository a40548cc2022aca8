/*
 * Adds nothing to RecyclerView. The three constructors forward to the matching super constructors,
 * so the view can be created from code and inflated from layout XML with or without a default
 * style attribute.
 */
package com.brasaro.attachments.hotels.results.UI.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the hotels result list, so the layout can name the list's own type.
 */
public class HotelsRecyclerView extends RecyclerView {

    public HotelsRecyclerView(Context context) {
        super(context);
    }

    public HotelsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
