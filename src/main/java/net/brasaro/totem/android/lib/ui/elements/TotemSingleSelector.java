/*
 * Pick-one-option field on a TextInputLayout: a pop-up configured in bind lists the model's
 * options, and the choice comes back as a TotemPopUpEvent on the event bus. The subscription
 * opened on attach stores the chosen index in the model, shows that option's text and clears any
 * error; detach closes it. bind must run before attach, since the subscription filters on the
 * model id. The model's selected index drives validity, with -1 meaning nothing is chosen.
 */
package net.brasaro.totem.android.lib.ui.elements;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Map;

import net.brasaro.totem.android.lib.data.DependentProvider;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.TotemPopUp;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.data.model.SingleSelectorElementModel;
import net.brasaro.totem.android.lib.util.AnalyticsTextChangedListener;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemPopUpUtils;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

import rx.Subscription;
import rx.functions.Action1;

public class TotemSingleSelector extends TextInputLayout implements DependentProvider, TotemElement<SingleSelectorElementModel>, TotemMutableElement, TotemPopUp {

    Subscription popUpSubscription;
    SingleSelectorElementModel elementModel;

    public TotemSingleSelector(Context context) {
        super(context);
        init();
    }

    public TotemSingleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TotemSingleSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        EditText editText = new EditText(getContext());
        // Index 0 and an EditText child let the layout adopt it, so getEditText returns it.
        addView(editText, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        popUpSubscription =  TotemEventBus.INSTANCE.filter(TotemPopUpEvent.class, elementModel.getId()).subscribe(new Action1<TotemPopUpEvent>() {
            @Override
            public void call(TotemPopUpEvent totemPopUpEvent) {
                if(!totemPopUpEvent.isDismissed()){
                    elementModel.setSelectedIndex(totemPopUpEvent.getSelectedIndex());
                    // The event index is used directly to read the options array, so it must be
                    // within its bounds; for example, index 2 of options A, B, C shows C.
                    getEditText().setText(elementModel.getOptions()[totemPopUpEvent.getSelectedIndex()]);
                    // Deactivate the error icon
                    elementModel.setError(null);
                    setError(null);
                }
                // Runs for dismissed pop-ups too, so the field always loses focus after the pop-up
                // closes.
                TotemViewUtils.clearFocus(getEditText());
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribed before super, so no selection can arrive while detaching.
        if (popUpSubscription != null && !popUpSubscription.isUnsubscribed()) {
            popUpSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void bind(SingleSelectorElementModel totemElementModel) {

        this.elementModel = totemElementModel;

        setFocusable(true);
        setFocusableInTouchMode(true);
        setHint(totemElementModel.getLabel());

        if(getEditText() != null) {
            getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            getEditText().addTextChangedListener(new AnalyticsTextChangedListener(elementModel.getId()));

            // The pop-up is set up only when the inner text box exists. It gets the options as a
            // list view of the model array, the searchable flag, the current index and the label.
            TotemPopUpUtils.handlePopUp(
                    totemElementModel.getId(),
                    getEditText(),
                    Arrays.asList(totemElementModel.getOptions()),
                    totemElementModel.isSearchable(),
                    totemElementModel.getSelectedIndex(),
                    totemElementModel.getLabel()
            );
        }

        // Show the error in the EditText
        setError(elementModel.getError());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getDependentData() {
        // Returns the shown option text, or an empty string when there is no inner text box.
        return getEditText() == null ? "" : getEditText().getText().toString();
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        elementModel.getData(new TotemDataCallback<Map<String, Object>>() {
            @Override
            public void onDataLoaded(Map<String, Object> result) {
                totemDataCallback.onDataLoaded(result);
            }

            @Override
            public void onError(Exception... e) {
                // A single-space error puts the layout into its error state with no readable
                // message, and storing it in the model lets bind show it again.
                elementModel.setError(" ");
                setError(" ");
                totemDataCallback.onError(e);
            }
        });
    }

    @Override
    public boolean isValid() {
        // With -1 as no selection, index 0 already counts as valid.
        return elementModel.getSelectedIndex() > -1;
    }
}
