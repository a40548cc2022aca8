package net.brasaro.foundation.util;

import rx.functions.Action1;

/**
 * A class where you can gather useful object utils.
 */

public final class ObjectExtension {

    /**
     * Does nothing when either the item or the action is null.
     */
    public static <T> void doIfNotNull(T item, Action1<T> action1) {
        if (item != null && action1 != null) {
            action1.call(item);
        }
    }

}
