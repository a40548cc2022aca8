package net.brasaro.totem.android.lib.data.event;

import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;

/**
 * Event that carries information about a value change which is dependent on another element
 * For instance a date adjusting based on another date
 */

public class DependentValueChangeEvent extends TotemEvent {

    /**
     * Kind of calculated value this change concerns; the constructor does not check it for null.
     */
    private final TotemCalculatedValueType type;

    public DependentValueChangeEvent(String id, TotemCalculatedValueType type) {
        super(id);
        this.type = type;
    }

    public TotemCalculatedValueType getType() {
        return type;
    }
}
