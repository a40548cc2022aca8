/*
 * Checks that the migration step copies the older app's currency, market and distance unit into
 * the localization manager and then sets a settings_merged flag. Once the flag is set, a second
 * init leaves the copied values alone. The older settings file's name is read from FlightsMigrator
 * so that the test writes where the migrator reads. The flag file is cleared beforehand to act as
 * a first start.
 */
package net.brasaro.go.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.HostApplication;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Migration: the start's migration step takes the older app's settings over once, then never again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MigrationTest {

    @Test
    public void olderAppSettingsAreTakenOverOnce() throws Exception {
        GoApplication app = (GoApplication) RuntimeEnvironment.getApplication();
        // The older app's settings file, under the name FlightsMigrator reads.
        Field file = FlightsMigrator.class.getDeclaredField("PREFERENCES_FILE");
        file.setAccessible(true);
        SharedPreferences older = app.getSharedPreferences((String) file.get(null), Context.MODE_PRIVATE);
        // commit writes synchronously, so init sees the values. The lowercase "eur" must come out
        // as "EUR", and distance unit 0 must map to KM.
        older.edit().putString("currencyCode", "eur").putString("countryCode", "DE").putInt("distanceUnit", 0).commit();
        // The first start after the update from the older app: nothing taken over yet.
        SharedPreferences flag = app.getSharedPreferences("update_preference", Context.MODE_PRIVATE);
        // Clearing the flag file removes settings_merged, so init treats this as the first start.
        flag.edit().clear().commit();

        app.mMigrationDataHandler.init();

        // The localization manager comes from the app's Dagger component, found in its Mortar
        // scope.
        LocalizationManager localization = ((CoreComponent) MortarScope.getScope(app)
                .getService(DaggerService.SERVICE_NAME)).provideLocalizationManager();
        assertEquals("EUR", localization.getSelectedCurrency().getCode());
        assertEquals("DE", localization.getSelectedMarket().getCode());
        assertEquals(DistanceUnit.KM, localization.getSelectedDistanceUnit());
        assertTrue(flag.getBoolean("settings_merged", false));

        older.edit().putString("currencyCode", "GBP").commit();
        // With settings_merged now set, init must ignore the older file's changed currency and
        // keep EUR.
        app.mMigrationDataHandler.init();
        assertEquals("EUR", localization.getSelectedCurrency().getCode());
    }
}
