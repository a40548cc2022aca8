/*
 * Shows one chat message as a list cell whose body is drawn by a widget presenter taken from a
 * WidgetProtocol. The presenter creates each holder and stores the avatar size in pixels on
 * itself, and every holder inflates its own widget into a frame inside the cell. On bind, the
 * holder mirrors the flex row for sent messages, shows an avatar only for received ones, and picks
 * a background. It then draws the avatar as a URL image or as a coloured monogram tile, and hands
 * the content to the widget with a click listener that forwards to the cell's child click
 * listener.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.viewmodel.MessageViewModel;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

public class MessageCell extends ChildClickPresenter {

    /**
     * Supplies the widget presenter for each new holder and decides whether message bubbles get a
     * background drawable.
     */
    private WidgetProtocol mWidgetProtocol;
    /**
     * Monogram tile size in pixels, shared by all holders; it is set in onCreateViewHolder, so it
     * is ready before any holder binds.
     */
    private int mLogoSize;

    public MessageCell(WidgetProtocol widgetProtocol) {
        mWidgetProtocol = widgetProtocol;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // getDimension returns a float in pixels and the cast truncates it, so 40.7 becomes 40.
        mLogoSize = (int) parent.getResources().getDimension(R.dimen.message_participant_logo_height);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CellViewHolder holder = new CellViewHolder(inflater.inflate(R.layout.cell_message, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((MessageViewModel) item);
    }

    /**
     * Nothing is released on unbind; the holder keeps its widget and its cached monogram for the
     * next bind.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends ViewHolder {

        FlexboxLayout mFlexboxLayout;
        FrameLayout mWidgetHolder;
        ImageView mImageView;
        View mSpace;
        /**
         * MATERIAL maps a given key string to the same palette colour each time, so a user's
         * monogram keeps one colour across cells.
         */
        ColorGenerator mColorGenerator;

        CollabPresenter mWidget;
        /**
         * Monogram of the tile currently in the avatar view, or null when a URL image was loaded
         * instead.
         */
        String mMonogram;
        int mBackgroundResouce = 0;

        public CellViewHolder(View itemView) {
            super(itemView);
            mFlexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.cell_message_root);
            mWidgetHolder = (FrameLayout) itemView.findViewById(R.id.cell_message_widget_holder);
            mImageView = (ImageView) itemView.findViewById(R.id.message_user_avatar);
            mSpace = itemView.findViewById(R.id.message_space);
            mColorGenerator = ColorGenerator.MATERIAL;
            // Each holder asks the protocol for a widget presenter and puts the widget's view into
            // its own frame, so binding later targets this holder's widget.
            mWidget = mWidgetProtocol.getWidgetPresenter();
            mWidget.inflateViewInto(mWidgetHolder);
        }

        public void bindView(final MessageViewModel messageCellItem) {
            int logoVisibility = messageCellItem.isReceived() ? View.VISIBLE : View.GONE;
            // 0 = row (received), 1 = reversed row (sent)
            int flexDirection = messageCellItem.isReceived() ? 0 : 1;
            // Received messages get the received bubble and sent messages the sent bubble; when
            // the protocol has no background, 0 is used, and setBackgroundResource(0) removes any
            // background.
            int backGround = mWidgetProtocol.isHaveBackground() ?  messageCellItem.isReceived() ? R.drawable.bg_message_received : R.drawable.bg_message_sent : 0 ;

            // The setter runs only when the recycled view holds a different direction, so matching
            // cells skip the relayout.
            if(mFlexboxLayout.getFlexDirection() != flexDirection) {
                mFlexboxLayout.setFlexDirection(flexDirection);
            }

            // The avatar and the spacer beside it are shown or hidden together, and only the
            // avatar's state is checked.
            if(mImageView.getVisibility() != logoVisibility) {
                mImageView.setVisibility(logoVisibility);
                mSpace.setVisibility(logoVisibility);
            }

            if (mBackgroundResouce != backGround) {
                mWidgetHolder.setBackgroundResource(backGround);
            }

            // Only received messages show an avatar, so sent cells skip image loading entirely.
            if (mImageView.getVisibility() == View.VISIBLE) {
                // A null or empty avatar URL falls back to a monogram tile.
                if (TextUtils.isEmpty(messageCellItem.getAvatar())) {
                    // The tile is rebuilt only when the monogram differs from the last one drawn;
                    // Glide.clear cancels any pending URL load so it cannot overwrite the tile
                    // later.
                    if (mMonogram == null || !mMonogram.equals(messageCellItem.getUserMonogram())) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .height(mLogoSize) // height in px
                                .width(mLogoSize) // width in px
                                .endConfig()
                                .buildRect(messageCellItem.getUserMonogram(), mColorGenerator.getColor(messageCellItem.getUserMonogram()));
                        Glide.clear(mImageView);
                        mImageView.setImageDrawable(drawable);
                    }
                    mMonogram = messageCellItem.getUserMonogram();
                } else {
                    // Clearing the cache makes a later monogram bind rebuild the tile after this
                    // URL image has replaced it.
                    mMonogram = null;
                    Glide.with(mImageView.getContext())
                            .load(messageCellItem.getAvatar())
                            .error(R.color.div_dark)
                            .into(mImageView);
                }
            }
            mWidget.bindView(messageCellItem.getContent(), messageCellItem.isReceived(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks, and a missing one makes the click a no-op.
                    if(getOnCellChildClickListener() != null) {
                        getOnCellChildClickListener().onViewClicked(v, messageCellItem);
                    }
                }
            });
        }
    }
}
