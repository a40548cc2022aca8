/*
 * Contract for views that can re-resolve their displayed text from a localization key.
 */
package net.brasaro.go.core.view;

public interface LocalizedTextPresenterView {
    void updateText();
}
