/*
 * Drives the settings screen through its picker rows for currency, distance unit and market. Each
 * test clicks a row and builds SettingsDialogActivity from the intent that settings started. It
 * then finds the RadioGroupDialog fragment by its tag and clicks the row holding the wanted text.
 * The choice is read back from the LocalizationManager held by the application's Dagger component.
 * The static helpers idle, later, localization and text are package-visible; idle is imported by
 * other tests in this package.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import mortar.MortarScope;
import net.brasaro.foundation.util.TimedGate;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.fragment.dialog.RadioGroupDialog;
import net.brasaro.go.host.AppHost;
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
    public void choosingCurrencyChangesSelectionAndPriceFormat() throws Exception {
        // The controller is kept rather than just the activity, so the test can pause and resume
        // the screen later.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        LocalizationManager localization = localization();
        // USD is the starting currency; the EUR check below means something only because of this.
        assertEquals("USD", localization.getSelectedCurrency().getCode());
        assertEquals("US Dollar ($)", text(settings.get(), R.id.settings_currency_value));

        settings.get().findViewById(R.id.settings_currency_button).performClick();
        idle();
        // The row does not open the picker itself; it starts an activity, whose intent is taken
        // here and built by hand.
        Intent picker = shadowOf(settings.get()).getNextStartedActivity();
        assertNotNull(picker);
        SettingsDialogActivity dialogActivity = Robolectric.buildActivity(SettingsDialogActivity.class, picker).setup().get();
        idle();

        // The picker is a dialog fragment, so its views live in the dialog's window rather than
        // the activity's content. The search therefore starts from the dialog window's decor view.
        Dialog dialog = ((RadioGroupDialog) dialogActivity.getSupportFragmentManager().findFragmentByTag("RadioGroupDialog")).getDialog();
        View euro = findText(dialog.getWindow().getDecorView(), "Euro (€)");
        assertNotNull(euro);
        // findText returns the text view, and clickableParent gives the clickable view that holds
        // it, which is the one that reacts to the click.
        clickableParent(euro).performClick();
        idle();

        assertEquals("EUR", localization.getSelectedCurrency().getCode());
        // Picking finishes the dialog activity, so one tap both chooses and closes.
        assertTrue(dialogActivity.isFinishing());
        // English text writes every currency symbol first, with a decimal point (the euro data says "12,5 €").
        assertEquals("€12.5", localization.getLocalizedCurrency(12.5, true));
        // The currency label is checked only after a pause and resume, so the screen is expected
        // to show the new value when it comes back.
        settings.pause().resume();
        idle();
        assertEquals("Euro (€)", text(settings.get(), R.id.settings_currency_value));

        // A later screen: the top deals from London (a deep link away) are priced in euros.
        Activity deals = AppHost.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse(settings.get().getString(R.string.collab_invite_link_scheme) + "://browse?oplace=LOND")));
        // The deep link is built from the app's collab_invite_link_scheme string with host browse
        // and oplace=LOND. The returned texts must hold the euro sign and no dollar sign anywhere,
        // so every price on that screen follows the new currency.
        String shown = AppHost.settleWithClock(deals, "€").toString();
        assertTrue(shown, shown.contains("€") && !shown.contains("$"));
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
        // The same dialog lookup as the currency test, with the row found by the Kilometres text.
        clickableParent(findText(dialog.getWindow().getDecorView(), "Kilometres")).performClick();
        idle();

        // The unit is read from the manager, not the screen, so this checks the stored choice
        // only.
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
        clickableParent(findText(dialog.getWindow().getDecorView(), "Germany")).performClick();
        idle();

        // DE is the code the manager holds for the Germany row.
        assertEquals("DE", localization().getSelectedMarket().getCode());
        settings.pause().resume();
        idle();
        // As with currency, the market label is read only after pause and resume.
        assertEquals("Germany", text(settings.get(), R.id.settings_market_value));
    }

    static LocalizationManager localization() {
        // The Dagger component is a Mortar service on the application's scope. It is cast to
        // CoreComponent to reach its LocalizationManager.
        CoreComponent component = (CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        return component.provideLocalizationManager();
    }

    static void idle() {
        // Runs the main looper's tasks that are due now; tasks posted with a delay stay queued
        // until the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass (list clicks are debounced for a second of wall time; rows redraw on later frames). */
    static void later() throws InterruptedException {
        // The sleep spends real time first, since TimedGate measures wall time. Moving the
        // looper's clock one second then runs the delayed redraws.
        Thread.sleep(TimedGate.MIN_DELAY_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity activity, int id) {
        // The view is cast to TextView, so an id that is missing or names another kind of view
        // throws and fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
