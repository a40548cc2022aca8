/*
 * A check box paired with a text label whose clickable link ranges come from a
 * terms-and-conditions model. Each constructor inflates the layout and caches both child views.
 * bind copies the model's selection and error into the check box, and wires a listener that writes
 * changes back to the model and announces them on the shared event bus. It also turns each link
 * into a clickable span. getData defers to the model and marks the box with an error on failure,
 * and isValid reports only whether the box is ticked.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

import net.brasaro.facilitatedbooking.data.FaBActionEvent;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.model.FaBLink;
import net.brasaro.facilitatedbooking.data.model.FaBTermsAndConditionsModel;
import net.brasaro.facilitatedbooking.util.CustomClickSpannable;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.event.TotemClickEvent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

/**
 * TotemView for Terms and conditions
 */
public final class FaBTermsAndConditions extends FrameLayout implements TotemElement<FaBTermsAndConditionsModel>, TotemMutableElement {


    /**
     * These suffixes are appended to the model id to form per-element view tags, so several
     * instances on one screen get distinct tags; for example, id "tc1" gives
     * "tc1TermsAndConditionsCheckBox".
     */
    public static final String TAG_TERMS_AND_CONDITIONS_CHECK_BOX = "TermsAndConditionsCheckBox";
    public static final String TAG_TERMS_AND_CONDITIONS_TEXT = "TermsAndConditionsText";

    /**
     * Holds the last bound model, which every bind replaces, even with null; getData reads it, so
     * bind must have run with a non-null model first.
     */
    private FaBTermsAndConditionsModel totemElementModel;

    private CheckBox termsAndConditionsCheckBox;
    private TextView termsAndConditionsTextView;

    public FaBTermsAndConditions(Context context) {
        super(context);
        init();
    }

    public FaBTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBTermsAndConditions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public FaBTermsAndConditions(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout with this view as parent and attaches it, so the returned view is this
     * frame and the lookups search its new children.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.fab_terms_and_conditions_layout, this);

        termsAndConditionsCheckBox = (CheckBox) view.findViewById(R.id.terms_and_conditions_checkbox);
        termsAndConditionsTextView = (TextView) view.findViewById(R.id.terms_and_conditions_text_view);

    }

    @Override
    public void bind(final FaBTermsAndConditionsModel totemElementModel) {
        // The model is stored before the null check, so binding null clears the reference while
        // leaving the views as they were.
        this.totemElementModel = totemElementModel;
        if (totemElementModel != null && termsAndConditionsCheckBox != null) {

            termsAndConditionsCheckBox.setTag(totemElementModel.getId() + TAG_TERMS_AND_CONDITIONS_CHECK_BOX);
            termsAndConditionsTextView.setTag(totemElementModel.getId() + TAG_TERMS_AND_CONDITIONS_TEXT);

            // The saved state is applied before the listener below is attached, so restoring it
            // does not reach the new listener or publish a change event.
            termsAndConditionsCheckBox.setChecked(totemElementModel.isSelected());

            termsAndConditionsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any tick change clears the error on both model and check box, drops focus
                    // from this view's subtree, stores the new value and publishes a value-changed
                    // event carrying the model id.
                    totemElementModel.setError(null);
                    termsAndConditionsCheckBox.setError(null);
                    TotemViewUtils.clearFocus(FaBTermsAndConditions.this);
                    totemElementModel.setSelected(isChecked);
                    TotemEventBus.INSTANCE.publish(new TotemValueChangedEvent(totemElementModel.getId()));
                }
            });

            // The builder starts from the label text, and each non-null link below adds one click
            // span over its character range.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totemElementModel.getLabel());

            if (totemElementModel.getLinks() != null) {
                for (FaBLink link : totemElementModel.getLinks()) {
                    if (link != null) {
                        CustomClickSpannable customSpannable = new CustomClickSpannable(
                                link.getUrl(),
                                link.getLinkAction(),
                                getResources().getColor(R.color.stratus)) {

                            @Override
                            public void onClick(View widget) {
                                // Every link tap first publishes an analytics click event tagged
                                // with the link URL, whatever happens next.
                                FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(new TotemClickEvent(totemElementModel.getId()));
                                faBAnalyticsEvent.addExtra("NativeFaB_Url", getUrl());
                                TotemEventBus.INSTANCE.publish(faBAnalyticsEvent);

                                // With both an action and a URL, an FaB action event carries both.
                                // With only a URL, an ACTION_VIEW intent opens it in whichever app
                                // handles the URI. With only an action, a plain action event is
                                // published. With neither, nothing follows the analytics event.
                                if (!TextUtils.isEmpty(getAction()) && !TextUtils.isEmpty(getUrl())) {

                                    TotemEventBus.INSTANCE.publish(new FaBActionEvent(totemElementModel.getId(), getAction(), getUrl()));
                                } else if (!TextUtils.isEmpty(getUrl())) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse(getUrl()));
                                    getContext().startActivity(browserIntent);
                                } else if (!TextUtils.isEmpty(getAction())) {
                                    TotemEventBus.INSTANCE.publish(new TotemActionEvent(totemElementModel.getId(), getAction()));
                                }

                            }
                        };
                        // The span start and end are both clamped to the label length.
                        // For example, with a label of 30 characters, a start of 25 and a length
                        // of 10 give an end of 30.
                        spannableStringBuilder.setSpan(
                                customSpannable,
                                Math.min(totemElementModel.getLabel().length(), link.getLinkTextStartIndex()),
                                Math.min(totemElementModel.getLabel().length(), link.getLinkTextStartIndex() + link.getLinkTextLength()),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }

            // The text is set as SPANNABLE so the click spans stay attached to the displayed text.
            termsAndConditionsTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            // LinkMovementMethod routes touches on the text to the click spans; without it, taps
            // on the links would do nothing.
            termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // Reapplies any error stored on the model, such as the one getData sets on failure, so
            // the error survives rebinding.
            termsAndConditionsCheckBox.setError(totemElementModel.getError());
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Forwards the model's result unchanged on success; on failure it flags the error before
        // passing the exceptions on to the caller.
        totemElementModel.getData(new TotemDataCallback<Map<String, Object>>() {
            @Override
            public void onDataLoaded(Map<String, Object> data) {
                totemDataCallback.onDataLoaded(data);
            }

            @Override
            public void onError(Exception... exception) {
                // The one-space message marks the box as errored without any wording, and storing
                // it on the model too lets the next bind restore it; a later tick clears both.
                totemElementModel.setError(" ");
                termsAndConditionsCheckBox.setError(" ");
                totemDataCallback.onError(exception);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Reads the check box directly rather than the model; the two agree once bind has copied
        // the model's state and its listener has recorded any change.
        return termsAndConditionsCheckBox.isChecked();
    }

}
