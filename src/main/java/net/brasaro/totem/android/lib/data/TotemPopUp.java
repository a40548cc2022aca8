package net.brasaro.totem.android.lib.data;

/**
 * This is a marker interface, implementing this will tell Totem that this view is a pop up
 * view that displays on top of the current UI rather than being displayed inline.
 */
public interface TotemPopUp {
}
