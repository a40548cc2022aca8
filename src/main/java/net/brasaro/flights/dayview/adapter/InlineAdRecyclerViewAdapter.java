/*
 * Wraps another adapter and, after updateInlineAd succeeds, inserts a single native ad row at a
 * fixed position, shifting the wrapped items at and after it down by one. updateInlineAd copies
 * text and an image from a Google Mobile Ads custom template ad into adapter fields and
 * substitutes a destination name into the title. The row's holder reads those fields on bind,
 * together with the price and deep link from updatePriceAndDeepLink. Impressions are reported when
 * the ad row's view is created, and clicks go back through the adapter, which chooses a tracking
 * URL and notifies the listener. clearInlineAdItem hides the row but keeps the stored values.
 */
package net.brasaro.flights.dayview.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;

public class InlineAdRecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {

    // Parameter for certain keys
    private static final String DFP_TITLE_KEY = "title";
    /**
     * The two keys starting with a dollar sign are not looked up on the ad; they are placeholders
     * replaced inside the title and the click tracker URL.
     */
    private static final String DFP_PARTNER_LOGO_KEY = "partner_logo";
    private static final String DFP_NO_PRICE_TEXT_KEY = "no_price_text";
    private static final String DFP_SPONSORED_TEXT_KEY = "sponsored_text";
    private static final String DFP_FALLBACK_CLICK_TRACKER_URL = "fallback_click_tracker_url";
    private static final String DFP_CLICK_TRACKER_URL_KEY = "click_tracker_url";
    private static final String DFP_DESCRIPTION_KEY = "description";
    private static final String DFP_PARTNER_DEEP_LINK_KEY = "$partner_deep_link_url";
    private static final String DFP_IMPRESSION_TRACKER_URL_KEY = "impression_tracker_url";
    private static final String DFP_CAMPAIGN_ID_KEY = "campaign_id";
    private static final String DFP_TITLE_DESTINATION_NAME_KEY = "$destination_name";
    private static final String DFP_CLICK_THROUGH_TEXT_KEY = "click_through_text";

    /**
     * Index in the combined list at which the ad row appears.
     */
    private final int mItemPosition;
    private InlineAdItemListener mListener;
    /**
     * Gates the extra row in the item count, the view type and the position shift; set by
     * updateInlineAd and cleared on failure or by clearInlineAdItem.
     */
    private boolean mHasInlineAd = false;

    private String mTitle;
    private String mNoPriceText;
    private String mDescription;
    private String mSponsoredText;
    private Drawable mLogoDrawable;
    private String mFallbackClickTrackerUrl;
    private String mImpressionTrackerUrl;
    private String mClickTrackerUrl;
    /**
     * These start empty rather than null: the holder calls equals on mPrice, and an empty deep
     * link selects the fallback click tracker.
     */
    private String mPartnerDeepLinkUrl = "";
    private String mPrice = "";
    private String mCampaign;
    private String mClickThroughText;
    private NativeCustomTemplateAd mNativeAd;

