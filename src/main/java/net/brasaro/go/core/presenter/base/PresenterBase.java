/*
 * Minimal presenter contract: attach a view with takeView, detach it with dropView.
 */
package net.brasaro.go.core.presenter.base;

public interface PresenterBase<T> {
    void takeView(T view);

    void dropView(T view);
}
