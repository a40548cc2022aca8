/*
 * Hosts a Totem form for entering data, keeps a running total price in the form, and returns what
 * was entered to the caller as an activity result. Callers build the launch intent with newIntent.
 * onCreate reads its extras, finds or adds the TotemFragment, and wires the add button, which
 * fetches the form's complete model asynchronously and puts the data, the serialised config and
 * the price handler on the result. While the activity is resumed, price change events from
 * TotemEventBus update the price handler and are injected into the form as totalPrice. A snapshot
 * of the model taken on the first fragment resume lets the back button detect edits and ask before
 * leaving.
 */
package net.brasaro.facilitatedbooking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FaBElementInvalidException;
import net.brasaro.facilitatedbooking.data.FaBPriceChangeEvent;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.util.FaBElementsUIFactory;
import net.brasaro.facilitatedbooking.util.FaBModulesFactory;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.TotemImpl;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.util.TotemElementFactory;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemModuleFactory;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Generic Activity for adding data which is aimed to have Totem fragment inside. The option to have the price shown.
 */
public class FaBTotemActivity extends FacilitatedBookingBaseActivity implements FacilitatedBookingConfirmAlertDialogFragment.AlertClickEvent, TotemParent {
    /**
     * Extra keys. TOTEM_CONFIG, INDEX, TOTEM_DATA and PRICE_HANDLER are public because the result
     * intent carries them back to the caller.
     */
    private static final String REQUEST_CODE = "request_code";
    public static final String TOTEM_CONFIG = "totem_config";
    private static final String TITLE = "title";
    private static final String BUTTON_TEXT = "button_text";
    public static final String INDEX = "index";

    public static final String TOTEM_DATA = "totem_data";
    public static final String PRICE_HANDLER = "price_handler";

    /**
     * totemConfig holds the launch config JSON, temp is the model snapshot compared in
     * onBackPressed, and dialogFragment is the progress dialog currently shown, if any.
     */
    String totemConfig;
    Button addButton;
    Subscription priceChangeSubscription;
    TotemCompleteModel temp;
    DialogFragment dialogFragment;


    /**
     * Generates a valid intent for opening the activity.
     *
     * @param context         { Context }
     * @param title           { String the title of the action bar }
     * @param buttonText      { String the button text }
     * @param totemConfig     { String the totem configuration in JSON }
     * @param priceHandler    { PriceHandler containing the price to be displayed }
     * @param requestCode     { int the request code to start the activity.
     *                        It is optional: -1 disables it }
     * @param cardBookedIndex { int index passed on to the activity }
     * @return {Intent } representing the desired FabTotemActivity
     */
    public static Intent newIntent(Context context, String title, String buttonText, String totemConfig, PriceHandler priceHandler, int requestCode, int cardBookedIndex) {
        // Delegates for the shared extras and only adds INDEX, which comes back unchanged in the
        // result because the result reuses this intent.
        Intent intent = newIntent(context, title, buttonText, totemConfig, priceHandler, requestCode);
        intent.putExtra(INDEX, cardBookedIndex);
        return intent;
    }

