/*
 * Picks the cell for each row of the message list. Callers fill a class-to-presenter map through
 * addClassPresenter, and the adapter then asks getPresenter for every item it draws.
 */
package net.brasaro.go.collaboration.util;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.util.ArrayMap;

import java.util.Map;

import net.brasaro.go.collaboration.viewmodel.MessageViewModel;

/**
 * Chooses the cell of a message by the class of its widget content rather than by the class of the
 * row item: a MessageViewModel is looked up by getContent().getClass(), any other item by its own
 * class. The nearest registered class in the superclass chain wins; null when none is registered.
 */
public class CollabMessagePresenterSelector extends PresenterSelector {

    private final Map<Class<?>, Presenter> mClassMap = new ArrayMap<>();

    /**
     * A later registration for the same class replaces the earlier one.
     */
    public CollabMessagePresenterSelector addClassPresenter(Class<?> cls, Presenter presenter) {
        mClassMap.put(cls, presenter);
        // Returns this so registrations can be chained.
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        Class<?> cls = item.getClass();
        // A MessageViewModel whose content is null falls back to its own class.
        if (item instanceof MessageViewModel && ((MessageViewModel) item).getContent() != null) {
            cls = ((MessageViewModel) item).getContent().getClass();
        }

        Presenter presenter = null;
        // For example, if only a base class is registered, content of a subclass finds it after
        // one getSuperclass step. The superclass of Object is null, which ends the loop.
        while (presenter == null && cls != null) {
            presenter = mClassMap.get(cls);
            cls = cls.getSuperclass();
        }
        return presenter;
    }
}
