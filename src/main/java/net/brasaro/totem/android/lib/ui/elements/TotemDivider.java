/*
 * Plain horizontal rule element: bind ignores the model and turns the view into a full-width black
 * line.
 */
package net.brasaro.totem.android.lib.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.DividerElementModel;

public class TotemDivider extends View implements TotemElement<DividerElementModel> {

    public TotemDivider(Context context) {
        super(context);
    }

    public TotemDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotemDivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TotemDivider(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void bind(DividerElementModel totemElementModel) {
        // Layout sizes here are in pixels, so the line is one pixel high on any screen density and
        // fills the parent's width.
        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        setLayoutParams(dividerParams);

        // The view draws nothing else, so the background colour is the whole visible line.
        this.setBackgroundColor(Color.BLACK);
    }

    @Override
    public View getView() {
        return this;
    }
}
