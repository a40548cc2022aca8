/*
 * Keeps each user's experiment assignments in two maps guarded by mLatch. A download through
 * updateExperiments, or stored state through loadStoredExperiments, fills the pending map.
 * joinExperiments then publishes pending as active, and variant lookups and analytics strings read
 * only the active map. So callers must load or update first and then join before lookups return
 * anything. Each downloaded response is also serialized to local storage so it can be reloaded
 * offline, and the user id is generated once and persisted.
 */
package net.brasaro.experimentation;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.brasaro.experimentation.android.AndroidConnectionChecker;
import net.brasaro.experimentation.android.AndroidLocalStorage;
import net.brasaro.experimentation.data.JekyllExperiment;
import net.brasaro.experimentation.data.JekyllRoot;
import net.brasaro.experimentation.data.JekyllVariant;
import net.brasaro.experimentation.internal.Experiment;
import net.brasaro.experimentation.internal.StateSerializer;
import net.brasaro.experimentation.utils.CollectionHelpers;

import rx.Observable;
import rx.functions.Func1;

public class ExperimentationManager {
    // Generated unique id for the user.
    final String KEY_USER_ID = "USER_ID";

    // Last downloaded experiments.
    final String KEY_LAST_STATE = "LAST_STATE";

    final ExperimentationClient mClient;
    final ExperimentationProperties mProperties;
    final ExperimentationSettings mSettings;

    final LocalStorage mLocalStorage;

    /**
     * Lock for both experiment maps only; getUserId locks on the instance instead.
     */
    final Object mLatch;
    final StateSerializer mStateSerializer;
    final ConnectionChecker mConnectionChecker;
    /**
     * Replaced as a whole by processResponse and never changed in place; null until the first
     * successful processing.
     */
    Map<String, Experiment> mPendingExperiments;
    /**
     * Null until joinExperiments runs; later downloads do not alter it because they replace the
     * pending reference instead of mutating it.
     */
    Map<String, Experiment> mActiveExperiments;

    public ExperimentationManager(ExperimentationProperties properties, Application application) {
        this(ExperimentationSettings.Default, properties, application);
    }

    public ExperimentationManager(ExperimentationSettings settings,
                                  ExperimentationProperties properties,
                                  Application application) {
        this(properties,
                settings,
                new AndroidLocalStorage(application, "SKYSCANNER_EXPERIMENTATION_SDK"),
                new ExperimentationClientImpl(new OkHttpClient()),
                new AndroidConnectionChecker(application));
    }

    /**
     * The connection checker may be null, in which case updateExperiments skips the connectivity
     * test; the other four arguments are required.
     */
    public ExperimentationManager(ExperimentationProperties properties,
                                  ExperimentationSettings settings,
                                  LocalStorage localStorage,
                                  ExperimentationClient client,
                                  ConnectionChecker connectionChecker) {
        if (properties == null || settings == null || localStorage == null || client == null) {
            throw new IllegalArgumentException();
        }

        this.mLocalStorage = localStorage;
        this.mProperties = properties;
        this.mSettings = settings;
        this.mLatch = new Object();

        this.mClient = client;
        mStateSerializer = new StateSerializer();
        mConnectionChecker = connectionChecker;
    }

    /**
     * When offline, this returns an error Observable without touching the client. getUserId is
     * evaluated immediately, possibly writing a new id, while the request waits for subscription.
     * take(1) keeps the first response, which is stored and then processed, and the single emitted
     * item is null. A null client result becomes an empty Observable.
     */
    public Observable<?> updateExperiments() {
        Observable<?> result;

        if ((mConnectionChecker != null) && (!mConnectionChecker.hasConnection())) {
            result = Observable.error( new IOException("Network unavailable"));
        } else {
            Observable<JekyllRoot> res = mClient.execute(
                mSettings.getBaseUrl(),
                getUserId(),
                mProperties);

            result = res == null ?
                    Observable.empty() :
                    res.take(1)
                       .map(new Func1<JekyllRoot, Object>() {
                           @Override
                           public Object call(JekyllRoot root) {
                               // Save state as string - to be reused if the device is offline
                               mLocalStorage.write(KEY_LAST_STATE, mStateSerializer.serialize(root));
                               processResponse(root);
                               return null;
                           }
                       });
        }

        return result;
    }

