/*
 * Supplies a RecyclerView with one HotelDetailsImageCell per image view model. Each model is
 * rendered together with its list position. A single optional gallery click listener is attached
 * to every cell at creation time, not at bind time.
 */
package com.brasaro.attachments.hotels.details.UI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brasaro.attachments.hotels.details.UI.view.cell.HotelDetailsImageCell;
import com.brasaro.attachments.hotels.details.core.viewmodel.HotelDetailsImageViewModel;

import java.util.List;

public class DetailsHeaderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HotelDetailsImageViewModel> mModels;
    private Context mContext;
    private HotelDetailsImageCell.GalleryClickListener mGalleryClickListener;

    public DetailsHeaderImageAdapter(Context context, List<HotelDetailsImageViewModel> models, HotelDetailsImageCell.GalleryClickListener onClickListener) {
        mContext = context;
        mModels = models;
        mGalleryClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetaiLResultCellWrapper cell = new DetaiLResultCellWrapper(new HotelDetailsImageCell(mContext));
        // A null listener leaves cells without a gallery click handler instead of failing.
        if (mGalleryClickListener != null) {
            cell.getCell().setOnGalleryClickListener(mGalleryClickListener);
        }
        return cell;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DetaiLResultCellWrapper holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DetaiLResultCellWrapper) holder).setModelAndRender(mModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference as passed, so the count follows whatever the caller's list
        // currently holds.
        return mModels.size();
    }

    public static class DetaiLResultCellWrapper extends RecyclerView.ViewHolder {

        private HotelDetailsImageCell mCell;

        public DetaiLResultCellWrapper(HotelDetailsImageCell cell) {
            super(cell);
            mCell = cell;
        }

        public HotelDetailsImageCell getCell() {
            return mCell;
        }

        /**
         * The position is set before the model, so it is already current when setModelAndRender
         * draws the cell.
         */
        private void setModelAndRender(HotelDetailsImageViewModel model, int position) {
            mCell.setElementInAdapter(position);
            mCell.setModelAndRender(model);
        }
    }
}
