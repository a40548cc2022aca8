/*
 * Base presenter for message widgets that are built once and put straight into a container, not
 * recycled by a list. It keeps the holder from its latest onCreateViewHolder call, and bindView
 * fills that holder through bindViewHolder.
 */
package net.brasaro.go.collaboration.cell.base;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

public abstract class CollabPresenter extends ChildClickPresenter {

    /**
     * Only the most recently created holder is kept, so a presenter drives one view at a time.
     */
    private CollabViewHolder mCollabViewHolder;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mCollabViewHolder = createViewHolder(parent);
        return mCollabViewHolder;
    }

    public abstract CollabViewHolder createViewHolder(ViewGroup parent);

    /**
     * Creates a holder and adds its view to the group, so the group is used as both the layout
     * parent and the container.
     */
    public void inflateViewInto(ViewGroup viewGroup){
        Presenter.ViewHolder viewHolder = onCreateViewHolder(viewGroup);
        viewGroup.addView(viewHolder.view);
    }

    public void bindView(Object object,Boolean isSentMessage){
        bindView(object,isSentMessage,null);
    }

    public void bindView(Object object,Boolean isSentMessage, View.OnClickListener onClickListener){
        // Before any holder is created, binding does nothing.
        if(mCollabViewHolder != null){
            mCollabViewHolder.bindViewHolder(object,isSentMessage);

            // A null listener leaves any listener set earlier in place.
            if(onClickListener != null) {
                mCollabViewHolder.view.setOnClickListener(onClickListener);
            }
        }
    }
}
