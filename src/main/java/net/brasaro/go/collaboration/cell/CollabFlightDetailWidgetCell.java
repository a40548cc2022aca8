/*
 * Renders a flight itinerary card with the destination name and its id, the origin, the price, and
 * one or two legs, each showing date, time, duration and stops. createViewHolder inflates the card
 * and looks up every view and colour once. Each bind casts the item to
 * CollabFlightDetailWidgetItem and fills the outbound leg every time, but fills the inbound leg
 * only when one is present. The stops text of each leg gets a colour span: one colour for direct
 * legs and another for legs with stops.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.cell.base.CollabViewHolder;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailWidgetItem;
import net.brasaro.go.core.view.GoCardView;

public class CollabFlightDetailWidgetCell extends CollabPresenter {
    @Override
    public CollabViewHolder createViewHolder(ViewGroup parent) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_collab_flightdetail_widget, parent, false));
    }

    /**
     * bindViewHolder in this class never reads the sent flag, so null is passed.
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
        TextView mDestination;
        TextView mOrigin;
        TextView mPrice;
        TextView mInDate;
        TextView mInTime;
        TextView mInDirect;
        TextView mOutDate;
        TextView mOutTime;
        TextView mOutDirect;
        View mInlegHolder;
        /**
         * Both colours are resolved once in the constructor, so binding does no resource lookups.
         */
        int mDirectColor;
        int mOnePlusStopColor;

        public CellViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.message_dest_root);
            mDestination = itemView.findViewById(R.id.message_dest_destination);
            mOrigin = itemView.findViewById(R.id.message_dest_origin);
            mPrice = itemView.findViewById(R.id.message_dest_price);

            mOutDate = itemView.findViewById(R.id.message_dest_out_date);
            mOutTime = itemView.findViewById(R.id.message_dest_out_time);
            mOutDirect = itemView.findViewById(R.id.message_dest_out_direct);

            mInlegHolder = itemView.findViewById(R.id.message_inleg_holder);
            mInDate = itemView.findViewById(R.id.message_dest_in_date);
            mInTime = itemView.findViewById(R.id.message_dest_in_time);
            mInDirect = itemView.findViewById(R.id.message_dest_in_direct);

            mDirectColor = ContextCompat.getColor(itemView.getContext(), R.color.green_500);
            mOnePlusStopColor = ContextCompat.getColor(itemView.getContext(), R.color.text_negative_tag);
        }

        @Override
        public void bindViewHolder(Object object, Boolean isSentMessage) {
            CollabFlightDetailWidgetItem destination = (CollabFlightDetailWidgetItem) object;

            // Holders are recycled, so visibility must be set on every bind. Otherwise a holder
            // that last showed a round trip would keep showing its inbound leg for a one-way item.
            // It is only written when it differs from the current value.
            final int inLegVisibility = (destination.getInboundLeg() != null) ? View.VISIBLE : View.GONE;
            if (mInlegHolder.getVisibility() != inLegVisibility) {
                mInlegHolder.setVisibility(inLegVisibility);
            }
            // A name of Lisbon with id LIS, for example, gives "Lisbon (LIS)".
            mDestination.setText(destination.getDestinationName() + " (" + destination.getDestinationId() + ")");
            mOrigin.setText(destination.getOriginName());

            // The outbound leg is a precondition: these calls do not check it for null.
            mOutDate.setText(destination.getOutboundLeg().getDateString());
            mOutTime.setText(destination.getOutboundLeg().getTimeString());
            // setText followed by append builds "duration, stops", and only the stops part carries
            // a colour span.
            mOutDirect.setText(destination.getOutboundLeg().getDurationText());
            mOutDirect.append(", ");

            final SpannableString textOut = new SpannableString(destination.getOutboundLeg().getStopsText());
            // The span covers the whole stops string. Zero stops picks mDirectColor; any other
            // count picks mOnePlusStopColor.
            textOut.setSpan(new ForegroundColorSpan((destination.getOutboundLeg().getStops() == 0) ? mDirectColor : mOnePlusStopColor),
                    0,
                    textOut.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOutDirect.append(textOut);

            // Without an inbound leg, its views keep text from an earlier bind, but the visibility
            // step above hides them.
            if (destination.getInboundLeg() != null) {
                mInDate.setText(destination.getInboundLeg().getDateString());
                mInTime.setText(destination.getInboundLeg().getTimeString());
                mInDirect.setText(destination.getInboundLeg().getDurationText());
                mInDirect.append(", ");

                final SpannableString textIn = new SpannableString(destination.getInboundLeg().getStopsText());
                textIn.setSpan(new ForegroundColorSpan((destination.getInboundLeg().getStops() == 0) ? mDirectColor : mOnePlusStopColor),
                        0,
                        textIn.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mInDirect.append(textIn);
            }

            mPrice.setText(destination.getPriceString());
        }
    }
}