    public InlineAdRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdatper, int pItemPosition, InlineAdItemListener pListener) {
        super(pWrappedAdatper);

        mItemPosition = pItemPosition;
        mListener = pListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The impression is reported once per created holder, not on each bind, and both reports
        // are skipped when there is no listener.
        if (viewType == 1005) {
            if (mListener != null) {
                mListener.onInlineAdItemImpression(mImpressionTrackerUrl);
                if (null != mNativeAd) {
                    mNativeAd.recordImpression();
                }
            }
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dayview_inline_ad, parent, false);
            // The constructor shows the values known at creation; onBindViewHolder later
            // re-applies the adapter's current values.
            holder = new InlineAdItemHolder(view, this, mLogoDrawable, mTitle, mDescription, mNoPriceText, mSponsoredText, mClickThroughText);
        } else {
            holder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof InlineAdItemHolder) {
            final InlineAdItemHolder inlineItemHolder = (InlineAdItemHolder) holder;

            inlineItemHolder.onBindViewHolder();
        } else {
            // Wrapped rows are bound at their own index, one less at or after the ad position.
            mWrappedAdapter.onBindViewHolder(holder, getPositionOfWrapped(position));
        }
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        return !(pHolder instanceof InlineAdItemHolder);
    }

    @Override
    public int getItemCount() {
        // With an ad, the row is added only if the wrapped list reaches the ad position; for
        // example, with position 3, two wrapped items give 2 rows and three give 4, with the ad
        // last.
        return !mHasInlineAd ? mWrappedAdapter.getItemCount() : mWrappedAdapter.getItemCount() >= mItemPosition ? mWrappedAdapter.getItemCount() + 1 : mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With no ad, getPositionOfWrapped returns the position unchanged, so the first branch
        // passes straight through.
        return !mHasInlineAd ? mWrappedAdapter.getItemViewType(getPositionOfWrapped(position)) : position == mItemPosition ? 1005 : mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));
    }

    public void clearInlineAdItem() {

        mHasInlineAd = false;
    }

    public void updateInlineAd(NativeCustomTemplateAd pNativeAd, Place pDestination) {

        // The flag is set before reading, and any exception while reading the assets resets it.
        // Fields assigned before the exception keep their new values.
        mHasInlineAd = true;
        try {
            mNativeAd = pNativeAd;

            mLogoDrawable = pNativeAd.getImage(DFP_PARTNER_LOGO_KEY).getDrawable();
            mTitle = pNativeAd.getText(DFP_TITLE_KEY).toString();
            mNoPriceText = pNativeAd.getText(DFP_NO_PRICE_TEXT_KEY).toString();
            mSponsoredText = pNativeAd.getText(DFP_SPONSORED_TEXT_KEY).toString();
            mFallbackClickTrackerUrl = pNativeAd.getText(DFP_FALLBACK_CLICK_TRACKER_URL).toString();
            mImpressionTrackerUrl = pNativeAd.getText(DFP_IMPRESSION_TRACKER_URL_KEY).toString();
            mClickTrackerUrl = pNativeAd.getText(DFP_CLICK_TRACKER_URL_KEY).toString();
            mClickThroughText = pNativeAd.getText(DFP_CLICK_THROUGH_TEXT_KEY).toString();
            mCampaign = pNativeAd.getText(DFP_CAMPAIGN_ID_KEY).toString();

            // The title placeholder becomes a city name, or the destination id when none is found;
            // for example, a title with the placeholder and a destination that is a city named
            // Paris ends up with Paris in its place.
            if (mTitle.contains(DFP_TITLE_DESTINATION_NAME_KEY)) {
                String destinationName = getCityParentOfCityOrAirport(pDestination);

                if (destinationName != null) {
                    mTitle = mTitle.replace(DFP_TITLE_DESTINATION_NAME_KEY, destinationName);
                } else {
                    mTitle = mTitle.replace(DFP_TITLE_DESTINATION_NAME_KEY, pDestination.getId());
                }
            }

            mDescription = pNativeAd.getText(DFP_DESCRIPTION_KEY).toString();

        } catch (Exception e) {
            mHasInlineAd = false;
        }
    }

    /**
     * Returns the place's own name when it is a city with a name, otherwise the name of its direct
     * parent when that parent is a named city, otherwise null. Only one level up is checked.
     */
    private String getCityParentOfCityOrAirport(Place place) {
        String destinationName;

        if (place.getType() == PlaceType.CITY && !TextUtils.isEmpty(place.getName())) {
            destinationName = place.getName();
        } else {
            Place cityParent = place.getParent();
            if (cityParent != null && cityParent.getType() == PlaceType.CITY && !TextUtils.isEmpty(cityParent.getName())) {
                destinationName = cityParent.getName();
            } else {
                destinationName = null;
            }
        }

        return destinationName;
    }

    /**
     * The holder compares mPrice with the empty string, so the price must not be null; an empty
     * price shows the no-price text, and an empty deep link makes clicks use the fallback tracker.
     */
    public void updatePriceAndDeepLink(String pPrice, String pPartnerDeepLink) {
        mPrice = pPrice;
        mPartnerDeepLinkUrl = pPartnerDeepLink;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getCampaign() {
        return mCampaign;
    }

    /**
     * Only one row is inserted, so at most one is subtracted; for example, with the ad at 3,
     * position 5 maps to 4 and position 2 stays 2.
     */
    private int getPositionOfWrapped(int position) {
        int wrappedPosition = position;

        if (mHasInlineAd && wrappedPosition >= mItemPosition) {
            wrappedPosition--;
        }

        return wrappedPosition;
    }

    /**
     * Picks the tracking URL in three cases: the fallback tracker when there is no deep link, the
     * click tracker with the deep link substituted when it has the placeholder, and otherwise the
     * bare deep link. Nothing happens without a listener, not even the native click.
     */
    private void onInlineAdButtonClicked() {
        if (mListener != null) {
            String clickTrackerUrl;
            if (mPartnerDeepLinkUrl == null || mPartnerDeepLinkUrl.equals("")) {
                clickTrackerUrl = mFallbackClickTrackerUrl;
            } else if (mClickTrackerUrl != null && !mClickTrackerUrl.equals("") && mClickTrackerUrl.contains(DFP_PARTNER_DEEP_LINK_KEY)) {
                clickTrackerUrl = mClickTrackerUrl.replace(DFP_PARTNER_DEEP_LINK_KEY, mPartnerDeepLinkUrl);
            } else {
                clickTrackerUrl = mPartnerDeepLinkUrl;
            }
            if (null != mNativeAd) {
                mNativeAd.performClick("VisitWebsite");
            }
            mListener.onInlineAdButtonClicked(clickTrackerUrl);
        }
    }

    public interface InlineAdItemListener {
        void onInlineAdButtonClicked(String pClickTrackerUrl);

        void onInlineAdItemImpression(String pImpressionTrackerUrl);
    }

    /**
     * Holds a reference to its adapter so that a click on the bottom plate runs the adapter's
     * click handling with the adapter's current URLs.
     */
    public static class InlineAdItemHolder extends RecyclerView.ViewHolder {

        private final InlineAdRecyclerViewAdapter mAdapter;

        ImageView mInlineAdLogo;
        TextView mInlineAdTitleTextView;
        TextView mInlineAdDescriptionTextView;
        RelativeLayout mInlineAdBottomPlate;
        TextView mSelectButton;
        TextView mInlineAdPrice;
        TextView mSponsoredTextView;

        public InlineAdItemHolder(View pItemView, InlineAdRecyclerViewAdapter pInlineAdRecyclerViewAdapter, Drawable pLogoDrawable,
                                  String pTitle, String pDescription, String pNoPriceText, String pSponsoredText, String pClickThroughText) {
            super(pItemView);

            mAdapter = pInlineAdRecyclerViewAdapter;

            mInlineAdLogo = (ImageView) pItemView.findViewById(R.id.inline_ad_logo);
            mInlineAdTitleTextView = (TextView) pItemView.findViewById(R.id.inline_ad_title);
            mInlineAdDescriptionTextView = (TextView) pItemView.findViewById(R.id.inline_ad_description);
            mInlineAdBottomPlate = (RelativeLayout) pItemView.findViewById(R.id.inline_ad_bottom_plate);
            mSelectButton = (TextView) pItemView.findViewById(R.id.selectButton);
            mInlineAdPrice = (TextView) pItemView.findViewById(R.id.inline_ad_price);
            mSponsoredTextView = (TextView) pItemView.findViewById(R.id.inline_ad_sponsored_text);

            // The price text starts as the no-price text and is replaced on bind once a price is
            // set.
            mInlineAdPrice.setText(pNoPriceText);
            mInlineAdLogo.setImageDrawable(pLogoDrawable);
            mInlineAdTitleTextView.setText(pTitle);
            mInlineAdDescriptionTextView.setText(pDescription);
            mSponsoredTextView.setText(pSponsoredText);

            // The whole bottom plate, not only the select button, triggers the click handling.
            mInlineAdBottomPlate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapter.onInlineAdButtonClicked();
                }
            });
            mSelectButton.setText(pClickThroughText);
        }

        /**
         * Null adapter fields leave the values set in the constructor in place, except the price,
         * which falls back to the no-price text when empty.
         */
        public void onBindViewHolder() {
            if (mAdapter.mTitle != null) {
                mInlineAdTitleTextView.setText(mAdapter.mTitle);
            }

            if (mAdapter.mPrice.equals("")) {
                mInlineAdPrice.setText(mAdapter.mNoPriceText);
            } else {
                mInlineAdPrice.setText(mAdapter.mPrice);
            }

            if (mAdapter.mLogoDrawable != null) {
                mInlineAdLogo.setImageDrawable(mAdapter.mLogoDrawable);
            }

            if (mAdapter.mDescription != null) {
                mInlineAdDescriptionTextView.setText(mAdapter.mDescription);
            }

            if (mAdapter.mSponsoredText != null) {
                mSponsoredTextView.setText(mAdapter.mSponsoredText);
            }

            if (mAdapter.mClickThroughText != null) {
                mSelectButton.setText(mAdapter.mClickThroughText);
            }
        }
    }

}
