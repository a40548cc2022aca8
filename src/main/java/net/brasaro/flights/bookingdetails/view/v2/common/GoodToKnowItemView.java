/*
 * Builds one "good to know" row from a GoodToKnowItem, with an icon, a title and a subtitle parsed
 * from HTML. In top-level rows, bold runs are drawn with a highlight background instead of bold. A
 * top-level row gets padding. When the item has outbound or inbound sub-items, the row becomes
 * clickable and opens an alert dialog that lists them as sub-item rows of this same class.
 * Sub-item rows hide both icons and parse their HTML plainly. GoodToKnowTagHandler records offsets
 * while Html.fromHtml parses, and generate must then be called on that parse result to apply the
 * spans.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.model.goodtoknow.GoodToKnowItem;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;

import org.xml.sax.XMLReader;

@SuppressLint("ViewConstructor")
public class GoodToKnowItemView extends GoLinearLayout {

    /**
     * replaceBoldTags rewrites <b> to this tag, so the built-in bold styling does not apply and
     * GoodToKnowTagHandler sees where each run starts and ends.
     */
    public static final String TRICKY_TAG = "q";
    private static final String TAG = GoodToKnowItemView.class.getSimpleName();

    //Views
    ImageView mIcon;
    GoTextView mTitle;
    GoTextView mSubTitle;

    /**
     * The field initializer runs after super(context) returns, so getContext() is already set; the
     * manager is used only for the dialog's button label.
     */
    LocalizationManager mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

    public static GoodToKnowItemView newSubItemInstance(Context context, GoodToKnowItem item) {
        return new GoodToKnowItemView(context, item, true);
    }

    public static GoodToKnowItemView newInstance(Context context, GoodToKnowItem item) {
        return new GoodToKnowItemView(context, item, false);
    }

    public GoodToKnowItemView(Context context, GoodToKnowItem item, boolean isSubItem) {
        super(context);
        initViews(item, isSubItem);
    }

    private void initViews(GoodToKnowItem item, boolean isSubItem) {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_goodtoknow_item, this);

        mIcon = (ImageView) v.findViewById(R.id.good_to_know_icon);
        mTitle = (GoTextView) v.findViewById(R.id.good_to_know_title);
        mSubTitle = (GoTextView) v.findViewById(R.id.good_to_know_subtitle);
        View goodToKnowInfoIcon = v.findViewById(R.id.goodToKnowInfoIcon);

        // Sub-item rows hide the item icon and the info icon and keep the layout's padding.
        // Top-level rows get inline padding on the sides and normal padding above and below.
        if (isSubItem) {
            mIcon.setVisibility(GONE);
            goodToKnowInfoIcon.setVisibility(GONE);
        } else {
            int inlinePadding = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
            int normalPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
            setPadding(inlinePadding, normalPadding, inlinePadding, normalPadding);
        }

        // With a null item, texts and icon stay as inflated and no click handling is added.
        if (item != null) {
            setIcon(item);
            setTitleSubtitle(item, isSubItem);
            setSubItems(item, goodToKnowInfoIcon);
        }
    }

    private void setIcon(GoodToKnowItem item) {
        // An icon id of 0 means no icon is set; addSubItemViews zeroes it on every sub-item.
        if (item.getIconId() != 0) {
            mIcon.setImageResource(item.getIconId());
        }
    }

    /**
     * Sub-items go through plain fromHtml, so <b> stays bold. Top-level texts are rewritten and
     * parsed with a custom handler instead.
     */
    private void setTitleSubtitle(GoodToKnowItem item, boolean isSubItem) {
        if (isSubItem) {
            mTitle.setText(Html.fromHtml(item.getTitle()));
            mSubTitle.setText(Html.fromHtml(item.getSubTitle()));
        } else {
            // this is a hack to display <b> tags with a extra color (preferably background)
            // we replace them with <q> (tricky tag)
            // use a custom tagHandler to replace to <b> with different style
            int color = ContextCompat.getColor(getContext(), R.color.yellow_500_op_20);


            // Each text gets its own handler, because the recorded indices are offsets into one
            // parse result; a shared handler would mix title and subtitle positions.
            GoodToKnowTagHandler tagHandler1 = new GoodToKnowTagHandler(color);
            Spanned spanned1 = Html.fromHtml(replaceBoldTags(item.getTitle()), null, tagHandler1);
            mTitle.setText(tagHandler1.generate(spanned1));

            GoodToKnowTagHandler tagHandler2 = new GoodToKnowTagHandler(color);
            Spanned spanned2 = Html.fromHtml(replaceBoldTags(item.getSubTitle()), null, tagHandler2);
            mSubTitle.setText(tagHandler2.generate(spanned2));
        }
    }

    /**
     * replaceAll takes a regex, but these patterns contain no special characters, so they match
     * literally. Only exact lowercase <b> and </b> are rewritten, so <B> or <b class=...> stays
     * bold. A null title or subtitle throws here.
     */
    private String replaceBoldTags(String item) {
        return item.replaceAll("<b>", "<" + TRICKY_TAG + ">").replaceAll("</b>", "</" + TRICKY_TAG + ">");
    }

    /**
     * If the are subItems. Show a detail view when clicked
     *
     * @param item
     * @param goodToKnowInfoIcon
     */
    private void setSubItems(final GoodToKnowItem item, final View goodToKnowInfoIcon) {

        // The row is clickable when either direction has at least one sub-item; for example, 0
        // outbound and 2 inbound still opens the dialog.
        if ((item.getOutboundSubItems().size() + item.getInboundSubItems().size() > 0)) {
            goodToKnowInfoIcon.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.bg_general_cell_selector_light_transparent);

            String analyticsName = item.getAnalyticsName();
            if (analyticsName != null) {
                setAnalyticsName(analyticsName);
            }

            // A new dialog and layout are inflated on every click, so sub-item rows from earlier
            // clicks do not pile up.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                    View v = View.inflate(getContext(), R.layout.view_booking_v2_goodtoknow_list, null);
                    dialog.setView(v);
                    TextView titleText = (TextView) v.findViewById(R.id.goodToKnowTitleText);
                    // Set as a raw string, not parsed HTML, so any tags in the title appear as
                    // text in the dialog.
                    titleText.setText(item.getTitle());
                    ImageView iconImageView = (ImageView) v.findViewById(R.id.goodToKnowIcon);
                    iconImageView.setImageResource(item.getIconId());

                    // toggle outboundTitle
                    v.findViewById(R.id.outboundTitle).setVisibility(item.getOutboundSubItems().size() > 0 ? VISIBLE : GONE);
                    v.findViewById(R.id.inboundTitle).setVisibility(item.getInboundSubItems().size() > 0 ? VISIBLE : GONE);

                    // add subItems
                    addSubItemViews((ViewGroup)v.findViewById(R.id.outbound_list_view), item.getOutboundSubItems());
                    addSubItemViews((ViewGroup)v.findViewById(R.id.inbound_list_view), item.getInboundSubItems());

                    // The positive button only dismisses; the dialog has no other action.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, mLocalizationManager.getLocalizedString(R.string.common_okcaps), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                }
            });
        } else {
            goodToKnowInfoIcon.setVisibility(GONE);
        }
    }

    /**
     * An empty list hides its container. Otherwise each sub-item's icon id is set to 0 on the item
     * object itself, and the item is wrapped in a sub-item row.
     */
    private void addSubItemViews(ViewGroup viewGroup, List<GoodToKnowItem> subItems) {
        if (subItems.size() == 0) {
            viewGroup.setVisibility(GONE);
        } else {
            for (GoodToKnowItem subItem : subItems) {
                subItem.setIconId(0);
                viewGroup.addView(GoodToKnowItemView.newSubItemInstance(getContext(), subItem));
            }
        }
    }


    /**
     * Records output offsets of the rewritten tag during parsing and later pairs them into
     * background-colour spans.
     */
    static class GoodToKnowTagHandler implements Html.TagHandler {

        private final List<Integer> startIndices = new ArrayList<>();
        private final List<Integer> endIndices = new ArrayList<>();
        private int mHighlightColor;

        public GoodToKnowTagHandler(int color) {
            mHighlightColor = color;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            if (TRICKY_TAG.equals(tag)) {
                if (opening) {
                    // At an opening tag, the output length is where the run's text begins; at a
                    // closing tag, it is one past the run's end. For example, "Pay <q>now</q>"
                    // records start 4 and end 7.
                    startIndices.add(output.length());
                } else {
                    endIndices.add(output.length());
                }
            }
        }

        public Spanned generate(Spanned spanned) {

            // Spans are applied only when every start has an end. On a mismatch, the parsed text
            // is returned with neither highlight nor bold, because the tags were already
            // rewritten.
            if (startIndices.size() == endIndices.size()) {

                // Sort the lists to avoid any errors
                Collections.sort(startIndices);
                Collections.sort(endIndices);

                SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);

                // Pairs the i-th start with the i-th end; for example, starts [0, 10] and ends [3,
                // 15] give spans 0–3 and 10–15.
                for (int i = 0; i < startIndices.size(); i++) {
                    int start = startIndices.get(i);
                    int end = endIndices.get(i);
                    if (start != -1 && end != -1) { //this should never happen but just in case.
                        // With exclusive edges, text inserted at either end of a run later does
                        // not extend the highlight.
                        spannable.setSpan(new BackgroundColorSpan(mHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                spanned = spannable;
            }

            return spanned;
        }
    }
}
