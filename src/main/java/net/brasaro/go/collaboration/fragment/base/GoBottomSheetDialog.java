package net.brasaro.go.collaboration.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase;
import net.brasaro.go.core.presenter.base.BottomSheetPresenterBase;

/*
 * This abstract class enables easy access to Presenter and Callbacks.
 */

public abstract class GoBottomSheetDialog<T extends BottomSheetPresenterBase, K extends FragmentComponent> extends GoBottomSheedDialogBase {

    @Inject
    T mPresenter;

    /**
     * Filled only when attachCallbacks() returns non-null; otherwise it stays null and
     * getCallback() returns null for every class. Weak values keep this fragment from holding its
     * host listeners alive.
     */
    Map<Class, WeakReference<Object>> mCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Class[] calbacks = attachCallbacks();

        if (calbacks != null) {
            // A new map on every attach, so attaching to a different context replaces the
            // listeners found for the old one.
            mCallbacks = new ArrayMap<>();
            for (Class callbackClass : calbacks) {
                mCallbacks.put(callbackClass, new WeakReference<>(getFragmentListener(context, callbackClass)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mPresenter stays null until the injection below. onLayoutInflated() and onDestroy()
        // dereference it, so both must run after onCreate().
        super.onCreate(savedInstanceState);

        ((K) getViewScopedComponent()).inject(this);
    }

    @Override
    public void onLayoutInflated(View view) {
        mPresenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        if (mCallbacks != null) {
            mCallbacks.clear();
        }

        // Pairs with takeView() in onLayoutInflated() and runs before super.onDestroy().
        mPresenter.dropView(this);
        super.onDestroy();
    }

    /**
     * An array of callbacks you'd like to get access to in this fragment. All callbacks that
     * were attached to this fragment that are passed as parameters will be added to the mCallbacks map
     * which maps an WeakReference<Callback> to each callback's interface class passed to this method
     *
     * @return the callback interface classes, or null for none
     */
    protected Class[] attachCallbacks() {
        return null;
    }

    /**
     * Finds the specified callback by key from the mCallbacks map. Calbacks should be
     * attached in attachCallbacks() and then can be referenced in code. The key is the interface
     * class of the callback.
     *
     * @param listenerClass Class of the callback to search for.
     * @param <CS>          Generic parameter to cast the result object to required Object type.
     * @return Returns callback of the Callback class passed in param
     */
    @SuppressWarnings("unchecked")
    protected <CS> CS getCallback(Class<CS> listenerClass) {
        // listenerClass must be one of the classes returned by attachCallbacks(). For any other
        // class map.get() returns null and the chained get() throws NullPointerException. A
        // collected listener yields null.
        return mCallbacks == null ? null : listenerClass.cast(mCallbacks.get(listenerClass).get());
    }

    /**
     * Allow derived classes to access the presenter
     */
    protected T getFragmentPresenter() {
        return mPresenter;
    }
}
