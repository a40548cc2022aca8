/*
 * Refreshes the data behind one home-screen app widget on the service's background worker thread.
 * A caller starts it with the intent from createIntentForWidgetUpdate, which carries the widget
 * id. onHandleIntent looks up that widget's stored configuration and subscribes to its data
 * stream, then blocks on a one-count latch until the stream completes, fails or the wait runs out.
 * Each emitted list is wrapped with a timestamp and the current locale, market and currency, given
 * a state and stored under the widget id. Completion or error then refreshes the widget's list
 * view and sends an update broadcast.
 */
package net.brasaro.go.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.go.widget.viewmodel.WidgetDataLocalization;
import net.brasaro.go.widget.viewmodel.WidgetDataModel;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;
import net.brasaro.localization.manager.LocalizationManager;

import rx.Subscriber;

public class WidgetUpdaterService extends IntentService {
    public static final String KEY_WIDGET_ID = "WidgetId";
    /**
     * Sixty-second upper bound on how long onHandleIntent blocks for the stream; once it passes,
     * the method logs its end and returns even if neither terminal callback has run.
     */
    public final static int WIDGET_DATA_REFRESH_TIMEOUT_SECONDS = 30 * 2;

    /**
     * Used both as the log tag and, through the constructor, as the name of the service's worker
     * thread.
     */
    public static final String TAG = WidgetUpdaterService.class.getSimpleName();

    /**
     * These four fields are null until onCreate runs the injector, so onHandleIntent relies on
     * onCreate having run first.
     */
    @Inject WidgetDataManager mWidgetDataManager;
    @Inject WidgetDataHandler mWidgetDataHandler;
    @Inject AppWidgetManager mAppWidgetManager;
    @Inject LocalizationManager mLocalizationManager;

    /**
     * The id goes into the KEY_WIDGET_ID extra; onHandleIntent treats 0 as missing, so an intent
     * for widget 0 does nothing.
     */
    public static Intent createIntentForWidgetUpdate(Context sourceContext, int widgetId) {
        Intent result = new Intent(sourceContext, WidgetUpdaterService.class);
        result.putExtra(KEY_WIDGET_ID, widgetId);
        return result;
    }

    /**
     * IntentService needs a no-argument constructor to be started by the system; the name passed
     * up labels the worker thread.
     */
    public WidgetUpdaterService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // inject dependencies
        ((AppComponent) DaggerService.getDaggerComponent(getApplicationContext())).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields the default 0, which is also
        // AppWidgetManager.INVALID_APPWIDGET_ID, and is rejected just below.
        final int widgetId = intent.getIntExtra(KEY_WIDGET_ID, 0);

        SLOG.d(TAG, "STARTING WIDGET UPDATE FOR: " + widgetId);

        if (widgetId == 0) {
            return; // no widget id, nothing to do here
        }

        WidgetConfiguration widgetConfig;
        // Without a stored configuration there is nothing to fetch, so the method returns without
        // touching stored data or the widget UI.
        if ((widgetConfig = mWidgetDataManager.getConfig(widgetId)) == null) {
            return; // no config found for this widget, nothing to do here
        }

        // Exactly one of onCompleted or onError counts this down, releasing the await below; the
        // blocking keeps onHandleIntent from returning while the subscription is still delivering.
        final CountDownLatch latch = new CountDownLatch(1);
        this.mWidgetDataHandler.getWidgetData(widgetConfig).subscribe(
                new Subscriber<List<WidgetViewModel>>() {
                    @Override
                    public void onCompleted() {
                        SLOG.d(TAG, "Completed! Thread: " + Thread.currentThread().toString());
                        latch.countDown();
                        updateWidgetUi(widgetId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        SLOG.e(TAG, "Error during widget update, Thread: " + Thread.currentThread().toString(), throwable);
                        // On failure a model with a null list is stored. Its state is
                        // ERROR_CONNECTION only for a SkyException whose type is NETWORK; any
                        // other throwable, including a SkyException of another type, gives
                        // NO_RESULT.
                        WidgetDataModel wdm = new WidgetDataModel(null, System.currentTimeMillis(),
                                new WidgetDataLocalization(mLocalizationManager.getSkyscannerLocale(),
                                        mLocalizationManager.getSelectedMarket().getCode(), mLocalizationManager.getSelectedCurrency().getCode()));
                        if (throwable instanceof SkyException && ((SkyException) throwable).getErrorType() == SkyErrorType.NETWORK) {
                            wdm.setWidgetDataState(WidgetDataModel.WidgetDataState.ERROR_CONNECTION);
                        } else {
                            wdm.setWidgetDataState(WidgetDataModel.WidgetDataState.NO_RESULT);
                        }
                        // The model is stored before updateWidgetUi runs, so the stored data is in
                        // place when the refresh is signalled.
                        mWidgetDataManager.putData(widgetId, wdm);
                        latch.countDown();
                        updateWidgetUi(widgetId);
                    }

                    @Override
                    public void onNext(List<WidgetViewModel> widgetViewModel) {
                        SLOG.d(TAG, "On next: " + widgetViewModel.toString() + " Thread: " + Thread.currentThread().toString());
                        // Every emission replaces the stored model for this widget. An empty list
                        // is marked NO_RESULT and a non-empty one DONE. The UI is refreshed only
                        // in the terminal callbacks, not here.
                        WidgetDataModel wdm = new WidgetDataModel(widgetViewModel, System.currentTimeMillis(),
                                new WidgetDataLocalization(mLocalizationManager.getSkyscannerLocale(),
                                        mLocalizationManager.getSelectedMarket().getCode(), mLocalizationManager.getSelectedCurrency().getCode()));

                        if (widgetViewModel.isEmpty()) {
                            wdm.setWidgetDataState(WidgetDataModel.WidgetDataState.NO_RESULT);
                        } else {
                            wdm.setWidgetDataState(WidgetDataModel.WidgetDataState.DONE);
                        }
                        mWidgetDataManager.putData(widgetId, wdm);
                    }
                });

        try {
            // The boolean from await is ignored, so a timeout falls through to the closing log
            // line; an interrupt instead logs and returns early.
            latch.await(WIDGET_DATA_REFRESH_TIMEOUT_SECONDS, TimeUnit.SECONDS); // block for the requests to be done
        } catch (InterruptedException e) {
            SLOG.e(TAG, "Widget update timed out!", e);
            return;
        }

        SLOG.d(TAG, "ENDING WIDGET UPDATE FOR: " + widgetId);
    }

    /**
     * Called from both terminal callbacks. The first call makes the collection view at
     * R.id.widget_list reload its data, then the broadcast built for this widget id is sent.
     */
    private void updateWidgetUi(int widgetId) {
        // Notify the widget that the data is ready or stale
        this.mAppWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list);
        sendBroadcast(SkyscannerAppWidgetProvider.createWidgetUpdateBroadcastIntent(getApplicationContext(), widgetId));
    }
}
