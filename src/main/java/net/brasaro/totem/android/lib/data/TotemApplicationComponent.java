package net.brasaro.totem.android.lib.data;

import net.brasaro.totem.android.lib.TotemImpl;
import net.brasaro.totem.android.lib.ui.elements.TotemDatePicker;

/**
 * Dagger component interface that injects Totem classes.
 */
public interface TotemApplicationComponent {

    /**
     * Inject Totem.
     */
    void inject(TotemImpl totem);

    /**
     * Inject Element Factory.
     */
    void inject(ElementFactory elementFactory);

    /**
     * Inject TotemDatePicker.
     */
    void inject(TotemDatePicker totemDatePicker);

    /**
     * Injects a {@link DependentHandlerImpl}
     *
     * @param handler the handler instance
     */
    void inject(DependentHandlerImpl handler);
}
