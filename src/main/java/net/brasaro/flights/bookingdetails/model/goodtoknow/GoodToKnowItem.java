package net.brasaro.flights.bookingdetails.model.goodtoknow;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.List;

/**
 * GoodToKnow item
 */
public interface GoodToKnowItem {

    /**
     * The title
     *
     * @return the title for this item
     */
    String getTitle();

    /**
     * the subtitle
     *
     * @return optional subtitle for this item
     */
    String getSubTitle();

    /**
     * the unique identifier
     *
     * @return the name as a string to track analytics
     */
    String getAnalyticsName();

    /**
     * the Id of the icon
     *
     * @return the Id of the icon
     */
    int getIconId();

    /**
     * get all of the GoodToKnow items that are anchored directly to this item
     *
     * @return the items anchored to this item
     */
    List<GoodToKnowItem> getItems();

    /**
     * pair up to the outbound flight associated with a node
     *
     * @return the outbound sub items
     */
    List<GoodToKnowItem> getOutboundSubItems();

    /**
     * pair up to the inbound flight associated with a node
     *
     * @return the inbound sub items
     */
    List<GoodToKnowItem> getInboundSubItems();

    /**
     * the directionality of this item: outbound, inbound or non applicable
     *
     * @return directionality
     */
    Directionality getDirectionality();

    /**
     * Through this interface, only the icon and the sub-item lists can be changed after
     * construction.
     */
    void setIconId(int iconId);

    /**
     * getRootItem fills these on summary items only. Leaf items keep their empty lists.
     */
    void setOutboundSubItems(List<GoodToKnowItem> outboundItems);

    void setInboundSubItems(List<GoodToKnowItem> inboundItems);
}
