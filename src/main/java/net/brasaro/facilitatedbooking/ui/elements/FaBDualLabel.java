/*
 * Shows a left and a right text label, taken from an inflated layout and filled from a
 * FaBDualLabelModel. For each side, bind formats an expression label once through the
 * TotemFragment's dependent handler. It subscribes to an observable for injected or dependent
 * labels, so emitted values replace the text, and otherwise sets the raw label while the text view
 * is still empty. When the view is attached to the window, it recreates both subscriptions from
 * the stored model, whatever the label type. When it is detached, it unsubscribes them.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.facilitatedbooking.data.model.FaBDualLabelModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemDependentValueUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This view contains a left text label and a right one
 */
public class FaBDualLabel extends LinearLayout implements TotemElement<FaBDualLabelModel> {

    TextView leftLabel;
    TextView rightLabel;
    /**
     * The last model bound. It stays null until bind gets a non-null model, and both subscription
     * helpers do nothing while it is null.
     */
    FaBDualLabelModel totemElementModel;

    /**
     * Live subscriptions, one per label. They are replaced on each resubscribe and cleared on
     * detach, so only one observer at a time writes to each label.
     */
    Subscription leftDependentSubscription;
    Subscription rightDependentSubscription;

    public FaBDualLabel(Context context) {
        super(context);

        init();
    }

    public FaBDualLabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FaBDualLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(21)
    public FaBDualLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    //region Lifecycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addLeftDependentSubscription();
        addRightDependentSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancel only a live subscription, and null the field so the next attach starts fresh.
        if(leftDependentSubscription != null && !leftDependentSubscription.isUnsubscribed()) {
            leftDependentSubscription.unsubscribe();
            leftDependentSubscription = null;
        }
        if(rightDependentSubscription != null && !rightDependentSubscription.isUnsubscribed()) {
            rightDependentSubscription.unsubscribe();
            rightDependentSubscription = null;
        }
    }

    //endregion

    //region Initialization

    protected void init() {
        // Inflating with this view as root adds the layout's children to this LinearLayout, so the
        // two lookups below search them.
        View view = inflate(getContext(), R.layout.fab_dual_label_layout, this);
        leftLabel = (TextView) view.findViewById(R.id.dual_label_left);
        rightLabel = (TextView) view.findViewById(R.id.dual_label_right);
    }

    //endregion

    //region TotemElement implementation

    @Override
    public void bind(FaBDualLabelModel totemElementModel) {
        // A null model leaves both the text and the stored model unchanged.
        if (totemElementModel != null) {
            this.totemElementModel = totemElementModel;

            // Expression labels are resolved once, here. If no TotemFragment is found for this
            // context, the text stays as it was.
            if (TotemCalculatedValueType.EXPRESSION.contains(totemElementModel.getLeftLabel())) {
                TotemFragment totemFragment = TotemFragment.getInstance(getContext());
                if (totemFragment != null) {
                    leftLabel.setText(totemFragment.getDependentHandler().format(totemElementModel.getLeftLabel()));
                }
            }

            // The else branch sets the raw label only when the text is empty. A formatted
            // expression is therefore not overwritten, and a second bind on a filled view keeps
            // its earlier text. If a label is both an expression and injected or dependent, values
            // from the subscription later replace the formatted text.
            if (TotemCalculatedValueType.INJECTED.contains(totemElementModel.getLeftLabel()) || TotemCalculatedValueType.DEPENDENT.contains(totemElementModel.getLeftLabel())) {
                addLeftDependentSubscription();
            } else if (TextUtils.isEmpty(leftLabel.getText())) {
                leftLabel.setText(totemElementModel.getLeftLabel());
            }

            // The same steps as for the left label, applied to the right one.
            if (TotemCalculatedValueType.EXPRESSION.contains(totemElementModel.getRightLabel())) {
                TotemFragment totemFragment = TotemFragment.getInstance(getContext());
                if (totemFragment != null) {
                    rightLabel.setText(totemFragment.getDependentHandler().format(totemElementModel.getRightLabel()));
                }
            }

            if (TotemCalculatedValueType.INJECTED.contains(totemElementModel.getRightLabel()) || TotemCalculatedValueType.DEPENDENT.contains(totemElementModel.getRightLabel())) {
                addRightDependentSubscription();
            } else if (TextUtils.isEmpty(rightLabel.getText())) {
                rightLabel.setText(totemElementModel.getRightLabel());
            }

        }
    }

    @Override
    public View getView() {
        return this;
    }

    //endregion

    //region Dependent Values Subscription

    private void addLeftDependentSubscription() {
        if (totemElementModel != null) {
            // Drop any earlier subscription first, so a second bind or attach does not leave two
            // observers writing to the same label.
            if (leftDependentSubscription != null && !leftDependentSubscription.isUnsubscribed()) {
                leftDependentSubscription.unsubscribe();
                leftDependentSubscription = null;
            }

            // Each emitted string replaces the left label's text. The error action does nothing,
            // so after an error the label keeps the last value shown.
            leftDependentSubscription = TotemDependentValueUtils.createDependentObservable(getContext(), totemElementModel.getLeftLabel())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            leftLabel.setText(value);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void addRightDependentSubscription() {
        if (totemElementModel != null) {
            if (rightDependentSubscription != null && !rightDependentSubscription.isUnsubscribed()) {
                rightDependentSubscription.unsubscribe();
                rightDependentSubscription = null;
            }

            // Mirrors the left subscription, writing emitted values into the right label.
            rightDependentSubscription = TotemDependentValueUtils.createDependentObservable(getContext(), totemElementModel.getRightLabel())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            rightLabel.setText(value);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    //endregion

}
