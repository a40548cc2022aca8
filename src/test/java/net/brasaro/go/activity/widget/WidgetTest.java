package net.brasaro.go.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.fragment.widget.WidgetConfiguratorFragment;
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

/** The home-screen widget: configured for a route, its update fills the list with the cheapest prices. */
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
        int widgetId = shadowOf(manager).createWidget(
                Class.forName(providerName).asSubclass(AppWidgetProvider.class), R.layout.widget_browse);

        // The configurator: the user picks London to anywhere and saves.
        Activity activity = Robolectric.buildActivity(WidgetConfiguratorActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                .setup().get();
        idle();
        SearchConfig route = SearchConfig.newInstanceForWidget();
        route.setOriginPlace(new Place("LOND", "London", null, PlaceType.CITY));
        Fragment fragment = ((WidgetConfiguratorActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(WidgetConfiguratorFragment.TAG);
        fragment.onActivityResult(43, Activity.RESULT_OK, new Intent().putExtra(SearchConfig.BUNDLE_KEY, route));
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        assertTrue(activity.isFinishing());

        // The update service it starts fetches the prices; then the widget's list shows them.
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(WidgetUpdaterService.class.getName(), update.getComponent().getClassName());
        WidgetUpdaterService updater = Robolectric.buildService(WidgetUpdaterService.class, update).create().get();
        Method handle = WidgetUpdaterService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // An IntentService handles its intent on its worker thread while the main thread runs.
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(updater, update);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        idle();

        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onCreate();
        rows.onDataSetChanged();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            android.view.View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            texts.add(((TextView) row.findViewById(R.id.widget_cell_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.widget_cell_button)).getText());
        }
        // The cheapest prices of the stand-in's routes from London, cheapest first.
        assertTrue(texts.toString(), texts.size() > 1);
        for (int i = 1; i < texts.size(); i++) {
            assertTrue(texts.toString(), price(texts.get(i - 1)) <= price(texts.get(i)));
        }
    }

    private static int price(String row) {
        return Integer.parseInt(row.replaceAll(".*?([0-9][0-9,]*)[^0-9]*$", "$1").replace(",", ""));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
