/*
 * Holds only the FocusHighlightHandler callback interface. The class itself cannot be created and
 * has no state.
 */
package net.brasaro.go.core.util.lists;

import android.view.View;

/**
 * Focus highlighting of list items (e.g. for D-pad navigation): a handler prepares each item view
 * when it is created and is told when an item gains or loses focus.
 */
public final class FocusHighlightHelper {

    private FocusHighlightHelper() {
    }

    public interface FocusHighlightHandler {

        /**
         * Called once for each new item view.
         */
        void onInitializeView(View view);

        /**
         * Called when an item view gains or loses focus.
         */
        void onItemFocused(View view, boolean hasFocus);
    }
}
