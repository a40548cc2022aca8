/*
 * Renders one row of a group list: the group name, the avatar image, the last message text and how
 * long ago it was sent. Each bind overwrites all four views, so a recycled holder shows nothing
 * from its earlier item.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.viewmodel.GroupListItem;

public class GroupCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_message_groups, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((GroupListItem) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public class CellViewHolder extends Presenter.ViewHolder {

        // title, description, last message date
        TextView mTitle;
        TextView mDesc;
        TextView mTime;
        ImageView mImage;

        public CellViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.message_group_title);
            mDesc = itemView.findViewById(R.id.message_group_desc);
            mTime = itemView.findViewById(R.id.message_group_date);
            mImage = itemView.findViewById(R.id.message_group_cell_image);
        }

        public void bindView(GroupListItem groupListItem) {
            mTitle.setText(groupListItem.getGroupName());
            // The avatar loads asynchronously. div_dark shows while loading and on failure, and
            // dontAnimate turns off the transition when the image arrives.
            Glide.with(mImage.getContext())
                    .load(groupListItem.getAvatar())
                    .placeholder(R.color.div_dark)
                    .error(R.color.div_dark)
                    .dontAnimate()
                    .into(mImage);
            mDesc.setText(groupListItem.getLastMessage());
            // The age comes from GroupListItem already as text; no date formatting happens here.
            mTime.setText(groupListItem.getLastMessageAge());
        }
    }
}
