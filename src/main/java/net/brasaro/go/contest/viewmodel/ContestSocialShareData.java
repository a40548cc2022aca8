/*
 * Holds the three share texts: the constructor sets them and getters read them.
 */
package net.brasaro.go.contest.viewmodel;

/**
 * Title, description and link of a contest share. Any of them may be null, e.g. a contacts share
 * carries only a title.
 */
public class ContestSocialShareData {

    /**
     * Package-private and not final, so code in this package can change a value after
     * construction.
     */
    String mTitle;
    String mDescription;
    String mUrl;

    public ContestSocialShareData(String title, String description, String url) {
        this.mTitle = title;
        this.mDescription = description;
        this.mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }
}
