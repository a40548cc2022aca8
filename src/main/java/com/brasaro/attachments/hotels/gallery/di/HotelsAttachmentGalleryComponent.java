/*
 * Declares nothing itself, so it exposes only the methods it inherits from CoreComponent.
 */
package com.brasaro.attachments.hotels.gallery.di;

import net.brasaro.go.core.dagger.CoreComponent;

public interface HotelsAttachmentGalleryComponent extends CoreComponent {
}
