/*
 * A Parcelable set of size variants for one image, plus its position in a sequence. The getters
 * fill a missing variant from another size: thumbnail falls back to normal, normal to full size,
 * and full size to original. Original in turn falls back to the full size field, then the normal
 * field, then a new empty ImageDetail. Because of this chain the ImageDetail getters never return
 * null.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    private ImageDetail mOriginal;
    private ImageDetail mFullSize;
    private ImageDetail mNormal;
    private ImageDetail mThumbnail;
    private int mOrder;
    private ImageDetail mNormalImageNonUniform;

    public Image(ImageDetail pOriginal, ImageDetail pFullSize, ImageDetail pNormal, ImageDetail pThumbnail, ImageDetail pNormalImageNonUniform, int pOrder) {
        mOriginal = pOriginal;
        mFullSize = pFullSize;
        mNormal = pNormal;
        mThumbnail = pThumbnail;
        mOrder = pOrder;
        mNormalImageNonUniform = pNormalImageNonUniform;
    }

    public Image() {

    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int pOrder) {
        mOrder = pOrder;
    }

    public ImageDetail getOriginal() {
        // Checks the raw fields rather than the getters, so the mutual fallback between original
        // and full size cannot recurse. For example, with only mNormal set, getOriginal,
        // getFullSize and getThumbnail all return mNormal. With nothing set, each call builds a
        // fresh empty ImageDetail.
        return mOriginal != null ? mOriginal : mFullSize != null ? mFullSize : mNormal != null ? mNormal : new ImageDetail();
    }

    public void setOriginal(ImageDetail pOriginal) {
        mOriginal = pOriginal;
    }


    public ImageDetail getFullSize() {
        return mFullSize != null ? mFullSize : getOriginal();
    }

    public void setFullSize(ImageDetail pFullSize) {
        mFullSize = pFullSize;
    }


    public void setNormalImageNonUniform(ImageDetail pNormalImageNonUniform) {mNormalImageNonUniform = pNormalImageNonUniform;}

    /**
     * Falls back to full size, not to normal, so an existing mNormal is skipped here.
     */
    public ImageDetail getNormalNonUniform() {return mNormalImageNonUniform != null ? mNormalImageNonUniform : getFullSize();}

    public ImageDetail getNormal() {
        return mNormal != null ? mNormal : getFullSize();
    }

    public void setNormal(ImageDetail pNormal) {
        mNormal = pNormal;
    }

    /**
     * With only mOriginal set, the call runs getNormal, then getFullSize, then getOriginal, and
     * returns mOriginal.
     */
    public ImageDetail getThumbnail() {
        return mThumbnail != null ? mThumbnail : getNormal();
    }

    public void setThumbnail(ImageDetail pThumbnail) {
        mThumbnail = pThumbnail;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ImageDetail values, the order, then the non-uniform image, matching Image(Parcel) step for step.
        dest.writeValue(mOriginal);
        dest.writeValue(mFullSize);
        dest.writeValue(mNormal);
        dest.writeValue(mThumbnail);
        dest.writeInt(mOrder);
        dest.writeValue(mNormalImageNonUniform);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Must read in writeToParcel's order; readValue with ImageDetail's loader restores each
     * variant, and restores null where nothing was set.
     */
    protected Image(Parcel in)
    {
        mOriginal = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
        mFullSize = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
        mNormal = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
        mThumbnail = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
        mOrder = in.readInt();
        mNormalImageNonUniform = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
    }

    /**
     * Shows only the raw normal and thumbnail fields, so a missing one prints as null even though
     * its getter would return a fallback.
     */
    @Override
    public String toString() {
        return "HotelImageViewModel [mNormal=" + mNormal + ", mThumbnail=" + mThumbnail + "]";
    }
}
