/*
 * Presenter contract narrowed to views that extend GoActivityBase.
 */
package net.brasaro.go.core.presenter.base;

import net.brasaro.go.core.activity.base.GoActivityBase;

public interface ActivityPresenterBase<T extends GoActivityBase> extends PresenterBase<T> {
}
