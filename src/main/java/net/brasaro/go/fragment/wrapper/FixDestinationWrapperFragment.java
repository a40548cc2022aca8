/*
 * Hosts a FixDestinationFragment in its own child container and, when the destination changes,
 * swaps itself out for a FlexibleDestinationWrapperFragment. newInstance packs the arguments into
 * a Bundle, onCreate reads them back into the three fields, and onCreateView passes them to the
 * child, so instances are meant to come from newInstance. Destination changes, back and up all
 * work on the parent fragment's child FragmentManager, not this fragment's own, so they move this
 * wrapper itself in and out of the parent's back stack. Dependencies are injected in onCreate
 * through the component built by createViewScopedComponent.
 */
package net.brasaro.go.fragment.wrapper;

import android.content.Context;
import android.os.Build;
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
import net.brasaro.go.placedetail.DetailsTransition;
import net.brasaro.go.placedetail.fragment.FixDestinationFragment;
import net.brasaro.go.placedetail.listeners.NewPlaceDetailListener;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class FixDestinationWrapperFragment extends GoFragmentBase implements BackAndUpNavigator, UIStateResettable, NewPlaceDetailListener {

    /**
     * Serves as both the fragment tag and the back-stack name, so
     * FlexibleDestinationWrapperFragment can find an existing instance of this wrapper with
     * findFragmentByTag.
     */
    public static final String TAG = FixDestinationWrapperFragment.class.getSimpleName();

    SearchConfig mSearchConfig;
    boolean mIsDirectOnly;
    String mImagePath;

    /**
     * The keys written here must match the ones onCreate reads; imagePath may be null, which is
     * what FlexibleDestinationWrapperFragment passes.
     */
    public static FixDestinationWrapperFragment newInstance(SearchConfig config, boolean isDirectOnly, String imagePath) {
        FixDestinationWrapperFragment fragment = new FixDestinationWrapperFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_searchconfig", config);
        args.putBoolean("bundle_direct_only", isDirectOnly);
        args.putString("bundle_image", imagePath);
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
        // The value was stored with putBoolean, and getSerializable returns it as a Boolean object
        // that is unboxed here, so the key must be present or the unboxing throws a
        // NullPointerException.
        mIsDirectOnly = (Boolean) getArguments().getSerializable("bundle_direct_only");
        mImagePath = (String) getArguments().getSerializable("bundle_image");
        super.onCreate(savedInstanceState);
        ((FixDestinationWrapperFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigator, container, false);

        // A null state means a first creation; after a restore, the child FragmentManager brings
        // back the earlier FixDestinationFragment by itself, so adding another would put a second
        // copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
            FixDestinationFragment fixDestinationFragment = FixDestinationFragment.newInstance(mSearchConfig,
                    mIsDirectOnly, mImagePath);
            childFragTrans.add(R.id.navigator_container, fixDestinationFragment, FixDestinationFragment.TAG);
            childFragTrans.commit();
        }

        return root;
    }

    /**
     * Reuses a FlexibleDestinationWrapperFragment already registered under its tag in the parent's
     * manager; a new one is built from config and isDirect only when none is found, so a reused
     * instance keeps its earlier arguments and transitions. The replace then puts it in
     * navigator_container in place of this wrapper, and addToBackStack lets a later pop bring this
     * wrapper back.
     */
    @Override
    public void onDestinationChange(SearchConfig config, boolean isDirect) {
        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
        FlexibleDestinationWrapperFragment flexibleDestinationWrapperFragment = (FlexibleDestinationWrapperFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(FlexibleDestinationWrapperFragment.TAG);
        if (flexibleDestinationWrapperFragment == null) {
            flexibleDestinationWrapperFragment = FlexibleDestinationWrapperFragment.newInstance
                    (config, isDirect);

            flexibleDestinationWrapperFragment.setReenterTransition(new Fade());
            flexibleDestinationWrapperFragment.setExitTransition(new Fade());
            // Shared-element transitions are set only on Lollipop (API 21) and later; on older
            // devices only the fade transitions are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                flexibleDestinationWrapperFragment.setSharedElementEnterTransition(new DetailsTransition());
                flexibleDestinationWrapperFragment.setSharedElementReturnTransition(new DetailsTransition());
            }
        }


        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.navigator_container, flexibleDestinationWrapperFragment, FlexibleDestinationWrapperFragment.TAG);
        ft.addToBackStack(FlexibleDestinationWrapperFragment.TAG);

        ft.commit();
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Back and up behave the same: each reverses the most recent back-stack transaction in the
     * parent's manager, such as the swap made by
     * FlexibleDestinationWrapperFragment.onDestinationChange, and returns true to report the event
     * as handled.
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
     * Looks up the child that onCreateView added under FixDestinationFragment.TAG and scrolls it
     * to the top.
     */
    @Override
    public void onUIStateRefresh() {
        FixDestinationFragment fixDestinationFragment = (FixDestinationFragment) getChildFragmentManager().findFragmentByTag(FixDestinationFragment.TAG);
        fixDestinationFragment.scrollToTop();
    }

    /**
     * Builds the component from the app-level component, cast to AppComponent, and a new module;
     * the declared return type matches the cast that onCreate applies to getViewScopedComponent().
     */
    @Override
    protected FixDestinationWrapperFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerFixDestinationWrapperFragment_FixDestinationWrapperFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .fixDestinationWrapperFragmentModule(new FixDestinationWrapperFragmentModule())
                .build();
    }

    /**
     * Fragment-scoped component typed to this fragment through FragmentComponent; onCreate calls
     * its inject method on this instance.
     */
    @FragmentScope
    public interface FixDestinationWrapperFragmentComponent extends FragmentComponent<FixDestinationWrapperFragment> {

    }

    public class FixDestinationWrapperFragmentModule {

    }
}
