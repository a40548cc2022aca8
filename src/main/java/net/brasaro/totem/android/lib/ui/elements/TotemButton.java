/*
 * Button element that shows a model label, which may be computed, and turns taps into event-bus
 * messages. bind stores the model, resolves the label text and installs the click listener.
 * onAttachedToWindow and onDetachedFromWindow start and stop an observable subscription that keeps
 * the text updated for labels the INJECTED or DEPENDENT types match. Both bind and the lifecycle
 * hooks read the shared model field, so the subscription can only begin once a model is present,
 * whichever of bind and attach happens first.
 */
package net.brasaro.totem.android.lib.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.event.TotemClickEvent;
import net.brasaro.totem.android.lib.data.model.ButtonElementModel;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemDependentValueUtils;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

import rx.Subscription;
import rx.functions.Action1;

public class TotemButton extends Button implements TotemElement<ButtonElementModel> {

    /**
     * Live subscription that pushes computed label text into the button; null when none is active.
     */
    Subscription dependentSubscription;
    ButtonElementModel totemElementModel;

    public TotemButton(Context context) {
        super(context);
    }

    public TotemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotemButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does nothing if bind has not run yet; otherwise restarts the subscription for the
        // current label.
        addDependentSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops label updates while detached, so the observable does not keep writing into an
        // off-screen view.
        removeDependentSubscription();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TotemButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(final ButtonElementModel totemElementModel) {
        this.totemElementModel = totemElementModel;

        // An expression label is formatted through the dependent handler of the fragment found
        // from this context; with no fragment, the text is left unchanged here.
        if (TotemCalculatedValueType.EXPRESSION.contains(totemElementModel.getLabel())) {
            final TotemFragment fragment = TotemFragment.getInstance(getContext());
            if (fragment != null) {
                setText(fragment.getDependentHandler().format(totemElementModel.getLabel()));
            }
        }

        if (TotemCalculatedValueType.INJECTED.contains(totemElementModel.getLabel())
                || TotemCalculatedValueType.DEPENDENT.contains(totemElementModel.getLabel())) {
            addDependentSubscription();
        } else {
            // Static label: any subscription from an earlier bind is dropped. The raw label is
            // only written when the text is still empty, so text already set by the expression
            // branch above is kept.
            removeDependentSubscription();
            if (TextUtils.isEmpty(getText())) {
                setText(totemElementModel.getLabel());
            }
        }


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TotemViewUtils.clearFocus(v);
                TotemEventBus.INSTANCE.publish(new TotemClickEvent(totemElementModel.getId()));
                // The click event is published for every tap; the action event follows only when
                // the model has a non-empty action.
                if (!TextUtils.isEmpty(totemElementModel.getAction())) {
                    TotemEventBus.INSTANCE.publish(new TotemActionEvent(totemElementModel.getId(), totemElementModel.getAction()));
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    private void removeDependentSubscription() {
        // The field is reset to null only when an active subscription was cancelled.
        if (dependentSubscription != null && !dependentSubscription.isUnsubscribed()) {
            dependentSubscription.unsubscribe();
            dependentSubscription = null;
        }
    }

    private void addDependentSubscription() {
        if (totemElementModel != null) {

            // Cancelling first keeps at most one subscription per button when bind and attach both
            // call this.
            removeDependentSubscription();

            dependentSubscription = TotemDependentValueUtils.createDependentObservable(
                    getContext(),
                    totemElementModel.getLabel()
            ).subscribe(new Action1<String>() {
                @Override
                public void call(String text) {
                    setText(text);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Do nothing
                }
            });
        }
    }
}
