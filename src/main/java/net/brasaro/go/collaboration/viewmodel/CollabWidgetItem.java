/*
 * Marks widget content items as Serializable and able to report a deep-link URL.
 */
package net.brasaro.go.collaboration.viewmodel;

import java.io.Serializable;

public interface CollabWidgetItem extends Serializable {

    String getDeepLinkUrl();
}
