/*
 * Marker interface that limits PresenterBase to views that are GoDialogFragmentBase dialogs; it
 * adds no methods.
 */
package net.brasaro.platform.flights.presenter.base;

import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.core.presenter.base.PresenterBase;

public interface DialogFragmentPresenterBase<T extends GoDialogFragmentBase> extends PresenterBase<T> {
}
