/*
 * Hosts the auto-suggest search screen as a child fragment and turns each place the user picks
 * into the next screen. newInstance stores the parameters in the arguments bundle. onCreate reads
 * them back and injects the fields inherited from GoFragmentBase. onCreateView then adds an
 * AutoSuggestFragment to navigator_container. Each selection builds a transaction on the parent
 * fragment's child fragment manager: an origin pick opens another instance of this wrapper as a
 * destination chooser, and a destination pick opens a fixed or a flexible destination screen. Back
 * and up navigation pop that same parent-level back stack.
 */
package net.brasaro.go.fragment.wrapper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.lang.reflect.Field;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.placedetail.DetailsTransition;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class AutoSuggestWrapperFragment extends GoFragmentBase implements BackAndUpNavigator, AutoSuggestFragment.AutoSuggestFragmentListener {
    public static final String TAG = AutoSuggestWrapperFragment.class.getSimpleName();

    /**
     * Parameters for the hosted auto-suggest screen, set in onCreate from the arguments and passed
     * unchanged to AutoSuggestFragment.newInstance.
     */
    AutoSuggestParams mAutoSuggestParams;

    public static AutoSuggestWrapperFragment newInstance(AutoSuggestParams autoSuggestParams) {
        AutoSuggestWrapperFragment autoSuggestWrapperFragment = new AutoSuggestWrapperFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate; as a Serializable inside the arguments, the
        // parameters are restored when the fragment is recreated.
        args.putSerializable("bundle_key_AutoSuggestParams", autoSuggestParams);

        autoSuggestWrapperFragment.setArguments(args);

        return autoSuggestWrapperFragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's onCreate
        // runs; the fragment must have been created through newInstance, because otherwise
        // getArguments() is null.
        mAutoSuggestParams = (AutoSuggestParams) getArguments().getSerializable("bundle_key_AutoSuggestParams");
        // The inject call that follows fills the localization manager, instrumentation event bus
        // and navigation analytics manager through the component built in
        // createViewScopedComponent.
        super.onCreate(savedInstanceState);
        ((AutoSuggestWrapperFragmentComponent) this.getViewScopedComponent()).inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies navigator_container, the slot that receives the child
        // AutoSuggestFragment.
        View root = inflater.inflate(R.layout.fragment_navigator, container, false);

        // Only on a first creation: after recreation the child fragment manager restores the
        // existing AutoSuggestFragment, and adding another would put a second one in the
        // container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
            AutoSuggestFragment autoSuggestFragment = AutoSuggestFragment.newInstance(mAutoSuggestParams);
            childFragTrans.add(R.id.navigator_container, autoSuggestFragment, AutoSuggestFragment.TAG);
            childFragTrans.commit();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean onBackNavigation() {
        // Pops the parent's child back stack, the same stack onAutosuggestSelected pushes onto,
        // then returns true.
        getParentFragment().getChildFragmentManager().popBackStack();
        return true;
    }

    @Override
    public boolean onUpNavigation() {
        getParentFragment().getChildFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type) {
        // Every transaction below goes to the parent's child fragment manager, so the new screen
        // replaces whatever fills navigator_container at that level, not a child of this fragment.
        FragmentManager childFragMan = getParentFragment().getChildFragmentManager();

        // An origin pick leads to a second wrapper for the destination: choosing a departure place
        // opens a DESTINATION_CHOOSER carrying the updated SearchConfig, with destination date
        // presets shown.
        if (type.isOrigin()) {

            FragmentTransaction ft = childFragMan.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            final AutoSuggestParams autoSuggestParams = AutoSuggestParams.createBuilder(newSearchConfig, AutoSuggestType.DESTINATION_CHOOSER)
                    .setShowDestinationDatePresets(true)
                    .build();

            ft.replace(R.id.navigator_container, newInstance(autoSuggestParams), TAG);
            // Unnamed back-stack entry; popping it brings back the screen it replaced.
            ft.addToBackStack(null);

            ft.commit();

        } else {

            // Passed as false to both destination screens.
            boolean isDirectOnly = false;
            // When the config has no origin place, neither branch runs and no screen is opened.
            if (newSearchConfig.getOriginPlace() != null) {
                // AIRPORT and CITY destinations go to the fixed-destination screen; any other
                // PlaceType goes to the flexible one.
                if (newSearchConfig.getDestinationPlace().getType() == PlaceType.AIRPORT ||
                        newSearchConfig.getDestinationPlace().getType() == PlaceType.CITY
                        ) {

                    final FixDestinationWrapperFragment fragment = FixDestinationWrapperFragment.newInstance(newSearchConfig, isDirectOnly, null);
                    fragment.setEnterTransition(new Fade());
                    fragment.setExitTransition(new Fade());

                    final FragmentTransaction ft = childFragMan.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    ft.replace(R.id.navigator_container, fragment, FixDestinationWrapperFragment.TAG);
                    ft.addToBackStack(FixDestinationWrapperFragment.TAG);

                    ft.commit();

                } else {
                    final FlexibleDestinationWrapperFragment fragment = FlexibleDestinationWrapperFragment.newInstance(newSearchConfig, isDirectOnly);
                    // Unlike the fixed screen, this one sets a reenter transition instead of an
                    // enter transition.
                    fragment.setReenterTransition(new Fade());
                    fragment.setExitTransition(new Fade());

                    // Shared-element transitions exist only from API 21, so older devices get only
                    // the fades.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fragment.setSharedElementEnterTransition(new DetailsTransition());
                        fragment.setSharedElementReturnTransition(new DetailsTransition());
                    }

                    final FragmentTransaction ft = childFragMan.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    ft.replace(R.id.navigator_container, fragment, FlexibleDestinationWrapperFragment.TAG);
                    // The entry is named by the screen's TAG, so it can be popped by that name.
                    ft.addToBackStack(FlexibleDestinationWrapperFragment.TAG);

                    ft.commit();
                }
            }

        }
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        // Pops the back stack of the manager that holds this fragment, as returned by
        // getFragmentManager().
        getFragmentManager().popBackStack();
    }


    @Override
    protected AutoSuggestWrapperFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The cast throws ClassCastException if the CoreComponent passed in is not an
        // AppComponent. build() throws IllegalStateException if no app component was set. The
        // builder only null-checks the module instance.
        return DaggerAutoSuggestWrapperFragment_AutoSuggestWrapperFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .autoSuggestWrapperFragmentModule(new AutoSuggestWrapperFragmentModule())
                .build();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the support library's child fragment manager so it is not reused after detach
        try {
            // The private field is looked up on the support Fragment class. If it is absent or
            // cannot be written, detach ends in a RuntimeException instead of continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fragment-scoped component;
     * DaggerAutoSuggestWrapperFragment_AutoSuggestWrapperFragmentComponent implements its
     * inject(AutoSuggestWrapperFragment) by delegating to the members injector.
     */
    @FragmentScope
    public interface AutoSuggestWrapperFragmentComponent extends FragmentComponent<AutoSuggestWrapperFragment> {}

    /**
     * Empty module with no provides methods; as an inner class, each instance needs an enclosing
     * fragment, as in createViewScopedComponent.
     */
    public class AutoSuggestWrapperFragmentModule {}
}
