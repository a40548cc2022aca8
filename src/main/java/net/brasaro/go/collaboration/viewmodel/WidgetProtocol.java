/*
 * Defines what each widget type supplies: its type string, item class and presenter, description
 * text for a user and message, conversion between item objects and value maps, and an Observable
 * that transforms shared items.
 */
package net.brasaro.go.collaboration.viewmodel;

import java.io.Serializable;
import java.util.Map;

import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.Message;

import rx.Observable;

public interface WidgetProtocol<T extends Serializable & CollabWidgetItem> {

    String getType();

    boolean isHaveBackground();

    String getMessageOrDescription(GroupUser user, Message message);

    boolean isSharedWidget();

    Class<T> getItemClass();

    CollabPresenter getWidgetPresenter();

    T wrap(Map<String, Object> values);

    Map<String, Object> getValues(CollabWidgetItem item);

    Observable<T> transformSharedItem(CollabWidgetItem item);
}
