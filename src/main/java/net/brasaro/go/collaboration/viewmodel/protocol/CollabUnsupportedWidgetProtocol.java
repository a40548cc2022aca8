/*
 * Fallback widget protocol for items whose data is not understood. wrap ignores the incoming map
 * and returns a new, empty CollabUnsupportedWidget, getValues returns an empty map, and the
 * summary text is always empty. Such items are drawn by a CollabUnsupportedWidgetCell without a
 * background. Unlike text messages, they report themselves as shared widgets.
 */
package net.brasaro.go.collaboration.viewmodel.protocol;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.collaboration.cell.CollabUnsupportedWidgetCell;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.widget.CollabUnsupportedWidget;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;

import rx.Observable;

public class CollabUnsupportedWidgetProtocol implements WidgetProtocol<CollabUnsupportedWidget> {

    public static String TYPE = "unsupported";

    @Override
    public String getMessageOrDescription(GroupUser groupUser, Message message) {
        return "";
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public Class<CollabUnsupportedWidget> getItemClass() {
        return CollabUnsupportedWidget.class;
    }

    @Override
    public CollabUnsupportedWidget wrap(Map<String, Object> map) {
        // The map's contents are thrown away, so nothing from the stored payload survives a wrap
        // followed by getValues.
        return new CollabUnsupportedWidget();
    }

    @Override
    public Observable<CollabUnsupportedWidget> transformSharedItem(CollabWidgetItem item) {
        // This is only a cast. Any item that is not a CollabUnsupportedWidget throws
        // ClassCastException here.
        return Observable.just((CollabUnsupportedWidget) item);
    }

    @Override
    public Map<String, Object> getValues(CollabWidgetItem object) {
        // A new empty map is returned on each call, so callers may add entries without affecting
        // other calls.
        return new HashMap<>();
    }

    @Override
    public CollabPresenter getWidgetPresenter() {
        return new CollabUnsupportedWidgetCell();
    }

    @Override
    public boolean isHaveBackground() {
        return false;
    }

    @Override
    public boolean isSharedWidget() {
        return true;
    }
}
