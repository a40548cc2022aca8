/*
 * Share target for an installed app, reusing ShareItem's title but keeping its own Drawable icon,
 * package and app name, and optionally a prepared Intent.
 */
package net.brasaro.go.collaboration.pojo.cell;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ShareAppItem extends ShareItem {

    Drawable mIcon;
    String mPackageName;
    String mAppName;
    Intent mShareIntent;

    /**
     * Leaves the share intent null.
     */
    public ShareAppItem(String title, Drawable iconUrl, String packageName, String appName) {
        // Icon URL and group id are passed as null, so getIconUrl and getGroupId return null; the
        // icon lives in mIcon instead.
        super(title, null, null);
        this.mIcon = iconUrl;
        this.mPackageName = packageName;
        this.mAppName = appName;
    }

    public ShareAppItem(String title, Drawable iconUrl, String packageName, String appName, Intent shareIntent) {
        super(title, null, null);
        this.mIcon = iconUrl;
        this.mPackageName = packageName;
        this.mAppName = appName;
        this.mShareIntent = shareIntent;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getAppName() {
        return mAppName;
    }

    public Intent getShareIntent() {
        return mShareIntent;
    }
}
