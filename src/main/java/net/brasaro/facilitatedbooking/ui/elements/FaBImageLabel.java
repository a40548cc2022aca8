/*
 * Lays out an image and a text label side by side, splitting the width by weights out of 100 taken
 * from the model. init only creates the two children. bind sets their weights, gravity and margin,
 * adds them image-first or text-first according to the model's alignment, sets the label text, and
 * loads the image URL with Glide. Expression labels are formatted once. Injected or dependent
 * labels are updated through a subscription that attaching recreates and detaching cancels.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.brasaro.facilitatedbooking.data.model.FaBImageLabelModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemDependentValueUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This view shows an image and a label in landscape mode side by side
 */
public class FaBImageLabel extends LinearLayout implements TotemElement<FaBImageLabelModel> {

    private ImageView imageView;
    private TextView textView;

    /**
     * Stored by bind. The subscription helper, including the call from attach, does nothing until
     * this is set.
     */
    FaBImageLabelModel totemElementModel;
    /**
     * The live label subscription; at most one is kept, since the helper cancels the previous one
     * before making another.
     */
    Subscription dependentSubscription;

    public FaBImageLabel(Context context) {
        super(context);
        init();
    }

    public FaBImageLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBImageLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public FaBImageLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //region Lifecycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDependentSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancel only a live subscription, and null the field so the next attach starts fresh.
        if(dependentSubscription != null && !dependentSubscription.isUnsubscribed()) {
            dependentSubscription.unsubscribe();
            dependentSubscription = null;
        }
    }

    //endregion

    //region Initialization

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 100 lets the model's percentage be used directly as the image weight.
        this.setWeightSum(100f);

        imageView = new ImageView(getContext());
        // Width 0 lets the weight set in bind alone decide each child's width.
        LayoutParams imageViewLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(imageViewLayoutParams);

        textView = new TextView(getContext());
        textView.setTextAppearance(getContext(), R.style.FaB_Header_H2);
        LayoutParams textViewLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the text vertically beside the image; bind later ORs a horizontal gravity into
        // this value.
        textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textViewLayoutParams);
    }

    //endregion

    //region TotemElement implementation

    @Override
    public void bind(FaBImageLabelModel totemElementModel) {
        if (totemElementModel != null) {
            this.totemElementModel = totemElementModel;

            LayoutParams imageViewLayoutParams = (LayoutParams) imageView.getLayoutParams();
            // For example, a maximum image width percent of 30 gives the image weight 30 and the
            // text 70, so they get 30% and 70% of the width.
            imageViewLayoutParams.weight = totemElementModel.getMaxImageWidthPercent();
            LayoutParams textViewLayoutParams = (LayoutParams) textView.getLayoutParams();
            textViewLayoutParams.weight = 100 - totemElementModel.getMaxImageWidthPercent();

            // getImageAlign must not be null, or equals throws. Any value other than LEFT puts the
            // image on the right.
            if (totemElementModel.getImageAlign().equals(FaBImageLabelModel.ImageAlign.LEFT)) {
                imageViewLayoutParams.gravity |= Gravity.LEFT;
                textViewLayoutParams.gravity |= Gravity.RIGHT;
                // The medium margin sits on the side of the text that faces the image.
                textViewLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.fab_padding_medium), 0, 0, 0);
                imageView.setLayoutParams(imageViewLayoutParams);
                textView.setLayoutParams(textViewLayoutParams);
                // The children are added here, not in init, so bind may run only once per view,
                // because Android rejects adding a view that already has a parent.
                addView(imageView);
                addView(textView);

            } else {
                imageViewLayoutParams.gravity |= Gravity.RIGHT;
                textViewLayoutParams.gravity |= Gravity.LEFT;
                textViewLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.fab_padding_medium), 0);
                imageView.setLayoutParams(imageViewLayoutParams);
                textView.setLayoutParams(textViewLayoutParams);
                addView(textView);
                addView(imageView);
            }

            // Expression labels are resolved once. If no TotemFragment exists for this context,
            // the text stays empty here.
            if (TotemCalculatedValueType.EXPRESSION.contains(totemElementModel.getLabel())) {
                TotemFragment totemFragment = TotemFragment.getInstance(getContext());
                if (totemFragment != null) {
                    textView.setText(totemFragment.getDependentHandler().format(totemElementModel.getLabel()));
                }
            }

            // The raw label is set only when the text is still empty, so a formatted expression is
            // not overwritten.
            if (TotemCalculatedValueType.INJECTED.contains(totemElementModel.getLabel()) || TotemCalculatedValueType.DEPENDENT.contains(totemElementModel.getLabel())) {
                addDependentSubscription();
            } else if (TextUtils.isEmpty(textView.getText())) {
                textView.setText(totemElementModel.getLabel());
            }

            // Glide loads the URL asynchronously and sets the result on imageView when it arrives.
            Glide.with(getContext()).load(totemElementModel.getImageUrl()).into(imageView);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    //endregion

    //region Dependent Values Subscription

    private void addDependentSubscription() {
        if (totemElementModel != null) {
            // Drop any earlier subscription, so bind followed by attach leaves only one observer
            // writing to the label.
            if (dependentSubscription != null && !dependentSubscription.isUnsubscribed()) {
                dependentSubscription.unsubscribe();
                dependentSubscription = null;
            }

            // Each emitted string replaces the label text. The error action does nothing, so after
            // an error the last value stays shown.
            dependentSubscription = TotemDependentValueUtils.createDependentObservable(getContext(), totemElementModel.getLabel())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            textView.setText(value);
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
