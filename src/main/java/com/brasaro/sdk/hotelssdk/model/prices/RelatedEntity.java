/*
 * Holds two strings, a name and a class value, and makes them Parcelable so they can pass between
 * Android components; writeToParcel writes the name then the class, and the Parcel constructor
 * must read them in that same order.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedEntity implements Parcelable
{

  public static final Creator<RelatedEntity> CREATOR = new Creator<RelatedEntity>() {
    @Override
    public RelatedEntity createFromParcel(Parcel in) {
      return new RelatedEntity(in);
    }

    @Override
    public RelatedEntity[] newArray(int size) {
      return new RelatedEntity[size];
    }
  };
  private String mName;
  private String mClass;

  public RelatedEntity(String pName, String pClass)
  {
    mName = pName;
    mClass = pClass;
  }

  public String getName()
  {
    return mName;
  }

  /**
   * Named with a trailing underscore because Object.getClass() is final, so no no-argument
   * getClass can be declared here.
   */
  public String getClass_() {return mClass;}

  protected RelatedEntity(Parcel in)
  {
    mName = in.readString();
    mClass = in.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mName);
    dest.writeString(mClass);
  }
}
