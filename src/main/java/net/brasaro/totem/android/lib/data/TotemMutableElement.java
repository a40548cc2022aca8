/*
 * Element contract: data delivered through a callback, plus a validity check.
 */
package net.brasaro.totem.android.lib.data;

import java.util.Map;

public interface TotemMutableElement {

    void getData(TotemDataCallback<Map<String, Object>> dataModel);

    boolean isValid();
}
