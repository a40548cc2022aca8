/*
 * Holds a presenter's view through a weak reference, with attach, detach and query calls, plus
 * empty lifecycle and navigation hooks for subclasses to override.
 */
package net.brasaro.facilitatedbooking.ui.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView> {
    protected WeakReference<T> view;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * Returns null both after detachView and once the referenced view has been garbage collected.
     */
    public T getView() {
        return view == null ? null : view.get();
    }

    public void onCreate() { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    public void onNavigationItemSelected(int id) { }
}
