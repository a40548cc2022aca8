/*
 * Configures a home-screen app widget. It reads the widget id from the launching intent, shows a
 * WidgetConfiguratorFragment for that id and sets a cancelled result up front. When the fragment
 * calls back through onSavePressed, the result becomes OK, the updater service is started for the
 * id, an update broadcast goes to SkyscannerAppWidgetProvider and the activity finishes. Back
 * presses are first passed to an open calendar fragment or else to the configurator fragment, then
 * to normal back handling.
 */
package net.brasaro.go.activity.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.widget.WidgetConfiguratorFragment;
import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.WidgetFragmentCallback;
import net.brasaro.go.widget.WidgetUpdaterService;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;

public class WidgetConfiguratorActivity extends GoActivityBase implements WidgetFragmentCallback {
    public static final String TAG = WidgetConfiguratorActivity.class.getSimpleName();

    @ActivityScope
    public interface WidgetConfiguratorActivityComponent extends ActivityComponent<WidgetConfiguratorActivity> {
    }

    /**
     * Holds the id for the whole session. With no extras it keeps Java's default of 0; with extras
     * but no id key it becomes AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    private int mAppWidgetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        setContentView(R.layout.activity_widget_configurator);
        // Added only on first creation, since a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.mainContent, WidgetConfiguratorFragment.newInstance(mAppWidgetId), WidgetConfiguratorFragment.TAG);
            ft.commit();
        }

        SLOG.d("GoWidget", "onCreate, widgetId: " + mAppWidgetId);

        // default activity result CANCEL -> if the user press back, the widget will be deleted
        Intent resultValue = new Intent();
        // The result carries the same id, so the widget host can tie the cancellation to this
        // widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_CANCELED, resultValue);
    }

    @Override
    protected void inject() {
        ((WidgetConfiguratorActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_widget_configurator);
    }

    @Override
    protected WidgetConfiguratorActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        return DaggerWidgetConfiguratorActivity_WidgetConfiguratorActivityComponent.builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void onBackPressed() {
        // Only one fragment is notified: the calendar when it is present, otherwise the
        // configurator.
        Fragment calendarFragment = getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        if (calendarFragment != null) {
            //if CalendarFragment is visible this consumes the callback
            ((BackAndUpNavigationConsumer) calendarFragment).onBackNavigation(null);
        } else {
            Fragment widget = getSupportFragmentManager().findFragmentByTag(WidgetConfiguratorFragment.TAG);
            if (widget != null) {
                ((BackAndUpNavigator) widget).onBackNavigation();
            }
        }
        // Runs in every branch, so the fragment callbacks only notify and never replace the
        // default back handling.
        super.onBackPressed();
    }

    @Override
    public void onSavePressed(WidgetConfiguration configuration) {
        // Called through WidgetFragmentCallback when the fragment saves; the configuration
        // argument itself is not read in this method.
        SLOG.d("GoWidget", "saveWidget, widgetId: " + mAppWidgetId);

        // modify result value to RESULT_OK
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // Replaces the cancelled result set in onCreate; because finish() follows, this is the
        // result the host receives.
        setResult(RESULT_OK, resultValue);

        //update widget's RemoteViews through the updater service
        startService(WidgetUpdaterService.createIntentForWidgetUpdate(this, mAppWidgetId));

        // Re-send the broadcast intent to trigger the widget (SkyscannerAppWidgetProvider) onUpdate to constructs a RemoteViews
        Intent updateIntent = new Intent(this, SkyscannerAppWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The extra is an int array, here holding just this widget's id.
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
        sendBroadcast(updateIntent);

        // Ends the configurator once the result, service start and broadcast are all issued.
        finish();
    }

    @Override
    protected boolean participatesInAppStartTracking() {
        return false;
    }
}
