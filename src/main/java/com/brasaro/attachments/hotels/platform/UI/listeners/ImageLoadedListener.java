/*
 * Callback for when an image has finished loading or showing.
 */
package com.brasaro.attachments.hotels.platform.UI.listeners;

public interface ImageLoadedListener {
    void onImageLoaded();
}
