/*
 * The presenter contract for the auth fragment. It defines the flipper page indices and the Bundle
 * keys used to save state, plus a hook the view calls once it is created.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.AuthFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface AuthFragmentPresenter extends FragmentPresenterBase<AuthFragment> {

    int VIEW_ONBOARD = 0;
    int VIEW_CREATE_USER = 1;

    String KEY_FLIPPER = "key_flipper";
    String KEY_USER = "key_user";
    String KEY_FIRST_NAME = "key_first";
    String KEY_LAST_NAME = "key_last";

    void onCreateView();
}
