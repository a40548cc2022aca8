/*
 * An empty class with no provider methods, so it adds no bindings.
 */
package com.brasaro.attachments.hotels.details.di;

public class HotelsDetailsModule {
}
