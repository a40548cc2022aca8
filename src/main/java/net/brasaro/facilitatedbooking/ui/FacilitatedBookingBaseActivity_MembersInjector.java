/*
 * Members injector for the base activity: it keeps a TranslationManager provider, and
 * injectMembers writes a fresh value from it into the activity's protected translationManager
 * field. The static create method builds the injector, and injectTranslationManager does the same
 * single assignment for a given instance and provider.
 */
package net.brasaro.facilitatedbooking.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FacilitatedBookingBaseActivity_MembersInjector
        implements MembersInjector<FacilitatedBookingBaseActivity> {
    private final Provider<TranslationManager> translationManagerProvider;

    public FacilitatedBookingBaseActivity_MembersInjector(
            Provider<TranslationManager> translationManagerProvider) {
        assert translationManagerProvider != null;
        this.translationManagerProvider = translationManagerProvider;
    }

    public static MembersInjector<FacilitatedBookingBaseActivity> create(
            Provider<TranslationManager> translationManagerProvider) {
        return new FacilitatedBookingBaseActivity_MembersInjector(translationManagerProvider);
    }

    @Override
    public void injectMembers(FacilitatedBookingBaseActivity instance) {
        // Rejects a null activity with an explicit message before touching the field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.translationManager = translationManagerProvider.get();
    }

    public static void injectTranslationManager(
            FacilitatedBookingBaseActivity instance,
            Provider<TranslationManager> translationManagerProvider) {
        instance.translationManager = translationManagerProvider.get();
    }
}
