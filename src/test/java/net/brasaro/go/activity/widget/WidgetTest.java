/*
 * Runs the home-screen widget from end to end under Robolectric. It creates a widget for the
 * provider the manifest declares, then drives the configurator and the autosuggest it opens to
 * pick London, and saves. It then finds the update service among the started services and runs its
 * onHandleIntent on a worker thread while the main looper is idled. Next it checks the widget's
 * refresh text, the next scheduled update alarm and, through WidgetService's row factory, that the
 * rows are sorted by price. Finally it feeds a row tap to the provider and follows the deep link
 * it starts. price and idle are the helpers for reading a row's amount and letting posted work
 * run.
 */
package net.brasaro.go.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.activity.search.AutoSuggestActivity;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.go.widget.WidgetService;
import net.brasaro.go.widget.WidgetUpdaterService;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The home-screen widget: configured for a route, its update fills the list with the cheapest prices, shows its
 * refresh time and schedules the next; a row opens its deep link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WidgetTest {

    @Test
    public void configuredWidgetListsPricesOfItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The home screen adds the widget of the provider that the manifest declares.
        String providerName = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)
                .get(0).activityInfo.name;
        // The shadow manager creates the widget with the widget_browse layout; the id it returns
        // ties together the configurator, the update and the row factory.
        int widgetId = shadowOf(manager).createWidget(
                Class.forName(providerName).asSubclass(AppWidgetProvider.class), R.layout.widget_browse);

        // The configurator: the user picks London to anywhere in the origin's autosuggest (a place with its
        // coordinates, as the autosuggest gives it) and saves.
        Activity activity = Robolectric.buildActivity(WidgetConfiguratorActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                .setup().get();
        idle();
        // Tapping the outbound field starts the autosuggest. Its intent is kept because
        // receiveResult later matches the result to this request.
        activity.findViewById(R.id.outboundHolder).performClick();
        idle();
        Intent suggestIntent = shadowOf(activity).getNextStartedActivity();
        Activity suggest = Robolectric.buildActivity(AutoSuggestActivity.class, suggestIntent).setup().get();
        AppHost.settleWithClock(suggest, null);
        ((EditText) suggest.findViewById(net.brasaro.platform.flights.R.id.searchBoxEditText)).setText("Lond");
        // Typing "Lond" runs the search; the wait lasts until "London" shows, and its clickable
        // parent is then tapped to pick it.
        AppHost.settleWithClock(suggest, "London");
        AppHost.clickableParent(AppHost.findText(suggest.getWindow().getDecorView(), "London")).performClick();
        AppHost.settleWithClock(suggest, null);
        assertTrue(suggest.isFinishing());
        // The autosuggest asked for the location permission on opening; the user left it unanswered.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(suggest).getNextStartedActivity().getAction());
        SearchConfig route = (SearchConfig) shadowOf(suggest).getResultIntent().getSerializableExtra(SearchConfig.BUNDLE_KEY);
        assertNotNull(route.getOriginPlace().getCoordinates());
        // Hands the autosuggest's result code and intent back to the configurator as the answer to
        // suggestIntent.
        shadowOf(activity).receiveResult(suggestIntent, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        assertTrue(activity.isFinishing());

        // The update service it starts fetches the prices; then the widget's list shows them.
        Intent started = shadowOf(app).getNextStartedService();
        // Skips services started for other purposes; if none is the updater, started ends null and
        // the next assertion fails.
        while (started != null && !WidgetUpdaterService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // analytics uploads (Grappler) start their own service
        }
        assertNotNull("the widget's update service was not started", started);
        Intent update = started;
        WidgetUpdaterService updater = Robolectric.buildService(WidgetUpdaterService.class, update).create().get();
        // onHandleIntent is called through reflection because it is protected on
        // WidgetUpdaterService.
        Method handle = WidgetUpdaterService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // An IntentService handles its intent on its worker thread while the main thread runs.
        Thread worker = new Thread(() -> {
            try {
                // Runnable cannot throw checked exceptions, so a reflection failure is wrapped in
                // an unchecked one.
                handle.invoke(updater, update);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        // The main looper is idled while the worker runs, so anything the worker posts to the main
        // thread is run rather than left queued.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        idle();
        // The widget itself shows when its prices were fetched.
        android.view.View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("Updated less than an hour ago", ((TextView) widget.findViewById(R.id.widget_refresh_text)).getText().toString());
        // Its next refresh is scheduled: an update broadcast once the refresh period has passed.
        ShadowAlarmManager.ScheduledAlarm refresh = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        long period = app.getResources().getInteger(R.integer.widget_refresh_time_ms);
        // The time left until the alarm must lie between one minute under the period and the full
        // period. Example: with a trigger set at t0 plus the period and the check at t0 plus 5 s,
        // the time left is the period minus 5000 ms, which passes.
        long untilRefresh = refresh.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue(untilRefresh + " of " + period, untilRefresh <= period && untilRefresh > period - 60_000);
        // The alarm's PendingIntent must carry an update broadcast, so the widget refreshes by
        // itself.
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(refresh.operation).getSavedIntent().getAction());

        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // onCreate and then onDataSetChanged load the rows in the order the launcher calls them.
        rows.onCreate();
        rows.onDataSetChanged();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row's RemoteViews is inflated into a throwaway FrameLayout so its title and
            // button texts can be read.
            android.view.View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            texts.add(((TextView) row.findViewById(R.id.widget_cell_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.widget_cell_button)).getText());
        }
        // The cheapest prices of the stand-in's routes from London, cheapest first.
        assertTrue(texts.toString(), texts.size() > 1);
        for (int i = 1; i < texts.size(); i++) {
            // Each row's price must be no more than the next one's, which proves the list is
            // sorted cheapest first.
            assertTrue(texts.toString(), price(texts.get(i - 1)) <= price(texts.get(i)));
        }

        // A tap on a row: the launcher sends the provider the row's fill-in intent on the list's template (with its
        // click token); it opens the row's deep link.
        Method itemAt = rows.getClass().getDeclaredMethod("getItemAt", int.class);
        itemAt.setAccessible(true);
        Object firstRow = itemAt.invoke(rows, 0);
        Class<?> provider = Class.forName(providerName);
        ((AppWidgetProvider) provider.newInstance()).onReceive(app, new Intent((String) provider.getField("WIDGET_CLICK_ACTION").get(null))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra((String) provider.getField("EXTRA_LIST_VIEW_ROW_DATA").get(null), (Serializable) firstRow)
                .putExtra((String) provider.getField("EXTRA_CLICK_TOKEN").get(null), PendingIntent.getBroadcast(app, 0, new Intent(app, provider), 0)));
        // The provider answers the tap by starting DeepLinkActivity.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        // Anytime dates to a country: the place detail of that route (the day view needs exact dates between cities).
        Intent opened = DeepLinkActivityTest.start(link);
        SearchConfig search = (SearchConfig) opened.getSerializableExtra("SearchConfig");
        assertEquals("LOND", search.getOriginPlace().getId());
        // The destination the link opens must appear in the first row's text, which ties the tap
        // to that row.
        assertTrue(opened.getComponent().getClassName() + " " + texts, texts.get(0).contains(search.getDestinationPlace().getName()));
    }

    private static int price(String row) {
        // The lazy prefix, the digit run and the trailing non-digits together capture the last
        // number in the row. For example, "Paris £1,234" gives "1,234" and then 1234. A row
        // without digits is left unchanged and fails to parse.
        return Integer.parseInt(row.replaceAll(".*?([0-9][0-9,]*)[^0-9]*$", "$1").replace(",", ""));
    }

    private static void idle() throws InterruptedException {
        // 40 rounds of 50 ms give posted main-thread work about two seconds to finish.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
