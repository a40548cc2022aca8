/*
 * Holds the data of one room offer and makes it Parcelable: booking links, total and
 * per-room-night prices with a currency, meal plan and cancellation values in two forms each,
 * provider details, rooms and display flags. Callers fill it through the seven-argument
 * constructor, or through the no-argument one plus setters; nothing here derives one field from
 * another. writeToParcel and the protected Parcel constructor share one fixed field order, so a
 * new field must go into both at the same position.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class RoomOfferViewModel implements Parcelable
{

  private String mBookingUrl;
  private String mMasterBookingUrl;
  /**
   * The total and per-room-night prices are independent fields; nothing in this class computes one
   * from the other, so the caller must set both.
   */
  private float mPrice;
  private float mPricePerRoomNight;
  private String mPriceCurency;
  private String mMealPlan;
  private String mMealPlanString;
  private String mCancellation;
  private String mCancellationString;
  private String mProviderImageUrl;
  /**
   * Nullable, and parcelled behind a presence byte so a null survives the round trip, unlike the
   * primitive fields.
   */
  private Long mProviderId;
  private boolean isOfficial;
  /**
   * May be null; writeTypedArray and createTypedArray carry a null array through the Parcel and
   * return it as null.
   */
  private Room[] mRooms;
  private String mName;
  private boolean mHasLogo = false;
  private boolean mIsAllPricesTheSame = false;
  /**
   * Nullable, and written with writeValue, whose type tag lets readValue return either null or an
   * Integer.
   */
  private Integer mAvailableRoomsLeft;

  public RoomOfferViewModel()
  {

  }

  /**
   * Sets only the seven given fields; the master URL, per-room-night price, the two string forms,
   * provider id, rooms, name and room count stay null or zero, and the official and same-price
   * flags stay false until their setters run.
   */
  public RoomOfferViewModel(String pBookingUrl, float pPrice, String pPriceCurency, String pMealPlan, String pCancellation, String pProviderImageUrl, boolean hasLogo)
  {
    mBookingUrl = pBookingUrl;
    mPrice = pPrice;
    mPriceCurency = pPriceCurency;
    mMealPlan = pMealPlan;
    mCancellation = pCancellation;
    mProviderImageUrl = pProviderImageUrl;
    mHasLogo = hasLogo;
  }

  /**
   * A plain flag set by the caller; nothing here compares prices to decide it.
   */
  public boolean isIsAllPricesTheSame()
  {
    return mIsAllPricesTheSame;
  }

  public void setIsAllPricesTheSame(boolean isAllPricesTheSame)
  {
    mIsAllPricesTheSame = isAllPricesTheSame;
  }

  public String getMealPlanString()
  {
    return mMealPlanString;
  }

  public void setMasterBookingUrl(String mMasterBookingUrl)
  {
    this.mMasterBookingUrl = mMasterBookingUrl;
  }

  public String getMasterBookingUrl()
  {
    return mMasterBookingUrl;
  }

  public boolean isOfficial()
  {
    return isOfficial;
  }

  public void setIsOfficial(boolean isOfficial)
  {
    this.isOfficial = isOfficial;
  }

  public void setMealPlanString(String mealPlanString)
  {
    mMealPlanString = mealPlanString;
  }

  public String getCancellationString()
  {
    return mCancellationString;
  }

  public void setCancellationString(String cancellationString)
  {
    this.mCancellationString = cancellationString;
  }

  public Long getProviderId()
  {
    return mProviderId;
  }

  public void setProviderId(Long mProviderId)
  {
    this.mProviderId = mProviderId;
  }

  public Room[] getRooms()
  {
    return mRooms;
  }

  public void setRooms(Room[] mRooms)
  {
    this.mRooms = mRooms;
  }

  public float getPrice()
  {
    return mPrice;
  }

  public void setPrice(float pPrice)
  {
    mPrice = pPrice;
  }
  
  public float getPricePerRoomNight()
  {
    return mPricePerRoomNight;
  }

  public void setPricePerRoomNight(float mPricePerRoomNight)
  {
    this.mPricePerRoomNight = mPricePerRoomNight;
  }

  public String getPriceCurency()
  {
    return mPriceCurency;
  }

  public void setPriceCurency(String pPriceCurency)
  {
    mPriceCurency = pPriceCurency;
  }

  public String getMealPlan()
  {
    return mMealPlan;
  }

  public void setMealPlan(String pMealPlan)
  {
    mMealPlan = pMealPlan;
  }

  public String getCancellation()
  {
    return mCancellation;
  }

  public void setCancellation(String pCancellation)
  {
    mCancellation = pCancellation;
  }

  public String getProviderImageUrl()
  {
    return mProviderImageUrl;
  }

  public void setProviderImageUrl(String pProviderImageUrl)
  {
    mProviderImageUrl = pProviderImageUrl;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public boolean hasLogo()
  {
    return mHasLogo;
  }

  public void setHasLogo(boolean hasLogo)
  {
    mHasLogo = hasLogo;
  }

  public Integer getAvailableRoomsLeft() {
    return mAvailableRoomsLeft;
  }

  public void setAvailableRoomsLeft(Integer pAvailableRoomsLeft) {
    mAvailableRoomsLeft = pAvailableRoomsLeft;
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RoomOfferViewModel> CREATOR
      = new Parcelable.Creator<RoomOfferViewModel>() {
    public RoomOfferViewModel createFromParcel(Parcel in) {
      return new RoomOfferViewModel(in);
    }

    public RoomOfferViewModel[] newArray(int size) {
      return new RoomOfferViewModel[size];
    }
  };

  /**
   * Reads in exactly the order writeToParcel writes; any mismatch shifts every later read onto the
   * wrong bytes.
   */
  protected RoomOfferViewModel(Parcel in) {
    mBookingUrl = in.readString();
    mMasterBookingUrl = in.readString();
    mPrice = in.readFloat();
    mPricePerRoomNight = in.readFloat();
    mPriceCurency = in.readString();
    mMealPlan = in.readString();
    mMealPlanString = in.readString();
    mCancellation = in.readString();
    mCancellationString = in.readString();
    mProviderImageUrl = in.readString();
    // Presence byte from writeToParcel: 0 means null, 1 means a long follows.
    if (in.readByte() == 0) {
      mProviderId = null;
    } else {
      mProviderId = in.readLong();
    }
    // Booleans travel as single bytes, and any non-zero byte reads back as true.
    isOfficial = in.readByte() != 0x00;
    mRooms = in.createTypedArray(Room.CREATOR);
    mName = in.readString();
    mHasLogo = in.readByte() != 0x00;
    mIsAllPricesTheSame = in.readByte() != 0x00;
    // The cast is needed because readValue returns Object; a null written by writeValue comes back
    // as null.
    mAvailableRoomsLeft = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mBookingUrl);
    dest.writeString(mMasterBookingUrl);
    dest.writeFloat(mPrice);
    dest.writeFloat(mPricePerRoomNight);
    dest.writeString(mPriceCurency);
    dest.writeString(mMealPlan);
    dest.writeString(mMealPlanString);
    dest.writeString(mCancellation);
    dest.writeString(mCancellationString);
    dest.writeString(mProviderImageUrl);
    if (mProviderId == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeLong(mProviderId);
    }
    dest.writeByte((byte) (isOfficial ? 0x01 : 0x00));
    // Writes the array length, then each Room through its own writeToParcel with the same flags
    // passed on.
    dest.writeTypedArray(mRooms, flags);
    dest.writeString(mName);
    dest.writeByte((byte) (mHasLogo ? 0x01 : 0x00));
    dest.writeByte((byte) (mIsAllPricesTheSame ? 0x01 : 0x00));
    dest.writeValue(mAvailableRoomsLeft);
  }

  @Override
  public String toString()
  {
    // Arrays.toString prints each room, or "null" for a null array, because an array's own
    // toString shows only its type and hash.
    return "RoomOfferViewModel [mBookingUrl="
           + mBookingUrl
           + ", mMasterBookingUrl="
           + mMasterBookingUrl
           + ", mPrice="
           + mPrice
           + ", mPricePerRoomNight="
           + mPricePerRoomNight
           + ", mPriceCurency="
           + mPriceCurency
           + ", mMealPlan="
           + mMealPlan
           + ", mMealPlanString="
           + mMealPlanString
           + ", mCancellation="
           + mCancellation
           + ", mCancellationString="
           + mCancellationString
           + ", mProviderImageUrl="
           + mProviderImageUrl
           + ", mRooms="
           + Arrays.toString(mRooms)
           + ", mProviderId="
           + mProviderId
           + ", isOfficial="
           + isOfficial
           + "]";
  }

}
