/*
 * Shows a model-driven prompt as a TextView: the label text, a leading icon chosen from the
 * model's icon enum, and the alert text style and background. init sets padding and vertical
 * centering once, and bind sets the text and then the icon and styling.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.brasaro.facilitatedbooking.data.model.FaBPromptElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBPromptIcon;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;

public class FaBPrompt extends TextView implements TotemElement<FaBPromptElementModel> {

    public FaBPrompt(final Context context) {
        super(context);
        init();
    }

    public FaBPrompt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBPrompt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaBPrompt(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final int longPadding = getResources().getDimensionPixelSize(R.dimen.fab_padding_small);
        final int shortPadding = getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny);
        // Small padding on the sides and tiny padding on top and bottom. The same small value
        // separates the icon from the text.
        setPadding(longPadding, shortPadding, longPadding, shortPadding);
        setCompoundDrawablePadding(longPadding);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void setIcon(final FaBPromptIcon icon) {
        // An enum value without a case leaves this null, so no icon is shown, but the alert style
        // and background still apply.
        Drawable drawable = null;
        switch (icon) {
            case WARNING:
                drawable = getResources().getDrawable(R.drawable.fab_ic_prompt_exclaim);
                break;
            case SECURE:
                drawable = getResources().getDrawable(R.drawable.fab_ic_prompt_lock);
                break;
            case INFO:
                drawable = getResources().getDrawable(R.drawable.fab_ic_prompt_info);
                break;
        }
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The style and background are applied on every bind, after the icon.
        setTextAppearance(getContext(), R.style.FaB_Alert);
        setBackground(getResources().getDrawable(R.drawable.fab_alert_bg));
    }

    @Override
    public void bind(final FaBPromptElementModel faBPromptElementModel) {
        // A null model leaves the view as it was.
        if (faBPromptElementModel != null) {
            setText(faBPromptElementModel.getLabel());
            setIcon(faBPromptElementModel.getFaBPromptIcon());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
