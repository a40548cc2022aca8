/*
 * Shows a pre-production dialog that offers a randomly chosen language, market and currency, and
 * applies them to the LocalizationManager when the user confirms. The public showPopup draws a
 * LocalizationConfig and builds a horizontal LinearLayout holding a description TextView and a
 * Spinner of names from R.array.preprodTesters. It then hands that layout to the private
 * showPopup, which builds the MaterialDialog. mNamesList is filled by addSpinnerChild and read by
 * the selection listener. The spinner choice is written to mNameStorage as soon as it changes,
 * whichever dialog button is pressed later.
 */
package net.brasaro.go.util.shuffling;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.brasaro.go.R;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

import rx.functions.Func0;

public class ReleaseConfigShuffler {

    public static final String TITLE = "Let's play a game";
    public static final String OK = "GO FOR IT";
    public static final String CANCEL = "CANCEL";

    private final LocalizationManager mLocalizationManager;
    private final Storage<String> mNameStorage;
    /**
     * Replaced each time addSpinnerChild runs, and read by the selection listener to map a
     * position back to a name.
     */
    private List<String> mNamesList;

    public ReleaseConfigShuffler(final LocalizationManager localizationManager, final Storage<String> nameStorage) {
        this.mLocalizationManager = localizationManager;
        this.mNameStorage = nameStorage;
    }


    /**
     * The random config is drawn once per call, so reopening the popup offers a new combination.
     * The description and the positive button both use this same config object.
     */
    public void showPopup(Context context, final Func0<Object> callback) {
        final LocalizationConfig localizationConfig = randomLocalizationConfig();

        LinearLayout holder = createHolderView(context);

        addDescriptionTextChild(context, holder, localizationConfig);

        addSpinnerChild(context, holder);
        showPopup(context, localizationConfig, holder, callback);
    }


    private LinearLayout createHolderView(Context context) {
        LinearLayout holder = new LinearLayout(context);
        holder.setOrientation(LinearLayout.HORIZONTAL);
        return holder;
    }

    private void addDescriptionTextChild(Context context, LinearLayout holder, LocalizationConfig localizationConfig) {
        TextView textView = new TextView(context);
        final LinearLayout.LayoutParams params = generateLayoutParamsForChild();
        textView.setLayoutParams(params);
        CharSequence description = getDescription(localizationConfig);
        textView.setText(description);
        holder.addView(textView);
    }

    private void addSpinnerChild(Context context, LinearLayout holder) {
        // The adapter is built from the same resource array, so a spinner position indexes the
        // same name in mNamesList.
        mNamesList = Arrays.asList(context.getResources().getStringArray(R.array.preprodTesters));

        Spinner spinner = new Spinner(context);
        setupSpinnerAdapter(context, spinner);
        setSpinnerLayoutParams(spinner);
        optionallySelectName(spinner, mNamesList);
        setSpinnerSelectionListener(spinner);

        holder.addView(spinner);
    }

    private void optionallySelectName(Spinner spinner, List<String> namesList) {
        // If the loaded name is empty or no longer in the array, the spinner keeps its default
        // first entry.
        String activeName = mNameStorage.load("");
        if (!TextUtils.isEmpty(activeName)) {
            if (namesList.contains(activeName)) {
                spinner.setSelection(namesList.indexOf(activeName));
            }
        }

    }

    private void setupSpinnerAdapter(Context context, Spinner spinner) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                context, R.array.preprodTesters, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
    }

    private void setSpinnerLayoutParams(Spinner spinner) {
        final LinearLayout.LayoutParams params = generateLayoutParamsForChild();
        spinner.setLayoutParams(params);
    }

    private void setSpinnerSelectionListener(Spinner spinner) {
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // The bound check skips positions outside the name list. Every valid pick
                        // is saved at once, even if the dialog is later cancelled.
                        if (pos < mNamesList.size()) {
                            mNameStorage.save(mNamesList.get(pos));
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        // skip
                    }
                });
    }

    private void showPopup(Context context, final LocalizationConfig localizationConfig, LinearLayout holder, final Func0<Object> callback) {
        // Only the positive button has a handler. CANCEL just dismisses the dialog, leaving
        // language, market and currency unchanged.
        new MaterialDialog.Builder(context)
                .title(TITLE)
                .customView(holder, true)
                .positiveText(OK)
                .negativeText(CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The callback runs before the three selections are made, so it sees the
                        // manager's previous language, market and currency.
                        callback.call();
                        mLocalizationManager.selectLanguage(localizationConfig.getLanguage());
                        mLocalizationManager.selectMarket(localizationConfig.getMarket());
                        mLocalizationManager.selectCurrency(localizationConfig.getCurrency());
                    }
                })
                .show();
    }

    private LinearLayout.LayoutParams generateLayoutParamsForChild() {
        // Zero width with weight 1 makes the text and the spinner split the row equally.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        return params;
    }

    private LocalizationConfig randomLocalizationConfig() {
        Language language = randomLanguage();
        Market market = randomMarket();
        Currency currency = randomCurrency();
        return new LocalizationConfig(language, market, currency);
    }

    private Currency randomCurrency() {
        final Random random = new Random();

        // Picks an index from 0 to size-1 and walks the iterator past that many entries. For
        // example, size 4 and index 2 skips two entries and returns the third. An empty collection
        // makes nextInt throw IllegalArgumentException. The size and the iterator come from two
        // separate getAvailableCurrencies calls and must describe the same collection.
        int randomIndex = random.nextInt(mLocalizationManager.getAvailableCurrencies().size());
        final Iterator<Currency> iterator = mLocalizationManager.getAvailableCurrencies().iterator();
        while (randomIndex > 0 && iterator.hasNext()) {
            iterator.next();
            randomIndex--;
        }
        return iterator.next();
    }

    private Market randomMarket() {
        final Random random = new Random();

        // Uses the same index walk as randomCurrency, over the available markets.
        int randomIndex = random.nextInt(mLocalizationManager.getAvailableMarkets().size());
        final java.util.Iterator<Market> iterator = mLocalizationManager.getAvailableMarkets().iterator();
        while (randomIndex > 0 && iterator.hasNext()) {
            iterator.next();
            randomIndex--;
        }
        return iterator.next();

    }

    private Language randomLanguage() {
        final Random random = new Random();

        // Uses the same index walk as randomCurrency, over the available languages.
        int randomIndex = random.nextInt(mLocalizationManager.getAvailableLanguages().size());
        final java.util.Iterator<Language> iterator = mLocalizationManager.getAvailableLanguages().iterator();
        while (randomIndex > 0 && iterator.hasNext()) {
            iterator.next();
            randomIndex--;
        }
        return iterator.next();
    }

    private CharSequence getDescription(LocalizationConfig localizationConfig) {
        // Html.fromHtml turns the br tags into line breaks and bolds the three values. The
        // language shows its native name, the market its translated name and the currency its
        // name.
        return Html.fromHtml(String.format("This is a pre-prod only, non-localized feature.<br/>Please choose your character.<br/>Your shuffled config is:<br/>Language: <b>%s</b><br/>Market: <b>%s</b><br/>Currency: <b>%s</b>", localizationConfig.getLanguage().getNativeName(), localizationConfig.getMarket().getTranslatedName(), localizationConfig.getCurrency().getName()));
    }

}
