/*
 * Retained fragment that holds observables under string keys, so they survive configuration
 * changes of the host activity.
 */
package net.brasaro.facilitatedbooking.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import rx.Observable;

public class ObservableHolderFragment extends Fragment {
    HashMap<String, Observable> observables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // The map exists only from onCreate on; calling put or get before then throws
        // NullPointerException. A retained fragment keeps this map across configuration changes.
        observables = new HashMap<String, Observable>();
    }

    public <T> void putObservable(String key, Observable<T> value) {
        observables.put(key, value);
    }

    public <T> Observable<T> getObservable(String key) {
        // The cast is unchecked: the stored observable comes back as Observable<T>, whatever type
        // it was put in with.
        return observables.get(key);
    }

    public boolean removeObservable(String key) {
        return observables.remove(key) != null;
    }
}
