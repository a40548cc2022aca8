/*
 * Provides the TranslationManager; each call builds a new TranslationManagerLocal, so instances
 * are not shared.
 */
package net.brasaro.facilitatedbooking.util;

import net.brasaro.facilitatedbooking.data.TranslationManager;

/**
 * Dagger Module for TranslationManagers
 */

public class TranslationManagerModule {

    public TranslationManagerModule() {}

    public TranslationManager provideTranslationManager() {
        return new TranslationManagerLocal();
    }

}
