/*
 * Publishes a TotemFocusChangedEvent to the event bus on each focus change of a view, then
 * forwards the call to the listener the view had before. The constructor installs the wrapper
 * itself, so a listener set on the view afterwards replaces it.
 */
package net.brasaro.totem.android.lib.util;

import android.view.View;

import net.brasaro.totem.android.lib.data.event.TotemFocusChangedEvent;

public class AnalyticsFocusChangedWrapper implements View.OnFocusChangeListener {
    private final String id;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String eventName;

    private View.OnFocusChangeListener viewOnFocusChangeListener;

    public AnalyticsFocusChangedWrapper(View view, String id) {
        this.id = id;
        if (view != null) {
            viewOnFocusChangeListener = view.getOnFocusChangeListener();
            view.setOnFocusChangeListener(this);
        }
    }

    public AnalyticsFocusChangedWrapper(View view, String id, String eventName) {
        this(view, id);
        this.eventName = eventName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TotemEventBus.INSTANCE.publish(new TotemFocusChangedEvent(id, eventName, hasFocus));
        if (viewOnFocusChangeListener != null) viewOnFocusChangeListener.onFocusChange(v, hasFocus);
    }
}
