/*
 * A LinearLayoutManager whose two constructors both turn on auto measuring; the one-argument form
 * lays items out vertically in normal order.
 */
package net.brasaro.go.core.util.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that measures its children, so a RecyclerView with wrap_content takes the
 * size of its items (e.g. a drop-down list that is only as high as its suggestions).
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {

    public WrappingLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public WrappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // With auto measure on, RecyclerView lays out its children during its own measure pass, so
        // wrap_content gets their real size.
        setAutoMeasureEnabled(true);
    }
}
