/*
 * Presenter contract narrowed to views that extend GoDialogFragmentBase.
 */
package net.brasaro.go.core.presenter.base;

import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;

public interface DialogPresenterBase<T extends GoDialogFragmentBase> extends PresenterBase<T> {
}
