/*
 * Stores configuration values by integer id in per-type registries and answers typed lookups from
 * them. Each of the five types has a constant map and a provider map. The shared
 * findValue/getValue path picks a type's pair of maps through small accessor functions, reads the
 * constant first and falls back to calling the provider. Providers registered as cached are
 * wrapped in CachedFunc, indexed by id for reset, and write a baked flag into per-id
 * ConfigurationMetadata, which the string and boolean getters check before asking a registered
 * interceptor. Each registration returns a lazily created per-id ConfigurationTweakHelper, and
 * missing values or null providers go to the error handler, which throws by default.
 */
package net.brasaro.go.core.configuration;

import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class ConfigurationManagerImpl implements ConfigurationManager {
    private ConfigurationInterceptor mConfigurationInterceptor;
    /**
     * Provider maps, one per type, holding plain or CachedFunc-wrapped Func0 values; they are
     * consulted only when the constant map of the same type has no entry for the id.
     */
    private SparseArray<Func0<Long>> mLongConfigurations = new SparseArray<>(5);
    private SparseArray<Func0<Integer>> mIntegerConfigurations = new SparseArray<>(5);
    private SparseArray<Func0<Double>> mDoubleConfigurations = new SparseArray<>(5);
    private SparseArray<Func0<String>> mStringConfigurations = new SparseArray<>(15);
    private SparseArray<Func0<Boolean>> mBooleanConfigurations = new SparseArray<>(25);

    /**
     * Constant maps filled by the value overloads of addX. getValue reads these first, so a
     * constant hides a provider registered under the same id and type: after addBoolean(7, true)
     * and addBoolean(7, provider), getBoolean(7) returns true without calling the provider.
     */
    private SparseArray<Long> mLongPrimitiveConfigurations = new SparseArray<>(5);
    private SparseArray<Integer> mIntegerPrimitiveConfigurations = new SparseArray<>(5);
    private SparseArray<Double> mDoublePrimitiveConfigurations = new SparseArray<>(5);
    private SparseArray<String> mStringPrimitiveConfigurations = new SparseArray<>((15));
    private SparseArray<Boolean> mBooleanPrimitiveConfigurations = new SparseArray<>((25));
    /**
     * Cached wrappers indexed by id across all five types, so a later cached registration under
     * the same id, of any type, replaces the one that reset reaches.
     */
    private SparseArray<CachedFunc> mCachedFunctions = new SparseArray<>((50));
    private Map<Integer, ConfigurationTweakHelper> mTweakHelperMap = new ArrayMap<>();

    /**
     * Accessors that pick one type's provider map or constant map from an instance, so findValue
     * and getValue stay generic over the five types; each getter passes one matching pair.
     */
    private Func1<ConfigurationManagerImpl, SparseArray<Func0<Integer>>> mIntegerMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Func0<Integer>>>() {
        @Override
        public SparseArray<Func0<Integer>> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mIntegerConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<Integer>> mIntegerPrimitiveMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Integer>>() {
        @Override
        public SparseArray<Integer> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mIntegerPrimitiveConfigurations;
        }
    };


    private Func1<ConfigurationManagerImpl, SparseArray<Func0<Long>>> mLongMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Func0<Long>>>() {
        @Override
        public SparseArray<Func0<Long>> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mLongConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<Long>> mLongPrimitiveMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Long>>() {
        @Override
        public SparseArray<Long> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mLongPrimitiveConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<Func0<String>>> mStringMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Func0<String>>>() {
        @Override
        public SparseArray<Func0<String>> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mStringConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<String>> mStringPrimitiveMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<String>>() {
        @Override
        public SparseArray<String> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mStringPrimitiveConfigurations;
        }
    };
    private Func1<ConfigurationManagerImpl, SparseArray<Func0<Boolean>>> mBooleanMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Func0<Boolean>>>() {
        @Override
        public SparseArray<Func0<Boolean>> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mBooleanConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<Boolean>> mBooleanPrimitiveMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Boolean>>() {
        @Override
        public SparseArray<Boolean> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mBooleanPrimitiveConfigurations;
        }
    };
    private Func1<ConfigurationManagerImpl, SparseArray<Func0<Double>>> mDoubleMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Func0<Double>>>() {
        @Override
        public SparseArray<Func0<Double>> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mDoubleConfigurations;
        }
    };

    private Func1<ConfigurationManagerImpl, SparseArray<Double>> mDoublePrimitiveMapGetter = new Func1<ConfigurationManagerImpl, SparseArray<Double>>() {
        @Override
        public SparseArray<Double> call(ConfigurationManagerImpl configurationContainer) {
            return configurationContainer.mDoublePrimitiveConfigurations;
        }
    };
    /**
     * Per-id metadata, created on first request by getMetadata; its baked flag is written by the
     * callbacks attached to cached providers in putItemToMap.
     */
    private Map<Integer, ConfigurationMetadata> mMetadatas = new HashMap<>();

    /**
     * Receives messages for missing or null values and for null providers; callers such as
     * findValue fall back to a default only when the handler returns normally.
     */
    protected final Action1<String> mErrorHandler;


    public ConfigurationManagerImpl(Action1<String> errorHandler) {
        this.mErrorHandler = errorHandler;
    }

    /**
     * The default handler throws IllegalArgumentException, so with this constructor a missing id
     * fails the lookup instead of yielding 0, false or null.
     */
    public ConfigurationManagerImpl() {
        this(new Action1<String>() {
            @Override
            public void call(String error) {
                throw new IllegalArgumentException(error);
            }
        });
    }


    @Override
    public int getInteger(int id) {
        // Unboxes the result of findValue; the 0 fallback is used only if the error handler does
        // not throw.
        return findValue(id, mIntegerMapGetter, mIntegerPrimitiveMapGetter, 0);
    }

    @Override
    public long getLong(int id) {
        return findValue(id, mLongMapGetter, mLongPrimitiveMapGetter, (long) 0);
    }

    @Override
    public String getString(int id) {
        // The id must be registered here even when an interceptor supplies it, because the peek
        // below goes through findValue and reaches the error handler on a miss before the
        // interceptor is asked.
        final String result;
        // The interceptor branch runs only when one is registered, the id's cached value is not
        // yet baked and the interceptor claims the id; once baked, lookups take the plain path
        // below.
        if (mConfigurationInterceptor != null
                && !getMetadata(id).isCachedBaked()
                && mConfigurationInterceptor.hasConfiguration(id)) {
            // peek to set if cached or not
            findValue(id, mStringMapGetter, mStringPrimitiveMapGetter, null);
            // now result is not cached forever, try to get the value from the interceptor
            result = mConfigurationInterceptor.getStringConfiguration(id);
            // if after calling the interceptor the value is sort of cached, reset the lazy getter
            if (getMetadata(id).isCachedBaked()) {
                // Drops the old wrapper so the interceptor's answer replaces it, both for later
                // lookups and for reset.
                mCachedFunctions.delete(id);
                // and cache it for the next call
                addString(id, new Func0<String>() {
                    @Override
                    public String call() {
                        return result;
                    }
                });
            }
        } else {
            result = findValue(id, mStringMapGetter, mStringPrimitiveMapGetter, null);
        }


        return result;
    }

    @Override
    public double getDouble(int id) {
        return findValue(id, mDoubleMapGetter, mDoublePrimitiveMapGetter, (double) 0);
    }


    @Override
    public boolean getBoolean(int id) {
        // Same interceptor flow as getString, using the boolean maps with false as the fallback
        // handed to findValue.
        final boolean result;
        if (mConfigurationInterceptor != null
                && !getMetadata(id).isCachedBaked()
                && mConfigurationInterceptor.hasConfiguration(id)) {
            // peek to set if cached or not
            findValue(id, mBooleanMapGetter, mBooleanPrimitiveMapGetter, false);
            // now result is not cached forever, try to get the value from the interceptor
            result = mConfigurationInterceptor.getBoolConfiguration(id);
            // if after calling the interceptor the value is sort of cached, reset the lazy getter
            if (getMetadata(id).isCachedBaked()) {
                mCachedFunctions.delete(id);
                // and cache it for the next call
                addBoolean(id, new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        return result;
                    }
                });
            }
        } else {
            result = findValue(id, mBooleanMapGetter, mBooleanPrimitiveMapGetter, false);
        }

        return result;
    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        // Goes through getBoolean, so interceptor values and the baked-flag check apply to
        // features as well.
        return getBoolean(featureId);
    }

    @Override
    public void reset(int id) {
        // Only cached providers can be reset; ids with just a constant, a non-cached provider or
        // nothing registered are left unchanged.
        CachedFunc func = mCachedFunctions.get(id);
        if (func != null) {
            func.reset();
        }
    }

    @Override
    public List<ConfigurationAnalyticsData<Boolean>> peekBooleans() {
        ArrayList<ConfigurationAnalyticsData<Boolean>> dataList =
                new ArrayList<>();

        int i;
        // Constants are reported as baked. Both loops run, so an id present in both boolean maps
        // appears twice in the list.
        for (i = 0; i < mBooleanPrimitiveConfigurations.size(); i++) {
            dataList.add(new ConfigurationAnalyticsData<>(
                    mBooleanPrimitiveConfigurations.keyAt(i),
                    mBooleanPrimitiveConfigurations.valueAt(i),
                    true));
        }

        for (i = 0; i < mBooleanConfigurations.size(); i++) {
            Func0<Boolean> func = mBooleanConfigurations.valueAt(i);
            // Cached providers are read through peek and report their own baked state.
            if (func instanceof CachedFunc) {
                CachedFunc<Boolean> cachedFunc = (CachedFunc) func;
                dataList.add(new ConfigurationAnalyticsData<>(
                        mBooleanConfigurations.keyAt(i),
                        cachedFunc.peek(),
                        cachedFunc.isBaked()));
            } else {
                // Non-cached providers are invoked here, so peeking runs their code and reports
                // them as not baked.
                dataList.add(new ConfigurationAnalyticsData<>(
                        mBooleanConfigurations.keyAt(i),
                        func.call(),
                        false));
            }
        }

        return dataList;
    }

    @Override
    public List<ConfigurationAnalyticsData<String>> peekStrings() {
        ArrayList<ConfigurationAnalyticsData<String>> dataList =
                new ArrayList<>();

        int i;
        // Same two passes as peekBooleans, over the string maps.
        for (i = 0; i < mStringPrimitiveConfigurations.size(); i++) {
            dataList.add(new ConfigurationAnalyticsData<>(
                    mStringPrimitiveConfigurations.keyAt(i),
                    mStringPrimitiveConfigurations.valueAt(i),
                    true));
        }

        for (i = 0; i < mStringConfigurations.size(); i++) {
            Func0<String> func = mStringConfigurations.valueAt(i);
            if (func instanceof CachedFunc) {
                CachedFunc<String> cachedFunc = (CachedFunc) func;
                dataList.add(new ConfigurationAnalyticsData<>(
                        mStringConfigurations.keyAt(i),
                        cachedFunc.peek(),
                        cachedFunc.isBaked()));
            } else {
                dataList.add(new ConfigurationAnalyticsData<>(
                        mStringConfigurations.keyAt(i),
                        func.call(),
                        false));
            }
        }

        return dataList;
    }

    @Override
    public ConfigurationMetadata getMetadata(int id) {
        ConfigurationMetadata metadata;
        // Creates and stores metadata on first access, so even a lookup for an unknown id leaves
        // an entry behind.
        if (!mMetadatas.containsKey(id)) {
            metadata = new ConfigurationMetadata();
            mMetadatas.put(id, metadata);
        } else {
            metadata = mMetadatas.get(id);
        }

        return metadata;
    }

    private <T> T findValue(int configId,
                            Func1<ConfigurationManagerImpl, SparseArray<Func0<T>>> mapGetter,
                            Func1<ConfigurationManagerImpl, SparseArray<T>> primitiveMapGetter,
                            T defaultValue) {
        T result = getValue(this, configId, mapGetter, primitiveMapGetter);
        // A null here covers both an unregistered id and a provider that returned null; either way
        // the error handler gets the id in its message.
        if (result == null) {
            mErrorHandler.call(String.format(
                    Locale.ENGLISH,
                    "Configuration could not found with id: %d or return value is null",
                    configId));
        } else {
            return result;
        }

        return defaultValue;
    }

    private <T> T getValue(
            ConfigurationManagerImpl configurationContainer,
            int configId,
            Func1<ConfigurationManagerImpl, SparseArray<Func0<T>>> mapGetter,
            Func1<ConfigurationManagerImpl, SparseArray<T>> primitiveMapGetter
    ) {
        //check primitive
        SparseArray<T> primitiveMap = primitiveMapGetter.call(configurationContainer);
        // A stored constant ends the lookup; only a null here leads on to the provider map.
        T result = primitiveMap.get(configId);
        if (result == null) {
            SparseArray<Func0<T>> map = mapGetter.call(configurationContainer);
            Func0<T> configFunction = map.get(configId);
            if (configFunction != null) {
                // For cached ids this calls the CachedFunc wrapper rather than the raw provider.
                result = configFunction.call();
            } else {
                result = null;
            }
        }
        return result;
    }

    @Override
    public ConfigurationTweakHelper addInteger(int id, int config) {
        // Constant registrations store the value directly; a later call with the same id and type
        // overwrites it.
        return putItemToMap(id, config, mIntegerPrimitiveConfigurations);
    }

    @Override
    public ConfigurationTweakHelper addLong(int id, long config) {
        return putItemToMap(id, config, mLongPrimitiveConfigurations);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(int id, boolean config) {
        return putItemToMap(id, config, mBooleanPrimitiveConfigurations);
    }

    @Override
    public ConfigurationTweakHelper addString(int id, String config) {
        return putItemToMap(id, config, mStringPrimitiveConfigurations);
    }

    @Override
    public ConfigurationTweakHelper addDouble(int id, double config) {
        return putItemToMap(id, config, mDoublePrimitiveConfigurations);
    }

    @Override
    public ConfigurationTweakHelper addInteger(int id, Func0<Integer> configProvider, boolean cached) {
        return putItemToMap(id, configProvider, mIntegerConfigurations, cached);
    }

    @Override
    public ConfigurationTweakHelper addLong(int id, Func0<Long> configProvider, boolean cached) {
        return putItemToMap(id, configProvider, mLongConfigurations, cached);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(int id, Func0<Boolean> configProvider, boolean cached) {
        return putItemToMap(id, configProvider, mBooleanConfigurations, cached);
    }

    @Override
    public ConfigurationTweakHelper addString(int id, Func0<String> configProvider, boolean cached) {
        return putItemToMap(id, configProvider, mStringConfigurations, cached);
    }

    @Override
    public ConfigurationTweakHelper addDouble(int id, Func0<Double> configProvider, boolean cached) {
        return putItemToMap(id, configProvider, mDoubleConfigurations, cached);
    }

    /**
     * The two-argument overloads default to cached, so providers registered this way get a
     * CachedFunc wrapper and an entry that reset can reach.
     */
    @Override
    public ConfigurationTweakHelper addInteger(int id, Func0<Integer> configProvider) {
        return addInteger(id, configProvider, true);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(int id, Func0<Boolean> configProvider) {
        return addBoolean(id, configProvider, true);
    }

    @Override
    public ConfigurationTweakHelper addString(int id, Func0<String> configProvider) {
        return addString(id, configProvider, true);
    }

    @Override
    public ConfigurationTweakHelper addDouble(int id, Func0<Double> configProvider) {
        return addDouble(id, configProvider, true);
    }

    @Override
    public ConfigurationTweakHelper addLong(int id, Func0<Long> configProvider) {
        return addLong(id, configProvider, true);
    }

    @Override
    public ConfigurationTweakHelper addAction(int id) {
        // Actions store no value; they only mark the id's tweak helper with TYPE_ACTION, which
        // getFeaturesFromConfigManager later collects.
        return getConfigTweakHelper(id).setType(ConfigurationTweakHelper.TYPE_ACTION);
    }

    @Override
    public ConfigurationTweakHelper getConfigTweakHelper(int id) {
        // One helper per id, created on first use; every add call for that id returns this same
        // instance, so settings made on it persist across registrations.
        if (!mTweakHelperMap.containsKey(id)) {
            ConfigurationTweakHelper helper = new ConfigurationTweakHelper(id);

            mTweakHelperMap.put(id, helper);
        }
        return mTweakHelperMap.get(id);
    }

    private <T> ConfigurationTweakHelper putItemToMap(int id, Func0<T> configProvider, SparseArray<Func0<T>> map, boolean cached) {
        // A null provider is reported and, if the handler returns, nothing is stored but the
        // helper is still returned.
        if (!validateConfigProvider(configProvider)) {
            return getConfigTweakHelper(id);
        }

        if (cached) {
            // The callback writes the wrapper's baked state into this id's metadata, which
            // getString and getBoolean read to decide whether to consult the interceptor.
            configProvider = new CachedFunc<>(configProvider, new Action1<Boolean>() {
                @Override
                public void call(Boolean isBaked) {
                    getMetadata(id).setCachedBaked(isBaked);
                }
            });
            mCachedFunctions.put(id, (CachedFunc) configProvider);
        }
        putItemToMap(id, configProvider, map);

        return getConfigTweakHelper(id);
    }

    private <T> ConfigurationTweakHelper putItemToMap(int configId, T config, SparseArray<T> map) {
        map.put(configId, config);
        return getConfigTweakHelper(configId);
    }

    private <T> boolean validateConfigProvider(Func0<T> configProvider) {
        if (configProvider == null) {
            mErrorHandler.call("Configuration provider can not be null.");
            return false;
        }

        return true;
    }

    @Override
    public HashSet<Integer> getFeaturesFromConfigManager() {
        // Collects ids from the boolean and string maps plus action helpers; integer, long and
        // double ids are not included, and the set merges an id found in several places.
        HashSet<Integer> result = new HashSet<>();

        for (int i = 0; i < mBooleanConfigurations.size(); i++) {
            result.add(mBooleanConfigurations.keyAt(i));
        }
        for (int i = 0; i < mBooleanPrimitiveConfigurations.size(); i++) {
            result.add(mBooleanPrimitiveConfigurations.keyAt(i));
        }
        for (int i = 0; i < mStringConfigurations.size(); i++) {
            result.add(mStringConfigurations.keyAt(i));
        }
        for (int i = 0; i < mStringPrimitiveConfigurations.size(); i++) {
            result.add(mStringPrimitiveConfigurations.keyAt(i));
        }

        for (ConfigurationTweakHelper helper : mTweakHelperMap.values()) {
            if (helper.getType() == ConfigurationTweakHelper.TYPE_ACTION) {
                result.add(helper.getId());
            }
        }

        return result;
    }

    @Override
    public void registerInterceptor(ConfigurationInterceptor interceptor) {
        // A new interceptor is consulted only for ids whose metadata is not yet baked.
        mConfigurationInterceptor = interceptor;
    }
}
