/*
 * Row data for a share target: a title, an icon source typed as Object, a group id and an optional
 * monogram.
 */
package net.brasaro.go.collaboration.pojo.cell;

public class ShareItem {
    String mTitle;
    /**
     * Typed as Object, so any icon source can be stored; ShareAppItem passes null here.
     */
    Object mIconUrl;
    String mGroupId;
    String mMonogram;

    /**
     * Leaves the monogram null.
     */
    public ShareItem(String title, Object iconUrl, String id) {
        this.mTitle = title;
        this.mIconUrl = iconUrl;
        this.mGroupId = id;
    }

    public ShareItem(String title, Object iconUrl, String id, String monogram) {
        this.mTitle = title;
        this.mIconUrl = iconUrl;
        this.mGroupId = id;
        this.mMonogram = monogram;
    }

    public String getTitle() {
        return mTitle;
    }

    public Object getIconUrl() {
        return mIconUrl;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getMonogram() {
        return mMonogram;
    }
}
