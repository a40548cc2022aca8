/*
 * Wraps a pluggable CollabPresenter inside a group-detail row and reports clicks on it as child
 * clicks. The factory given to the constructor is called once for each created holder, and the
 * presenter it returns inflates its view into the frame of that holder at creation. Each bind
 * passes the content and received flag of the message to that presenter, together with a click
 * listener that passes the clicked view and the bound MessageViewModel to the current child-click
 * listener.
 */
package net.brasaro.go.collaboration.cell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.viewmodel.MessageViewModel;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

import rx.functions.Func0;

public class GroupDetailWidgetCell extends ChildClickPresenter {
    /**
     * Called once per holder in onCreateViewHolder, so each holder keeps the presenter it got for
     * its whole life.
     */
    private Func0<CollabPresenter> mCollabPresenterFactory;

    public GroupDetailWidgetCell(Func0<CollabPresenter> collabPresenterFactory) {
        mCollabPresenterFactory = collabPresenterFactory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CellViewHolder(inflater.inflate(R.layout.cell_group_detail_widget, parent, false),
                mCollabPresenterFactory.call());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.bindView((MessageViewModel) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    class CellViewHolder extends Presenter.ViewHolder {

        FrameLayout mWidgetHolder;

        private final CollabPresenter mWidget;

        public CellViewHolder(View itemView, CollabPresenter presenter) {
            super(itemView);
            mWidgetHolder = itemView.findViewById(R.id.cell_group_detail_widget_holder);
            mWidget = presenter;
            // Inflation happens once, at holder creation, so later binds only refresh the content
            // of the widget.
            mWidget.inflateViewInto(mWidgetHolder);
        }

        public void bindView(final MessageViewModel messageCellItem) {
            // The listener is final and captures messageCellItem, so a click reports the item from
            // the bind that created that listener.
            mWidget.bindView(messageCellItem.getContent(), messageCellItem.isReceived(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks; when none is set, the click is dropped.
                    if (getOnCellChildClickListener() != null) {
                        getOnCellChildClickListener().onViewClicked(v, messageCellItem);
                    }
                }
            });
        }
    }
}
