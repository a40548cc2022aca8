/*
 * Date field built on a TextInputLayout: the inner text box shows the chosen date, formatted with
 * an injected SimpleDateFormat, and a pop-up set up in bind picks the date. The pop-up's answer
 * arrives as a TotemDateEvent on the event bus. The subscription opened on attach writes it into
 * the model and the text, and detach closes it. bind must run before the view is attached, because
 * the subscription filters on the model id. Errors travel both ways: bind shows the model's error,
 * a failed getData sets one, and a picked date clears it.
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

import java.text.SimpleDateFormat;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.totem.android.lib.data.DaggerTotemApplicationComponent;
import net.brasaro.totem.android.lib.data.DependentProvider;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.TotemPopUp;
import net.brasaro.totem.android.lib.data.event.TotemDateEvent;
import net.brasaro.totem.android.lib.data.model.DatePickerElementModel;
import net.brasaro.totem.android.lib.util.AnalyticsTextChangedListener;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemPopUpUtils;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

import rx.Subscription;
import rx.functions.Action1;

public class TotemDatePicker extends TextInputLayout implements DependentProvider, TotemElement<DatePickerElementModel>, TotemMutableElement, TotemPopUp {

    @Inject
    SimpleDateFormat simpleDateFormat;

    DatePickerElementModel elementModel;
    Subscription dateSubscription;

    public TotemDatePicker(Context context) {
        super(context);
        init();
    }

    public TotemDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TotemDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each picker builds its own component to fill simpleDateFormat. The field stays null
        // until this line runs, and every constructor calls init.
        DaggerTotemApplicationComponent.builder().build().inject(this);
        EditText editText = new EditText(getContext());
        // Added at index 0 as an EditText so the layout adopts it and getEditText returns it.
        addView(editText, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dateSubscription = TotemEventBus.INSTANCE.filter(TotemDateEvent.class, elementModel.getId()).subscribe(new Action1<TotemDateEvent>() {
            @Override
            public void call(TotemDateEvent totemDateEvent) {
                // A dismissed pop-up changes nothing, but focus is still dropped below.
                if (!totemDateEvent.isDismissed()) {
                    elementModel.setSelectedDate(totemDateEvent.getDate());
                    getEditText().setText(simpleDateFormat.format(totemDateEvent.getDate()));
                    // Deactivate the error icon
                    elementModel.setError(null);
                    setError(null);
                }
                TotemViewUtils.clearFocus(TotemDatePicker.this);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribed before super, so no event can arrive once detaching starts.
        if (dateSubscription != null && !dateSubscription.isUnsubscribed()) {
            dateSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void bind(DatePickerElementModel totemElementModel) {
        this.elementModel = totemElementModel;

        setHint(totemElementModel.getLabel());
        getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        if (totemElementModel.getSelectedDate() != null) {
            // Restores a date chosen earlier, for example when the view is rebound.
            getEditText().setText(simpleDateFormat.format(totemElementModel.getSelectedDate()));
        }
        getEditText().addTextChangedListener(new AnalyticsTextChangedListener(elementModel.getId()));
        TotemPopUpUtils.handlePopUpDate(
                totemElementModel.getId(),
                getEditText(),
                simpleDateFormat,
                totemElementModel.getInitialDate(),
                totemElementModel.getMinDate(),
                totemElementModel.getMaxDate()
        );
        // Reapplies any error stored in the model, such as the one set by a failed getData.
        setError(elementModel.getError());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getDependentData() {
        // Returns the displayed formatted date, or an empty string when there is no inner text
        // box.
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
                // A single space is a non-empty error, so the layout enters its error state
                // without showing a message. The model keeps it so a later bind shows it again.
                elementModel.setError(" ");
                setError(" ");
                totemDataCallback.onError(e);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Valid only once a date is stored in the model; the error state is not consulted.
        return elementModel.getSelectedDate() != null;
    }
}
