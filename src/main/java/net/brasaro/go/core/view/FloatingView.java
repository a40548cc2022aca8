/*
 * Contract for a view that can be shown within a given Activity and later hidden.
 */
package net.brasaro.go.core.view;

import android.app.Activity;

public interface FloatingView {
    void hideView();

    void showView(Activity activity);
}
