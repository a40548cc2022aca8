/*
 * Hosts one tab's fragment stack and ties it to the activity through the lifecycle. onAttach keeps
 * the context as listener only if it implements NavigatorFragmentListener, and onCreate injects
 * the fragment through its view-scoped component. onViewCreated passes the child fragment manager
 * to that listener, and onDetach drops the listener again. onBackNavigation lets the visible child
 * consume back first and otherwise pops this tab's own back stack.
 */
package net.brasaro.go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.dagger.AppComponent;

/**
 * The content of one bottom-bar tab of GlobalNavActivity. It holds the tab's fragments in its own
 * child fragment manager (in navigator_container); which root fragment a tab starts with is
 * decided by the hosting activity through {@link NavigatorFragmentListener#onFragmentCreated}.
 */
public class NavigatorFragment extends GoFragmentBase {

    public static final String TAG = NavigatorFragment.class.getSimpleName();

    /**
     * Null before onAttach, after onDetach and whenever the host does not implement the interface,
     * which is why every use is guarded.
     */
    NavigatorFragmentListener mListener;

    public static NavigatorFragment newInstance() {
        return new NavigatorFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigatorFragmentListener) {
            mListener = (NavigatorFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NavigatorFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_navigator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the host adds the tab's root fragment unless the child manager already has it
        if (mListener != null) {
            mListener.onFragmentCreated(getChildFragmentManager());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps a detached fragment from holding on to the activity.
        mListener = null;
    }

    /**
     * Goes one step back inside this tab.
     *
     * @return true if a step was taken; false when the tab is at its root fragment, so the host
     * handles back itself
     */
    public boolean onBackNavigation() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // With no back-stack entries the tab is showing its root fragment, so nothing is popped.
        if (childFragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        // The child in navigator_container gets the first chance, and a stack entry is popped only
        // if it does not consume back. For example, with two entries and a child that returns
        // false, popBackStack leaves one entry and the method still reports true.
        Fragment currentChild = childFragmentManager.findFragmentById(R.id.navigator_container);
        if (currentChild instanceof BackAndUpNavigator
                && ((BackAndUpNavigator) currentChild).onBackNavigation()) {
            return true;
        }
        childFragmentManager.popBackStack();
        return true;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected NavigatorFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The CoreComponent is cast to AppComponent, so any other implementation throws
        // ClassCastException, and the activity component is not used. NavigatorFragmentModule is
        // an inner class, so each module instance holds a reference to this fragment.
        return DaggerNavigatorFragment_NavigatorFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .navigatorFragmentModule(new NavigatorFragmentModule())
                .build();
    }

    public interface NavigatorFragmentListener {
        /**
         * Called once this fragment's view exists, with the manager that holds the tab's fragments.
         */
        void onFragmentCreated(FragmentManager childFragmentManager);
    }

    @FragmentScope
    public interface NavigatorFragmentComponent extends FragmentComponent<NavigatorFragment> {

    }

    public class NavigatorFragmentModule {

    }
}