    /**
     * Generates a valid intent for opening the activity.
     *
     * @param context { Context }
     * @param title   { String the title of the action bar }
     * @param buttonText   { String the button text }
     * @param totemConfig  { String the totem configuration in JSON }
     * @param priceHandler       { PriceHandler containing the price to be displayed }
     * @param requestCode  { int the request code to start the activity.
     *                     It is optional: -1 disables it }
     * @return {Intent } representing the desired FabTotemActivity
     */
    public static Intent newIntent(Context context, String title, String buttonText, String totemConfig, PriceHandler priceHandler, int requestCode) {
        Intent intent = new Intent(context, FaBTotemActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(BUTTON_TEXT, buttonText);
        intent.putExtra(TOTEM_CONFIG, totemConfig);
        // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
        // onCreate, so the handler must implement Parcelable.
        intent.putExtra(PRICE_HANDLER, (Parcelable) priceHandler);
        // When read back this defaults to -1, and only 100 and 101 trigger an analytics event.
        intent.putExtra(REQUEST_CODE, requestCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_totem_activity);

        // Runs only on a first launch, so recreation after a configuration change does not publish
        // the loaded event again.
        if (savedInstanceState == null) {
            int requestCode = getIntent().getIntExtra(REQUEST_CODE, -1);
            if (requestCode == 100) {
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.ADD_PASSENGER_LOADED));
            } else if (requestCode == 101) {
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.ADD_PAYMENT_BILLING_LOADED));
            }
        }

        addButton = (Button) findViewById(R.id.fab_totem_add_button);
        totemConfig = getIntent().getStringExtra(TOTEM_CONFIG);
        setTitle(getIntent().getStringExtra(TITLE));
        // BUTTON_TEXT must be present in the intent, because it is upper-cased here.
        addButton.setText(getIntent().getStringExtra(BUTTON_TEXT).toUpperCase());
        setPriceHandler((PriceHandler) getIntent().getParcelableExtra(PRICE_HANDLER));
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag before a new one is added. Adding one unconditionally would put a second form
        // in the layout.
        if (totemFragment == null) {
            totemFragment = (TotemFragment) getSupportFragmentManager().findFragmentByTag("totem_fragment");
        }
        if (totemFragment == null) {
            addTotemFragment(totemConfig, R.id.fab_totem_layout);
        }

        //region Add Button Click Listener
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until the form fragment exists.
                if (totemFragment != null) {
                    // Closes a leftover progress dialog, so a repeated tap replaces the dialog
                    // instead of opening a second one.
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                    }

                    // While offline, a tap shows a message and requests nothing.
                    if (isOffline) {
                        displayError(translationManager.getLocalisedString("FAB_OfflineMessage"));
                    } else {
                        dialogFragment = FacilitatedBookingProgressDialogFragment.show(FaBTotemActivity.this, translationManager.getLocalisedString("FAB_LoadingMessage"));
                        totemFragment.getTotemCompleteModel(new TotemDataCallback<TotemCompleteModel>() {
                            @Override
                            public void onDataLoaded(TotemCompleteModel totemCompleteModel) {
                                // Fresh factories, with the FaB ones listed first, used only to
                                // turn the current config back into a string for the result.
                                List<ElementFactory> elementFactories = new ArrayList<>();
                                List<ModuleFactory> moduleFactories = new ArrayList<>();
                                elementFactories.add(new FaBElementsUIFactory());
                                elementFactories.add(new TotemElementFactory());
                                moduleFactories.add(new FaBModulesFactory());
                                moduleFactories.add(new TotemModuleFactory());

                                TotemImpl totem = new TotemImpl(elementFactories, moduleFactories);
                                String data = null;
                                // The fragment's retained config object is serialised here. If
                                // serialising fails, the result is still sent with a null
                                // TOTEM_CONFIG extra.
                                try {
                                    data = totem.totemConfigModelToString((TotemConfigModel) totemFragment.getCustomNonConfigurationInstance());
                                } catch (TotemException e) {
                                    // data stays null if the config cannot be serialised
                                }
                                dialogFragment.dismissAllowingStateLoss();
                                // Reusing the launching intent sends back all of its extras
                                // (title, button text, request code and INDEX) along with the
                                // three added here, which overwrite the original TOTEM_CONFIG and
                                // PRICE_HANDLER.
                                Intent resultData = getIntent();
                                resultData.putExtra(PRICE_HANDLER, (Parcelable) getPriceHandler());
                                resultData.putExtra(TOTEM_DATA, totemCompleteModel.getTotemDataModel());
                                resultData.putExtra(TOTEM_CONFIG, data);
                                setResult(RESULT_OK, resultData);
                                finish();
                            }

                            @Override
                            public void onError(Exception... exceptions) {
                                // The progress dialog is closed before any error is shown.
                                dialogFragment.dismissAllowingStateLoss();
                                handleExceptions(exceptions);
                            }
                        });
                    }
                }
            }
        });
        //endregion
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here pairs with subscribing in onResume, so price events are applied only
        // while the screen is in the foreground and no subscription outlives a pause.
        if (priceChangeSubscription != null && !priceChangeSubscription.isUnsubscribed()) {
            priceChangeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Injects the new price into the PriceHandler and to the Totem
        priceChangeSubscription = TotemEventBus.INSTANCE.filter(FaBPriceChangeEvent.class).subscribe(new Action1<FaBPriceChangeEvent>() {
            @Override
            public void call(FaBPriceChangeEvent faBPriceChangeEvent) {
                // The event's id and price are handed to the price handler, and the handler's
                // formatted total is then pushed into the form field named totalPrice.
                getPriceHandler().addPrice(faBPriceChangeEvent.getId(), faBPriceChangeEvent.getFaBPrice());
                totemFragment.handleInjectedValue("totalPrice", getPriceHandler().getFormattedTotalPrice());
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Takes the snapshot only once; later resumes keep it, so edits made before a pause still
        // count as changes.
        if (totemFragment != null && temp == null) {
            temp = totemFragment.getTotemCompleteModel();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Keeps the form's state object across configuration changes; the add button later casts
        // it to TotemConfigModel.
        return totemFragment != null ? totemFragment.getCustomNonConfigurationInstance() : super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public void onBackPressed() {
        // Any difference from the snapshot asks for confirmation instead of leaving; the answer
        // arrives in onAlertClickEvent.
        if (!temp.equals(totemFragment.getTotemCompleteModel())) {
            FacilitatedBookingConfirmAlertDialogFragment.show(
                    this,
                    translationManager.getLocalisedString("FAB_LeaveAlertTitle"),
                    translationManager.getLocalisedString("FAB_LeaveAlertMessage"),
                    translationManager.getLocalisedString("FAB_LeaveAlertStayButton"),
                    translationManager.getLocalisedString("FAB_LeaveAlertLeaveButton"));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTotemError(TotemException exception) {
        // Every Totem error shows the same generic message; the exception's details are not
        // displayed.
        displayError(translationManager.getLocalisedString("FAB_GenericErrorMessage"));
    }

    /**
     * Nothing to do here, because the add button checks isOffline on each tap.
     */
    @Override
    protected void networkStateChanged(boolean isOffline) {
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        return false;
    }

    @Override
    public void onAlertClickEvent(boolean isLeave) {
        // Only the leave choice finishes the activity; staying just closes the alert. No result is
        // set on this path, so the caller receives RESULT_CANCELED.
        if (isLeave) {
            finish();
        }
    }

    /**
     * A TotemException with ELEMENT_VALIDATION_FAILED that is not a FaBElementInvalidException
     * stops the loop, and only the generic required-fields message is shown, whatever was
     * collected before it. Otherwise the messages of all FaBElementInvalidExceptions are joined
     * with newlines; for example, "Name missing" and "Card invalid" become two lines. Any other
     * kind of exception adds nothing to the message.
     */
    private void handleExceptions(Exception... exceptions) {

        StringBuilder message = new StringBuilder();
        boolean handleElementInvalid = false;
        for (Exception exception : exceptions) {
            if (exception instanceof TotemException &&
                    ((TotemException) exception).totemError == TotemError.ELEMENT_VALIDATION_FAILED &&
                    !(exception instanceof FaBElementInvalidException)) {
                //The Totem has reported that an element is invalid but it has not provided any details
                handleElementInvalid = true;
                break;
            } else if (exception instanceof FaBElementInvalidException) {
                //Each invalid element reports its own message
                if (message.length() > 0) {
                    //Separate the messages with a new line
                    message.append("\n");
                }
                message.append(exception.getMessage());
            }
        }

        if (handleElementInvalid) {
            displayError(translationManager.getLocalisedString("FAB_CompleteRequiredFieldsMessage"));
        } else {
            displayError(message.toString());
        }
    }
}
