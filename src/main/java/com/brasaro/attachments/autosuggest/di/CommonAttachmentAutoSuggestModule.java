/*
 * Builds the GeneralAutosuggestClient from the user's selected market, locale and currency, with
 * an optional base URL override. When the localization data provider supports it, the module also
 * keeps the client's culture in step with later culture changes.
 */
package com.brasaro.attachments.autosuggest.di;

import net.brasaro.autosuggestsdk.Config;
import net.brasaro.autosuggestsdk.CultureSettings;
import net.brasaro.autosuggestsdk.GeneralAutosuggestClient;
import net.brasaro.autosuggestsdk.internal.factory.DefaultFactory;
import net.brasaro.go.core.util.localization.CultureChangeHandler;
import net.brasaro.go.core.util.localization.GoLocalizationDataProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public class CommonAttachmentAutoSuggestModule {
	private String mMockServerUrl;

	public CommonAttachmentAutoSuggestModule() {
	}

	/**
	 * A non-null URL replaces the SDK's base URL (the app's mock server setting).
	 */
	public CommonAttachmentAutoSuggestModule(String mockServerUrl) {
		mMockServerUrl = mockServerUrl;
	}

	/**
	 * Market, locale and currency are read from localizationManager only here, when the client is
	 * built; afterwards only the handler below changes them.
	 */
	GeneralAutosuggestClient provideGeneralAutosuggestClient(final LocalizationManager localizationManager, LocalizationDataProvider localizationDataProvider) {
		Config config = new Config();
		if (mMockServerUrl != null) {
			config.setInternalBaseUrl(mMockServerUrl);
		}
		final GeneralAutosuggestClient client = new GeneralAutosuggestClient(
				new CultureSettings(localizationManager.getSelectedMarket().getCode(),
						localizationManager.getSelectedLanguage().getDefaultLocaleCode(),
						localizationManager.getSelectedCurrency().getCode()), config, new DefaultFactory());


		// Only a GoLocalizationDataProvider accepts culture-change handlers; with any other
		// provider the client keeps the culture it was built with. Every call registers one more
		// handler tied to the new client.
		if (localizationDataProvider instanceof GoLocalizationDataProvider) {
			((GoLocalizationDataProvider) localizationDataProvider).addCultureChangeHandler(new CultureChangeHandler() {
				@Override
				public void handleCultureChange(String marketCode, String localeCode, String currencyCode) {
					// Each change replaces the client's settings with a CultureSettings built from
					// the three codes passed in.
					client.updateCultureSettings(new CultureSettings(marketCode, localeCode, currencyCode));
				}
			});
		}

		return client;
	}
}
