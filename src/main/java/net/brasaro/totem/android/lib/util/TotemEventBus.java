/*
 * Process-wide publish/subscribe hub for Totem events, held as a single enum instance.
 */
package net.brasaro.totem.android.lib.util;

import net.brasaro.totem.android.lib.data.event.TotemEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The eventbus is used to communicate between elements in totem
 */
public enum TotemEventBus {
    INSTANCE;

    /**
     * The SerializedSubject makes onNext calls from several threads arrive one at a time. The
     * PublishSubject delivers only events published after a subscriber joins, with no replay.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public synchronized void publish(Object event) {
        bus.onNext(event);
    }

    public synchronized Observable<Object> toObserverable() {
        return bus;
    }

    public synchronized boolean hasObservers() {
        return bus.hasObservers();
    }

    public synchronized <T> Observable<T> filter(final Class<T> eventType) {
        Func1<Object, Boolean> filter = new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object arg0) {
                return eventType.isInstance(arg0);
            }
        };
        // Keeps only instances of eventType and casts them, so subscribers receive the typed
        // event, subclasses included.
        return bus.filter(filter).cast(eventType);
    }

    public synchronized <T extends TotemEvent> Observable<T> filter(final Class<T> eventType, final String id) {
        Func1<Object, Boolean> filter = new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object arg0) {
                return eventType.isInstance(arg0);
            }
        };
        return bus.filter(filter).cast(eventType).filter(new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                // Further narrows to events whose getId equals id exactly, case-sensitive.
                return t.getId().equals(id);
            }
        });
    }
}
