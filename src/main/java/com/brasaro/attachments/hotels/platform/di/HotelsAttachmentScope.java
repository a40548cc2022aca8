package com.brasaro.attachments.hotels.platform.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of HotelsAttachmentComponent: one instance per component of what HotelsModule marks with
 * it (the hotels clients, configuration and polling handler).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HotelsAttachmentScope {
}
