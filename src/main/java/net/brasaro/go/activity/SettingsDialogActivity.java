/*
 * Shows a single-choice dialog for one localization setting (currency, billing market, language or
 * distance unit), chosen by an int extra, and applies the pick through mLocalizationManager. A
 * caller starts it with one of the createIntentFor methods. onCreate reads or restores the type,
 * builds the sorted option lists and opens a RadioGroupDialog, whose listener callbacks return to
 * this activity. The position the dialog reports is an index into the same sorted list, so list
 * order and dialog order must match. A pick logs an analytics event with the old and new values
 * and finishes with RESULT_CODE_CHANGED; a dismissal finishes with RESULT_CODE_DISMISSED.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import dagger.Component;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.lists.CollatorSort;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.dialog.RadioGroupDialog;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.platform.analytics.format.AnalyticsFormatter;

public class SettingsDialogActivity extends GoActivityBase implements RadioGroupDialog.RadioGroupDialogListener {

    public static final String TAG = "SettingsDialogActivity";
    /**
     * These four labels go to the dialog as its classType and come back as the type argument of
     * onRadioItemSelected, where they choose which setting to change, so they must stay distinct.
     */
    private static final String CURRENCY = "Currency";
    private static final String MARKET = "Market";
    private static final String LANGUAGE = "Language";
    private static final String DISTANCE = "Distance";
    /**
     * The same key is used in the launching Intent's extras and in the saved-instance Bundle.
     */
    private static final String KEY_SETTING_TYPE = "SettingType";
    /**
     * Currency is 0, which is also what Bundle.getInt returns for a missing key, so an extras
     * Bundle without this key opens the currency dialog.
     */
    public static final int SETTINGS_TYPE_CURRENCY = 0;
    public static final int SETTINGS_TYPE_MARKET = 1;
    public static final int SETTINGS_TYPE_LANGUAGE = 2;
    public static final int SETTINGS_TYPE_DISTANCE = 3;
    /**
     * Passed back to the caller: CHANGED means the new value has already been applied, and
     * DISMISSED means nothing was changed.
     */
    public static final int RESULT_CODE_CHANGED = 200;
    public static final int RESULT_CODE_DISMISSED = 201;
    /**
     * Sorted option lists; entry i matches radio button i in the dialog.
     */
    private List<Currency> mCurrencies;
    private List<Market> mMarkets;
    private List<Language> mLanguages;
    /**
     * Package-private. It is set in onCreate and saved across recreation.
     */
    int mSettingsType;

    /**
     * The four factories differ only in the type they store. Each adds FLAG_ACTIVITY_NO_ANIMATION
     * so that only the dialog appears to open.
     */
    public static Intent createIntentForCurrency(Context context) {
        Intent intent = new Intent(context, SettingsDialogActivity.class);
        intent.putExtra(KEY_SETTING_TYPE, SETTINGS_TYPE_CURRENCY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent createIntentForMarket(Context context) {
        Intent intent = new Intent(context, SettingsDialogActivity.class);
        intent.putExtra(KEY_SETTING_TYPE, SETTINGS_TYPE_MARKET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent createIntentForLanguage(Context context) {
        Intent intent = new Intent(context, SettingsDialogActivity.class);
        intent.putExtra(KEY_SETTING_TYPE, SETTINGS_TYPE_LANGUAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent createIntentForDistance(Context context) {
        Intent intent = new Intent(context, SettingsDialogActivity.class);
        intent.putExtra(KEY_SETTING_TYPE, SETTINGS_TYPE_DISTANCE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fresh launch needs an Intent that carries extras, as the factories build it. After
        // recreation the value written by onSaveInstanceState wins.
        if (savedInstanceState == null) {
            mSettingsType = getIntent().getExtras().getInt(KEY_SETTING_TYPE);
        } else {
            mSettingsType = savedInstanceState.getInt(KEY_SETTING_TYPE);
        }

        // The type is set before super.onCreate, so any override the base class calls during its
        // own creation already sees it.
        super.onCreate(savedInstanceState);

        // All three lists are rebuilt on every create because onRadioItemSelected looks up the
        // pick by position in whichever list matches the returned type. Any other type code shows
        // no dialog.
        mMarkets = getAvailableMarkets();
        mLanguages = getAvailableLanguages();
        mCurrencies = getAvailableCurrencies();

        switch (mSettingsType) {
            case SETTINGS_TYPE_CURRENCY: {
                showCurrencySelectorDialog();
                break;
            }
            case SETTINGS_TYPE_MARKET: {
                showMarketSelectorDialog();
                break;
            }
            case SETTINGS_TYPE_LANGUAGE: {
                showLanguageSelectorDialog();
                break;
            }
            case SETTINGS_TYPE_DISTANCE: {
                showDistanceUnitSelectorDialog();
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets recreation reopen the same kind of setting without rereading the Intent.
        outState.putInt(KEY_SETTING_TYPE, mSettingsType);
    }

    /**
     * The cast holds because createViewScopedComponent below returns a
     * SettingsDialogActivityComponent.
     */
    @Override
    protected void inject() {
        ((SettingsDialogActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getAnalyticsNavigationName();
    }

    @Override
    public View getRootView() {
        // This activity sets no content view, so the window's decor view serves as its root.
        return getWindow().getDecorView();
    }

    /**
     * position is an index into the list for type. type is one of the four labels handed to
     * showRadioGroupDialog.
     */
    @Override
    public void onRadioItemSelected(int position, String type) {
        final String originalValue;
        final String newValue;
        // Holds the AnalyticsProperties name of the changed setting, passed as the third argument
        // of logSpecial.
        String extensionDataProvider;
        switch (type) {
            case CURRENCY: {
                extensionDataProvider = AnalyticsProperties.Currency;
                // The current value is formatted before selectCurrency changes it; the other way
                // round, the new choice would be logged as both old and new. Every case keeps this
                // order.
                originalValue = AnalyticsFormatter.formatCurrency(mLocalizationManager.getSelectedCurrency());
                newValue = AnalyticsFormatter.formatCurrency(mCurrencies.get(position));
                mLocalizationManager.selectCurrency(mCurrencies.get(position));
                break;
            }
            case MARKET: {
                extensionDataProvider = AnalyticsProperties.BillingCountry;
                originalValue = AnalyticsFormatter.formatMarket(mLocalizationManager.getSelectedMarket());
                newValue = AnalyticsFormatter.formatMarket(mMarkets.get(position));
                mLocalizationManager.selectMarket(mMarkets.get(position));
                break;
            }
            case LANGUAGE: {
                extensionDataProvider = AnalyticsProperties.Language;
                originalValue = AnalyticsFormatter.formatLanguage(mLocalizationManager.getSelectedLanguage());
                newValue = AnalyticsFormatter.formatLanguage(mLanguages.get(position));
                mLocalizationManager.selectLanguage(mLanguages.get(position));
                break;
            }
            case DISTANCE: {
                extensionDataProvider = AnalyticsProperties.DistanceUnit;
                originalValue = AnalyticsFormatter.formatDistanceUnit(mLocalizationManager.getSelectedDistanceUnit());
                // Distance has no cached list. The dialog was built from DistanceUnit.values(), so
                // position equals the ordinal: position 0 selects the first declared constant.
                newValue = AnalyticsFormatter.formatDistanceUnit(DistanceUnit.values()[position]);
                mLocalizationManager.selectDistanceUnit(DistanceUnit.values()[position]);
                break;
            }
            default:
                // For an unknown type nothing is changed and empty strings are logged, yet the
                // activity still finishes with RESULT_CODE_CHANGED.
                extensionDataProvider = "";
                originalValue = "";
                newValue = "";
        }

        // One SELECTED event per pick. The anonymous provider copies the captured old and new
        // strings into the event context when asked to fill it.
        AnalyticsDispatcher.getInstance().logSpecial(
                AnalyticsEvent.SELECTED,
                getSelfParentPicker(),
                extensionDataProvider,
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        // A null formatted value is left out of the context instead of being
                        // stored.
                        if (originalValue != null) {
                            context.put(AnalyticsProperties.OriginalValue, originalValue);
                        }
                        if (newValue != null) {
                            context.put(AnalyticsProperties.NewValue, newValue);
                        }
                    }
                });

        // Finishing with overridePendingTransition(0, 0) also suppresses the exit animation, which
        // matches the no-animation launch.
        setResult(RESULT_CODE_CHANGED);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRadioDialogDismissed() {
        // Dismissal leaves every setting untouched, and the distinct result code tells the caller
        // so.
        setResult(RESULT_CODE_DISMISSED);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Maps the setting type to a localized analytics screen name. Any code outside 0 to 3 yields
     * null.
     */
    private String getAnalyticsNavigationName() {
        String screenName;

        switch (mSettingsType) {
            case SETTINGS_TYPE_CURRENCY: {
                screenName = getString(R.string.analytics_settings_screen_change_currency);
                break;
            }
            case SETTINGS_TYPE_MARKET: {
                screenName = getString(R.string.analytics_settings_screen_change_billing_country);
                break;
            }
            case SETTINGS_TYPE_LANGUAGE: {
                screenName = getString(R.string.analytics_settings_screen_change_language);
                break;
            }
            case SETTINGS_TYPE_DISTANCE: {
                screenName = getString(R.string.analytics_settings_screen_change_distance);
                break;
            }
            default: {
                screenName = null;
            }
        }

        return screenName;
    }

    /**
     * selected is the index to pre-check. The selector methods pass -1 from indexOf when the
     * current value is not among the listed options.
     */
    private void showRadioGroupDialog(String title, int selected, ArrayList<String> items, String classType) {
        RadioGroupDialog radioGroupDialog = RadioGroupDialog.newInstance(title, selected, items, classType);
        radioGroupDialog.show(getSupportFragmentManager(), "RadioGroupDialog");
    }

    /**
     * Copies the manager's currencies into a new ArrayList so that sorting leaves the source
     * collection untouched. They are then ordered by getName through CollatorSort in the native
     * locale, which gives locale-aware rather than raw string order.
     */
    private List<Currency> getAvailableCurrencies() {
        List<Currency> currencies = new ArrayList<>(mLocalizationManager.getAvailableCurrencies());
        Collections.sort(currencies, new CollatorSort(new CollatorSort.CollatorCompare<Currency>() {
            @Override
            public Comparable getValue(Currency t) {
                return t.getName();
            }
        }, mLocalizationManager.getNativeLocale()));
        return currencies;
    }

    private List<Language> getAvailableLanguages() {
        List<Language> languages = new ArrayList<>(mLocalizationManager.getAvailableLanguages());
        // Example: a native name "Español (México)" compares as "México", while "Deutsch" has no
        // trailing parentheses and compares whole.
        Collections.sort(languages, new Comparator<Language>() {
            @Override
            public int compare(Language t1, Language t2) {
                // Compare by the text inside trailing parentheses, or the whole native name if there are none
                String s1 = (t1 != null && t1.getNativeName() != null)
                        ? t1.getNativeName().replaceAll("^.*\\(([^\\(\\)]*)\\)$", "$1")
                        : "";
                String s2 = (t2 != null && t2.getNativeName() != null)
                        ? t2.getNativeName().replaceAll("^.*\\(([^\\(\\)]*)\\)$", "$1")
                        : "";

                // This is plain String.compareTo, so the order is by UTF-16 code unit,
                // case-sensitive and not locale-aware. A null language or null native name becomes
                // "" and sorts first.
                return s1.compareTo(s2);
            }
        });
        return languages;
    }

    /**
     * Uses the same copy-and-collate approach as the currencies, keyed by getTranslatedName.
     */
    private List<Market> getAvailableMarkets() {
        List<Market> markets = new ArrayList<>(mLocalizationManager.getAvailableMarkets());
        Collections.sort(markets, new CollatorSort(new CollatorSort.CollatorCompare<Market>() {
            @Override
            public Comparable getValue(Market t) {
                return t.getTranslatedName();
            }
        }, mLocalizationManager.getNativeLocale()));
        return markets;
    }

    /**
     * Labels come from toString, in mCurrencies order, so a clicked position maps back to the same
     * object. The pre-selected index relies on equals between the selected currency and the list
     * entries.
     */
    private void showCurrencySelectorDialog() {
        ArrayList<String> currencies = new ArrayList<>(mCurrencies.size());
        for (Currency c : mCurrencies) {
            currencies.add(c.toString());
        }

        showRadioGroupDialog(
                mLocalizationManager.getLocalizedString(R.string.settings_selectcurrency),
                mCurrencies.indexOf(mLocalizationManager.getSelectedCurrency()),
                currencies,
                CURRENCY);
    }

    /**
     * Built the same way as the currency dialog; indexOf gives -1 if the selected market is not in
     * the list.
     */
    private void showMarketSelectorDialog() {
        ArrayList<String> markets = new ArrayList<>(mMarkets.size());
        for (Market c : mMarkets) {
            markets.add(c.toString());
        }

        showRadioGroupDialog(
                mLocalizationManager.getLocalizedString(R.string.settings_selectbillingcountry),
                mMarkets.indexOf(mLocalizationManager.getSelectedMarket()),
                markets,
                MARKET);
    }

    /**
     * Built the same way as the currency dialog, in mLanguages order.
     */
    private void showLanguageSelectorDialog() {
        ArrayList<String> languages = new ArrayList<>(mLanguages.size());
        for (Language c : mLanguages) {
            languages.add(c.toString());
        }

        showRadioGroupDialog(
                mLocalizationManager.getLocalizedString(R.string.settings_selectlanguage),
                mLanguages.indexOf(mLocalizationManager.getSelectedLanguage()),
                languages,
                LANGUAGE);
    }

    /**
     * Every unit other than KM gets the mile label. The labels follow values() order, which is
     * also how onRadioItemSelected decodes the position.
     */
    private void showDistanceUnitSelectorDialog() {
        ArrayList<String> distanceUnits = new ArrayList<>(DistanceUnit.values().length);
        for (DistanceUnit c : DistanceUnit.values()) {
            distanceUnits.add(DistanceUnit.KM.equals(c) ?
                    mLocalizationManager.getLocalizedString(R.string.common_kilometre)
                    : mLocalizationManager.getLocalizedString(R.string.common_mile));
        }

        // Using the ordinal as the pre-selected index matches the values() order used for the
        // labels.
        showRadioGroupDialog(
                mLocalizationManager.getLocalizedString(R.string.settings_selectdistanceunits),
                mLocalizationManager.getSelectedDistanceUnit().ordinal(),
                distanceUnits,
                DISTANCE);
    }

    /**
     * Activity-scoped component that depends on AppComponent. The inject(this) call in inject()
     * comes through ActivityComponent.
     */
    @ActivityScope
    @Component(dependencies = AppComponent.class)
    public interface SettingsDialogActivityComponent extends ActivityComponent<SettingsDialogActivity> {
    }

    @Override
    protected SettingsDialogActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The given CoreComponent must actually be an AppComponent, or this cast throws
        // ClassCastException.
        return DaggerSettingsDialogActivity_SettingsDialogActivityComponent.builder()
                                                                           .appComponent(
                                                                                   (AppComponent) appComponent)
                                                                           .build();
    }
}
