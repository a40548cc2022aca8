/*
 * Builds a Boolean provider that decides availability from the device layout and the selected
 * language. The restrictions are read from the builder fields each time the provider is called,
 * not copied at build time, so later calls on the builder also change providers already built.
 */
package net.brasaro.go.core.configuration;

import android.content.Context;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Language;

import rx.functions.Func0;

public class CoreBooleanConfigurationBuilderImpl implements CoreBooleanConfigurationBuilder<CoreBooleanConfigurationBuilder> {

    private Context mContext;
    private LocalizationManager mLocalizationManager;
    private boolean mPhoneOnly;
    private String[] mAvailableOnLocales;

    public CoreBooleanConfigurationBuilderImpl(Context context, LocalizationManager localizationManager) {
        mContext = context;
        mLocalizationManager = localizationManager;
    }

    @Override
    public CoreBooleanConfigurationBuilder setSections(int section, int category) {
        return this;
    }

    @Override
    public CoreBooleanConfigurationBuilder onlyOnPhone() {
        mPhoneOnly = true;
        return this;
    }

    @Override
    public CoreBooleanConfigurationBuilder onlyOnLocales(String... locale) {
        mAvailableOnLocales = locale;
        return this;
    }

    @Override
    public CoreBooleanConfigurationBuilder nonCached() {
        return this;
    }


    @Override
    public Func0<Boolean> build() {
        return new Func0<Boolean>() {
            @Override
            public Boolean call() {
                // Phone-only providers answer false whenever CoreUiUtil reports a tablet layout,
                // before any locale check.
                if(mPhoneOnly) {
                    if (CoreUiUtil.isTabletLayout(mContext)) {
                        return false;
                    }
                }

                // A null or empty locale list means no language restriction. Otherwise the
                // selected language's default locale code must equal one entry: with
                // onlyOnLocales("tr", "en") and a selected code of "en", the loop matches the
                // second entry and the result is true.
                if(mAvailableOnLocales != null && mAvailableOnLocales.length > 0) {
                    boolean isAvailableForUser = false;
                    for (String locale:
                            mAvailableOnLocales) {

                        // Null entries are skipped.
                        if(locale != null) {
                            Language currentLang = mLocalizationManager.getSelectedLanguage();
                            if(currentLang == null) {
                                // With no selected language the search stops unmatched, so the
                                // provider returns false.
                                break;
                            }

                            if(locale.equals(currentLang.getDefaultLocaleCode())) {
                                isAvailableForUser = true;
                                break;
                            }
                        }

                    }

                    if(!isAvailableForUser) {
                        return false;
                    }
                }

                return true;

            }
        };
    }
}
