/*
 * Adapts plain text messages to the widget protocol. wrap turns a stored map's "text" entry into a
 * MessageCellItem, and getValues turns such an item back into a map holding that text and a
 * version of 1. getMessageOrDescription builds a one-line summary of a message. The items are
 * drawn by a CollabTextWidgetCell with a background and report themselves as not shared.
 */
package net.brasaro.go.collaboration.viewmodel.protocol;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.collaboration.cell.CollabTextWidgetCell;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.MessageCellItem;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;

import rx.Observable;

/**
 * CollabMessageWidgetProtocol is a message implementation of WidgetProtocol interface.
 */
public class CollabMessageWidgetProtocol implements WidgetProtocol<MessageCellItem> {

    public static String TYPE = "text";

    @Override
    public String getMessageOrDescription(GroupUser groupUser, Message message) {
        // With no user the summary is the bare text. Otherwise the user name is put in front, so
        // user "Ann" and text "hi" give "Ann: hi".
        return groupUser == null ? (String) message.getMessage().get("text") : groupUser.getUserName() + ": " + message.getMessage().get("text");
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public Class<MessageCellItem> getItemClass() {
        return MessageCellItem.class;
    }

    @Override
    public MessageCellItem wrap(Map<String, Object> map) {
        // Only the "text" key is read. A missing key gives an item whose content is null, because
        // the cast of a null value succeeds.
        return new MessageCellItem((String) map.get("text"));
    }

    @Override
    public Observable<MessageCellItem> transformSharedItem(CollabWidgetItem item) {
        // Nothing is transformed here; the item is only cast. Passing any item other than a
        // MessageCellItem throws ClassCastException before the Observable is built.
        return Observable.just((MessageCellItem) item);
    }

    @Override
    public Map<String, Object> getValues(CollabWidgetItem object) {
        MessageCellItem item = (MessageCellItem) object;
        Map<String, Object> messageMap = new HashMap<String, Object>();
        messageMap.put("text", item.getContent());
        // The version is stored as a long, so a reader of the map gets a Long. wrap ignores this
        // key, so only "text" survives a round trip.
        messageMap.put("version", 1L);
        return messageMap;
    }

    @Override
    public CollabPresenter getWidgetPresenter() {
        return new CollabTextWidgetCell();
    }

    @Override
    public boolean isHaveBackground() {
        return true;
    }

    @Override
    public boolean isSharedWidget() {
        return false;
    }
}
