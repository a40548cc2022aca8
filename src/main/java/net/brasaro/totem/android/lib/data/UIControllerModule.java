/*
 * Supplies the UIController implementation: a new TotemUIController on every call.
 */
package net.brasaro.totem.android.lib.data;

import net.brasaro.totem.android.lib.util.TotemUIController;

public class UIControllerModule {

    UIController provideUiController() {
        return new TotemUIController();
    }
}
