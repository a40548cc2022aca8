/*
 * Holds a review summary made of an overall rating, a review count, a rating description, a list
 * of per-category ReviewItemViewModel entries and a string-to-string map of guest-type
 * percentages, and makes it Parcelable. Fields start non-null, but the setters replace them
 * wholesale and accept null. writeToParcel and the Parcel constructor share one field order, and
 * the nested items are parcelled through ReviewItemViewModel's own methods.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsViewModel implements Parcelable
{

  /**
   * Defaults are a rating of 0, a count of 0, an empty description and empty collections, so a
   * freshly built instance can be parcelled without setting anything.
   */
  private Float mCustomerRating = 0f;
  private Integer mReviewCount = 0;
  private String mCustomerRatingDesc = "";
  private List<ReviewItemViewModel> mReviewItems = new ArrayList<>();
  private Map<String, String> mGuestTypePercentages = new HashMap<>();

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ReviewsViewModel> CREATOR
      = new Parcelable.Creator<ReviewsViewModel>() {
    public ReviewsViewModel createFromParcel(Parcel in) {
      return new ReviewsViewModel(in);
    }

    public ReviewsViewModel[] newArray(int size) {
      return new ReviewsViewModel[size];
    }
  };

  public ReviewsViewModel ()
  {

  }

  @SuppressWarnings("unchecked")
  protected ReviewsViewModel(Parcel in) {
    mCustomerRating = in.readFloat();
    mReviewCount = in.readInt();
    mCustomerRatingDesc = in.readString();
    // Fills the map the field initializer already created, since initializers run before this
    // body; readMap adds entries to it rather than replacing it.
    in.readMap(mGuestTypePercentages, String.class.getClassLoader());
    // Presence byte: 0 means the writer had a null list, which leaves mReviewItems null even
    // though its default is an empty list.
    if (in.readByte() == 0x01) {
      mReviewItems = new ArrayList<>();
      // The class loader lets readList find ReviewItemViewModel.CREATOR for each element that
      // writeList wrote.
      in.readList(mReviewItems, ReviewItemViewModel.class.getClassLoader());
    } else {
      mReviewItems = null;
    }
  }

  public Float getCustomerRating()
  {
    return mCustomerRating;
  }

  public void setCustomerRating(Float pCustomerRating)
  {
    mCustomerRating = pCustomerRating;
  }

  public Integer getReviewCount()
  {
    return mReviewCount;
  }

  public void setReviewCount(Integer pReviewCount)
  {
    mReviewCount = pReviewCount;
  }

  public String getCustomerRatingDesc()
  {
    return mCustomerRatingDesc;
  }

  public void setCustomerRatingDesc(String pCustomerRatingDesc)
  {
    mCustomerRatingDesc = pCustomerRatingDesc;
  }

  public List<ReviewItemViewModel> getReviewItems()
  {
    return mReviewItems;
  }

  public void setReviewItems(List<ReviewItemViewModel> pReviewItems)
  {
    mReviewItems = pReviewItems;
  }

  public Map<String, String> getGuestTypePercentages()
  {
    return mGuestTypePercentages;
  }

  public void setGuestTypePercentages(Map<String, String> pGuestTypePercentages)
  {
    mGuestTypePercentages = pGuestTypePercentages;
  }

  @Override
  public String toString()
  {
    return "ReviewsViewModel [mCustomerRating="
           + mCustomerRating
           + ", mReviewCount="
           + mReviewCount
           + ", mCustomerRatingDesc="
           + mCustomerRatingDesc
           + ", mReviewItems="
           + mReviewItems
           + ", mGuestTypePercentages="
           + mGuestTypePercentages
           + "]";
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeFloat and writeInt take primitives, so a null rating or count set through the setters
    // throws NullPointerException here.
    dest.writeFloat(mCustomerRating);
    dest.writeInt(mReviewCount);
    dest.writeString(mCustomerRatingDesc);
    dest.writeMap(mGuestTypePercentages);
    if (mReviewItems == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeList(mReviewItems);
    }
  }

}
