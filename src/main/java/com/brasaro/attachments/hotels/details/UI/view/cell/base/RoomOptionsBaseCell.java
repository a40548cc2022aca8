/*
 * Base view for one room offer row on a hotel details page: it reads a RoomOptionsViewModelWrapper
 * and sets text, visibility, logo and tags on its child views. Callers pass the model through
 * setModelAndRender, which stores the row position and model before render reads them. render
 * fills the room type, the info box with meal plan, cancellation and more-info button, the
 * official and best-price tags, the old price, a rooms-left notice, the provider logo or
 * hotel-name fallback, and the divider. None of the view fields are assigned in this class, so
 * they must be bound before render runs; only mDivider may be left null.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper;
import com.brasaro.attachments.hotels.details.core.viewmodel.RoomOptionsViewModelWrapper;

import net.brasaro.attachment.UI.view.base.BaseContentCell;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoButton;

public abstract class RoomOptionsBaseCell extends BaseContentCell<RoomOptionsViewModelWrapper> {

    protected View mDivider;
    protected View mRoot;
    protected ImageView mMoreInfoButton;
    protected TextView mRoomType;
    protected TextView mOfficial;
    protected TextView mOldPrice;
    protected TextView mAvailableRoomsLeft;
    protected TextView mInfoBreakfast;
    protected View mCancellationHolder;
    protected TextView mInfoCancellation;
    protected ImageView mLogo;
    protected ViewFlipper mImageFlipper;
    protected TextView mFallbackTitle;
    protected View mTagHolder;
    /**
     * Price of this offer in the mode chosen by isTotalPrices, recomputed on every render.
     */
    protected float mPrice;
    /**
     * True when this offer alone holds the hotel's lowest price among more than one offer; set in
     * render.
     */
    protected boolean mIsBestPrice;
    protected boolean mIsShowAll;
    protected GoButton mBookButton;
    /**
     * Handed to the more-info button's parent in renderInfoBox whenever there is info text, and
     * replaced by null when there is none.
     */
    protected TouchDelegate infoExtendedTouchDeletegate;
    protected DetailsPageAnalyticsHelper mDetailsPageAnalyticsHelper;

    protected UUIDHelper mUUIDHelper;
    /**
     * Row index stored by setModelAndRender; render itself does not read it.
     */
    protected int mPosition = 0;

    public RoomOptionsBaseCell(Context context) {
        super(context);
    }

    public RoomOptionsBaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomOptionsBaseCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: the position and model must be set before render, because render reads mModel
     * directly.
     */
    public void setModelAndRender(RoomOptionsViewModelWrapper model, int position) {
        mPosition = position;
        setModel(model);
        render();
    }

    @Override
    protected void setModel(RoomOptionsViewModelWrapper model) {
        mModel = model;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void render() {
        // A null or empty rooms array leaves the room type blank; otherwise only the first room's
        // type is shown.
        if (mModel.getRoomOfferModel().getRooms() != null && mModel.getRoomOfferModel().getRooms().length > 0) {
            mRoomType.setText(mModel.getRoomOfferModel().getRooms()[0].getType());
        } else {
            mRoomType.setText("");
        }

        renderInfoBox();

        mOfficial.setText(mLocalizationManager.getLocalizedString("LABEL_COMMON_OfficialPrice"));
        final boolean isOfficial = mModel.getRoomOfferModel().isOfficial();
        if (isOfficial) {
            mOfficial.setVisibility(VISIBLE);
        } else {
            mOfficial.setVisibility(GONE);
        }

        // Index 0 of the hotel's min, max and multiple-min arrays is used for total prices and
        // index 1 for per-room-night prices, matching the choice of mPrice below.
        final boolean isTotals = getModel().isTotalPrices();
        final float minHotelPrice = isTotals ? getModel().getHotelDetailsModel().getMinPrice()[0] : getModel().getHotelDetailsModel().getMinPrice()[1];
        final float maxHotelPrice = isTotals ? getModel().getHotelDetailsModel().getMaxPrice()[0] : getModel().getHotelDetailsModel().getMaxPrice()[1];
        mPrice = isTotals ? mModel.getRoomOfferModel().getPrice() : mModel.getRoomOfferModel().getPricePerRoomNight();

        final boolean hasMultipleMinInstances = isTotals ? getModel().getHotelDetailsModel().getMultipleMinInstances()[0] : getModel().getHotelDetailsModel().getMultipleMinInstances()[1];
        // Example: min 120, this offer 120, no second offer at 120 and three offers in the list
        // gives true; with only one offer, or another offer also at 120, it is false. The price
        // match is exact float equality.
        mIsBestPrice = (minHotelPrice == mPrice) && (!hasMultipleMinInstances) && (getModel().getHotelDetailsModel().getRoomOfferViewModels().size() > 1);
        // On tablet layouts the tag holder stays visible even when neither tag applies.
        if (CoreUiUtil.isTabletLayout(getContext()) || mIsBestPrice || isOfficial) {
            mTagHolder.setVisibility(VISIBLE);
        } else {
            mTagHolder.setVisibility(GONE);
        }
        // The old price shows the hotel's max price when this offer is cheaper: price 100 with max
        // 150 shows 150, while price 150 hides it; it is always hidden when all prices are the
        // same.
        if (mModel.getRoomOfferModel().isIsAllPricesTheSame()) {
            mOldPrice.setVisibility(GONE);
        } else if (mPrice < maxHotelPrice) {
            mOldPrice.setVisibility(VISIBLE);
            mOldPrice.setText(mLocalizationManager.getLocalizedCurrency(maxHotelPrice, true));
        } else {
            mOldPrice.setVisibility(GONE);
        }

        // The notice needs a non-null count of at most 5: 1 uses the singular label, 2 to 5 pass
        // the count into the plural label, and 0 or less hides it, as do null and anything above
        // 5.
        if (mModel.getRoomOfferModel().getAvailableRoomsLeft() != null && (mModel.getRoomOfferModel().getAvailableRoomsLeft() == null || mModel.getRoomOfferModel().getAvailableRoomsLeft() <= 5)) {
            mAvailableRoomsLeft.setVisibility(VISIBLE);

            if (mInfoBreakfast != null && !TextUtils.isEmpty(mInfoBreakfast.getText().toString())) {
                mInfoBreakfast.setVisibility(VISIBLE);
            }

            if (mModel.getRoomOfferModel().getAvailableRoomsLeft() == 1) {
                mAvailableRoomsLeft.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_RoomAvailability_One"));
            } else if (mModel.getRoomOfferModel().getAvailableRoomsLeft() > 1) {
                mAvailableRoomsLeft.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_RoomAvailability", mModel.getRoomOfferModel().getAvailableRoomsLeft()));
            } else {
                mAvailableRoomsLeft.setVisibility(View.GONE);
            }
        } else {
            mAvailableRoomsLeft.setVisibility(View.GONE);
        }

        // With a logo and URL, Glide loads it into the flipper's child 0 and shows the bundled
        // fallback_logo drawable on error; otherwise child 1 shows the hotel's name instead.
        if (mModel.getRoomOfferModel().hasLogo() && mModel.getRoomOfferModel().getProviderImageUrl() != null) {
            Glide.with(getContext())
                .load(mModel.getRoomOfferModel().getProviderImageUrl())
                .error(R.drawable.fallback_logo)
                .into(mLogo);
            mImageFlipper.setDisplayedChild(0);
        } else {
            mFallbackTitle.setText(mModel.getHotelDetailsModel().getHotelBasicInfo().getName());
            mImageFlipper.setDisplayedChild(1);
        }
        // The divider may be absent from the layout, so it is only toggled when bound.
        if (mDivider != null) {
            if (mModel.isHideSeparator()) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the meal plan and cancellation text and enables the more-info button only when
     * getInfoString has content.
     */
    private void renderInfoBox() {
        mInfoBreakfast.setVisibility(TextUtils.isEmpty(mModel.getRoomOfferModel().getMealPlan()) ? GONE : VISIBLE);
        mInfoBreakfast.setText(mModel.getRoomOfferModel().getMealPlan());
        mInfoCancellation.setText(mModel.getRoomOfferModel().getCancellation());
        // On tablets the cancellation holder stays visible even when its text is empty.
        if (CoreUiUtil.isTabletLayout(getContext()) || !TextUtils.isEmpty(mModel.getRoomOfferModel().getCancellation())) {
            mCancellationHolder.setVisibility(VISIBLE);
        } else {
            mCancellationHolder.setVisibility(GONE);
        }

        // Clickability and the touch delegate live on the button's parent, so the enlarged tap
        // area is removed together with the button when there is nothing to show.
        if (TextUtils.isEmpty(getInfoString())) {
            ((View) mMoreInfoButton.getParent()).setClickable(false);
            ((View) mMoreInfoButton.getParent()).setTouchDelegate(null);
            mMoreInfoButton.setVisibility(GONE);
        } else {
            ((View) mMoreInfoButton.getParent()).setClickable(true);
            ((View) mMoreInfoButton.getParent()).setTouchDelegate(infoExtendedTouchDeletegate);
            mMoreInfoButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds the more-info text from getMealPlanString and getCancellationString, which are
     * separate from the getMealPlan and getCancellation values shown in the labels.
     */
    protected String getInfoString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mModel.getRoomOfferModel().getMealPlanString())) {
            sb.append(mModel.getRoomOfferModel().getMealPlanString());
        }
        // The newline follows only when a meal plan was added: "Breakfast" and "Free" give
        // "Breakfast\nFree", the meal plan alone gives "Breakfast\n", cancellation alone gives
        // "Free", and neither gives "", which hides the button.
        if (sb.length() > 0) sb.append("\n");
        if (!TextUtils.isEmpty(mModel.getRoomOfferModel().getCancellationString())) {
            sb.append(mModel.getRoomOfferModel().getCancellationString());
        }
        return sb.toString();
    }
}
