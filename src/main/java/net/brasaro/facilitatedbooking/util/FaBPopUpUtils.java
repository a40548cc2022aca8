/*
 * Turns a read-only EditText into a trigger for a selection pop-up, listing either payment methods
 * with their fee text or price options with formatted prices. Each handler removes keyboard input,
 * then on focus publishes a focus-changed event, builds a list of label and detail pairs, finds
 * the row matching the field's current text and adds a FaBPaymentPopUpFragment. The single enum
 * instance gets its TranslationManager injected in its constructor, and that manager supplies the
 * fee wording. The fragment manager is taken from the EditText's context, so that context must
 * yield one or the handlers throw.
 */
package net.brasaro.facilitatedbooking.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.PriceHandlerProvider;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentOption;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentPair;
import net.brasaro.facilitatedbooking.data.model.FaBPriceOption;
import net.brasaro.facilitatedbooking.ui.FaBPaymentPopUpFragment;
import net.brasaro.totem.android.lib.data.event.TotemFocusChangedEvent;
import net.brasaro.totem.android.lib.util.FragmentUtils;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

public enum FaBPopUpUtils {
    INSTANCE;

    @Inject TranslationManager translationManager;

    FaBPopUpUtils() {
        // Injection runs once, when the enum instance is created, so translationManager is set
        // before any handler can use it.
        DaggerApplicationComponent.builder().build().inject(this);
    }

    public void handlePaymentPopUp(final String eventId, final String title, final EditText editText, final List<FaBPaymentOption> options) {
        // A null or empty list leaves the field untouched: it stays editable and gets no focus
        // listener.
        if (options == null || options.size() <= 0) {
            return;
        }
        // Clearing the key listener stops typed input, so the field acts only as a pop-up trigger.
        editText.setKeyListener(null);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The event is published for both gaining and losing focus; only gaining focus
                // opens the pop-up.
                TotemEventBus.INSTANCE.publish(new TotemFocusChangedEvent(eventId, hasFocus));
                if (!hasFocus) {
                    return;
                }

                TotemViewUtils.dismissKeyboard(editText);

                // The row to mark is found by matching the field's text to a method name, ignoring
                // case. The loop has no break, so a later duplicate wins, and position stays -1
                // when nothing matches.
                String selected = editText.getText().toString();
                int position = -1;
                ArrayList<FaBPaymentPair> payments = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    FaBPaymentOption paymentOption = options.get(i);
                    payments.add(
                            new FaBPaymentPair(
                                    paymentOption.getPaymentMethod(),
                                    feeFromPaymentOption(editText.getContext(), paymentOption)
                            )
                    );

                    if (selected.equalsIgnoreCase(paymentOption.getPaymentMethod())) {
                        position = i;
                    }
                }

                FragmentManager fm = FragmentUtils.getFragmentManager(editText.getContext());
                if (fm == null) {
                    // This is thrown inside the focus listener, so the failure surfaces when the
                    // field first gains focus, not when the handler is installed.
                    throw new IllegalArgumentException("Parent Activity needs to be instance of FragmentActivity to use TotemPopUpUtils.");
                }
                FaBPaymentPopUpFragment fragment = FaBPaymentPopUpFragment.newInstance(eventId, title, payments, position);
                fm.beginTransaction()
                        .add(fragment, null)
                        .commit();
            }
        });
    }

    /**
     * Returns "" when the context gives no PriceHandlerProvider. A fixed surcharge above zero
     * takes precedence and returns its formatted price at once. Otherwise a percentage of 2 with a
     * maximum of 5 gives "(2% " plus the up-to text plus the formatted 5 and ")", and no surcharge
     * gives the no-fee text in parentheses.
     */
    private String feeFromPaymentOption(Context context, FaBPaymentOption faBPaymentOption) {
        StringBuilder builder = new StringBuilder();
        PriceHandlerProvider priceHandlerProvider = PriceHandlerUtil.getPriceHandlerProvider(context);
        if (priceHandlerProvider != null) {
            PriceHandler priceHandler = priceHandlerProvider.getPriceHandler();
            builder.append("(");
            if (faBPaymentOption.getFixedSurcharge() > 0) {
                return priceHandler.formatPrice(faBPaymentOption.getFixedSurcharge());
            } else if (faBPaymentOption.getPercentageSurcharge() > 0) {
                builder.append(faBPaymentOption.getPercentageSurcharge()).append("%");
                builder.append(faBPaymentOption.getMaxSurcharge() > 0 ? " " + translationManager.getLocalisedString("FAB_PaymentFeeUpToText") + " " + priceHandler.formatPrice(faBPaymentOption.getMaxSurcharge()) : "");
            } else {
                builder.append(translationManager.getLocalisedString("FAB_PaymentFeeNoFeeText"));
            }
            builder.append(")");
        }
        return builder.toString();
    }

    public void handlePricePopUp(final String eventId, final String title, final EditText editText, final List<FaBPriceOption> options, String selectedId) {
        if (options == null || options.size() <= 0) {
            return;
        }

        // Every option whose id matches writes its label into the field, so with duplicate ids the
        // last label stays.
        if (!TextUtils.isEmpty(selectedId)) {
            for (FaBPriceOption option : options) {
                if (selectedId.equals(option.getId())) {
                    editText.setText(option.getLabel());
                }
            }
        }

        editText.setKeyListener(null);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TotemEventBus.INSTANCE.publish(new TotemFocusChangedEvent(eventId, hasFocus));
                if (!hasFocus) {
                    return;
                }

                TotemViewUtils.dismissKeyboard(editText);

                String selected = editText.getText().toString();
                int position = -1;
                // Unlike the id match above, this label match stops at the first case-insensitive
                // hit.
                for (int i = 0; i < options.size(); i++) {
                    FaBPriceOption option = options.get(i);
                    if (selected.equalsIgnoreCase(option.getLabel())) {
                        position = i;
                        break;
                    }
                }

                ArrayList<FaBPaymentPair> payments = new ArrayList<>();

                PriceHandlerProvider priceHandlerProvider = PriceHandlerUtil.getPriceHandlerProvider(editText.getContext());
                // Prices need formatting here, so unlike the payment pop-up, a missing provider
                // throws instead of yielding empty text.
                if (priceHandlerProvider == null) {
                    throw new IllegalArgumentException("Parent Activity needs to be instance of PriceHandlerProvider to use FaBPopUpUtils.");
                }

                for (FaBPriceOption paymentOption : options) {
                    payments.add(
                            new FaBPaymentPair(
                                    paymentOption.getLabel(),
                                    priceHandlerProvider.getPriceHandler().formatPrice(paymentOption.getPrice())
                            )
                    );
                }

                FragmentManager fm = FragmentUtils.getFragmentManager(editText.getContext());
                if (fm == null) {
                    throw new IllegalArgumentException("Parent Activity needs to be instance of FragmentActivity to use FaBPopUpUtils.");
                }
                FaBPaymentPopUpFragment fragment = FaBPaymentPopUpFragment.newInstance(eventId, title, payments, position);
                fm.beginTransaction()
                        .add(fragment, null)
                        .commit();
            }
        });
    }
}
