/*
 * Activity base that keeps a weak, tag-keyed registry of attached fragments and lets callers run
 * an update on each live fragment of a chosen type. Fragments report themselves through
 * onFragmentAttached, which fills mFragmentRegistry, and updateEachElementWithClass later walks
 * that registry.
 */
package com.brasaro.attachments.hotels.platform.UI.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brasaro.attachments.hotels.platform.UI.listeners.FragmentAttachedListener;
import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.platform.analytics.core.ErrorTypes;

public abstract class TypeUpdaterBaseActivity extends HotelBaseActivity implements FragmentAttachedListener {

    @Inject
    protected Context mTypeUpdaterBaseActivityApplicationContext;

    /**
     * Weak references keep the registry from holding fragments in memory; an entry whose fragment
     * is gone stays in the map and is only skipped. ConcurrentHashMap rejects null keys, so a null
     * tag throws.
     */
    protected Map<String, WeakReference<Fragment>> mFragmentRegistry = new ConcurrentHashMap<String, WeakReference<Fragment>>();

    /**
     * Synchronized on the activity, so two walks never overlap. Example: with entries list mapped
     * to a live fragment of class clazz and map mapped to a cleared reference, update runs exactly
     * once.
     */
    public synchronized <T> void updateEachElementWithClass(TypedFragmentUpdater<T> updater, Class<T> clazz) {

        for (WeakReference<Fragment> value : mFragmentRegistry.values()) {
            if (value.get() != null && clazz.isInstance(value.get())) {
                try {
                    // The unchecked cast cannot fail at this point, because isInstance was checked
                    // just above.
                    updater.update((T) value.get());
                } catch (ClassCastException classCastEx) {
                    // A ClassCastException thrown inside the updater lands here too; it is logged
                    // as a critical hotels error and the loop goes on to the next fragment.
                    HotelsErrorEvent.create(classCastEx, ErrorTypes.HotelsVerticalError, this.getClass()).withSeverity(ErrorSeverity.Critical).log();
                    classCastEx.printStackTrace();
                }
            }
        }
    }

    public interface TypedFragmentUpdater<T> {
        public void update(T fragment);
    }

    @Override
    public void onFragmentAttached(String tag, Fragment fragment) {
        // Attaching a fragment under a tag that is already present replaces the earlier entry.
        mFragmentRegistry.put(tag, new WeakReference<Fragment>(fragment));
    }
}
