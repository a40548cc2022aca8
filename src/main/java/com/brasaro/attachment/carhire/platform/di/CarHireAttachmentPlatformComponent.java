/*
 * Declares an empty component interface that inherits every member of CoreComponent and adds none
 * of its own.
 */
package com.brasaro.attachment.carhire.platform.di;

import net.brasaro.go.core.dagger.CoreComponent;

public interface CarHireAttachmentPlatformComponent extends CoreComponent {}
