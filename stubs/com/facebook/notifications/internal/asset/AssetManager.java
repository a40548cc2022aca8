/*
 * Stand-in for Facebook's In-App Notifications library AssetManager (com.facebook.notifications
 * .internal.asset; not served by the registry used here). The app's code only names its nested
 * AssetHandler type: the handler of one type of Asset, registered under that type's name.
 */
package com.facebook.notifications.internal.asset;

public class AssetManager {

    public interface AssetHandler<AssetType extends Asset> {
    }
}
