/*
 * Shows hotel search results in a RecyclerView, where each entry is either an Accommodation, drawn
 * as a full result cell, or any other object, drawn as a placeholder cell. getItemViewType picks
 * the row kind from the item's class, onCreateViewHolder builds the matching cell wrapper, and
 * onBindViewHolder renders content rows with the current price type and the query from the stored
 * accommodation config. The backing list is shared with the caller and refilled in place by
 * updateData, while updatePriceType redraws every row with a new price type.
 */
package com.brasaro.attachments.hotels.results.UI.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brasaro.attachments.hotels.platform.UI.listeners.ResultCellInteractionListener;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.results.UI.view.cell.DummyHotelResultCell;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;

import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;

public class HotelSearchListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DUMMY = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    LocalizationManager mLocalizationManager;

    private AccommodationConfig mAccommodationConfig;

    /**
     * The very list passed to the constructor and never replaced: updateData clears and refills
     * it, so the caller's list changes too, and getData hands back this same live list.
     */
    private final List<Object> mData;
    private PriceType mPriceType;

    private ResultCellInteractionListener mListener;

    public HotelSearchListRecyclerAdapter(List<Object> resultList,
                                          PriceType priceType,
                                          LocalizationManager localizationManager,
                                          ResultCellInteractionListener listener) {

        mData = resultList;
        mPriceType = priceType;
        mLocalizationManager = localizationManager;
        mListener = listener;
    }

    /**
     * Content rows read their query from the config stored here, so this must run before any
     * Accommodation row is bound.
     */
    public void updateData(List<Object> data, AccommodationConfig accommodationConfig) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
        mAccommodationConfig = accommodationConfig;
    }

    public void updatePriceType(PriceType priceType) {
        mPriceType = priceType;
        notifyDataSetChanged();
    }

    public List<Object> getData() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if(viewType == VIEW_TYPE_CONTENT) {
            vh = new HotelSearchListRecyclerAdapter.DetailResultCellWrapper(HotelResultCell.createForList(parent.getContext(), mListener));
        } else if(viewType == VIEW_TYPE_DUMMY){
            vh = new HotelSearchListRecyclerAdapter.DummyCellWrapper(DummyHotelResultCell.newInstance(parent.getContext()));
        } else {
            // getItemViewType only returns the two known types, so any other value stops here with
            // an exception.
            throw new RuntimeException("Unhandled view type" + viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no binding; only result cells get a model.
        if (holder instanceof DetailResultCellWrapper) {
            // The index given to the cell comes from indexOf, the first element equal to this
            // hotel, and counts any placeholder items before it; for example, with [placeholder,
            // hotelA] hotelA gets index 1.
            Accommodation hotel = (Accommodation) mData.get(position);
            Accommodation cheapestHotel = mData.get(0) instanceof Accommodation ? (Accommodation) mData.get(0) : null;
            ((HotelSearchListRecyclerAdapter.DetailResultCellWrapper) holder).getCell()
                    .setModelAndRender(hotel,
                            mPriceType,
                            mData.indexOf(hotel),
                            mAccommodationConfig.getQuery());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an Accommodation, including null, is treated as a placeholder.
        if(mData.get(position) instanceof Accommodation) {
            return VIEW_TYPE_CONTENT;
        } else {
            return VIEW_TYPE_DUMMY;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class DummyCellWrapper extends RecyclerView.ViewHolder{
        private DummyHotelResultCell mDummyHotelResultCell;

        public DummyCellWrapper(DummyHotelResultCell itemView) {
            super(itemView);
            this.mDummyHotelResultCell= itemView;
        }

        public DummyHotelResultCell getCell() {
            return mDummyHotelResultCell;
        }
    }

    public static class DetailResultCellWrapper extends RecyclerView.ViewHolder{
        private HotelResultCell mSimpleHotelResultCell;

        public DetailResultCellWrapper(HotelResultCell itemView) {
            super(itemView);
            this.mSimpleHotelResultCell = itemView;
        }

        public HotelResultCell getCell() {
            return mSimpleHotelResultCell;
        }
    }
}
