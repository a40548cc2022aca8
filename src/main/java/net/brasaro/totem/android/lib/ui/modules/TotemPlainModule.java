package net.brasaro.totem.android.lib.ui.modules;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemModule;

/**
 * The default module: its elements stacked vertically, full width, with no decoration.
 */
public final class TotemPlainModule extends LinearLayout implements TotemModule {

    public TotemPlainModule(Context context) {
        super(context);
        init();
    }

    public TotemPlainModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TotemPlainModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public TotemPlainModule(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public void addElement(TotemElement totemElement) {
        addView(totemElement.getView());
    }
}
