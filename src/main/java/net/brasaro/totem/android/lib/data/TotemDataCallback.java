package net.brasaro.totem.android.lib.data;

/**
 * This is the callback required when you use Totem in an async mode
 */

public interface TotemDataCallback<T> {

    void onDataLoaded(T totemDataModel);

    /**
     * Varargs, so one call can report several exceptions, or none at all.
     */
    void onError(Exception... e);

}
