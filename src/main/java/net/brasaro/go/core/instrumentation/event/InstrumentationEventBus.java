/*
 * Delivers instrumentation events to listeners that are held through weak references, so
 * subscribing does not keep a listener alive. subscribe appends an entry, unsubscribe removes the
 * first live entry that is the same object, and sendEvent calls every live listener in
 * subscription order on the caller's thread. All three methods synchronize on the bus, so another
 * thread cannot change the list while a dispatch is running.
 */
package net.brasaro.go.core.instrumentation.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InstrumentationEventBus {
    /**
     * This is a lightweight {@link java.util.EventListener} pattern; listeners are held weakly.
     */
    public interface InstrumentationEventBusListener {
        /**
         * Runs on the sending thread while the bus lock is held. A listener should not subscribe
         * or unsubscribe from here, because the same thread re-enters the lock and would change
         * the list that sendEvent is iterating.
         */
        void eventReceived(InstrumentationEvent event);
    }

    /**
     * Entries whose listener has been collected read as null and are skipped by both loops.
     */
    private List<WeakReference<InstrumentationEventBusListener>> mEventBusListeners = new ArrayList<>();

    /**
     * Subscribe to the event bus.
     */
    public synchronized void subscribe(InstrumentationEventBusListener listener) {
        // The same listener can be added more than once, and each entry is called separately. Two
        // subscribe calls mean it gets every event twice and needs two unsubscribe calls.
        mEventBusListeners.add(new WeakReference<>(listener));
    }

    /**
     * Unsubscribe from the event bus.
     */
    public synchronized void unsubscribe(InstrumentationEventBusListener listener) {
        WeakReference<InstrumentationEventBusListener> foundListener = null;
        // The match uses identity (==), not equals. Cleared entries are passed over, and break
        // stops at the first match, so only one entry is removed per call.
        for (WeakReference<InstrumentationEventBusListener> registeredListener : mEventBusListeners) {
            if (registeredListener.get() != null) {
                if (registeredListener.get() == listener) {
                    foundListener = registeredListener;
                    break;
                }
            }
        }

        if (foundListener != null) {
            // WeakReference does not override equals, so remove(Object) drops exactly the entry
            // found above.
            mEventBusListeners.remove(foundListener);
        }
    }

    /**
     * Send an event to the event bus.
     * @param instrumentationEvent  The event to send.
     */
    public synchronized void sendEvent(InstrumentationEvent instrumentationEvent) {
        for (WeakReference<InstrumentationEventBusListener> registeredListener : mEventBusListeners) {
            // get() is read once into a local, so the referent cannot be cleared between the null
            // check and the call.
            InstrumentationEventBusListener listener = registeredListener.get();
            if (listener != null) {
                listener.eventReceived(instrumentationEvent);
            }
        }
    }
}
