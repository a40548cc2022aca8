package net.brasaro.totem.android.lib.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemDependentValueUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This class can be used to show a {@link TextView} as a Totem element.
 */
public class TotemTextView extends TextView implements TotemElement<LabelElementModel> {

    Subscription dependentSubscription;
    LabelElementModel totemElementModel;

    public TotemTextView(Context context) {
        super(context);
    }

    public TotemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TotemTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again on every attach because detaching drops the subscription. Before bind
        // has set a model this does nothing.
        addDependentSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a live subscription is cancelled. The field is then cleared so the next attach or
        // bind starts a fresh one.
        removeDependentSubscription();
    }

    /**
     * This method is used to bind the view to it's model and update the view accordingly.
     *
     * @param totemElementModel - the view model for this view
     */
    @Override
    public void bind(LabelElementModel totemElementModel) {
        this.totemElementModel = totemElementModel;

        // Expression labels are formatted once, here, and only when a TotemFragment can be found
        // for this context. Without one, the text is left as it was.
        if (TotemCalculatedValueType.EXPRESSION.contains(totemElementModel.getLabel())) {
            TotemFragment totemFragment = TotemFragment.getInstance(getContext());
            if (totemFragment != null) {
                setText(totemFragment.getDependentHandler().format(totemElementModel.getLabel()));
            }
        }

        // Injected and dependent labels are kept up to date through the event bus. Any other label
        // is shown as-is, but only when the view is still empty. An expression label that was just
        // formatted above is therefore not overwritten with its raw template.
        if (TotemCalculatedValueType.INJECTED.contains(totemElementModel.getLabel()) || TotemCalculatedValueType.DEPENDENT.contains(totemElementModel.getLabel())) {
            addDependentSubscription();
        } else {
            removeDependentSubscription();
            if (TextUtils.isEmpty(getText())) {
                setText(totemElementModel.getLabel());
            }
        }

    }

    /**
     * This method is used to return a view associated with this element. For instance,
     * returning the button, or returning the LinearLayout around a button and a textView.
     *
     * @return - view associated with the presentation of this view.
     */
    @Override
    public View getView() {
        return this;
    }

    private void removeDependentSubscription() {
        if (dependentSubscription != null && !dependentSubscription.isUnsubscribed()) {
            dependentSubscription.unsubscribe();
            dependentSubscription = null;
        }
    }

    private void addDependentSubscription() {
        if (totemElementModel != null) {
            // Cancels the earlier subscription so repeated bind and attach calls never leave two
            // streams writing the text.
            removeDependentSubscription();

            this.dependentSubscription = TotemDependentValueUtils.createDependentObservable(getContext(), totemElementModel.getLabel())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            setText(s);
                        }
                    }, new Action1<Throwable>() {
                        // An error ends the stream, and the text keeps its last value.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });

        }
    }

}
