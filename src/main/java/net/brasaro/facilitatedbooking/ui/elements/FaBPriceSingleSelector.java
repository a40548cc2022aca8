/*
 * Shows a price option picker inside a TextInputLayout. Picking an option stores its id on the
 * bound model, shows its label in the field and publishes a price-change event for other
 * listeners. bind sets the hint and registers the pop-up through FaBPopUpUtils with the options
 * and the current selection. While the view is attached, a subscription filtered on the model id
 * handles the pop-up results. bind must run before attach, because that subscription reads the
 * model id. getData passes on the model's data and marks the field with an error when loading
 * fails; validity means a selected id is present.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Map;

import net.brasaro.facilitatedbooking.data.FaBPriceChangeEvent;
import net.brasaro.facilitatedbooking.data.model.FaBPrice;
import net.brasaro.facilitatedbooking.data.model.FaBPriceOption;
import net.brasaro.facilitatedbooking.data.model.FaBPriceSingleSelectorElementModel;
import net.brasaro.facilitatedbooking.util.FaBPopUpUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

import rx.Subscription;
import rx.functions.Action1;

public class FaBPriceSingleSelector extends TextInputLayout implements TotemElement<FaBPriceSingleSelectorElementModel>, TotemMutableElement {

    /**
     * Null until bind is given a non-null model.
     */
    FaBPriceSingleSelectorElementModel totemElementModel;
    Subscription popUpSubscription;


    public FaBPriceSingleSelector(final Context context) {
        super(context);
        init();
    }

    public FaBPriceSingleSelector(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBPriceSingleSelector(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The EditText is built in code and added at index 0. TextInputLayout adopts an added
        // EditText as its own, which is what getEditText returns later.
        final EditText editText = new EditText(getContext());
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setHintTextAppearance(R.style.FaB_Label_Hint);

        editText.setTextAppearance(getContext(), R.style.FaB_Completed);
        final int padding = getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny);
        editText.setCompoundDrawablePadding(padding);
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.fab_ic_arrow_drop_down), null);
        // LinearLayout parameters are used because TextInputLayout is itself a LinearLayout.
        addView(editText, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        popUpSubscription = TotemEventBus.INSTANCE.filter(TotemPopUpEvent.class, totemElementModel.getId()).subscribe(new Action1<TotemPopUpEvent>() {
            @Override
            public void call(final TotemPopUpEvent totemPopUpEvent) {
                if (!totemPopUpEvent.isDismissed()) {
                    final FaBPriceOption[] faBPriceOptions = totemElementModel.getFaBPriceOptions();
                    FaBPriceOption selectedOption;
                    // The loop looks for the option at the selected index. An index outside the
                    // array matches nothing, which leaves the selection, label and error
                    // unchanged.
                    for (int i = 0; i < faBPriceOptions.length; i++) {
                        selectedOption = faBPriceOptions[i];
                        if (i == totemPopUpEvent.getSelectedIndex()) {
                            // A choice clears the error on both the model and the layout,
                            // including the blank error set by a failed getData.
                            totemElementModel.setError(null);
                            setError(null);
                            totemElementModel.setSelectedId(selectedOption.getId());
                            getEditText().setText(selectedOption.getLabel());
                            // The event carries the element id and a FaBPrice built from the
                            // option's price, with the three other amounts set to 0.0.
                            TotemEventBus.INSTANCE.publish(new FaBPriceChangeEvent(totemElementModel.getId(), new FaBPrice(selectedOption.getPrice(), 0.0d, 0.0d, 0.0d)));
                            break;
                        }
                    }
                }
                // Focus is cleared whether or not an option was chosen.
                TotemViewUtils.clearFocus(getEditText());
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (popUpSubscription != null && !popUpSubscription.isUnsubscribed()) {
            popUpSubscription.unsubscribe();
        }
    }

    @Override
    public void bind(final FaBPriceSingleSelectorElementModel faBPriceSingleSelectorElementModel) {
        // A null model is ignored and the previous binding stays.
        if (faBPriceSingleSelectorElementModel != null) {
            totemElementModel = faBPriceSingleSelectorElementModel;
            setFocusable(true);
            setFocusableInTouchMode(true);
            setHint(totemElementModel.getLabel());

            // Always true after init, which adds the EditText, so the pop-up is registered on
            // every bind.
            if (getEditText() != null) {
                FaBPopUpUtils.INSTANCE.handlePricePopUp(totemElementModel.getId(),
                        totemElementModel.getLabel(),
                        getEditText(),
                        Arrays.asList(faBPriceSingleSelectorElementModel.getFaBPriceOptions()),
                        faBPriceSingleSelectorElementModel.getSelectedId());
            }
            // Restores any error stored on the model, such as the blank one set by a failed
            // getData.
            setError(totemElementModel.getError());
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> callback) {
        totemElementModel.getData(new TotemDataCallback<Map<String, Object>>() {

            @Override
            public void onDataLoaded(final Map<String, Object> data) {
                callback.onDataLoaded(data);
            }

            @Override
            public void onError(final Exception... e) {
                // A single space puts the layout in its error state with no visible message. It is
                // also stored on the model so that a later bind shows it again.
                totemElementModel.setError(" ");
                setError(" ");
                callback.onError(e);
            }
        });

    }

    @Override
    public boolean isValid() {
        // Only the stored selected id is checked, not the displayed text or error.
        return !TextUtils.isEmpty(totemElementModel.getSelectedId());
    }
}
