/*
 * Stand-in for play-services-appindexing's Action (com.google.android.gms.appindexing; not served by
 * any registry): a user action to index, made of a schema.org type, a title, the web URL and the app
 * URI of the content it is about.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

    private final String mType;
    private final String mTitle;
    private final Uri mWebUrl;
    private final Uri mAppUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        mType = type;
        mTitle = title;
        mWebUrl = webUrl;
        mAppUri = appUri;
    }

    public static Action newAction(String actionType, String title, Uri webUrl, Uri appUri) {
        if (actionType == null || title == null || appUri == null) {
            throw new IllegalArgumentException("An action needs a type, a title and an app URI");
        }
        return new Action(actionType, title, webUrl, appUri);
    }

    @Override
    public String toString() {
        return mType + " \"" + mTitle + "\" " + mAppUri + (mWebUrl == null ? "" : " (" + mWebUrl + ")");
    }
}
