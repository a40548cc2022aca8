/*
 * Plain implementation of a Good To Know entry: a title, subtitle, analytics name, icon id and
 * directionality, plus separate outbound and inbound lists of child entries. Subclasses group many
 * entries under one summary through getRootItem, which splits a list by directionality with the
 * two filter helpers and attaches the parts to a summary entry. Here getItems returns a fresh
 * empty list; subclasses that own a list of top-level entries override it.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.ArrayList;
import java.util.List;

/**
 * The base Good To Know class
 */
public class GoodToKnowBase implements GoodToKnowItem {

    private String mTitle;
    private String mSubTitle;
    private Directionality mDirectionality;
    private String mAnalyticsName;
    private int mIconId;
    /**
     * Both lists start empty and mutable. The getters return these lists themselves and the
     * setters replace them, so callers share the same instances.
     */
    List<GoodToKnowItem> mOutboundSubItems = new ArrayList<>();
    List<GoodToKnowItem> mInboundSubItems = new ArrayList<>();

    public GoodToKnowBase() {
    }

    /**
     * constructor for the base class.
     *
     * @param title        - the title
     * @param subTitle     - the sub title
     * @param analyticsName - the unique name to label this analytics
     * @param iconId       - the id of the drawable resource for the icon to show next to this
     * @param directionality - the directionality of this item
     */
    public GoodToKnowBase(String title, String subTitle, String analyticsName, int iconId, Directionality directionality) {
        mTitle = title;
        mSubTitle = subTitle;
        mDirectionality = directionality;
        mIconId = iconId;
        mAnalyticsName = analyticsName;
    }

    @Override
    public List<GoodToKnowItem> getItems() {
        // A new empty list is returned on each call, so any change a caller makes to it does not
        // persist.
        return new ArrayList<GoodToKnowItem>();
    }

    @Override
    public int getIconId() {
        return mIconId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSubTitle() {
        return mSubTitle;
    }

    @Override
    public String getAnalyticsName() {
        return mAnalyticsName;
    }

    @Override
    public List<GoodToKnowItem> getOutboundSubItems() {
        return mOutboundSubItems;
    }

    @Override
    public List<GoodToKnowItem> getInboundSubItems() {
        return mInboundSubItems;
    }

    @Override
    public Directionality getDirectionality() {
        return mDirectionality;
    }

    protected GoodToKnowItem getRootItem(List<GoodToKnowItem> inboundItems, GoodToKnowItem defaultRootItem) {
        // Show a single item as a top level when just one outbound or inbound item needs to be shown.
        GoodToKnowItem rootItem;
        // With several items, the summary entry receives them split by directionality. For
        // example, one outbound and two inbound items give it one outbound and two inbound sub
        // items; an item of any other directionality is left out of both lists.
        if (inboundItems.size() > 1) {
            defaultRootItem.setOutboundSubItems(getOutboundItems(inboundItems));
            defaultRootItem.setInboundSubItems(getInboundItems(inboundItems));
            rootItem = defaultRootItem;
        } else if (getOutboundItems(inboundItems).size() == 1) {
            rootItem = getOutboundItems(inboundItems).get(0);
        } else if (getInboundItems(inboundItems).size() == 1) {
            rootItem = getInboundItems(inboundItems).get(0);
        } else {
            rootItem = null;
        }
        return rootItem;
    }

    protected List<GoodToKnowItem> getOutboundItems(List<GoodToKnowItem> items) {
        // Collections2.filter gives a filtered view, which is copied here into a new ArrayList
        // that keeps input order and can be changed freely.
        return new ArrayList<>(Collections2.filter(items, new Predicate<GoodToKnowItem>() {
            @Override
            public boolean apply(GoodToKnowItem input) {
                return input.getDirectionality() == Directionality.OUTBOUND;
            }
        }));
    }

    protected List<GoodToKnowItem> getInboundItems(List<GoodToKnowItem> items) {
        return new ArrayList<>(Collections2.filter(items, new Predicate<GoodToKnowItem>() {
            @Override
            public boolean apply(GoodToKnowItem input) {
                return input.getDirectionality() == Directionality.INBOUND;
            }
        }));
    }

    @Override
    public void setIconId(int iconId) {
        this.mIconId = iconId;
    }

    @Override
    public void setOutboundSubItems(List<GoodToKnowItem> outboundSubItems) {
        this.mOutboundSubItems = outboundSubItems;
    }

    @Override
    public void setInboundSubItems(List<GoodToKnowItem> inboundSubItems) {
        this.mInboundSubItems = inboundSubItems;
    }

}
