/*
 * Leanback presenter that inflates a header row and writes the title of a BottomSheetDialogHeader
 * into its single text view. The framework calls onCreateViewHolder once per created row and
 * onBindViewHolder each time an item is shown in that row.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.cell.BottomSheetDialogHeader;

public class BottomSheetHeaderCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_bottom_sheet_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        // Every item passed here must be a BottomSheetDialogHeader; any other type fails with a
        // ClassCastException.
        holder.bindView((BottomSheetDialogHeader) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the presenter that
     * created it.
     */
    public class CellViewHolder extends Presenter.ViewHolder {

        TextView mTitle;

        public CellViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.bottom_sheet_header_title);
        }

        public void bindView(BottomSheetDialogHeader shareItem) {
            mTitle.setText(shareItem.getTitle());
        }
    }
}
