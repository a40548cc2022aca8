/*
 * Gathers what is shown for one hotel: room offers, two-slot min and max price arrays, reviews,
 * guest types, flat and grouped facilities, related entities, images, basic info and address. Most
 * collections start empty rather than null, but setters replace them wholesale and getters hand
 * out the live objects, so changes made by callers show in the model. It is Parcelable, and the
 * parcel constructor must read fields in the order writeToParcel writes them. Fields left out of
 * the parcel keep their initializer values after reading.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.model.accommodations.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailsViewModel implements Parcelable{
    private List<RoomOfferViewModel> mRoomOfferViewModels = new ArrayList<>();
    /**
     * Both price arrays start as two zeros and the multiple-minimum array as two false values; the
     * setters accept arrays of any length.
     */
    private float[] mMaxPrice = new float[2];
    private float[] mMinPrice = new float[2];
    private boolean[] mMultipleMinInstances = new boolean[2];
    private ReviewsViewModel mReviewsViewModel = new ReviewsViewModel();
    private Map<String, String> mGuestTypes = new HashMap<>();
    private List<String> mFacilities = new ArrayList<>();
    private List<FacilitiesViewModel> mGroupedFacilities = new ArrayList<>();
    /**
     * Used by getRelatedEntityByKey to turn a key into a display name.
     */
    private Map<String, RelatedEntity> mRelatedEntities = new HashMap<>();
    /**
     * Starts null, unlike the other lists, until it is set or read from a parcel.
     */
    private List<HotelImageViewModel> mHotelImageLinks;
    private HotelBasicInfo mHotelBasicInfo;
    private HotelAddress mHotelAddress;

    public HotelDetailsViewModel() {

    }

    public static final Parcelable.Creator<HotelDetailsViewModel> CREATOR = new Parcelable.Creator<HotelDetailsViewModel>() {
        @Override
        public HotelDetailsViewModel createFromParcel(Parcel in) {
            return new HotelDetailsViewModel(in);
        }

        @Override
        public HotelDetailsViewModel[] newArray(int size) {
            return new HotelDetailsViewModel[size];
        }
    };

    protected HotelDetailsViewModel(Parcel in) {
        // Each list is preceded by a flag byte: 1 means the list follows, and anything else leaves
        // the field null. The read order is images, room offers, reviews, basic info, address,
        // facilities, then grouped facilities.
        if (in.readByte() == 0x01) {
            mHotelImageLinks = new ArrayList<HotelImageViewModel>();
            in.readList(mHotelImageLinks, Image.class.getClassLoader());
        } else {
            mHotelImageLinks = null;
        }
        if (in.readByte() == 0x01) {
            mRoomOfferViewModels = new ArrayList<RoomOfferViewModel>();
            in.readList(mRoomOfferViewModels, RoomOfferViewModel.class.getClassLoader());
        } else {
            mRoomOfferViewModels = null;
        }
        // readValue pairs with writeValue, which stores a type tag with the object, so a null
        // reviews, basic info or address round-trips as null.
        mReviewsViewModel = (ReviewsViewModel) in.readValue(ReviewsViewModel.class.getClassLoader());
        mHotelBasicInfo = (HotelBasicInfo) in.readValue(HotelBasicInfo.class.getClassLoader());
        mHotelAddress = (HotelAddress) in.readValue(HotelAddress.class.getClassLoader());
        if (in.readByte() == 0x01) {
            mFacilities = new ArrayList<>();
            in.readList(mFacilities, String.class.getClassLoader());
        } else {
            mFacilities = null;
        }
        if (in.readByte() == 0x01) {
            mGroupedFacilities = new ArrayList<>();
            in.readList(mGroupedFacilities, FacilitiesViewModel.class.getClassLoader());
        } else {
            mGroupedFacilities = null;
        }
    }

    public HotelAddress getHotelAddress() {
        return mHotelAddress;
    }

    public void setHotelAddress(HotelAddress hotelAddress) {
        mHotelAddress = hotelAddress;
    }

    public HotelBasicInfo getHotelBasicInfo() {
        return mHotelBasicInfo;
    }

    public void setRelatedEntities(Map<String, RelatedEntity> pRelatedEntities) {
        mRelatedEntities = pRelatedEntities;
    }

    public void setHotelBasicInfo(HotelBasicInfo hotelBasicInfo) {
        mHotelBasicInfo = hotelBasicInfo;
    }

    /**
     * Returns the related entity's name when the key is present, otherwise the key itself. With a
     * null map every key comes back unchanged; e.g. an unknown key "k1" yields "k1".
     */
    public String getRelatedEntityByKey(String pKey) {
        if (mRelatedEntities != null && mRelatedEntities.containsKey(pKey)) {
            return mRelatedEntities.get(pKey).getName();
        }
        return pKey;
    }

    public Map<String, String> getGuestTypes() {
        return mGuestTypes;
    }

    public void setGuestTypes(Map<String, String> pGuestTypes) {
        this.mGuestTypes = pGuestTypes;
    }

    public List<FacilitiesViewModel> getGroupedFacilities() {
        return mGroupedFacilities;
    }

    /**
     * Takes an ArrayList while the getter returns a List; passing null makes writeToParcel write a
     * 0 flag for this list.
     */
    public void setGroupedFacilities(ArrayList<FacilitiesViewModel> pGroupedFacilities) {
        this.mGroupedFacilities = pGroupedFacilities;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model.
     */
    public float[] getMaxPrice() {
        return mMaxPrice;
    }

    public void setMaxPrice(float[] pMaxPrice) {
        this.mMaxPrice = pMaxPrice;
    }

    public float[] getMinPrice() {
        return mMinPrice;
    }

    public void setMinPrice(float[] pMinPrice) {
        this.mMinPrice = pMinPrice;
    }

    public boolean[] getMultipleMinInstances() {
        return mMultipleMinInstances;
    }

    public void setMultipleMinInstances(boolean[] pMultipleMinInstances) {
        this.mMultipleMinInstances = pMultipleMinInstances;
    }

    public List<HotelImageViewModel> getHotelImageLinks() {
        return mHotelImageLinks;
    }

    public void setHotelImageLinks(List<HotelImageViewModel> pHotelImageLinks) {
        this.mHotelImageLinks = pHotelImageLinks;
    }

    public List<RoomOfferViewModel> getRoomOfferViewModels() {
        return mRoomOfferViewModels;
    }

    public void setRoomOfferViewModels(ArrayList<RoomOfferViewModel> pRoomOfferViewModels) {
        this.mRoomOfferViewModels = pRoomOfferViewModels;
    }

    public ReviewsViewModel getReviewsViewModel() {
        return mReviewsViewModel;
    }

    public void setReviewsViewModel(ReviewsViewModel pReviewsViewModel) {
        this.mReviewsViewModel = pReviewsViewModel;
    }

    public List<String> getFacilities() {
        return mFacilities;
    }

    public void setFacilities(ArrayList<String> pFacilities) {
        this.mFacilities = pFacilities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order in the parcel constructor. Min and max prices, multiple-minimum
        // flags, guest types and related entities are not written, so a copy rebuilt from the
        // parcel holds their initializer values.
        if (mHotelImageLinks == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mHotelImageLinks);
        }
        if (mRoomOfferViewModels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mRoomOfferViewModels);
        }
        dest.writeValue(mReviewsViewModel);
        dest.writeValue(mHotelBasicInfo);
        dest.writeValue(mHotelAddress);
        if (mFacilities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mFacilities);
        }
        if (mGroupedFacilities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mGroupedFacilities);
        }
    }
}
