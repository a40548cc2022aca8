/*
 * RxJava action that, given a container, asks the protocol for its presenter, inflates that
 * presenter's view into the container and then binds the shared content to it.
 */
package net.brasaro.go.collaboration.pojo.cell;

import android.view.ViewGroup;

import java.io.Serializable;

import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;

import rx.functions.Action1;

public class WidgetViewInflater implements Action1<ViewGroup> {
    private WidgetProtocol mWidgetProtocol;
    private Serializable mSharedContent;

    public WidgetViewInflater(WidgetProtocol widgetProtocol, Serializable sharedContent) {
        mWidgetProtocol = widgetProtocol;
        mSharedContent = sharedContent;
    }

    @Override
    public void call(ViewGroup viewGroup) {
        // The presenter is fetched anew on every call rather than cached.
        CollabPresenter presenter = mWidgetProtocol.getWidgetPresenter();
        presenter.inflateViewInto(viewGroup);
        presenter.bindView(mSharedContent, null, null);
    }
}
