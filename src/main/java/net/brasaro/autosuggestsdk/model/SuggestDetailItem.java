/*
 * Holds one text value with its highlight lists and returns the value wrapped in left-to-right
 * marks on newer API levels. setHighlighting turns raw nested integer lists into HighlightItem
 * objects, and the parcel holds the value, then a flag byte, then the list.
 */
package net.brasaro.autosuggestsdk.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuggestDetailItem implements Parcelable {

    /**
     * U+200E, the Unicode left-to-right mark, a zero-width character that makes the text around it
     * lay out left to right.
     */
    public static final String LEFT_TO_RIGHT_FULL_END = "\u200E";

    String mValue;

    ArrayList<HighlightItem> mHighlighting;

    public SuggestDetailItem() {
    }

    public SuggestDetailItem(String value, ArrayList<HighlightItem> highlights) {
        this.mValue = value;
        this.mHighlighting = highlights;
    }

    public String getValue() {
        // On API 17 and up returns the value between two marks, so Roma comes back two characters
        // longer; on older versions it returns the stored value unchanged.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ? LEFT_TO_RIGHT_FULL_END + mValue + LEFT_TO_RIGHT_FULL_END : mValue);
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public ArrayList<HighlightItem> getHighlighting() {
        return mHighlighting;
    }

    /**
     * Replaces any earlier list and wraps each inner list in a new HighlightItem, so [[0,3],[5,7]]
     * stores two items; a null argument makes the loop throw NullPointerException.
     */
    public void setHighlighting(ArrayList<ArrayList<Integer>> highlighting) {
        this.mHighlighting = new ArrayList<>();

        for (ArrayList<Integer> internalItem : highlighting) {
            this.mHighlighting.add(new HighlightItem(internalItem));
        }
    }

    public static final Parcelable.Creator<SuggestDetailItem> CREATOR = new Parcelable.Creator<SuggestDetailItem>() {
        @Override
        public SuggestDetailItem createFromParcel(Parcel in) {
            return new SuggestDetailItem(in);
        }

        @Override
        public SuggestDetailItem[] newArray(int size) {
            return new SuggestDetailItem[size];
        }
    };

    protected SuggestDetailItem(Parcel in) {
        mValue = in.readString();
        if (in.readByte() == 0x01) {
            mHighlighting = new ArrayList<HighlightItem>();
            in.readList(mHighlighting, HighlightItem.class.getClassLoader());
        } else {
            mHighlighting = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        if (mHighlighting == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mHighlighting);
        }
    }
}
