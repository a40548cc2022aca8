/*
 * Renders a flight search result card: destination name, an optional subtitle, dates, price, a
 * direct or stops label, and a destination image loaded through Glide. The presenter inflates the
 * card. Each bind casts the item to CollabFlightSearchWidgetItem and rewrites every view, and the
 * sent flag plays no part.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.cell.base.CollabViewHolder;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchWidgetItem;
import net.brasaro.go.core.view.GoCardView;

public class CollabFlightSearchWidgetCell extends CollabPresenter {
    @Override
    public CollabViewHolder createViewHolder(ViewGroup parent) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_collab_flightsearch_widget, parent, false));
    }

    /**
     * This holder never reads isSentMessage, so null is passed.
     */
    @Override
    public void onBindViewHolder(ViewHolder v, Object item) {
        ((CellViewHolder) v).bindViewHolder(item, null);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // nothing yet
    }

    public static class CellViewHolder extends CollabViewHolder {
        GoCardView mRoot;
        TextView mDestinationCity;
        TextView mDestinationCountry;
        TextView mPrice;
        TextView mDate;
        TextView mDirect;
        ImageView mImage;
        int mDirectColor;
        int mOnePlusStopColor;
        int mLoadingBackground;

        public CellViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.message_dest_root);
            mDestinationCity = itemView.findViewById(R.id.message_dest_title);
            mDestinationCountry = itemView.findViewById(R.id.message_dest_country);
            mDate = itemView.findViewById(R.id.message_dest_date);
            mPrice = itemView.findViewById(R.id.message_dest_price);
            mDirect = itemView.findViewById(R.id.message_dest_direct);
            mImage = itemView.findViewById(R.id.message_dest_image);

            // Direct flights get a secondary gray, and flights with stops get the negative tag
            // colour.
            mDirectColor = ContextCompat.getColor(itemView.getContext(), R.color.gray_secondary);
            mOnePlusStopColor = ContextCompat.getColor(itemView.getContext(), R.color.text_negative_tag);
            mLoadingBackground = ContextCompat.getColor(itemView.getContext(), R.color.div_dark);
        }

        @Override
        public void bindViewHolder(Object object, Boolean isSentMessage) {
            CollabFlightSearchWidgetItem destination = (CollabFlightSearchWidgetItem) object;

            // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle row.
            // Visibility is set back to visible otherwise, because holders are reused across
            // items.
            final int countryVisibility = TextUtils.isEmpty(destination.getDestinationSubtitle()) ? View.GONE : View.VISIBLE;
            if (mDestinationCountry.getVisibility() != countryVisibility) {
                mDestinationCountry.setVisibility(countryVisibility);
            }

            mDestinationCity.setText(destination.getDestinationName());
            // Text is only written while the row is visible, so a hidden row may still hold an
            // older subtitle.
            if (mDestinationCountry.getVisibility() == View.VISIBLE) {
                mDestinationCountry.setText(destination.getDestinationSubtitle());
            }

            mDate.setText(destination.getDates());
            mPrice.setText(destination.getPriceString());
            mDirect.setText(destination.getDirectText());
            // isDirect() decides only the label colour; the label text comes from getDirectText().
            mDirect.setTextColor(destination.isDirect() ? mDirectColor : mOnePlusStopColor);

            // If building or starting the Glide request throws, the image shows the plain div_dark
            // colour instead, the same colour used as the placeholder while a load is in progress.
            try {
                Glide.with(view.getContext()).load(destination.getImageUrl()).placeholder(R.color.div_dark).centerCrop().into(mImage);
            } catch (Exception ex) {
                Glide.with(view.getContext()).load(R.color.div_dark).into(mImage);
            }
        }
    }


}
