/*
 * Fills a small strip with an itinerary's rating and up to three tag labels, then restyles it when
 * the itinerary is watched. bindData shows the rating with a coloured icon, or hides both rating
 * views when there is no rating. It joins the tag labels into one spannable string with a colour
 * per label. It then climbs the view tree to the bottom plate and, for watched itineraries,
 * switches the icon and all text to translucent white.
 */
package net.brasaro.flights.dayview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Iterator;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.AirportAirlineExtendedDataProvider;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.view.ItineraryBottomPlateView_V2;
import net.brasaro.platform.util.PlatformUiUtil;

public class TagView extends GoLinearLayout {

    /**
     * Fetched by the first instance's init and reused by all later instances.
     */
    static LocalizationManager sLocalizationManager;
    public TextView mRating;
    public ImageView mRatingDrawable;
    public TextView mTag;
    final int MAX_TAGS = 3;

    public TagView(Context appContext) {
        super(appContext);
        init();
    }

    public TagView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);
        init();
    }

    public TagView(Context appContext, AttributeSet attrs, int defStyleAttr) {
        super(appContext, attrs, defStyleAttr);
        init();
    }


    public void bindData(DayViewItinerary itinerary) {
        ItineraryV3 newItinerary = itinerary.getItinerary();
        // A missing rating becomes NaN, and the check below treats a null and a NaN rating alike
        // as no rating.
        final float rating = itinerary.getRating() != null ? (float) itinerary.getRating().doubleValue() : Float.NaN;

        setAnalyticsContextProvider(new AirportAirlineExtendedDataProvider(newItinerary.getLegs()));

        if (itinerary.getRating() != null && !Double.isNaN(itinerary.getRating().doubleValue())) {
            mRatingDrawable.setImageDrawable(PlatformUiUtil.getColouredRatingIcon(getContext(), rating));
            mRating.setTextColor(PlatformUiUtil.getEndColorForRating(getContext(), rating));
            // The leading space separates the number from the icon, and one decimal is shown in
            // the native locale: 7.46 becomes " 7.5", or " 7,5" where the comma is the decimal
            // mark.
            mRating.setText(String.format(sLocalizationManager.getNativeLocale(), " %.1f", itinerary.getRating()));
            mRating.setVisibility(View.VISIBLE);
            mRatingDrawable.setVisibility(View.VISIBLE);
        } else {
            mRating.setVisibility(View.GONE);
            mRatingDrawable.setVisibility(View.GONE);
        }

        if (itinerary.getDayViewTags() != null && itinerary.getDayViewTags().size() > 0) {
            Iterator<DayViewTags> tags = itinerary.getDayViewTags().iterator();
            SpannableStringBuilder allTagsLayout = new SpannableStringBuilder("");
            DayViewTags tag;
            SpannableStringBuilder multiLineString;
            int counter = 0;
            // Shows at most MAX_TAGS entries in the tag collection's iteration order, so five tags
            // display only the first three.
            while (counter < MAX_TAGS && tags.hasNext()) {
                tag = tags.next();
                // Non-breaking spaces and hyphens keep each label on one line, so the multi-line
                // text view can wrap only at the plain spaces of the separators.
                String str = sLocalizationManager.getLocalizedString(tag.getTextKey()).replaceAll(" ", "\u00A0").replaceAll("-", "\u2011");// Non-breaking space and hyphen
                multiLineString = new SpannableStringBuilder(str);

                ForegroundColorSpan span;

                // Positive colour for cheapest, shortest and Skyscanner tags, negative colour for the rest
                if (tag == DayViewTags.CHEAPEST || tag == DayViewTags.SECOND_CHEAPEST || tag == DayViewTags.THIRD_CHEAPEST || tag == DayViewTags.SHORTEST
                        || tag == DayViewTags.SECOND_SHORTEST || tag == DayViewTags.THIRD_SHORTEST || tag == DayViewTags.VIASKYSCANNER) {
                    span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_positive_tag));
                } else {
                    span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_negative_tag));
                }
                // The span covers exactly this label, so each label keeps its own colour in the
                // combined text.
                multiLineString.setSpan(span, 0, multiLineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                allTagsLayout.append(multiLineString);
                // The separator is appended unless this tag is last in the full list. With two
                // tags, counter 0 < 1 appends four spaces and counter 1 appends none.
                if (counter < itinerary.getDayViewTags().size() - 1) {
                    allTagsLayout.append("    ");
                }
                counter++;
            }
            mTag.setText(allTagsLayout);
            mTag.setVisibility(View.VISIBLE);
        } else {
            mTag.setVisibility(View.GONE);
        }

        // Within a watched itinerary, tint the rating and tags with a translucent white.
        ViewParent bottomPlatePrent = this.findParentRecursively(this, R.id.bottomPlate);
        ItineraryBottomPlateView_V2 conditionsLayoutForTags = (ItineraryBottomPlateView_V2) bottomPlatePrent.getParent();
        if (itinerary.isWatched()) {
            // The watched flag is set to true or false on every bind, so the plate always matches
            // the current itinerary.
            conditionsLayoutForTags.setIsWatched(true);
            int whiteColor = (ContextCompat.getColor(getContext(), R.color.white_70));

            Drawable drawable = PlatformUiUtil.getWhiteRatingIcon(getContext(), rating);
            drawable.setBounds(0, 0, mRating.getLineHeight(), mRating.getLineHeight());
            // wrap plus mutate gives this drawable its own state, so the white tint is not shared
            // with other drawables of the same constant state.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), whiteColor);
            mRatingDrawable.setImageDrawable(drawable);
            mRating.setTextColor(whiteColor);
            mRating.setText(mRating.getText().toString());

            // toString drops the per-tag ForegroundColorSpans, which would otherwise override the
            // white text colour.
            mTag.setTextColor(whiteColor);
            mTag.setText(mTag.getText().toString());
        } else {
            conditionsLayoutForTags.setIsWatched(false);
        }

        View.OnClickListener tagClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        mRating.setOnClickListener(tagClickListener);
    }

    /**
     * Returns child itself when its id matches; otherwise it walks up through the parents and
     * returns null if a null parent is reached first. The matching view is cast to ViewParent, so
     * it must be a ViewGroup.
     */
    public ViewParent findParentRecursively(View child, int parentId) {
        ViewParent parent;
        if (child.getId() == parentId) {
            parent = (ViewParent) child;
        } else {
            View sneakyParent = (View) child.getParent();
            parent = (sneakyParent == null) ? null : findParentRecursively(sneakyParent, parentId);
        }
        return parent;
    }

    private void init() {

        // Only the first instance fills the static manager.
        if (sLocalizationManager == null) {
            sLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        }

        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_view, this);
        mRating = (TextView) view.findViewById(R.id.dayviewTag1);
        mRatingDrawable = (ImageView) view.findViewById(R.id.dayviewTag1Drawable);
        mTag = (TextView) view.findViewById(R.id.dayviewTag2);
        // Multi-line mode lets the joined tags wrap onto further lines at the separators.
        mTag.setSingleLine(false);

    }

}
