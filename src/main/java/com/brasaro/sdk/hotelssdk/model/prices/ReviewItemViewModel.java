/*
 * Holds one review category with an optional score and text snippets, makes it Parcelable, and
 * also acts as a Comparator that orders items by category. Any instance can serve as the
 * comparator because compare reads only its arguments. A null score and a null snippet list each
 * survive parcelling through a presence byte written before the value.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReviewItemViewModel implements Parcelable, Comparator<ReviewItemViewModel>
{
  private String mCategory;
  private Float mScore;
  /**
   * Empty by default, but the Parcel constructor sets it to null when the writer's list was null.
   */
  private List<String> mSnippets = new ArrayList<>();

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ReviewItemViewModel> CREATOR
      = new Parcelable.Creator<ReviewItemViewModel>() {
    public ReviewItemViewModel createFromParcel(Parcel in) {
      return new ReviewItemViewModel(in);
    }

    public ReviewItemViewModel[] newArray(int size) {
      return new ReviewItemViewModel[size];
    }
  };

  public ReviewItemViewModel ()
  {
  }

  protected ReviewItemViewModel(Parcel in) {
    mCategory = in.readString();
    // Presence byte from writeToParcel: 0 means the score was null, otherwise a float follows.
    if (in.readByte() == 0) {
      mScore = null;
    } else {
      mScore = in.readFloat();
    }
    if (in.readByte() == 0x01) {
      mSnippets = new ArrayList<>();
      in.readList(mSnippets, String.class.getClassLoader());
    } else {
      mSnippets = null;
    }
  }

  public String getCategory()
  {
    return mCategory;
  }

  public void setCategory(String pCategory)
  {
    mCategory = pCategory;
  }

  public Float getScore()
  {
    return mScore;
  }

  public void setScore(Float pScore)
  {
    mScore = pScore;
  }

  public List<String> getSnippets()
  {
    return mSnippets;
  }

  public void setSnippets(List<String> pSnippets)
  {
    mSnippets = pSnippets;
  }

  @Override
  public String toString()
  {
    return "ReviewItemViewModel [mCategory="
           + mCategory
           + ", mScore="
           + mScore
           + ", mSnippets="
           + mSnippets
           + "]";
  }

  @Override
  public int compare(ReviewItemViewModel pLhs, ReviewItemViewModel pRhs)
  {
    // Uses case-sensitive String order: "Location" against "Staff" gives 'L' minus 'S' = -7, so
    // Location sorts first; a null item or null category on either side returns 0, treating the
    // pair as equal.
    if (pLhs != null && pRhs != null && pLhs.getCategory() != null && pRhs.getCategory() != null)
    {
      return pLhs.getCategory().compareTo(pRhs.getCategory());
    }
    return 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order must match the Parcel constructor: category, then score flag and value, then snippet
   * flag and list.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mCategory);
    if (mScore == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeFloat(mScore);
    }
    if (mSnippets == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeList(mSnippets);
    }
  }

}
