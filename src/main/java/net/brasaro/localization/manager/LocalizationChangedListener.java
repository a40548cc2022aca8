/*
 * Single no-argument callback, so a listener learns only that something changed, not what changed.
 */
package net.brasaro.localization.manager;

public interface LocalizationChangedListener {
    void onLocalizationChanged();
}
