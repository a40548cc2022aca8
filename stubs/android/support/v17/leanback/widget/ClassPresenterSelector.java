/*
 * Stand-in for leanback-v17's ClassPresenterSelector (android.support.v17.leanback.widget; not
 * served by any registry): returns the Presenter registered for an item's class, or for its nearest
 * superclass that has one; null when no class in the chain is registered.
 */
package android.support.v17.leanback.widget;

import java.util.HashMap;
import java.util.Map;

public class ClassPresenterSelector extends PresenterSelector {

    private final Map<Class<?>, Presenter> mClassMap = new HashMap<>();

    /**
     * A later registration for the same class replaces the earlier one.
     */
    public ClassPresenterSelector addClassPresenter(Class<?> cls, Presenter presenter) {
        mClassMap.put(cls, presenter);
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        Class<?> cls = item.getClass();
        Presenter presenter = null;
        while (presenter == null && cls != null) {
            presenter = mClassMap.get(cls);
            cls = cls.getSuperclass();
        }
        return presenter;
    }
}
