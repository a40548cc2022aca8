/*
 * A widget item that carries no data; its single method reports no deep link by returning null.
 */
package net.brasaro.go.collaboration.pojo.widget;

import java.io.Serializable;

import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;

public class CollabUnsupportedWidget implements Serializable, CollabWidgetItem {

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

}
