/*
 * Bundles one room offer, its hotel details, a guest count and three display flags so they can
 * pass between Android components as a Parcelable. The constructor and setters fill the fields.
 * writeToParcel and the Parcel constructor write and read them in the same fixed order, and
 * CREATOR lets the platform rebuild single instances and arrays.
 */
package com.brasaro.attachments.hotels.details.core.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.RoomOfferViewModel;

public class RoomOptionsViewModelWrapper implements Parcelable {
    private RoomOfferViewModel mRoomOfferModel;
    private HotelDetailsViewModel mHotelDetailsModel;
    private int mGuest;
    private boolean mTotalPrices;
    private boolean mHideSeparator;
    private boolean mIsShowAll;


    /**
     * The hide-separator flag is not set here and stays false until setHideSeparator is called.
     */
    public RoomOptionsViewModelWrapper(HotelDetailsViewModel hotelDetailsModel, RoomOfferViewModel roomOfferModel, int guest, boolean totalPrices, boolean pIsShowAll) {
        mRoomOfferModel=roomOfferModel;
        mHotelDetailsModel=hotelDetailsModel;
        mGuest=guest;
        mTotalPrices=totalPrices;
        mIsShowAll=pIsShowAll;
    }

    public RoomOfferViewModel getRoomOfferModel() {
        return mRoomOfferModel;
    }

    public void setRoomOfferModel(RoomOfferViewModel lRoomOfferModel) {
        this.mRoomOfferModel = lRoomOfferModel;
    }

    public HotelDetailsViewModel getHotelDetailsModel() {
        return mHotelDetailsModel;
    }

    public void setHotelDetailsModel(HotelDetailsViewModel pHotelDetailsModel) {
        mHotelDetailsModel = pHotelDetailsModel;
    }

    public int getGuest() {
        return mGuest;
    }

    public void setGuest(int pGuest) {
        mGuest = pGuest;
    }

    public boolean isTotalPrices() {
        return mTotalPrices;
    }

    public void setTotalPrices(boolean pTotalPrices) {
        mTotalPrices = pTotalPrices;
    }

    public boolean isHideSeparator() {
        return mHideSeparator;
    }

    public void setHideSeparator(boolean pHideSeparator) {
        this.mHideSeparator = pHideSeparator;
    }

    public boolean isShowAll() {
        return mIsShowAll;
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * Reads must mirror writeToParcel exactly: two values, one int, then three flag bytes;
     * reordering either side shifts every later field.
     */
    protected RoomOptionsViewModelWrapper(Parcel in) {
        // readValue needs a class loader that can resolve the model classes, so each read uses its
        // own class's loader.
        mRoomOfferModel = (RoomOfferViewModel) in.readValue(RoomOfferViewModel.class.getClassLoader());
        mHotelDetailsModel = (HotelDetailsViewModel) in.readValue(HotelDetailsViewModel.class.getClassLoader());
        mGuest = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each flag.
        mTotalPrices = in.readByte() != 0;
        mHideSeparator = in.readByte() != 0;
        mIsShowAll = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each model so that readValue can rebuild it, and a
        // null model comes back as null.
        dest.writeValue(mRoomOfferModel);
        dest.writeValue(mHotelDetailsModel);
        dest.writeInt(mGuest);
        dest.writeByte((byte) (mTotalPrices ? 1 : 0));
        dest.writeByte((byte) (mHideSeparator ? 1 : 0));
        dest.writeByte((byte) (mIsShowAll ? 1 : 0));
    }

    public static final Parcelable.Creator<RoomOptionsViewModelWrapper> CREATOR = new Parcelable.Creator<RoomOptionsViewModelWrapper>() {
        @Override
        public RoomOptionsViewModelWrapper createFromParcel(Parcel in) {
            return new RoomOptionsViewModelWrapper(in);
        }

        @Override
        public RoomOptionsViewModelWrapper[] newArray(int size) {
            return new RoomOptionsViewModelWrapper[size];
        }
    };
}
