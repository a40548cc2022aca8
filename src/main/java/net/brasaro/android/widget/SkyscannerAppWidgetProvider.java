/*
 * Serves the app's home-screen flight widget: it answers the platform's widget callbacks and its
 * own button broadcasts by loading per-widget configuration and cached results from
 * WidgetDataManager, deciding whether WidgetUpdaterService must fetch fresh data, and then
 * building RemoteViews. The usual path is onUpdate or a refresh broadcast, then refreshWidget,
 * then updateWidgetUi. updateWidgetUi wires every button back to this receiver and reschedules a
 * one-shot alarm, so each redraw arranges the next update broadcast. Each callback re-injects the
 * Dagger fields and resets the analytics name before using them. Analytics go through a temporary
 * registration of the inner data provider, and a widget count is kept in injected storage.
 */
package net.brasaro.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.RootParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.go.R;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.widget.DeepLinkActivity;
import net.brasaro.go.activity.widget.WidgetConfiguratorActivity;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.WidgetService;
import net.brasaro.go.widget.WidgetUpdaterService;
import net.brasaro.go.widget.qualifier.WidgetAnalyticsStorage;
import net.brasaro.go.widget.viewmodel.WidgetDataLocalization;
import net.brasaro.go.widget.viewmodel.WidgetDataModel;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.util.formatter.DateFormatter;

public class SkyscannerAppWidgetProvider extends AppWidgetProvider {

    public static final String TAG = "SkyscannerAppWidgetProvider";
    /**
     * Custom action strings that the PendingIntents built in updateWidgetUi send back to this
     * receiver; onReceive compares against them to pick a branch.
     */
    public static final String WIDGET_REFRESH_ACTION = "widget_refresh_event";
    public static final String WIDGET_SEARCH_ACTION = "widget_search_event";
    public static final String WIDGET_SAVE_ANALYTICS_ACTION = "widget_save_analytics_event";
    public static final String WIDGET_CLICK_ACTION = "widget_list_click_event";
    public static final String EXTRA_LIST_VIEW_ROW_NUMBER = "list_position";
    public static final String EXTRA_LIST_VIEW_ROW_DATA = "item_data";
    /**
     * Key for a PendingIntent that this receiver creates for its own package; list-item clicks
     * without it are ignored by onReceive.
     */
    public static final String EXTRA_CLICK_TOKEN = "click_token";

    @Inject
    WidgetDataManager mWidgetDataManager;
    @Inject
    LocalizationManager mLocalizationManager;
    @Inject
    AppWidgetManager mAppWidgetManager;
    @Inject
    AlarmManager mAlarmManager;
    @Inject
    @WidgetAnalyticsStorage
    Storage<String> mStorage;
    @Inject
    PassengerConfigurationProvider mPassengerConfigurationProvider;
    /**
     * Screen name reported to analytics; setAnalyticsname fills it in each callback before any
     * sendAnalytics call, and getName below reads it.
     */
    String mName;
    /**
     * Anonymous analytics node with no ids and no view that always attaches to the root parent
     * picked from the pool; sendAnalytics registers it only for the duration of one log call.
     */
    AnalyticsDataProvider analyticsDataProvider = new AnalyticsDataProvider() {
        @Override
        public Integer getSelfId() {
            return null;
        }

        @Override
        public Integer getParentId() {
            return null;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public void fillContext(Map<String, Object> context) {

        }

        @Override
        public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
            return RootParentPicker.getInstance().getParent(pool);
        }

        @Override
        public View getRootView() {
            return null;
        }
    };

