/*
 * Backs a drop-down selector with exactly two price-type choices, total price and price per room
 * per night, shown as localized labels. Both labels are looked up once in the constructor. The
 * closed header view and the dropdown rows use different layouts but share the same text lookup.
 */
package com.brasaro.attachments.hotels.details.UI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;

import net.brasaro.localization.manager.LocalizationManager;

public class PriceTypeListAdapter extends ArrayAdapter {
    private LocalizationManager mLocalizationDataProvider;
    private final LayoutInflater mInflater;
    private String mTotalPriceText;
    private String mPricePerRoomPerNightText;

    public PriceTypeListAdapter(Context context, int resource, LocalizationManager localizationDataProvider) {
        super(context, resource);
        this.mLocalizationDataProvider = localizationDataProvider;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Labels are resolved once at construction, so a later change in localized strings is not
        // picked up by this adapter instance.
        mTotalPriceText = mLocalizationDataProvider.getLocalizedString("LABEL_DETAILS_RoomOptions_TotalPricesFor_updated");
        mPricePerRoomPerNightText = mLocalizationDataProvider.getLocalizedString("LABEL_DETAILS_RoomOptions_PricePerRoom_updated");
        // Insertion order fixes the positions: 0 is TotalPrice and 1 is PricePerRoomPerNight. That
        // mapping matters when a caller turns a selected position back into a price type.
        add(PriceType.TotalPrice);
        add(PriceType.PricePerRoomPerNight);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is inflated on every call, so no state from a
        // recycled view carries over.
        View v = mInflater.inflate(R.layout.cell_detail_price_type_header_item, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.text);
        textView.setText(getPriceTypeText((PriceType) getItem(position)));
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.cell_detail_price_type_dropdown_item, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.text);
        textView.setText(getPriceTypeText((PriceType) getItem(position)));
        return v;
    }

    private String getPriceTypeText(PriceType priceType) {
        // Anything other than TotalPrice, including null, gets the per-room-per-night label. For
        // example, position 1 yields PricePerRoomPerNight and so mPricePerRoomPerNightText.
        return priceType == PriceType.TotalPrice ? mTotalPriceText : mPricePerRoomPerNightText;
    }
}
