/*
 * Renders a participant row: the name, with an "Invited - " prefix for invited users, and an
 * avatar that is either loaded from a URL or drawn as a square monogram tile when there is no
 * avatar. Invited users also get a half-transparent avatar. The avatar size is read from resources
 * when a holder is created and is used to size the monogram drawable.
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

import java.util.Locale;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.viewmodel.GroupUserItem;

public class ContactCell extends Presenter {

    /**
     * The avatar size in pixels, with the value from getDimension truncated to int. It is shared
     * by all holders and rewritten on each onCreateViewHolder.
     */
    int mLogoSize;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLogoSize = (int) parent.getContext().getResources().getDimension(R.dimen.view_participant_logo_height);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((GroupUserItem) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends Presenter.ViewHolder {

        TextView mName;
        ImageView mLogo;

        public CellViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.participant_name);
            mLogo = itemView.findViewById(R.id.participant_image);
        }

        public void bindView(GroupUserItem shareItem) {

            String invitedText = "";
            // Alpha is set in both branches because a recycled holder may still carry 0.5 from an
            // invited user.
            if (GroupUserState.Invited.equals(shareItem.getState())) {
                mLogo.setAlpha(0.5f);
                invitedText = "Invited - ";
            } else {
                mLogo.setAlpha(1f);
            }

            // An invited user named Alex shows "Invited - Alex", and a joined one shows just
            // "Alex". Locale.ENGLISH keeps the formatting independent of the device locale.
            mName.setText(String.format(Locale.ENGLISH, "%s%s", invitedText, shareItem.getName()));
            if (TextUtils.isEmpty(shareItem.getAvatar())) {
                // The tile colour is picked from the MATERIAL palette with the monogram as the
                // key, so the same monogram always gets the same colour.
                ColorGenerator generator = ColorGenerator.MATERIAL;
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .height(mLogoSize)
                        .width(mLogoSize)
                        .endConfig()
                        .buildRect(shareItem.getMonogram(), generator.getColor(shareItem.getMonogram()));
                // Any pending Glide load into this view is cancelled first. Otherwise an avatar
                // request from a previous item could finish later and replace the monogram.
                Glide.clear(mLogo);
                mLogo.setImageDrawable(drawable);
            } else {
                Glide.with(mLogo.getContext())
                        .load(shareItem.getAvatar())
                        .placeholder(R.color.div_dark)
                        .error(R.color.div_dark)
                        .dontAnimate()
                        .into(mLogo);
            }
        }
    }
}