    /**
     * Creates intent to send broadcast to the {@link SkyscannerAppWidgetProvider} in order to
     * update widgets refresh timers
     *
     * @param context   a context
     * @param widgetIds the widgets to update
     * @return the intent to send
     */
    public static Intent createWidgetUpdateBroadcastIntent(Context context, int... widgetIds) {
        // Explicit component target, so the broadcast reaches only this provider, where
        // super.onReceive routes the update action to onUpdate with the given ids.
        Intent updateIntent = new Intent(context, SkyscannerAppWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        return updateIntent;
    }

    /**
     * The save-analytics action carries a single widget id, so onReceive handles it in its own
     * branch rather than passing it to onUpdate.
     */
    public static Intent createWidgetAnalyticsSaveBroadcastIntent(Context context, int widgetId) {
        Intent updateIntent = new Intent(context, SkyscannerAppWidgetProvider.class);
        updateIntent.setAction(WIDGET_SAVE_ANALYTICS_ACTION);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return updateIntent;
    }

    /**
     * Same as the varargs variant, but fills in every widget id currently bound to this provider,
     * so all placed widgets are refreshed.
     */
    public static Intent createWidgetUpdateBroadcastIntent(Context context) {
        Intent updateIntent = new Intent(context, SkyscannerAppWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context).getAppWidgetIds(
                        new ComponentName(context, SkyscannerAppWidgetProvider.class)));
        return updateIntent;
    }

