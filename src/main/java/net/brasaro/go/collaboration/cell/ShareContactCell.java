/*
 * Presenter for a list cell showing a share contact as a name and an avatar. On bind, an icon URL
 * that is an empty character sequence yields a square monogram tile coloured from the monogram.
 * Any other value, including null or a non-text model, goes to Glide, which shows a dark colour
 * while loading and on error.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.cell.ShareItem;

public class ShareContactCell extends Presenter {

    /**
     * Tile size in pixels shared by all holders, refreshed each time a holder is created.
     */
    int mLogoSize;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLogoSize =(int) parent.getContext().getResources().getDimension(R.dimen.view_participant_logo_height);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CellViewHolder holder = new CellViewHolder(inflater.inflate(R.layout.cell_share_contact, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((ShareItem) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends ViewHolder {

        TextView mName;
        ImageView mLogo;

        public CellViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.participant_name);
            mLogo = (ImageView) itemView.findViewById(R.id.participant_image);
        }

        public void bindView(final ShareItem shareItem) {

            mName.setText(shareItem.getTitle());

            // The instanceof check guards the cast; a null icon fails it and goes to the Glide
            // branch.
            if (shareItem.getIconUrl() instanceof CharSequence && TextUtils.isEmpty((CharSequence) shareItem.getIconUrl())) {
                // The same monogram always maps to the same palette colour.
                ColorGenerator generator = ColorGenerator.MATERIAL;

                // color derived from the monogram
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .height(mLogoSize)  // height in px
                        .width(mLogoSize)  // width in px
                        .endConfig()
                        .buildRect(shareItem.getMonogram(), generator.getColor(shareItem.getMonogram()));
                // Cancels a Glide load still pending for this recycled view so it cannot replace
                // the tile.
                Glide.clear(mLogo);
                mLogo.setImageDrawable(drawable);
            } else {
                Glide.with(mLogo.getContext())
                        .load(shareItem.getIconUrl())
                        .placeholder(R.color.div_dark)
                        .error(R.color.div_dark)
                        .dontAnimate()
                        .into(mLogo);
            }


        }
    }
}
