package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mortar.MortarScope;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.fragment.dialog.RadioGroupDialog;
import net.brasaro.go.host.HostApplication;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.DistanceUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Settings: the currency row opens the currency picker; a pick changes the selected currency and how prices are written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SettingsActivityTest {

    @Test
    public void choosingCurrencyChangesSelectionAndPriceFormat() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        LocalizationManager localization = localization();
        assertEquals("USD", localization.getSelectedCurrency().getCode());
        assertEquals("US Dollar ($)", text(settings.get(), R.id.settings_currency_value));

        settings.get().findViewById(R.id.settings_currency_button).performClick();
        idle();
        Intent picker = shadowOf(settings.get()).getNextStartedActivity();
        assertNotNull(picker);
        SettingsDialogActivity dialogActivity = Robolectric.buildActivity(SettingsDialogActivity.class, picker).setup().get();
        idle();

        Dialog dialog = ((RadioGroupDialog) dialogActivity.getSupportFragmentManager().findFragmentByTag("RadioGroupDialog")).getDialog();
        View euro = findText(dialog.getWindow().getDecorView(), "Euro (€)");
        assertNotNull(euro);
        clickRow(euro);
        idle();

        assertEquals("EUR", localization.getSelectedCurrency().getCode());
        assertTrue(dialogActivity.isFinishing());
        // English text writes every currency symbol first, with a decimal point (the euro data says "12,5 €").
        assertEquals("€12.5", localization.getLocalizedCurrency(12.5, true));
        settings.pause().resume();
        idle();
        assertEquals("Euro (€)", text(settings.get(), R.id.settings_currency_value));
    }

    @Test
    public void choosingKilometresChangesDistanceUnit() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.settings_distance_button).performClick();
        idle();
        SettingsDialogActivity dialogActivity = Robolectric.buildActivity(SettingsDialogActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        Dialog dialog = ((RadioGroupDialog) dialogActivity.getSupportFragmentManager().findFragmentByTag("RadioGroupDialog")).getDialog();
        clickRow(findText(dialog.getWindow().getDecorView(), "Kilometres"));
        idle();

        assertEquals(DistanceUnit.KM, localization().getSelectedDistanceUnit());
    }

    @Test
    public void choosingMarketChangesSelectedMarket() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        settings.get().findViewById(R.id.settings_market_button).performClick();
        idle();
        SettingsDialogActivity dialogActivity = Robolectric.buildActivity(SettingsDialogActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        idle();
        Dialog dialog = ((RadioGroupDialog) dialogActivity.getSupportFragmentManager().findFragmentByTag("RadioGroupDialog")).getDialog();
        clickRow(findText(dialog.getWindow().getDecorView(), "Germany"));
        idle();

        assertEquals("DE", localization().getSelectedMarket().getCode());
        settings.pause().resume();
        idle();
        assertEquals("Germany", text(settings.get(), R.id.settings_market_value));
    }

    static LocalizationManager localization() {
        CoreComponent component = (CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        return component.provideLocalizationManager();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass (list clicks are debounced for a second of wall time; rows redraw on later frames). */
    static void later() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the list row that holds the view (the row, not the label, carries the click listener). */
    static void clickRow(View view) {
        View row = view;
        while (row != null && !row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View findText(View view, String text) {
        List<View> found = new ArrayList<>();
        collect(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
