/*
 * Singleton enum factory: create() always returns INSTANCE, while get() builds a new
 * HotelsDayViewConfiguration on every call, so instances are never shared.
 */
package com.brasaro.attachments.hotels.results.configuration;

import dagger.internal.Factory;

public enum HotelsDayViewConfiguration_Factory
	implements
		Factory<HotelsDayViewConfiguration> {
	INSTANCE;

	@SuppressWarnings("unchecked")
	@Override
	public HotelsDayViewConfiguration get() {
		return new HotelsDayViewConfiguration();
	}

	public static Factory<HotelsDayViewConfiguration> create() {
		return INSTANCE;
	}
}
