/*
 * Builds three string stores backed by shared preferences, one per qualifier, so each injection
 * site picks its store by annotation. Each method resolves a preferences file through
 * SharedPreferencesProvider and the given Context, then wraps that file together with a key. Both
 * the file name and the key come from the configuration's init section, even for the what's-new
 * and campaign stores.
 */
package net.brasaro.go.module;

import android.content.Context;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.qualifier.InitStringStorage;
import net.brasaro.go.qualifier.KRCampaignOnePageOnboardingStringStorage;
import net.brasaro.go.qualifier.WhatsNewStringStorage;

public class HomeAppModule {

    @InitStringStorage
    public Storage<String> provideInitStringStorage(Context context, SharedPreferencesProvider pSharedPreferencesProvider, GoConfiguration configuration) {
        return new SharedPrefsStringStorage(pSharedPreferencesProvider.getSharedPreference(context, configuration.getInitConfiguration().getSharedPreferencesFileName()), configuration.getInitConfiguration().getSharedPreferencesKey());
    }

    @WhatsNewStringStorage
    public Storage<String> provideWhatsNewStringStorage(Context context, SharedPreferencesProvider pSharedPreferencesProvider, GoConfiguration configuration) {
        // Differs from the init store only in its file-name and key getters, so the two stores
        // stay apart only while the configuration gives them different values.
        return new SharedPrefsStringStorage(pSharedPreferencesProvider.getSharedPreference(context, configuration.getInitConfiguration().getWhatsNewSharedPreferencesFileName()), configuration.getInitConfiguration().getWhatsNewSharedPreferencesKey());
    }

    @KRCampaignOnePageOnboardingStringStorage
    public Storage<String> provideKRCampaignOnePageOnboardingStringStorage(Context context, SharedPreferencesProvider pSharedPreferencesProvider, GoConfiguration configuration) {
        return new SharedPrefsStringStorage(pSharedPreferencesProvider.getSharedPreference(context, configuration.getInitConfiguration().getKRCampaignOnePageOnboardingSharedPreferencesFileName()), configuration.getInitConfiguration().getKRCampaignOnePageOnboardingSharedPreferencesKey());
    }
}
