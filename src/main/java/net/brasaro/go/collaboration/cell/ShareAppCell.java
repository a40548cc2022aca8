/*
 * Presenter for a list cell showing a share target app as a title next to its icon drawable. Each
 * holder finds both views once in its constructor, and each bind copies the item's title and
 * drawable into them.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.cell.ShareAppItem;

public class ShareAppCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The third inflate argument is false so the parent list, not the inflater, attaches the
        // row.
        CellViewHolder holder = new CellViewHolder(inflater.inflate(R.layout.cell_share_app, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((ShareAppItem) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends ViewHolder {

        TextView mName;
        ImageView mLogo;

        public CellViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.app_name);
            mLogo = (ImageView) itemView.findViewById(R.id.app_image);
        }

        public void bindView(final ShareAppItem shareItem) {
            mName.setText(shareItem.getTitle());
            // The icon is set as a drawable already held by the item, so no image loading or
            // cancelling is needed here.
            mLogo.setImageDrawable(shareItem.getIcon());
        }
    }
}
