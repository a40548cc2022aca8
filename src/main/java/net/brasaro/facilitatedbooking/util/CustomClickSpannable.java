/*
 * A clickable text span that holds a URL and an action string, which others read through its
 * getters, and that draws its text in the given highlight color.
 */
package net.brasaro.facilitatedbooking.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomClickSpannable extends ClickableSpan {

    final String url;
    final String action;
    final int highlightColor;

    public CustomClickSpannable(String url, String action, int highlightColor) {
        this.url = url;
        this.action = action;
        this.highlightColor = highlightColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so ClickableSpan's default link color and underline
        // are not applied; only highlightColor is set.
        ds.setColor(highlightColor);
    }

    @Override
    public void onClick(View widget) {
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }
}
