/*
 * Holder for a message widget whose subclasses draw the bound content object, given a sent-message
 * flag.
 */
package net.brasaro.go.collaboration.cell.base;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

public abstract class CollabViewHolder extends Presenter.ViewHolder{

    public CollabViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(Object object, Boolean isSentMessage);

}
