/*
 * Base for handlers that keep a search config of type T as JSON in a Storage and can also derive
 * one from a second source that subclasses supply. Loading reads both sources and then picks one
 * or combines them. Saving writes the JSON first and then hands the same object to the subclass.
 */
package net.brasaro.platform.datahandler.dayviewinit;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.util.JsonUtil;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;

public abstract class DayViewInitialSearchConfigHandler<T> {

	protected Storage<String> mStorage;

	public DayViewInitialSearchConfigHandler(Storage<String> storage) {
		mStorage = storage;
	}

	public void saveSearchConfig(T data) throws Exception {
		String json = JsonUtil.defaultMapper()
			.writer()
			.withDefaultPrettyPrinter()
			.writeValueAsString(data);
		mStorage.save(json);
		// This runs only if serializing and storing did not throw.
		saveBasicDataFromSearchConfig(data);
	}

	public T loadSearchConfig() {
		T mLoadedConfig = loadFromCache();
		T basicDataConfig = loadFromBasicData();
		return mergeLoadedConfig(mLoadedConfig, basicDataConfig);
	}

	/**
	 * If both are null, a fresh default is created. If only one is null, the other is returned. If
	 * both exist, a true check keeps the cached copy and a false check asks the subclass to merge
	 * the two.
	 */
	private T mergeLoadedConfig(T mLoadedConfig, T basicDataConfig) {
		T outObject;
		if (mLoadedConfig == null && basicDataConfig == null) {
			outObject = createDefaultConfig();
		} else if (mLoadedConfig == null) {
			outObject = basicDataConfig;
		} else if (basicDataConfig == null) {
			outObject = mLoadedConfig;
		} else {
			if (isCachedValuesDifferenceCheck(mLoadedConfig, basicDataConfig)) {
				outObject = mLoadedConfig;
			} else {
				outObject = mergeDifferentConfigs(mLoadedConfig, basicDataConfig);
			}
		}
		return outObject;
	}

	protected T loadFromCache() {
		T data = null;
		try {
			String loadedData = mStorage.load();
			if (loadedData != null) {
				// Reading uses a fresh default ObjectMapper, while saving uses
				// JsonUtil.defaultMapper.
				ObjectMapper objectMapper = new ObjectMapper();
				data = objectMapper.readValue(
					loadedData,
					handledClass());
			}
		} catch (IOException e) {
			// Unreadable stored data is logged at low severity and treated as no cache, so null is
			// returned.
			ErrorEvent.create(e, ErrorTypes.GeneralError, getClass())
				.withSeverity(ErrorSeverity.Low)
				.log();
		}

		return data;
	}

	protected abstract Class<T> handledClass();

	/**
	 * Returns null by default, so unless a subclass overrides it, loading relies on the cache
	 * alone.
	 */
	protected T loadFromBasicData() {
		return null;
	}

	protected abstract T createDefaultConfig();

	protected abstract void saveBasicDataFromSearchConfig(T data);

	protected abstract boolean isCachedValuesDifferenceCheck(T cachedObject, T basicObject);

	protected abstract T mergeDifferentConfigs(T cachedObject, T basicObject);
}
