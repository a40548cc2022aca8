/*
 * Holds up to five sizes of one hotel image plus a display order, and fills in missing sizes by
 * falling back along a fixed chain. getThumbnail falls back to getNormal. getNormal and
 * getNormalNonUniform fall back to getFullSize, which falls back to getOriginal. getOriginal tries
 * original, full size and normal, then returns a new empty HotelImage, so none of these getters
 * returns null. Jackson ignores unknown JSON properties when building it.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotelImageViewModel implements Parcelable {

    private HotelImage mOriginal;
    private HotelImage mFullSize;
    private HotelImage mNormal;
    private HotelImage mNormalImageNonUniform;
    private HotelImage mThumbnail;
    private int mOrder;
    private static Comparator<? super HotelImageViewModel> sSort;

    /**
     * The thumbnail is the fourth argument and the non-uniform normal image the fifth, which
     * differs from the field order.
     */
    public HotelImageViewModel(HotelImage pOriginal, HotelImage pFullSize, HotelImage pNormal, HotelImage pThumbnail, HotelImage pNormalImageNonUniform, int pOrder) {
        this.mOriginal = pOriginal;
        this.mFullSize = pFullSize;
        this.mNormal = pNormal;
        this.mThumbnail = pThumbnail;
        this.mOrder = pOrder;
        this.mNormalImageNonUniform = pNormalImageNonUniform;
    }

    public HotelImageViewModel() {
    }

    public static final Parcelable.Creator<HotelImageViewModel> CREATOR = new Parcelable.Creator<HotelImageViewModel>() {
        @Override
        public HotelImageViewModel createFromParcel(Parcel in) {
            return new HotelImageViewModel(in);
        }

        @Override
        public HotelImageViewModel[] newArray(int size) {
            return new HotelImageViewModel[size];
        }
    };

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int pOrder) {
        this.mOrder = pOrder;
    }

    public HotelImage getOriginal() {
        // Reads fields directly rather than through getters, which keeps the chain from looping.
        // With every field null, each call returns a fresh HotelImage, so two calls give distinct
        // objects.
        return mOriginal != null ? mOriginal : mFullSize != null ? mFullSize : mNormal != null ? mNormal : new HotelImage();
    }

    public void setOriginal(HotelImage pOriginal) {
        this.mOriginal = pOriginal;
    }

    /**
     * @return The full size image, falling back to the original one.
     */
    public HotelImage getFullSize() {
        return mFullSize != null ? mFullSize : getOriginal();
    }

    public void setFullSize(HotelImage pFullSize) {
        this.mFullSize = pFullSize;
    }

    public void setNormalImageNonUniform(HotelImage pImage) {
        this.mNormalImageNonUniform = pImage;
    }

    public HotelImage getNormalNonUniform() {
        return mNormalImageNonUniform != null ? mNormalImageNonUniform : getFullSize();
    }

    public HotelImage getNormal() {
        return mNormal != null ? mNormal : getFullSize();
    }

    public void setNormal(HotelImage pNormal) {
        this.mNormal = pNormal;
    }

    public HotelImage getThumbnail() {
        // Example: with only mNormal set, getThumbnail returns mNormal; with only mThumbnail set,
        // getNormal goes down to getOriginal and returns an empty HotelImage.
        return mThumbnail != null ? mThumbnail : getNormal();
    }

    public void setThumbnail(HotelImage pThumbnail) {
        this.mThumbnail = pThumbnail;
    }

    protected HotelImageViewModel(Parcel in) {
        // Reads original, full size, normal, thumbnail and order, matching writeToParcel; the
        // non-uniform image is not part of the parcel and reads back null.
        mOriginal = (HotelImage) in.readValue(HotelImage.class.getClassLoader());
        mFullSize = (HotelImage) in.readValue(HotelImage.class.getClassLoader());
        mNormal = (HotelImage) in.readValue(HotelImage.class.getClassLoader());
        mThumbnail = (HotelImage) in.readValue(HotelImage.class.getClassLoader());
        mOrder = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mOriginal);
        dest.writeValue(mFullSize);
        dest.writeValue(mNormal);
        dest.writeValue(mThumbnail);
        dest.writeInt(mOrder);
    }

    @Override
    public String toString() {
        return "HotelImageViewModel [mNormal=" + mNormal + ", mThumbnail="
                + mThumbnail + "]";
    }
}
