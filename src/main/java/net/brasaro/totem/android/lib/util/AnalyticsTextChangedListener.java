package net.brasaro.totem.android.lib.util;

import android.text.Editable;
import android.text.TextWatcher;

import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;

/**
 * Publishes a value-changed event for the element id on the event bus after each text change.
 */
public class AnalyticsTextChangedListener implements TextWatcher {
    private final String id;

    public AnalyticsTextChangedListener(String id) {
        this.id = id;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        TotemEventBus.INSTANCE.publish(new TotemValueChangedEvent(id));
    }
}
