/*
 * Presenter contract narrowed to views that extend GoFragmentBase.
 */
package net.brasaro.go.core.presenter.base;

import net.brasaro.go.core.fragment.base.GoFragmentBase;

public interface FragmentPresenterBase<T extends GoFragmentBase> extends PresenterBase<T> {

}
