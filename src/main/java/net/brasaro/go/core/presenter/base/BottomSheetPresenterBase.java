/*
 * Presenter contract narrowed to views that extend GoBottomSheedDialogBase.
 */
package net.brasaro.go.core.presenter.base;

import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase;

public interface BottomSheetPresenterBase<T extends GoBottomSheedDialogBase> extends PresenterBase<T> {

}
