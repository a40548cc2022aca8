/*
 * Hosts a FlexibleDestinationFragment in its own child container and, when the destination
 * changes, swaps itself out for a FixDestinationWrapperFragment, mirroring that wrapper's swap in
 * the other direction. onCreate reads the arguments packed by newInstance back into the two
 * fields, and onCreateView passes them to the child. Destination changes, back and up all work on
 * the parent fragment's child FragmentManager, so they move this wrapper itself within the
 * parent's back stack; each swap in either direction adds one entry there. Dependencies are
 * injected in onCreate through the component built by createViewScopedComponent.
 */
package net.brasaro.go.fragment.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Fade;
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
import net.brasaro.go.core.fragment.callback.UIStateResettable;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.placedetail.fragment.FlexibleDestinationFragment;
import net.brasaro.go.placedetail.listeners.NewPlaceDetailListener;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class FlexibleDestinationWrapperFragment extends GoFragmentBase implements BackAndUpNavigator, UIStateResettable, NewPlaceDetailListener {

    /**
     * Serves as both the fragment tag and the back-stack name, so FixDestinationWrapperFragment
     * can find an existing instance with findFragmentByTag.
     */
    public static final String TAG = FlexibleDestinationWrapperFragment.class.getSimpleName();

    SearchConfig mSearchConfig;
    boolean mIsDirectOnly;

    /**
     * The keys must match the ones onCreate reads; unlike FixDestinationWrapperFragment, there is
     * no image path argument.
     */
    public static FlexibleDestinationWrapperFragment newInstance(SearchConfig config, boolean isDirectOnly) {
        FlexibleDestinationWrapperFragment fragment = new FlexibleDestinationWrapperFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_searchconfig", config);
        args.putBoolean("bundle_direct_only", isDirectOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSearchConfig = (SearchConfig) getArguments().getSerializable("bundle_key_searchconfig");
        // Stored with putBoolean but read back as a Boolean through getSerializable and unboxed,
        // so the key must be present or the unboxing throws a NullPointerException.
        mIsDirectOnly = (Boolean) getArguments().getSerializable("bundle_direct_only");
        super.onCreate(savedInstanceState);
        ((FlexibleDestinationWrapperFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigator, container, false);

        // Only a first creation adds the child; on a restore, the child FragmentManager recreates
        // the earlier FlexibleDestinationFragment by itself, and adding it again would leave two
        // copies in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
            FlexibleDestinationFragment flexibleDestinationFragment = FlexibleDestinationFragment.newInstance(mSearchConfig,
                    mIsDirectOnly);
            childFragTrans.add(R.id.navigator_container, flexibleDestinationFragment, FlexibleDestinationFragment.TAG);
            childFragTrans.commit();
        }

        return root;
    }

    /**
     * Reuses a FixDestinationWrapperFragment already registered under its tag in the parent's
     * manager; only when none is found is a new one built with config, isDirect and a null image
     * path, along with fade enter and exit transitions. A reused instance keeps its original
     * arguments. No shared-element transitions are set in this direction. The replace puts the
     * target in place of this wrapper, and addToBackStack lets a pop bring this wrapper back.
     */
    @Override
    public void onDestinationChange(SearchConfig config, boolean isDirect) {
        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
        FixDestinationWrapperFragment fixDestinationWrapperFragment = (FixDestinationWrapperFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(FixDestinationWrapperFragment.TAG);
        if (fixDestinationWrapperFragment == null) {
            fixDestinationWrapperFragment = FixDestinationWrapperFragment.newInstance
                    (config, isDirect, null);

            fixDestinationWrapperFragment.setEnterTransition(new Fade());
            fixDestinationWrapperFragment.setExitTransition(new Fade());

        }

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.navigator_container, fixDestinationWrapperFragment, FixDestinationWrapperFragment.TAG);
        ft.addToBackStack(FixDestinationWrapperFragment.TAG);

        ft.commit();
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Back and up both pop the parent manager's latest back-stack entry, undoing a swap such as
     * the one FixDestinationWrapperFragment.onDestinationChange made, and return true to report
     * the event as handled.
     */
    @Override
    public boolean onBackNavigation() {
        // Pops the back stack of the fragment manager that holds this fragment.
        getParentFragment().getChildFragmentManager().popBackStack();
        return true;
    }

    @Override
    public boolean onUpNavigation() {
        // Pops the back stack of the fragment manager that holds this fragment.
        getParentFragment().getChildFragmentManager().popBackStack();
        return true;
    }

    /**
     * Finds the child added in onCreateView by its tag and scrolls its content to the top.
     */
    @Override
    public void onUIStateRefresh() {
        FlexibleDestinationFragment flexibleDestinationFragment = (FlexibleDestinationFragment) getChildFragmentManager().findFragmentByTag(FlexibleDestinationFragment.TAG);
        flexibleDestinationFragment.scrollToTop();
    }

    /**
     * Combines the app-level component, cast to AppComponent, with a new module; the return type
     * matches the cast that onCreate applies before calling inject.
     */
    @Override
    protected FlexibleDestinationWrapperFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerFlexibleDestinationWrapperFragment_FlexibleDestinationWrapperFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .flexibleDestinationWrapperFragmentModule(new FlexibleDestinationWrapperFragmentModule())
                .build();
    }

    /**
     * Fragment-scoped component bound to this fragment type through FragmentComponent; its inject
     * method is what onCreate calls.
     */
    @FragmentScope
    public interface FlexibleDestinationWrapperFragmentComponent extends FragmentComponent<FlexibleDestinationWrapperFragment> {

    }

    public class FlexibleDestinationWrapperFragmentModule {

    }
}
