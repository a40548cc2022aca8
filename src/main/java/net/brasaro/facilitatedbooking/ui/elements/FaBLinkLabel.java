/*
 * Renders label text in which given ranges are tappable links. bind copies the label into a
 * spannable, attaches a coloured click span for each non-null link, and turns on link movement so
 * that taps reach the spans. A click always publishes an analytics event with the link URL. It
 * then either publishes an action event or opens the URL in a view intent, depending on which of
 * the action and URL are set.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.brasaro.facilitatedbooking.data.FaBActionEvent;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.model.FaBLink;
import net.brasaro.facilitatedbooking.data.model.FaBLinksLabelElementModel;
import net.brasaro.facilitatedbooking.util.CustomClickSpannable;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.event.TotemClickEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

public class FaBLinkLabel extends TextView implements TotemElement<FaBLinksLabelElementModel> {

    public FaBLinkLabel(Context context) {
        super(context);
    }

    public FaBLinkLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaBLinkLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public FaBLinkLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(final FaBLinksLabelElementModel faBLinksLabelElementModel) {

        if (faBLinksLabelElementModel == null) {
            return;
        }

        // The constructors set no appearance, so the body style applies only once a model has been
        // bound.
        setTextAppearance(getContext(), R.style.FaB_Body_Content_Main);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(faBLinksLabelElementModel.getLabel());

        if (faBLinksLabelElementModel.getLinks() != null) {
            for (FaBLink faBLink : faBLinksLabelElementModel.getLinks()) {
                if (faBLink == null) {
                    continue;
                }
                final CustomClickSpannable clickableSpan = new CustomClickSpannable(faBLink.getUrl(), faBLink.getLinkAction(), getResources().getColor(R.color.stratus)) {
                    @Override
                    public void onClick(View widget) {
                        // Published on every click, even when the link has neither a URL nor an
                        // action and nothing else follows.
                        final FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(new TotemClickEvent(faBLinksLabelElementModel.getId()));
                        faBAnalyticsEvent.addExtra("NativeFaB_Url", getUrl());
                        TotemEventBus.INSTANCE.publish(faBAnalyticsEvent);

                        // Order matters: when both an action and a URL are present, the action
                        // event carries the URL and no intent is started. A URL alone opens a view
                        // intent, and an action alone publishes a plain action event.
                        if (!TextUtils.isEmpty(getAction()) && !TextUtils.isEmpty(getUrl())) {
                            TotemEventBus.INSTANCE.publish(new FaBActionEvent(faBLinksLabelElementModel.getId(), getAction(), getUrl()));
                        } else if (!TextUtils.isEmpty(getUrl())) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getUrl()));
                            getContext().startActivity(intent);
                        } else if (!TextUtils.isEmpty(getAction())) {
                            TotemEventBus.INSTANCE.publish(new TotemActionEvent(faBLinksLabelElementModel.getId(), getAction()));
                        }

                    }
                };
                // Only the end index is clamped to the label length; for example, with a label of
                // 20 characters, a start of 15 and a length of 10, the span ends at min(20, 25) =
                // 20.
                spannableStringBuilder.setSpan(clickableSpan, faBLink.getLinkTextStartIndex(),
                        Math.min(faBLinksLabelElementModel.getLabel().length(), faBLink.getLinkTextStartIndex() + faBLink.getLinkTextLength()),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        setText(spannableStringBuilder, BufferType.SPANNABLE);
        // Without a link movement method, the click spans never receive touch events.
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Returns the label itself as the view the element framework places on screen.
     */
    @Override
    public View getView() {
        return this;
    }
}
