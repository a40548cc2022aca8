/*
 * Fills a RecyclerView with one header row describing a car group, followed by one card per quote
 * from that group. Position 0 is always the header, and position n maps to quote n-1 in the list
 * taken from the group. onCreateViewHolder inflates a layout chosen by the view type from
 * getItemViewType. onBindViewHolder then fills either a GroupViewHolder with the group's details,
 * or a QuoteViewHolder with the provider, price, score, fuel policy, pickup type and optional
 * additions. Taps on the select button go to the Listener set through setOnItemSelectListener.
 * Expanding a card's additions panel is handled through a static keepOne object that all quote
 * holders share.
 */
package com.brasaro.attachments.carhire.quote.UI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brasaro.attachment.carhire.platform.core.util.TranslationDictionary;
import com.brasaro.attachments.carhire.quote.UI.anim.ExpandableViewHoldersUtil;
import com.brasaro.attachments.carhire.quote.UI.view.StarRatingView;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.brasaro.sdk.carhiresdk.model.quotes.Provider;
import com.brasaro.sdk.carhiresdk.model.quotes.Quote;

import java.util.List;

import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Denominator text shown after the supplier score, as in "8.7/10".
     */
    private static final String MAX_SCORE_TEXT = "10";
    /**
     * Threshold in getSupplierScoreString that decides between a one-decimal score and a
     * whole-number score.
     */
    private static final float MAX_SCORE_VALUE = 10.0f;
    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; the header uses 0
     * and every quote card uses 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Static, so one instance is shared by every QuoteViewHolder from every QuoteAdapter; both
     * QuoteViewHolder.bind and QuoteViewHolder.onClick pass the holder to it.
     */
    static ExpandableViewHoldersUtil.KeepOneH<QuoteViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneH<>();
    /**
     * Read once from the group in the constructor; getItemCount and getItem both index into this
     * reference.
     */
    private List<Quote> mQuoteList;
    private Group mGroup;
    private Listener mListener;
    private Context mContext;
    private final LocalizationManager mLocalizationManager;

    /**
     * The group must be non-null, and so must its quote list, because getQuotes is called here and
     * getItemCount later calls size on the result.
     */
    public QuoteAdapter(final Group group, final Context context,
                        final LocalizationManager localizationManager) {
        mGroup = group;
        mQuoteList = mGroup.getQuotes();
        mContext = context;
        mLocalizationManager = localizationManager;
    }

    /**
     * Must be set before any select button is tapped, because the click handler built in
     * onBindViewHolder calls mListener directly.
     */
    public void setOnItemSelectListener(Listener mOnItemSelectListener) {
        this.mListener = mOnItemSelectListener;
    }

    @Override
    public int getItemCount() {
        // One row per quote plus the header row, so an empty quote list still yields 1 and shows
        // only the header.
        return mQuoteList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Undoes the one-row header offset: position 1 reads index 0, and position 3 reads index 2.
     * The method is only reached for quote holders, which never sit at position 0.
     */
    private Quote getItem(int position) {
        return mQuoteList.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. This works because
        // onCreateViewHolder builds a QuoteViewHolder only for TYPE_ITEM and a GroupViewHolder
        // only for TYPE_HEADER.
        if (holder instanceof QuoteViewHolder) {
            final QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
            final Quote quote = getItem(position);
            Provider provider = quote.getProvider();

            // Every branch below sets a value for its view, because a recycled holder still shows
            // whatever the previous quote left in it. With no provider, the transparent resource
            // clears an earlier logo.
            if (provider != null) {
                Glide.with(quoteViewHolder.vQuoteLogo.getContext())
                        .load(provider.getLogoUrl())
                        .into(quoteViewHolder.vQuoteLogo);
            } else {
                quoteViewHolder.vQuoteLogo.setImageResource(android.R.color.transparent);
            }

            // A rating of -1 marks a missing rating. INVISIBLE keeps the stars' space in the
            // layout, so the row does not shift between cards with and without a rating.
            if (provider != null && provider.getRating() != -1) {
                quoteViewHolder.vQuoteRating.setVisibility(View.VISIBLE);
                quoteViewHolder.vQuoteRating.setValue((float) provider.getRating());
            } else {
                quoteViewHolder.vQuoteRating.setVisibility(View.INVISIBLE);
            }

            // Same -1 rule as the rating. The review count is rounded by getUnitRoundedValue and
            // then wrapped by the CarHire_Common_Parenthesis string.
            if (provider != null && provider.getNumberOfReviews() != -1) {
                quoteViewHolder.vQuoteReviews.setVisibility(View.VISIBLE);
                quoteViewHolder.vQuoteReviews.setText(mLocalizationManager.getLocalizedString("CarHire_Common_Parenthesis",
                        AttachmentUiUtil.getUnitRoundedValue(provider.getNumberOfReviews())));
            } else {
                quoteViewHolder.vQuoteReviews.setVisibility(View.INVISIBLE);
            }

            quoteViewHolder.vQuotePrice.setText(mLocalizationManager.getLocalizedCurrency(quote.getPrice(), true,Integer.valueOf(0)));

            quoteViewHolder.vQuoteSelectBtn.setText(mLocalizationManager.getLocalizedString("COMMON_GoToSiteButtonTitleCaps"));
            // A new listener is attached on every bind and captures this bind's final quote. A tap
            // after recycling therefore reports the quote the card currently shows.
            quoteViewHolder.vQuoteSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSelectButtonPressed(quote);
                }
            });

            // Show supplier score metadata
            final float supplierScore = AttachmentUiUtil.roundToOneDecimal(quote.getScore());
            // The score is rounded once, and that rounded value drives the colour, the icon and
            // the text, so the three always agree.
            final int ratingColor = PlatformUiUtil.getEndColorForRating(mContext, supplierScore);
            quoteViewHolder.vQuoteRatingImage.setImageDrawable(PlatformUiUtil.getColouredRatingIcon(mContext, supplierScore));
            quoteViewHolder.vQuoteRatingValueText.setTextColor(ratingColor);

            // supplier score is shown n/10 for example 8.7/10
            quoteViewHolder.vQuoteRatingValueText.setText(getSupplierScoreString(supplierScore));

            // Show fuel policy metadata
            if (TranslationDictionary.sFuelPolicy.containsKey(quote.getFuelPolicy())) {
                // Taken when the dictionary knows the quote's fuel policy: a black icon, the
                // translated policy text and primary gray. Otherwise the else branch shows a gray
                // icon, the unavailable text and tertiary gray.
                quoteViewHolder.vQuoteFuelPolicyImage.setImageResource(com.brasaro.attachments.carhire.quote.R.drawable.carhire_ic_local_gas_station_black_24px);
                quoteViewHolder.vQuoteFuelPolicyText.setText(mLocalizationManager.getLocalizedString(TranslationDictionary.sFuelPolicy.get(quote.getFuelPolicy())));
                quoteViewHolder.vQuoteFuelPolicyText.setTextColor(PlatformUiUtil.getColor(mContext, com.brasaro.attachments.carhire.quote.R.color.gray_primary));
            } else {
                quoteViewHolder.vQuoteFuelPolicyImage.setImageResource(com.brasaro.attachments.carhire.quote.R.drawable.carhire_ic_local_gas_station_gray_24px);
                quoteViewHolder.vQuoteFuelPolicyText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_FuelPolicy_Unavailable"));
                quoteViewHolder.vQuoteFuelPolicyText.setTextColor(PlatformUiUtil.getColor(mContext, com.brasaro.attachments.carhire.quote.R.color.gray_tertiary));
            }

            // Show pickup type metadata
            if (TranslationDictionary.sPickUpTypeImage.containsKey(quote.getPickupType())) {
                // The key is checked only against sPickUpTypeImage, but the next line reads
                // sPickUpType with the same key. Any pickup type present in the image map
                // therefore needs an entry in the text map too.
                quoteViewHolder.vQuotePickUpTypeImage.setImageResource(TranslationDictionary.sPickUpTypeImage.get(quote.getPickupType()));
                quoteViewHolder.vQuotePickUpTypeText.setText(mLocalizationManager.getLocalizedString(TranslationDictionary.sPickUpType.get(quote.getPickupType())));
                quoteViewHolder.vQuotePickUpTypeText.setTextColor(PlatformUiUtil.getColor(mContext, com.brasaro.attachments.carhire.quote.R.color.gray_primary));
            } else {
                // Unknown pickup types fall back to a gray car icon and the unavailable text in
                // tertiary gray, the same pattern as the fuel policy fallback.
                quoteViewHolder.vQuotePickUpTypeImage.setImageResource(com.brasaro.attachments.carhire.quote.R.drawable.carhire_ic_car_gray_24px);
                quoteViewHolder.vQuotePickUpTypeText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_PickUpType_Unavailable"));
                quoteViewHolder.vQuotePickUpTypeText.setTextColor(PlatformUiUtil.getColor(mContext, com.brasaro.attachments.carhire.quote.R.color.gray_tertiary));
            }

            // Shows or hides each optional addition row and the supplier block for this quote.
            setupAdditions(quoteViewHolder, quote);

            // Passes the holder and its adapter position to the shared keepOne, after all content
            // has been set.
            quoteViewHolder.bind(position);
        } else if (holder instanceof GroupViewHolder) {
            // Header branch: everything here comes from mGroup, since the header has no quote of
            // its own.
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            Glide.with(mContext)
                    .load(mGroup.getImageUrl())
                    .into(groupViewHolder.vGroupCarImage);

            String groupText;
            // When the door count is a key in sCaType, the caption joins that car-type label and
            // the "similar to" caption through CarHire_Common_Interpunct. Otherwise only the
            // "similar to" caption is shown.
            if (TranslationDictionary.sCaType.containsKey(mGroup.getNumberOfDoors())) {
                groupText = mLocalizationManager.getLocalizedString("CarHire_Common_Interpunct", mLocalizationManager.getLocalizedString(TranslationDictionary.sCaType.get(mGroup.getNumberOfDoors())), mLocalizationManager.getLocalizedString("CarHire_Common_ImageCaptionSimilarWithCar", mGroup.getCarName()));
            } else {
                groupText = mLocalizationManager.getLocalizedString("CarHire_Common_ImageCaptionSimilarWithCar", mGroup.getCarName());
            }
            groupViewHolder.vGroupDoorsAndName.setText(groupText);

            // Lower-casing makes the comparison case-insensitive: "Automatic" and "AUTOMATIC" both
            // get the short automatic label, "Manual" gets the manual one, and any other value
            // leaves the text empty. getTransmission must not return null here.
            groupViewHolder.vGroupGear.setText(mGroup.getTransmission().toLowerCase().equals("automatic") ? mLocalizationManager.getLocalizedString("CarHire_Car_Transmission_Automatic_Shortest") : mGroup.getTransmission().toLowerCase().equals("manual") ? mLocalizationManager.getLocalizedString("CarHire_Car_Transmission_Manual_Shortest") : "");

            // One visibility value is applied to both the text and the icon, so they appear and
            // disappear together. GONE also removes their space. The text is set even when hidden.
            int acVisibility = mGroup.isAirConditioning() ? View.VISIBLE : View.GONE;
            groupViewHolder.vGroupAirConditioning.setVisibility(acVisibility);
            groupViewHolder.vGroupAirConditioningIcon.setVisibility(acVisibility);
            groupViewHolder.vGroupAirConditioning.setText(mLocalizationManager.getLocalizedString("CarHire_Car_Property_AirConditioning_Shortest"));


            // String.valueOf is needed because TextView.setText with a bare int treats the number
            // as a string resource id rather than as text.
            groupViewHolder.vGroupSeats.setText(String.valueOf(mGroup.getMaxSeats()));

            groupViewHolder.vGroupBags.setText(String.valueOf(mGroup.getMaxBags()));
        }
    }

    /**
     * Scores below 10 keep their decimal: 8.7 becomes "8.7" with "10" passed to
     * CarHire_Common_Slash. At 10 or above the (int) cast drops the fraction, so 10.0 shows as
     * "10" rather than "10.0".
     */
    private String getSupplierScoreString(float supplierScore) {
        String supplierScoreText;
        if (supplierScore < MAX_SCORE_VALUE) {
            supplierScoreText = mLocalizationManager.getLocalizedString("CarHire_Common_Slash", String.valueOf(supplierScore), MAX_SCORE_TEXT);
        } else {
            supplierScoreText = mLocalizationManager.getLocalizedString("CarHire_Common_Slash", String.valueOf((int)supplierScore), MAX_SCORE_TEXT);
        }
        return supplierScoreText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        // Each type gets its own layout, inflated with attachToRoot false so the RecyclerView can
        // attach the row itself. A type other than the two constants reaches the exception.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.brasaro.attachments.carhire.quote.R.layout.carhire_card_view_quote, viewGroup, false);
            vh = new QuoteViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(com.brasaro.attachments.carhire.quote.R.layout.carhire_view_quotes_header, viewGroup, false);
            vh = new GroupViewHolder(groupView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    /**
     * Each addition row's holder view is either shown with its localized text or set to GONE, so a
     * recycled card never keeps a row from a previous quote. quote.getAdditions must be non-null,
     * since every check calls it.
     */
    private void setupAdditions(QuoteViewHolder quoteViewHolder, Quote quote) {
        if (quote.getAdditions().isFreeCancellation()) {
            quoteViewHolder.vFreeCancelationTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vFreeCancelationText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_FreeCancellation"));
        } else {
            quoteViewHolder.vFreeCancelationTextHolder.setVisibility(View.GONE);
        }

        if (quote.getAdditions().isFreeCollisionDamageWaiver()) {
            quoteViewHolder.vFreeCollisionDamageWaiverTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vFreeCollisionDamageWaiverText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_FreeCollisionWaiver"));
        } else {
            quoteViewHolder.vFreeCollisionDamageWaiverTextHolder.setVisibility(View.GONE);
        }

        if (quote.getAdditions().isTheftProtection()) {
            quoteViewHolder.vTheftProtectionTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vTheftProtectionText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_Insurance_TheftProtection"));
        } else {
            quoteViewHolder.vTheftProtectionTextHolder.setVisibility(View.GONE);
        }

        if (quote.getAdditions().isThirdPartyCover()) {
            quoteViewHolder.vThirdPartyCoverTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vThirdPartyCoverText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_ThirdPartyCover"));
        } else {
            quoteViewHolder.vThirdPartyCoverTextHolder.setVisibility(View.GONE);
        }

        if (quote.getAdditions().isUnlimitedMileage()) {
            quoteViewHolder.vUnlimitedMileageTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vUnlimitedMileageText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_UnlimitedMileage"));
        } else {
            quoteViewHolder.vUnlimitedMileageTextHolder.setVisibility(View.GONE);
        }

        // Only a count above zero shows the row; zero hides it. The count itself is passed as the
        // format argument of the localized string.
        if (quote.getAdditions().getAdditionalDrivers() > 0) {
            quoteViewHolder.vAdditionalDriversTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vAdditionalDriversText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_AdditionalDrivers", quote.getAdditions().getAdditionalDrivers()));
        } else {
            quoteViewHolder.vAdditionalDriversTextHolder.setVisibility(View.GONE);
        }

        // Excess insurance is shown only when above zero, and its value is turned into text with
        // String.valueOf before formatting.
        if (quote.getAdditions().getExcessInsurance() > 0) {
            quoteViewHolder.vExcessInsuranceTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vExcessInsuranceText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_ExcessInsurance", String.valueOf(quote.getAdditions().getExcessInsurance())));
        } else {
            quoteViewHolder.vExcessInsuranceTextHolder.setVisibility(View.GONE);
        }

        if (quote.getAdditions().isFreeBreakdownAssist()) {
            quoteViewHolder.vFreeBreakdownAssistTextHolder.setVisibility(View.VISIBLE);
            quoteViewHolder.vFreeBreakdownAssistText.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_Addition_FreeBreakdownAssitance"));
        } else {
            quoteViewHolder.vFreeBreakdownAssistTextHolder.setVisibility(View.GONE);
        }

        // The supplier block needs both a vendor image URL and a vendor name that are non-empty;
        // otherwise the whole holder is GONE. Both getters must return non-null strings, because
        // isEmpty is called on them.
        if (!quote.getVendorImageUrl().isEmpty() && !quote.getVendor().isEmpty()) {
            quoteViewHolder.vCarSuppliedByHolder.setVisibility(View.VISIBLE);
            // Visibility is reset on every bind because a failed load on an earlier quote may have
            // hidden the image and shown the fallback text on this recycled holder.
            quoteViewHolder.vCarSuppliedByImage.setVisibility(View.VISIBLE);
            quoteViewHolder.vCarSuppliedByDefaultText.setVisibility(View.INVISIBLE);
            quoteViewHolder.vCarSuppliedBy.setText(mLocalizationManager.getLocalizedString("CarHire_Offer_VendorInfo"));

            Glide.with(quoteViewHolder.vCarSuppliedByImage.getContext())
                    .load(quote.getVendorImageUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // If the vendor logo fails to load, the vendor's name is shown in its
                            // place and the empty image view is removed from the layout.
                            quoteViewHolder.vCarSuppliedByDefaultText.setVisibility(View.VISIBLE);
                            quoteViewHolder.vCarSuppliedByDefaultText.setText(quote.getVendor());
                            quoteViewHolder.vCarSuppliedByImage.setVisibility(View.GONE);
                            // Returning false leaves Glide's own failure handling for the target
                            // in place, in addition to the swap done above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the image
                            // view as usual.
                            return false;
                        }
                    })
                    .into(quoteViewHolder.vCarSuppliedByImage);
        } else {
            quoteViewHolder.vCarSuppliedByHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the screen hosting the list to learn which quote's select button was pressed.
     */
    public interface Listener {
        void onSelectButtonPressed(Quote quote);
    }

    /**
     * Looks up the header row's views once at creation, so each later bind only sets their
     * contents.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        protected ImageView vGroupCarImage;
        protected TextView vGroupDoorsAndName;
        protected TextView vGroupAirConditioning;
        protected TextView vGroupGear;
        protected ImageView vGroupAirConditioningIcon;
        protected TextView vGroupSeats;
        protected TextView vGroupBags;

        /**
         * Every id must exist in the header layout; the casts assume each view has the type
         * declared on its field.
         */
        public GroupViewHolder(View v) {
            super(v);
            vGroupCarImage = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.quotesListImage);
            vGroupDoorsAndName = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.quotesListHeaderCarDoorsAndName);
            vGroupAirConditioning = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.groupAirConditioning);
            vGroupGear = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.groupGear);
            vGroupAirConditioningIcon = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.groupAirConditioningIcon);
            vGroupSeats = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.groupSeats);
            vGroupBags = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.groupBags);
        }
    }

    /**
     * Caches all views of a quote card. As an Expandable, it exposes the additions panel as the
     * part that expands and the more-details view as the part that rotates; both are used through
     * keepOne.
     */
    public static class QuoteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ExpandableViewHoldersUtil.Expandable {
        protected ImageView vQuoteLogo;
        protected StarRatingView vQuoteRating;
        protected TextView vQuoteReviews;
        protected TextView vQuotePrice;
        protected View vQuoteMoreDetails;
        protected Button vQuoteSelectBtn;
        protected ImageView vQuoteRatingImage;
        protected TextView vQuoteRatingValueText;
        protected LinearLayout vCarhireQuotesAdditionsHolder;
        protected ImageView vQuoteFuelPolicyImage;
        protected TextView vQuoteFuelPolicyText;
        protected ImageView vQuotePickUpTypeImage;
        protected TextView vQuotePickUpTypeText;
        protected TextView vFreeCancelationText;
        /**
         * The holder views are final and private; setupAdditions toggles their visibility, while
         * the matching TextViews receive the localized text.
         */
        private final View vFreeCancelationTextHolder;
        protected TextView vFreeCollisionDamageWaiverText;
        private final View vFreeCollisionDamageWaiverTextHolder;
        protected TextView vTheftProtectionText;
        private final View vTheftProtectionTextHolder;
        protected TextView vThirdPartyCoverText;
        private final View vThirdPartyCoverTextHolder;
        protected TextView vUnlimitedMileageText;
        private final View vUnlimitedMileageTextHolder;
        protected TextView vAdditionalDriversText;
        private final View vAdditionalDriversTextHolder;
        protected TextView vExcessInsuranceText;
        private final View vExcessInsuranceTextHolder;
        protected TextView vFreeBreakdownAssistText;
        private final View vFreeBreakdownAssistTextHolder;
        protected TextView vCarSuppliedBy;
        protected TextView vCarSuppliedByDefaultText;
        protected RelativeLayout vCarSuppliedByHolder;
        protected ImageView vCarSuppliedByImage;

        /**
         * All ids must exist in the quote card layout, and each cast must match the view's real
         * type.
         */
        public QuoteViewHolder(View v) {
            super(v);
            vQuoteLogo = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesProviderLogo);
            vQuoteRating = (StarRatingView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesRatingStars);
            vQuoteReviews = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesReviewsCount);
            vQuotePrice = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesPrice);
            vQuoteMoreDetails = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesMoreInformation);
            vQuoteSelectBtn = (Button) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesSelectButton);
            vQuoteRatingImage = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesSupplierRatingEmoticon);
            vQuoteRatingValueText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesSupplierRatingValue);
            vCarhireQuotesAdditionsHolder = (LinearLayout) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesAdditionsHolder);
            vQuoteFuelPolicyImage = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesFuelPolicyImage);
            vQuoteFuelPolicyText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesFuelPolicyText);
            vQuotePickUpTypeImage = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesPickUpTypeImage);
            vQuotePickUpTypeText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesPickUpTypeText);
            vFreeCancelationText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeCancelation);
            vFreeCancelationTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeCancelationHolder);
            vFreeCollisionDamageWaiverText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeCollisionDamageWaiver);
            vFreeCollisionDamageWaiverTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeCollisionDamageWaiverHolder);
            vTheftProtectionText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.theftProtection);
            vTheftProtectionTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.theftProtectionHolder);
            vThirdPartyCoverText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.thirdPartyCover);
            vThirdPartyCoverTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.thirdPartyCoverHolder);
            vUnlimitedMileageText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.unlimitedMileage);
            vUnlimitedMileageTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.unlimitedMileageHolder);
            vAdditionalDriversText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.additionalDrivers);
            vAdditionalDriversTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.additionalDriversHolder);
            vExcessInsuranceText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.excessInsurance);
            vExcessInsuranceTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.excessInsuranceHolder);
            vFreeBreakdownAssistText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeBreakdownAssist);
            vFreeBreakdownAssistTextHolder = v.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeBreakdownAssistHolder);

            vCarSuppliedBy = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carSuppliedBy);
            vCarSuppliedByDefaultText = (TextView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carSuppliedByDefaultText);
            vCarSuppliedByHolder = (RelativeLayout) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carSuppliedByHolder);
            vCarSuppliedByImage = (ImageView) v.findViewById(com.brasaro.attachments.carhire.quote.R.id.carSuppliedByImage);

            // The holder is its own click listener, for the more-details view only; the select
            // button gets its listener in onBindViewHolder.
            vQuoteMoreDetails.setOnClickListener(this);
        }

        /**
         * Called at the end of every onBindViewHolder for a quote card, with that bind's position.
         */
        public void bind(int pos) {
            keepOne.bind(this, pos);
        }

        @Override
        public View getExpandView() {
            return vCarhireQuotesAdditionsHolder;
        }

        @Override
        public View getRotateView() {
            return vQuoteMoreDetails;
        }

        @Override
        public void onClick(View v) {
            keepOne.toggle(this);
        }
    }
}
