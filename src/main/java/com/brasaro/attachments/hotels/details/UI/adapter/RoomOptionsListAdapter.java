/*
 * Feeds a RecyclerView with RoomOptionsCell rows, one per room-option model. Booking-URL clicks
 * from any row are relayed to the single callback given by the owner. Each cell shares the
 * adapter's context and ParentPicker, and binding hands the cell both the model and its position.
 * The constructor also asks the hotel-details component to inject into the adapter, so that
 * component must be obtainable when the adapter is built.
 */
package com.brasaro.attachments.hotels.details.UI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell;
import com.brasaro.attachments.hotels.details.UI.view.cell.base.RoomOptionsBaseCell;
import com.brasaro.attachments.hotels.details.core.viewmodel.RoomOptionsViewModelWrapper;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;

import java.util.List;

import net.brasaro.analyticscore.parentpicker.ParentPicker;

public class RoomOptionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomOptionsViewModelWrapper> mModels;
    private ParentPicker mSelfParentPicker;
    private Context mContext;
    private RoomOptionsCell.RoomOptionClickedCallback mRoomOptionClickedCallback;

    public RoomOptionsListAdapter(Context context, List<RoomOptionsViewModelWrapper> models, ParentPicker selfParentPicker, RoomOptionsCell.RoomOptionClickedCallback roomOptionClickedCallback) {
        mContext = context;
        mModels = models;
        mSelfParentPicker = selfParentPicker;
        mRoomOptionClickedCallback = roomOptionClickedCallback;
        HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent().inject(RoomOptionsListAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoomOptionsBaseCell roomOptionsCell;
        // Each cell gets its own anonymous callback that forwards to mRoomOptionClickedCallback.
        // If that field is null, a click throws NullPointerException instead of being ignored.
        roomOptionsCell = new RoomOptionsCell(mContext, mSelfParentPicker, new RoomOptionsCell.RoomOptionClickedCallback() {
            @Override
            public void onRoomOptionWithBookingUrlClicked(String url) {
                mRoomOptionClickedCallback.onRoomOptionWithBookingUrlClicked(url);
            }
        });

        return new RoomOptionsCellWrapper(roomOptionsCell);
    }

    /**
     * The cast holds because onCreateViewHolder only returns RoomOptionsCellWrapper. The model and
     * its position go straight to the wrapped cell.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RoomOptionsCellWrapper) holder).getCell().setModelAndRender(mModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, which is kept by reference without copying.
        return mModels.size();
    }

    /**
     * Holds the cell as RoomOptionsBaseCell, so binding relies only on the base-cell type even
     * though RoomOptionsCell is what gets created.
     */
    public static class RoomOptionsCellWrapper extends RecyclerView.ViewHolder {

        private RoomOptionsBaseCell mCell;

        public RoomOptionsCellWrapper(RoomOptionsBaseCell cell) {
            super(cell);
            mCell = cell;
        }

        public RoomOptionsBaseCell getCell() {
            return mCell;
        }
    }
}