    /**
     * A broadcast receiver instance is created per broadcast, so injected fields must be filled
     * again in every callback before they are used.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);
        SLOG.d(TAG, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);
        SLOG.d(TAG, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
    }

    @Override
    public void onDeleted(final Context context, int[] widgetIds) {
        super.onDeleted(context, widgetIds);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);

        for (int id : widgetIds) {
            SLOG.d(TAG, AppWidgetManager.ACTION_APPWIDGET_DELETED + ", widgetId: " + id);
            mWidgetDataManager.deleteData(id);
        }

        // The count is lowered by one for this callback and never goes below zero; for example, a
        // stored count of 0 stays 0.
        final int widgets = changeNumberOfWidgets(-1);

        sendAnalytics(AnalyticsEvent.EVENT,
                context.getString(R.string.analytics_widget_event_deleted), new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        // The captured count is sent as a string, for example "2" after going from
                        // 3 widgets down to 2.
                        context.put(AnalyticsProperties.WidgetCount, String.valueOf(widgets));
                    }
                });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);

        for (int appWidgetId : appWidgetIds) {
            SLOG.d(TAG, AppWidgetManager.ACTION_APPWIDGET_UPDATE + ", widgetId: " + appWidgetId);

            refreshWidget(context, appWidgetId, false);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);
        setAnalyticsname(context);

        // The default of 0 equals INVALID_APPWIDGET_ID, so intents without a single-id extra, such
        // as update broadcasts that carry an id array, skip every custom branch.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Refresh the widget on user request
            if (WIDGET_REFRESH_ACTION.equals(intent.getAction())) {
                // A forced refresh puts the widget into the loading state at once. The updater
                // service is then started explicitly, even if refreshWidget has already started it
                // because the data was stale.
                SLOG.d(TAG, WIDGET_REFRESH_ACTION + ", widgetId: " + appWidgetId);

                refreshWidget(context, appWidgetId, true);

                // Send analytics event for the refresh click action.
                sendAnalytics(AnalyticsEvent.TAPPED,
                        context.getString(R.string.analytics_widget_refresh_button), null);

                // Launch intent to trigger service to update widget data
                context.startService(WidgetUpdaterService.createIntentForWidgetUpdate(context, appWidgetId));
            } else if (WIDGET_CLICK_ACTION.equals(intent.getAction())) {
                SLOG.d(TAG, WIDGET_CLICK_ACTION + ", widgetId: " + appWidgetId);
                // Only handle clicks coming from the list template created by this app
                Parcelable token = intent.getParcelableExtra(EXTRA_CLICK_TOKEN);
                // Rejects the click unless the token is a PendingIntent whose target package is
                // this app, which only the template built in updateWidgetUi supplies.
                if (!(token instanceof PendingIntent)
                        || !context.getPackageName().equals(((PendingIntent) token).getTargetPackage())) {
                    return;
                }
                // One of the individual items in the list has been clicked.
                WidgetViewModel item = null;

                // The row's WidgetViewModel arrives as a serializable extra merged into the
                // template from the tapped row; if it is absent, the item stays null and
                // openDeeplink falls back to the configured link.
                if (intent.getExtras() != null) {
                    item = (WidgetViewModel) intent.getExtras().getSerializable(EXTRA_LIST_VIEW_ROW_DATA);
                }

                openDeeplink(context, appWidgetId, item);
            } else if (WIDGET_SEARCH_ACTION.equals(intent.getAction())) {
                SLOG.d(TAG, WIDGET_SEARCH_ACTION + ", widgetId: " + appWidgetId);

                // Simulate item clicked passing WidgetViewModel null
                openDeeplink(context, appWidgetId, null);
            } else if (WIDGET_SAVE_ANALYTICS_ACTION.equals(intent.getAction())) {

                // Raises the widget count before reading the bound ids, so the event reports the
                // count including this widget.
                final int widgets = changeNumberOfWidgets(1);
                final int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SkyscannerAppWidgetProvider.class));
                // Marks the creation as a migration when the id is already among the bound widgets
                // at the time the save broadcast arrives.
                final boolean fromMigration = Ints.asList(widgetIds).contains(appWidgetId);

                sendAnalytics(AnalyticsEvent.EVENT,
                        context.getString(R.string.analytics_widget_event_created), new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                context.put(AnalyticsProperties.WidgetCount, String.valueOf(widgets));

                                if (fromMigration) {
                                    context.put(AnalyticsProperties.WidgetFromMigration, String.valueOf(true));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Picks the tapped item's deep link first and the widget configuration's link second. If
     * neither exists, nothing opens and no analytics are sent. With a null item, the tap is logged
     * as the search button.
     */
    private void openDeeplink(Context context, int appWidgetId, WidgetViewModel item) {
        // Check if we have the specific URL to deeplink to
        final WidgetConfiguration widgetConfiguration = mWidgetDataManager.getConfig(appWidgetId);

        // A widget without configuration (failed migration) has nothing to open
        if (widgetConfiguration == null) {
            // Without a configuration there is neither a fallback link nor the passenger counts
            // used below.
            return;
        }

        String widgetItemDeeplink = null;
        if (item != null) {
            widgetItemDeeplink = item.getDeepLink();
        }

        String deeplinkUrl = null;

        // See if there is a deeplink URL from the widget item that was clicked on
        if (!TextUtils.isEmpty(widgetItemDeeplink)) {
            deeplinkUrl = widgetItemDeeplink;
        } else if (!TextUtils.isEmpty(widgetConfiguration.getDeeplinkUrl())) {
            // Try generic deeplink url
            deeplinkUrl = widgetConfiguration.getDeeplinkUrl();
        }

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            Intent i = DeepLinkActivity.createIntentForWidget(context);
            // The context here is a receiver context rather than an activity, so the activity must
            // start in a new task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(deeplinkUrl));

            // Captured for the anonymous provider, which fills the analytics context from the
            // search configuration when the event is logged.
            final WidgetConfiguration finalWidgetConfiguration = widgetConfiguration;
            ExtensionDataProvider extensionDataProvider = new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    finalWidgetConfiguration.getConfig().fillContext(context);
                }
            };
            // Send analytics event for the search button or list item tap.
            if (item == null) {
                sendAnalytics(AnalyticsEvent.TAPPED, context.getString(R.string.analytics_widget_search_button), extensionDataProvider);
            } else {
                sendAnalytics(AnalyticsEvent.TAPPED, context.getString(R.string.analytics_widget_result), extensionDataProvider);
            }

            // Also set the passenger information in the deeplink to the preferences
            mPassengerConfigurationProvider.setPassengerInfo(
                    widgetConfiguration.getConfig().getAdults(),
                    widgetConfiguration.getConfig().getChildren(),
                    widgetConfiguration.getConfig().getInfants());

            context.startActivity(i);
        }
    }

    /**
     * Decides which data the widget shows, asks the updater service for fresh data when needed,
     * then redraws. forceUpdate replaces any cached data with a fresh loading model. After this
     * branch widgetData is never null, which updateWidgetUi relies on.
     */
    private void refreshWidget(Context context, int appWidgetId, boolean forceUpdate) {

        // Validate that we're dealing with a valid widget id
        if (!validateAppWidgetId(context, mAppWidgetManager, appWidgetId)) {
            SLOG.d(TAG, "Widget not found with id: " + appWidgetId);
            return;
        }

        // Get proposed widget configuration according to the given widget id
        final WidgetConfiguration widgetConfiguration = mWidgetDataManager.getConfig(appWidgetId);

        WidgetDataModel widgetData = mWidgetDataManager.getData(appWidgetId);

        // A missing configuration gets an error-state model stamped with the current locale,
        // market and currency; no fetch is started because there is no search to run.
        if (widgetConfiguration == null) {
            //The widget is damaged and was not migrated correctly
            widgetData = new WidgetDataModel(
                    new WidgetDataLocalization(
                            mLocalizationManager.getSkyscannerLocale(),
                            mLocalizationManager.getSelectedMarket().getCode(),
                            mLocalizationManager.getSelectedCurrency().getCode()
                    )
            );
            widgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.ERROR_MIGRATION);
            mWidgetDataManager.putData(appWidgetId, widgetData);
        } else {
            // Start with a loading widget.
            if (forceUpdate || widgetData == null) {
                widgetData = new WidgetDataModel(
                        new WidgetDataLocalization(
                                mLocalizationManager.getSkyscannerLocale(),
                                mLocalizationManager.getSelectedMarket().getCode(),
                                mLocalizationManager.getSelectedCurrency().getCode()
                        )
                );
                widgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.LOADING);
                mWidgetDataManager.putData(appWidgetId, widgetData);
            }

            // Timeout from resources. Data older than this, or built for a different locale,
            // market or currency than the current selection, triggers a background update.
            int widgetDataTimeOutMs = context.getResources().getInteger(R.integer.widget_data_timeout_ms);

            SLOG.d(TAG, "Checking if widget data is out of date for widget: " + appWidgetId + " timeout ms: " + widgetDataTimeOutMs);

            if (widgetData.isOutOfDate(widgetDataTimeOutMs) || !widgetData.isSameLanguage(
                    mLocalizationManager.getSkyscannerLocale(),
                    mLocalizationManager.getSelectedMarket().getCode(),
                    mLocalizationManager.getSelectedCurrency().getCode())) {
                // Launch intent to trigger service to update widget data
                context.startService(WidgetUpdaterService.createIntentForWidgetUpdate(context, appWidgetId));
            }
        }

        // Tells the list's remote adapter to reload its rows from WidgetService before the frame
        // and buttons are redrawn.
        mAppWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list);
        updateWidgetUi(context, appWidgetId, widgetConfiguration, widgetData);
    }

    /**
     * Builds the full RemoteViews for one widget: header texts, the view for the data state, click
     * targets for every button and the list, and the next refresh alarm. PendingIntents use
     * appWidgetId as request code because intents differing only in extras would otherwise be
     * treated as the same PendingIntent.
     */
    private void updateWidgetUi(Context context, int appWidgetId, WidgetConfiguration widgetConfiguration, WidgetDataModel data) {
        // Create base widget remote views
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_browse);

        Intent configIntent = new Intent(context, WidgetConfiguratorActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Tapping the info area opens the configurator for this id; the same PendingIntent is
        // reused for the migration error button below.
        PendingIntent configIntentPending = PendingIntent.getActivity(context, appWidgetId, configIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_info_holder, configIntentPending);

        if (widgetConfiguration != null) {

            // Origin and destination titles are joined through the localized separator string.
            views.setTextViewText(R.id.widget_places, mLocalizationManager.getComplexString(R.string.common_separator,
                    new String[]{
                            PlaceFormatter.formatTitle(widgetConfiguration.getConfig().getOriginPlace(), mLocalizationManager),
                            PlaceFormatter.formatTitle(widgetConfiguration.getConfig().getDestinationPlace(), mLocalizationManager)}));

            views.setTextViewText(R.id.widget_dates, DateFormatter.formatDateRange(mLocalizationManager,
                    widgetConfiguration.getConfig().getOutboundDate(),
                    widgetConfiguration.getConfig().getInboundDate(),
                    widgetConfiguration.getConfig().isRetour()));

            // Set the updated refreshed text
            if (data.getUpdatedDate() > 0) {
                long updatedDiffTimeMs = System.currentTimeMillis() - data.getUpdatedDate();
                // Whole hours, rounded down. For example, 90 minutes (5,400,000 ms) gives 1 and
                // the "more than 1 hour" text, and 30 hours gives the "more than 1 day" text. A
                // negative difference also counts as under an hour.
                long timeUpdatedHours = TimeUnit.MILLISECONDS.toHours(updatedDiffTimeMs);

                int textResId;
                if (timeUpdatedHours < 1) {
                    textResId = R.string.widget_updatedlessthan1hour;
                } else if (timeUpdatedHours > 0 && timeUpdatedHours < 24) {
                    textResId = R.string.widget_updatedmorethan1hour;
                } else {
                    textResId = R.string.widget_updatedmorethan1day;
                }

                views.setTextViewText(R.id.widget_refresh_text, mLocalizationManager.getLocalizedString(textResId));
            } else {
                views.setTextViewText(R.id.widget_refresh_text, "");
            }
        } else {
            views.setTextViewText(R.id.widget_places, "");
            views.setTextViewText(R.id.widget_dates, "");
            views.setTextViewText(R.id.widget_refresh_text, "");
        }

        views.setTextViewText(R.id.widget_search, mLocalizationManager.getLocalizedString(R.string.common_searchcaps));
        views.setTextViewText(R.id.widget_list_no_results_label, mLocalizationManager.getLocalizedString(R.string.widget_noresultsshown));

        // Set now the loader/no results/error views according to the appropriate state
        if (data.getWidgetDataState() == WidgetDataModel.WidgetDataState.DONE) {
            views.setViewVisibility(R.id.widget_loader, View.GONE);
            views.setViewVisibility(R.id.widget_list_no_results_label, View.GONE);
            views.setViewVisibility(R.id.widget_error_holder, View.GONE);
        } else if (data.getWidgetDataState() == WidgetDataModel.WidgetDataState.LOADING) {
            // Show loader
            views.setViewVisibility(R.id.widget_loader, View.VISIBLE);
            views.setViewVisibility(R.id.widget_list_no_results_label, View.GONE);
            views.setViewVisibility(R.id.widget_error_holder, View.GONE);
        } else if (data.getWidgetDataState() == WidgetDataModel.WidgetDataState.NO_RESULT) {
            // Show no results view
            views.setViewVisibility(R.id.widget_loader, View.GONE);
            views.setViewVisibility(R.id.widget_list_no_results_label, View.VISIBLE);
            views.setViewVisibility(R.id.widget_error_holder, View.GONE);
        } else if (data.getWidgetDataState() == WidgetDataModel.WidgetDataState.ERROR_MIGRATION) {
            // Show migration error view
            views.setViewVisibility(R.id.widget_loader, View.GONE);
            views.setViewVisibility(R.id.widget_list_no_results_label, View.GONE);
            views.setViewVisibility(R.id.widget_error_holder, View.VISIBLE);
            views.setViewVisibility(R.id.widget_error_text, View.VISIBLE);
            views.setTextViewText(R.id.widget_error_text, mLocalizationManager.getLocalizedString(R.string.widget_error_migration));
            views.setViewVisibility(R.id.widget_error_button, View.VISIBLE);
            views.setTextViewText(R.id.widget_error_button, mLocalizationManager.getLocalizedString(R.string.widget_createnewsearchcaps));
            // In the migration error state, the error button opens the configurator so the user
            // can create a new search.
            views.setOnClickPendingIntent(R.id.widget_error_button, configIntentPending);
        } else {
            // Show error view.
            views.setViewVisibility(R.id.widget_loader, View.GONE);
            views.setViewVisibility(R.id.widget_list_no_results_label, View.GONE);
            views.setViewVisibility(R.id.widget_error_holder, View.VISIBLE);
            views.setViewVisibility(R.id.widget_error_text, View.VISIBLE);
            int errorResId;
            // Connection errors hide the button and show the network message; every other
            // remaining state shows the button with the unsupported-search message.
            if (data.getWidgetDataState() == WidgetDataModel.WidgetDataState.ERROR_CONNECTION) {
                views.setViewVisibility(R.id.widget_error_button, View.GONE);
                errorResId = R.string.widget_error_networkerror;
            } else {
                views.setViewVisibility(R.id.widget_error_button, View.VISIBLE);
                errorResId = R.string.widget_error_unsupportedsearch;
            }

            views.setTextViewText(R.id.widget_error_text, mLocalizationManager.getLocalizedString(errorResId));
        }

        // Set on click listeners to the widget logo and refresh button

        // Launch the application if the logo is clicked
        Intent intent = new Intent(context, HomeActivity.class);
        // Request code 0 for the logo is enough because its intent holds no per-widget data.
        views.setOnClickPendingIntent(R.id.widget_logo, PendingIntent.getActivity(context, 0, intent, 0));

        // Create pending intent to refresh the widget UI
        intent = new Intent(context, SkyscannerAppWidgetProvider.class);
        intent.setAction(WIDGET_REFRESH_ACTION);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_refresh_button, PendingIntent.getBroadcast(context, appWidgetId, intent, 0));

        // Search button broadcasts the search action, which opens the configured deeplink.
        intent = new Intent(context, SkyscannerAppWidgetProvider.class);
        intent.setAction(WIDGET_SEARCH_ACTION);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_search, PendingIntent.getBroadcast(context, appWidgetId, intent, 0));

        // Set list adapter
        intent = new Intent(context, WidgetService.class);

        // A distinct data Uri per widget is needed because the platform compares intents without
        // extras, so otherwise every widget would share one list adapter.
        intent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));

        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setRemoteAdapter(R.id.widget_list, intent);

        // Set the click intent template for the list items
        intent = new Intent(context, SkyscannerAppWidgetProvider.class);
        intent.setAction(WIDGET_CLICK_ACTION);
        // Sets the intent's own URI form as its data, so this template never matches the plain
        // intents used elsewhere, including the token intent below.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        intent.putExtra(EXTRA_CLICK_TOKEN, PendingIntent.getBroadcast(context, 0,
                new Intent(context, SkyscannerAppWidgetProvider.class), 0));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.widget_list, pendingIntent);

        // Add an intent line so the widget send the update calls
        intent = new Intent(context, SkyscannerAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The alarm broadcast carries all bound ids, so when it fires onUpdate refreshes every
        // widget, not just this one.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                mAppWidgetManager.getAppWidgetIds(new ComponentName(context, SkyscannerAppWidgetProvider.class)));

        pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, 0);

        // Interval from resources in milliseconds, measured from now on the elapsed-realtime
        // clock.
        long updateTimeMs = context.getResources().getInteger(R.integer.widget_refresh_time_ms);

        SLOG.d(TAG, "Setting widget refresh interval for widget: " + appWidgetId + " interval: " + updateTimeMs);

        // Schedule an alarm to launch the update when the repeat period is met, without waking up the device.
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + updateTimeMs, pendingIntent);

        // Update the widget
        mAppWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Reads the stored count, defaulting to "0". It applies the change unless that would lower a
     * count that is already zero, saves the result and returns it. For example, 3 with -1 gives 2,
     * 0 with -1 stays 0, and 0 with +1 gives 1.
     */
    private int changeNumberOfWidgets(int toChange) {
        int widgets = Integer.parseInt(mStorage.load("0"));
        if (widgets > 0 || toChange > 0) {
            widgets += toChange;
        }
        mStorage.save(String.valueOf(widgets));
        return widgets;
    }

    private boolean validateAppWidgetId(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SkyscannerAppWidgetProvider.class));
        // binarySearch requires a sorted array; it returns a negative index when the id is absent,
        // so any result of zero or more means the id is bound.
        Arrays.sort(widgetIds);
        int widgetId = Arrays.binarySearch(widgetIds, appWidgetId);
        return widgetId >= 0;
    }

    private void setAnalyticsname(Context context) {
        mName = context.getString(R.string.analytics_screen_widget);
    }

    /**
     * Registers the provider, logs the event and unregisters it again in that order, so the
     * dispatcher can resolve the provider as the event's parent only while it is registered. A
     * null extension provider uses the overload without extra context.
     */
    private void sendAnalytics(AnalyticsEvent analyticsEvent, String params, ExtensionDataProvider extensionDataProvider) {
        AnalyticsDispatcher.getInstance().register(analyticsDataProvider);
        if (extensionDataProvider != null) {
            AnalyticsDispatcher.getInstance().logSpecial(analyticsEvent, new SelfParentPicker(analyticsDataProvider), params, extensionDataProvider);
        } else {
            AnalyticsDispatcher.getInstance().logSpecial(analyticsEvent, new SelfParentPicker(analyticsDataProvider), params);
        }
        AnalyticsDispatcher.getInstance().unregister(analyticsDataProvider);
    }
}
