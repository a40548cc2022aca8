/*
 * Checkbox element that mirrors a model's label and selected flag and reports changes. bind pushes
 * the model state into the view. Each user toggle then writes the new state back to the model and
 * publishes a value-changed event keyed by the model id. getData and isValid answer form-level
 * queries from that same model.
 */
package net.brasaro.totem.android.lib.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.data.model.CheckBoxElementModel;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

public class TotemCheckBox extends CheckBox implements TotemElement<CheckBoxElementModel>, TotemMutableElement {

    CheckBoxElementModel totemElementModel;

    public TotemCheckBox(Context context) {
        super(context);
    }

    public TotemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotemCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TotemCheckBox(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override

    public void bind(final CheckBoxElementModel totemElementModel) {
        this.totemElementModel = totemElementModel;

        setText(totemElementModel.getLabel());
        // The initial state is applied before this bind installs its listener, so it is not
        // reported as a change.
        setChecked(totemElementModel.isSelected());

        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Focus is cleared first, then the model is updated before the event goes out, so
                // listeners reading the model see the new value.
                TotemViewUtils.clearFocus(TotemCheckBox.this);
                totemElementModel.setSelected(isChecked);
                TotemEventBus.INSTANCE.publish(
                        new TotemValueChangedEvent(totemElementModel.getId())
                );
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getData(TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Data comes only from the model, which the listener keeps in sync with the checked state.
        totemElementModel.getData(totemDataCallback);
    }

    @Override
    public boolean isValid() {
        // Checkboxes are always valid.
        return true;
    }
}
