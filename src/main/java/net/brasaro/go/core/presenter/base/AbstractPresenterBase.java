/*
 * Presenter base holding at most one view at a time. Views are compared by identity, so taking the
 * same object again does nothing and onTakeView does not run twice. State saving simply forwards
 * to the subclass hooks.
 */
package net.brasaro.go.core.presenter.base;

import android.os.Bundle;

/**
 * Presenter base that keeps the attached view in {@link #view}. Taking a view drops the one held
 * before; dropping a view that is not the one held does nothing. Subclasses hook into onTakeView
 * and onDropView, and into saving and loading their state through the Bundle given to
 * saveInstanceState and restoreInstanceState.
 */
public abstract class AbstractPresenterBase<V> implements PresenterBase<V> {

    protected V view;

    @Override
    public void takeView(V view) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        // Identity test: an equal but different view object is treated as a new view.
        if (this.view != view) {
            if (this.view != null) {
                // The old view goes through dropView, so onDropView runs for it before the new
                // view is stored.
                dropView(this.view);
            }
            this.view = view;
            onTakeView();
        }
    }

    @Override
    public void dropView(V view) {
        if (view == null) {
            throw new NullPointerException("dropped view must not be null");
        }
        if (this.view == view) {
            // The hook runs while view is still set, letting subclasses unsubscribe from it.
            onDropView();
            this.view = null;
        }
    }

    public boolean hasView() {
        return view != null;
    }

    public void saveInstanceState(Bundle outState) {
        // Always forwarded; unlike restore, a null bundle is not filtered out.
        onSaveInstanceState(outState);
    }

    /**
     * A null bundle (first start) loads nothing.
     */
    public void restoreInstanceState(Bundle inState) {
        if (inState != null) {
            loadInstanceState(inState);
        }
    }

    /**
     * Called once the view is held in {@link #view}.
     */
    protected void onTakeView() {
    }

    /**
     * Called while the view is still held, just before it is released.
     */
    protected void onDropView() {
    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void loadInstanceState(Bundle inState) {
    }
}
