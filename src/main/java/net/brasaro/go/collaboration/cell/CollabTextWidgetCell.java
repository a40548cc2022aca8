/*
 * Shows the text content of a MessageCellItem. When a sent or received flag is given, the text is
 * aligned and coloured to match that side of the conversation.
 */
package net.brasaro.go.collaboration.cell;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.cell.base.CollabViewHolder;
import net.brasaro.go.collaboration.viewmodel.MessageCellItem;

public class CollabTextWidgetCell extends CollabPresenter {
    @Override
    public CollabViewHolder createViewHolder(ViewGroup parent) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_widget, parent, false));
    }

    /**
     * The null flag skips the alignment and colour step, so gravity and colours stay as the layout
     * or a previous bind left them.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((CellViewHolder) viewHolder).bindViewHolder(item, null);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // nothing yet
    }

    public static class CellViewHolder extends CollabViewHolder {
        TextView mTextView;

        public CellViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.message_text);
        }

        @Override
        public void bindViewHolder(Object object, Boolean isSentMessage) {
            MessageCellItem item = (MessageCellItem) object;
            this.mTextView.setText(item.getContent());

            if (isSentMessage != null) {
                // This clears only the horizontal bits of the current gravity and adds END for
                // sent or START for received, keeping the vertical part. For example,
                // CENTER_VERTICAL|START becomes CENTER_VERTICAL|END for a sent message.
                mTextView.setGravity((mTextView.getGravity() & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | (isSentMessage ? Gravity.END : Gravity.START));

                // Sent messages use gray_primary and received ones use white. Links get the same
                // colour as the text.
                final int textColor = mTextView.getResources().getColor(isSentMessage ? R.color.gray_primary : R.color.white);
                mTextView.setTextColor(textColor);
                mTextView.setLinkTextColor(textColor);
            }

        }
    }
}
