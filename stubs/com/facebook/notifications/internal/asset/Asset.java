/*
 * Stand-in for Facebook's In-App Notifications library Asset (com.facebook.notifications.internal
 * .asset; not served by the registry used here): a piece of card content (image, colour...) named by
 * its type.
 */
package com.facebook.notifications.internal.asset;

public interface Asset {

    String getType();
}
