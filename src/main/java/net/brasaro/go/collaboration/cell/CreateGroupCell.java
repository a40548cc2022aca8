/*
 * Presenter for a fixed "Create new group" row. It always shows the same label and the new-group
 * icon, whatever CreateGroupItem is bound.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.cell.CreateGroupItem;

public class CreateGroupCell extends Presenter {

    int mLogoSize;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLogoSize = (int) parent.getContext().getResources().getDimension(R.dimen.view_participant_logo_height);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_create_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        // The cast requires a CreateGroupItem even though bindView reads nothing from it.
        holder.bindView((CreateGroupItem) item);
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

        public void bindView(CreateGroupItem createGroupItem) {
            // The label is hard-coded rather than taken from the item, so it is not localised
            // through resources.
            mName.setText("Create new group");
            mLogo.setImageResource(R.drawable.ic_new_group_icon);
        }
    }
}
