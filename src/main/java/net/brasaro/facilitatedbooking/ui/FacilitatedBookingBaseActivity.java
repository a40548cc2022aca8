/*
 * Shared base for the booking screens: it wraps each subclass layout in a common shell with a
 * toolbar, routes events from the global TotemEventBus and watches connectivity. In onCreate it
 * injects the TranslationManager, stores the fallback URL from the intent, subscribes to action
 * and analytics events, and finds or adds the fragment that holds cached Observables. Action
 * events go first to the subclass through onActionEvent; unhandled redirect actions end the flow
 * through the delegate and the summary screen's kill intent. Subscriptions and the connectivity
 * receiver are dropped in onPause and restored in onResume, so no events are handled between a
 * pause and the next resume.
 */
package net.brasaro.facilitatedbooking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.FaBActionEvent;
import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.PriceHandlerProvider;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity;
import net.brasaro.facilitatedbooking.util.FaBElementsUIFactory;
import net.brasaro.facilitatedbooking.util.FaBModulesFactory;
import net.brasaro.facilitatedbooking.util.ObservableHolderFragment;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.event.TotemAnalyticsEvent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.data.model.TotemConfig;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Base activity for FaB.
 * It handles totem errors (TotemException) by overriding onTotemError(), reporting bad totem configs to analytics and passing the exception to onTotemException().
 * It redirects all ACTION events to delegate or revert to webview flow
 * It handles changes in network state (to provide offline messages an actions if needed) - it's up to client application to render offline banners
 * Wraps application's TranslationManager
 * It sets up FB specific totem elements and modules (FaBModulesFactory, FaBElementsUIFactory)
 */
public abstract class FacilitatedBookingBaseActivity extends AppCompatActivity implements PriceHandlerProvider, TotemParent {
    /**
     * Intent extra holding the partner web URL used when the flow has to fall back to the website;
     * onCreate reads it through setFallbackUrl.
     */
    public final static String FAB_DEEPLINK_URL = "fab_deeplink_url";
    /**
     * Fragment tags let onCreate find fragments restored after the activity is recreated, instead
     * of adding duplicates.
     */
    public static final String TOTEM_FRAGMENT = "totem_fragment";
    public static final String OBSERVABLE_HOLDER_FRAGMENT = "observable_holder_fragment";

    /**
     * Filled by the Dagger component in onCreate and null before that, so nothing may read
     * localised strings earlier.
     */
    @Inject
    protected TranslationManager translationManager;

    /**
     * Both are looked up by tag in onCreate; totemFragment stays null until a subclass calls
     * addTotemFragment or one is restored by the fragment manager.
     */
    TotemFragment totemFragment;
    ObservableHolderFragment observableHolderFragment;

    /**
     * Non-null only while the offline message is on screen; toggleOfflineSnackbar uses null as the
     * "not shown" marker.
     */
    Snackbar offlineSnackbar;

    /**
     * Subscriptions to the global event bus; onPause cancels them so this screen stops reacting
     * while in the background.
     */
    Subscription actionSubscription;
    Subscription analyticsSubscription;

    BroadcastReceiver broadcastReceiver;
    View rootLayout;
    View contentLayout;
    PriceHandler priceHandler;
    /**
     * Last connectivity state seen by the receiver; it starts false, so the first
     * networkStateChanged call only happens once the device reports no connectivity.
     */
    boolean isOffline;

    /**
     * Changed only by a non-empty value, so it stays null when the launching intent carries no
     * URL.
     */
    private String fallbackUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any layout is inflated so the views use the FaB theme without an action bar;
        // the toolbar installed in initToolBar takes its place.
        setTheme(R.style.Fab_NoActionBar_Theme);

        // Must run before subclass code that reads translationManager, such as setTitle strings or
        // displayError.
        DaggerApplicationComponent.builder().build().inject(this);

        setFallbackUrl(getIntent().getStringExtra(FAB_DEEPLINK_URL));