    /**
     * Only fills the pending map; joinExperiments is still needed before the stored variants
     * become visible to lookups.
     */
    public void loadStoredExperiments() {
        String data = mLocalStorage.read(KEY_LAST_STATE);

        JekyllRoot root = mStateSerializer.deserialize(data);

        // processResponse rejects a null or experiment-less root; swallowing that leaves the
        // pending map unchanged.
        try {
            processResponse(root);
        } catch (Exception ex) {
            // ignore missing or invalid stored state
        }
    }

    public String getExperimentVariant(String name) {
        // Get the user's variant for an experiment
        Map<String, Experiment> map = activeExperiments();
        // Returns null when nothing is joined yet, the name is unknown, or the experiment has no
        // variant.
        return  map != null && map.containsKey(name) ? map.get(name).getVariant() : null;
    }

    public void joinExperiments() {
        synchronized (mLatch) {
            mActiveExperiments = CollectionHelpers.cloneMap(mPendingExperiments);
        }
    }

    // Gets a map where the key is the exp. analytics name and the value is the user's variant.
    public Map<String, String> getAnalyticsMap() {
        // Keyed by analytics name; experiments without a variant are left out, and two experiments
        // sharing an analytics name keep whichever HashMap iteration reaches last.
        Map<String, String> result = new HashMap<>();
        Map<String, Experiment> exps = activeExperiments();

        for (String key : exps.keySet()) {
            Experiment exp = exps.get(key);
            String variant = exp.getVariant();

            if (variant != null) {
                result.put(exp.getAnalyticsName(), (exp.getVariant()));
            }
        }

        return result;
    }

    // Joins the analytics map, sorted by key, as "name-variant" pairs separated by "&&".
    public String getAnalyticsString() {
        Map<String,String> map = getAnalyticsMap();
        StringBuilder sb = new StringBuilder();
        String[] keys = new String[map.size()];

        map.keySet().toArray(keys);
        Arrays.sort(keys);

        boolean first = true;
        for(String key : keys) {
            if (!first) {
                sb.append("&&");
            }

            sb.append(key);
            sb.append("-");
            sb.append(map.get(key));
            first = false;
        }

        return sb.toString();
    }

    private Map<String, Experiment> activeExperiments() {
        synchronized (mLatch) {
            return  CollectionHelpers.cloneMap(mActiveExperiments);
        }
    }

    public Map<String, String> getActiveExperiments() {
        synchronized (mLatch) {
            return CollectionHelpers.convertMap(mActiveExperiments, new Func1<Experiment, String>() {
                @Override
                public String call(Experiment experiment) {
                    return experiment.getVariant();
                }
            });
        }
    }

    public Map<String, String> getPendingExperiments() {
        synchronized (mLatch) {
            return CollectionHelpers.convertMap(mPendingExperiments, new Func1<Experiment, String>() {
                @Override
                public String call(Experiment experiment) {
                    return experiment.getVariant();
                }
            });
        }
    }

    /**
     * Synchronized so two concurrent first calls on one instance cannot each generate and store a
     * different id.
     */
    public synchronized String getUserId() {
        String id = mLocalStorage.read(KEY_USER_ID);

        if ("".equals(id)) {
            id = UUID.randomUUID().toString();
            mLocalStorage.write(KEY_USER_ID, id);
        }

        return id;
    }

    /**
     * Builds a fresh map keyed by each experiment's own name, not by the response map's key, then
     * swaps it in under the lock so readers see either the old or the new map in full.
     */
    private void processResponse(JekyllRoot root) {
        if (root == null || root.getExperiments() == null) {
            throw new IllegalArgumentException("Invalid Jekyll response");
        }

        Map<String, JekyllExperiment> experiments = root.getExperiments();
        HashMap<String, Experiment> map = new HashMap<>();

        for (String key : experiments.keySet()) {
            JekyllExperiment exp = experiments.get(key);
            String name = exp.getExperimentName();
            JekyllVariant variant = exp.getVariant();
            // An experiment without a variant is kept with a null variant name.
            String s = (variant != null) ? variant.getName() : null;
            map.put(name, new Experiment(name, s, exp.getAnalyticsName()));
        }

        synchronized (mLatch) {
            mPendingExperiments = map;
        }
    }

}
