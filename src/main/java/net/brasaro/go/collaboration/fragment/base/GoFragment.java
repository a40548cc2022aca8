package net.brasaro.go.collaboration.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public abstract class GoFragment<T extends FragmentPresenterBase, K extends FragmentComponent> extends GoFragmentBase {

    @Inject
    T mPresenter;

    /**
     * Filled only when attachCallbacks() returns non-null; otherwise it stays null and
     * getCallback() returns null for every class. Values are weak references to host listeners.
     */
    Map<Class, WeakReference<Object>> mCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Class[] calbacks = attachCallbacks();

        if (calbacks != null) {
            // A new map on every attach, so a re-attach replaces the previous context's listeners.
            mCallbacks = new ArrayMap<>();
            for (Class callbackClass : calbacks) {
                mCallbacks.put(callbackClass, new WeakReference<>(getFragmentListener(context, callbackClass)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mPresenter stays null until the injection below. onCreateView() and onDestroy() both
        // dereference it.
        super.onCreate(savedInstanceState);

        ((K) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built before takeView(), so the presenter attaches to an existing hierarchy.
        // onViewInflated() runs after takeView(), so subclasses may use the presenter there.
        View view = createView(inflater, container, savedInstanceState);

        mPresenter.takeView(this);
        onViewInflated();

        return view;
    }

    @Override
    public void onDestroy() {
        if (mCallbacks != null) {
            mCallbacks.clear();
        }

        // The presenter keeps this view from onCreateView() until onDestroy(), not
        // onDestroyView().
        mPresenter.dropView(this);
        super.onDestroy();
    }

    /**
     * An array of callbacks you'd like to get access to in this fragment. All callbacks that
     * were attached to this fragment that are passed as parameters will be added to GoFragment.mCallbacks map
     * which maps an WeakReference<Callback> to each callback's interface class passed to this method
     *
     * @return the callback interface classes, or null for none
     */
    protected Class[] attachCallbacks() {
        return null;
    }

    /**
     * Finds the specified callback by key from GoFragment.mCallbacks. Calbacks should be
     * attached in attachCallbacks() and then can be referenced in code. The key is the interface
     * class of the callback.
     *
     * @param listenerClass Class of the callback to search for.
     * @param <CS>          Generic parameter to cast the result object to required Object type.
     * @return Returns callback of the Callback class passed in param
     */
    @SuppressWarnings("unchecked")
    protected <CS> CS getCallback(Class<CS> listenerClass) {
        // listenerClass must be one of the classes from attachCallbacks(). An unregistered class
        // makes map.get() return null, and the chained get() throws NullPointerException.
        return mCallbacks == null ? null : listenerClass.cast(mCallbacks.get(listenerClass).get());
    }

    /**
     * Allow derived classes to access the presenter
     */
    protected T getFragmentPresenter() {
        return mPresenter;
    }

    /**
     * The result is returned unchanged from onCreateView().
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onViewInflated();


}
