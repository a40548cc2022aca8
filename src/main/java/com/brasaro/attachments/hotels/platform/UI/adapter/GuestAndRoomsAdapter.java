/*
 * Supplies a spinner with either ten guest options or five room options, each stored as a
 * localization key. The constructor first injects the LocalizationManager, then picks the key
 * array from the type and keeps an inflater. getView shows the closed spinner as the bare number
 * position + 1, while getDropDownView shows the localized label for the same key. getCount and
 * getItem read that same array, so a selected item is a key, not a number or translated text.
 */
package com.brasaro.attachments.hotels.platform.UI.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;

import javax.inject.Inject;

import net.brasaro.localization.manager.LocalizationManager;

public class GuestAndRoomsAdapter extends ArrayAdapter<String> {

    public enum GuestAndRoomsType {
        GUESTS, ROOMS
    }

    /**
     * Index i holds the key for i + 1 guests; the closed view depends on this order, because it
     * prints position + 1 rather than reading the key.
     */
    final String[] sGuestOptionLocKeys = {"LABEL_COMMON_1Guest", "LABEL_COMMON_2Guests", "LABEL_COMMON_3Guests", "LABEL_COMMON_4Guests", "LABEL_COMMON_5Guests", "LABEL_COMMON_6Guests", "LABEL_COMMON_7Guests", "LABEL_COMMON_8Guests", "LABEL_COMMON_9Guests", "LABEL_COMMON_10Guests"};
    final String[] sRoomOptionLocKeys = {"LABEL_COMMON_1Room", "LABEL_COMMON_2Rooms", "LABEL_COMMON_3Rooms", "LABEL_COMMON_4Rooms", "LABEL_COMMON_5Rooms"};

    @Inject LocalizationManager mLocalizationManager;

    private String[] mItemList;
    private final LayoutInflater mInflater;
    private Context mContext;

    /**
     * Injection must come before any use of mLocalizationManager; any type other than GUESTS, null
     * included, selects the room keys.
     */
    public GuestAndRoomsAdapter(Context context, GuestAndRoomsType guestAndRoomsType) {
        super(context, android.R.layout.simple_spinner_item);
        HotelsCommonComponentProvider.getHotelsAttachmentComponent().inject(this);

        mContext = context;

        if (guestAndRoomsType == GuestAndRoomsType.GUESTS) {
            mItemList = sGuestOptionLocKeys;
        } else {
            mItemList = sRoomOptionLocKeys;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and given Roboto Regular from assets; position 2,
        // for example, shows "3".
        View row = mInflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        TextView spinnerCurrentTextView = (TextView) row.findViewById(android.R.id.text1);

        Typeface myTypeFace = Typeface.createFromAsset(mContext.getAssets(), "roboto/Roboto-Regular.ttf");
        spinnerCurrentTextView.setTypeface(myTypeFace);
        spinnerCurrentTextView.setText(String.valueOf(position + 1));

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list uses this module's own row layout and shows the localized text of the key
        // at this position.
        View row = mInflater.inflate(R.layout.row_simple_spinner_item, parent, false);
        TextView spinnerCurrentTextView = (TextView) row.findViewById(android.R.id.text1);
        spinnerCurrentTextView.setText(mLocalizationManager.getLocalizedString(mItemList[position]));

        return row;
    }

    @Override
    public int getCount() {
        // 10 for GUESTS and 5 for ROOMS.
        return mItemList.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the key itself; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mItemList[position];
    }

}