        // Subscribing here as well as in onResume covers events published during creation; the
        // null/unsubscribed checks in onResume stop the first resume from subscribing twice.
        addActionSubscription();
        addAnalyticsSubscription();

        if (observableHolderFragment == null) {
            // After recreation the fragment manager restores the tagged fragment, so the existing
            // one is reused; a new one is added only when none is found.
            observableHolderFragment = (ObservableHolderFragment) getSupportFragmentManager().findFragmentByTag(OBSERVABLE_HOLDER_FRAGMENT);
            if (observableHolderFragment == null) {
                observableHolderFragment = new ObservableHolderFragment();
                // This fragment is the store behind putObservable, getObservable and
                // removeObservable below.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, observableHolderFragment, OBSERVABLE_HOLDER_FRAGMENT).commit();
            }
        }

        if (totemFragment == null) {
            // Found only if an earlier instance had added one; subclasses check this field to
            // decide whether to call addTotemFragment.
            totemFragment = (TotemFragment) getSupportFragmentManager().findFragmentByTag(TOTEM_FRAGMENT);
        }

        // Created here but registered only between onResume and onPause.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null || !action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    return;
                }
                boolean tempIsOffline;
                // A missing extra counts as online, because the default passed here is false.
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    tempIsOffline = true;
                } else {
                    tempIsOffline = false;
                }
                // Only changes of state reach networkStateChanged; for example, two online
                // broadcasts in a row leave isOffline false and call nothing.
                if(tempIsOffline != isOffline ){
                    isOffline = tempIsOffline;

                    networkStateChanged(isOffline);
                }
            }
        };
    }

    /**
     * Instead of setting the subclass layout directly, it inflates it into the content area of the
     * shared base layout and installs that root, so every screen gets the same toolbar;
     * initToolBar has to come last because the toolbar exists only once rootLayout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        inflateBaseLayout();
        getLayoutInflater().inflate(layoutResID, (ViewGroup) contentLayout, true);
        super.setContentView(rootLayout);
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (broadcastReceiver != null) {
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // onCreate already subscribed, so on the first resume these checks skip; after onPause has
        // unsubscribed, they subscribe again.
        if (actionSubscription == null || actionSubscription.isUnsubscribed()) {
            addActionSubscription();
        }

        if (analyticsSubscription == null || analyticsSubscription.isUnsubscribed()) {
            addAnalyticsSubscription();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (broadcastReceiver != null) {
            // Every onPause unregisters what the matching onResume registered, keeping the two
            // calls paired.
            unregisterReceiver(broadcastReceiver);
        }

        if (actionSubscription != null && !actionSubscription.isUnsubscribed()) {
            actionSubscription.unsubscribe();
        }

        if (analyticsSubscription != null && !analyticsSubscription.isUnsubscribed()) {
            analyticsSubscription.unsubscribe();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Lets the Totem fragment keep its own state across a configuration change; without a
        // fragment the default behaviour applies.
        return totemFragment != null ? totemFragment.getCustomNonConfigurationInstance() : super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public void onTotemError(TotemException exception) {
        // Only malformed configuration or JSON is reported as BAD_TOTEM, but every error is then
        // passed to onTotemException.
        if (exception.totemError == TotemError.INVALID_TOTEM_CONFIG
                || exception.totemError == TotemError.INVALID_JSON
                ) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.BAD_TOTEM));
        }

        onTotemException(exception);
    }

    private void addAnalyticsSubscription() {
        // Cancelling an existing subscription first means repeated calls never leave two handlers
        // that would log each event twice.
        if (analyticsSubscription != null && !analyticsSubscription.isUnsubscribed()) {
            analyticsSubscription.unsubscribe();
        }

        analyticsSubscription = TotemEventBus.INSTANCE.filter(TotemAnalyticsEvent.class).subscribe(
                new Action1<TotemAnalyticsEvent>() {
                    @Override
                    public void call(TotemAnalyticsEvent analyticsEvent) {
                        // Value-change events are dropped so routine field edits are not logged.
                        if (analyticsEvent == null || analyticsEvent instanceof TotemValueChangedEvent) {
                            return;
                        }
                        FaBAnalyticsEvent faBAnalyticsEvent;
                        // Plain Totem events are wrapped in a FaBAnalyticsEvent so the delegate
                        // always receives an event type and extras in one form.
                        if (!(analyticsEvent instanceof FaBAnalyticsEvent)) {
                            faBAnalyticsEvent = new FaBAnalyticsEvent(analyticsEvent);
                        } else {
                            faBAnalyticsEvent = (FaBAnalyticsEvent) analyticsEvent;
                        }

                        FacilitatedBooking.getInstance().getDelegate().logAnalytics(faBAnalyticsEvent.getEventType(), faBAnalyticsEvent.getExtras());
                    }
                }
        );
    }

    private void addActionSubscription() {
        if (actionSubscription != null && !actionSubscription.isUnsubscribed()) {
            actionSubscription.unsubscribe();
        }

        actionSubscription = TotemEventBus.INSTANCE.filter(TotemActionEvent.class).subscribe(
                new Action1<TotemActionEvent>() {
                    @Override
                    public void call(TotemActionEvent actionEvent) {
                        // The subclass gets first refusal; returning true skips the default
                        // handling below.
                        if (onActionEvent(actionEvent)) { // if the implementer handles event
                            return;
                        }
                        // otherwise, handling is default
                        String action = actionEvent.getAction();
                        switch (action) {
                            case "REDIRECT_PARTNER":
                            case "END_FAB_PARTNER":
                                // Unsubscribe because we don't need totem events anymore. Prevent resources and performance problems
                                if (actionSubscription != null && !actionSubscription.isUnsubscribed()) {
                                    actionSubscription.unsubscribe();
                                }
                                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_USER_REQUESTED_PARTNER_SITE));
                                String url;
                                // Only FaBActionEvent carries its own URL; other events use the
                                // URL from the launching intent, which may be null if none was
                                // given.
                                if (actionEvent instanceof FaBActionEvent) {
                                    url = ((FaBActionEvent) actionEvent).getUrl();
                                } else {
                                    url = getFallbackUrl();
                                }
                                fallbackToWeb(url);
                                // After handing over to the web, it starts the intent built by
                                // FacilitatedBookingSummaryActivity.killIntent, as the
                                // REDIRECT_SEARCH case also does.
                                startActivity(FacilitatedBookingSummaryActivity.killIntent(FacilitatedBookingBaseActivity.this));
                                break;
                            // Logs END_CLOSE, asks the delegate to refresh the search, then starts
                            // the same kill intent; any other action falls to default and is
                            // ignored.
                            case "REDIRECT_SEARCH":
                                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_CLOSE));
                                FacilitatedBooking.getInstance().getDelegate().refreshSearch();
                                startActivity(FacilitatedBookingSummaryActivity.killIntent(FacilitatedBookingBaseActivity.this));
                                break;
                            default:
                                break;

                        }
                    }
                }
        );
    }

    /**
     * Implementer of this abstract class implements this method for handling network state changes
     */
    protected abstract void networkStateChanged(boolean isOffline);

    /**
     *  Implementer of this abstract class implements this method to listen to totem actions
     *  @return true if the implementer handles action, false otherwise
     */
    protected abstract boolean onActionEvent(TotemActionEvent totemActionEvent);

    /**
     * Title and button text come from the TranslationManager, so this works only after onCreate's
     * injection.
     */
    protected void displayError(String message) {
        FacilitatedBookingAlertDialogFragment.show(this, translationManager.getLocalisedString("FAB_ErrorTitle"),
                message, translationManager.getLocalisedString("FAB_OK"), -1);
    }

    /**
     * Implementer of this abstract class can override this method for handling TotemException after it was given to the base activity
     */
    protected void onTotemException(TotemException totemException) {
    }

    /**
     * Protected so subclasses can change how the web handoff happens; by default the delegate
     * receives the URL.
     */
    protected void fallbackToWeb(String url) {
        FacilitatedBooking.getInstance().getDelegate().fallbackToWeb(url);
    }

    protected String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * Null or empty input is ignored, so a later call cannot erase a URL already stored.
     */
    protected void setFallbackUrl(String fallbackUrl) {
        if (!TextUtils.isEmpty(fallbackUrl)) {
            this.fallbackUrl = fallbackUrl;
        }
    }

    public boolean isOffline() {
        return isOffline;
    }

    /**
     * With true and no snackbar yet, shows an indefinite message anchored to contentLayout, which
     * needs setContentView to have run; with false, dismisses any shown snackbar. Tapping OK also
     * dismisses it and clears the field so a later offline call can show it again.
     */
    protected void toggleOfflineSnackbar(boolean isOffline) {
        if (isOffline && offlineSnackbar == null) {
            offlineSnackbar = Snackbar
                    .make(contentLayout, translationManager.getLocalisedString("FAB_OfflineSnackbarMessage"), Snackbar.LENGTH_INDEFINITE)
                    .setAction(translationManager.getLocalisedString("FAB_OK"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            offlineSnackbar.dismiss();
                            offlineSnackbar = null;
                        }
                    });

            offlineSnackbar.setActionTextColor(getResources().getColor(R.color.solar));
            offlineSnackbar.show();
        } else if (offlineSnackbar != null) {
            offlineSnackbar.dismiss();
            offlineSnackbar = null;
        }
    }

    /**
     * Stored for getPriceHandler, which other code reaches through the PriceHandlerProvider
     * interface; null until set.
     */
    public void setPriceHandler(PriceHandler priceHandler) {
        this.priceHandler = priceHandler;
    }

    @Override
    public PriceHandler getPriceHandler() {
        return priceHandler;
    }

    private void inflateBaseLayout() {
        // The content view is passed only as the parent for layout params, since attachToRoot is
        // false; setContentView attaches rootLayout itself.
        rootLayout = getLayoutInflater().inflate(R.layout.fab_activity_base, (ViewGroup) findViewById(android.R.id.content), false);
        // Subclass layouts are inflated into this view, so fab_activity_base must contain
        // fab_content_layout.
        contentLayout = rootLayout.findViewById(R.id.fab_content_layout);
    }

    private void initToolBar() {
        // The toolbar is searched across the whole activity, so it can come from the base layout
        // or the subclass layout.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation acts exactly like the back button, so a subclass that overrides
                // onBackPressed controls it too.
                onBackPressed();
            }
        });
    }

    /**
     * Registers the FaB element and module factories so the config can use FaB-specific Totem
     * types; replacing under the TOTEM_FRAGMENT tag lets onCreate find the fragment after
     * recreation.
     */
    protected void addTotemFragment(String totemConfigJson, @IdRes int containerId) {
        List<ElementFactory> elementFactories = new ArrayList<>();
        List<ModuleFactory> moduleFactories = new ArrayList<>();

        elementFactories.add(new FaBElementsUIFactory());
        moduleFactories.add(new FaBModulesFactory());

        final TotemConfig totemConfig = new TotemConfig(totemConfigJson, elementFactories, moduleFactories);

        totemFragment = TotemFragment.newInstance(totemConfig);
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, totemFragment, TOTEM_FRAGMENT)
                .commit();
    }

    protected TotemFragment getTotemFragment() {
        return totemFragment;
    }


    public boolean removeObservable(@NonNull String key) {
        // These three delegate to the holder fragment, which exists only once onCreate has run, so
        // they must not be called earlier.
        return observableHolderFragment.removeObservable(key);
    }

    public <T> void putObservable(@NonNull String key, @NonNull Observable<T> cacheObservable) {
        observableHolderFragment.putObservable(key, cacheObservable);
    }

    public <T> Observable<T> getObservable(@NonNull String key) {
        return observableHolderFragment.getObservable(key);
    }
}
