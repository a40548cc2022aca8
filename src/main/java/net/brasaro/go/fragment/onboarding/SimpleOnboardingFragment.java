/*
 * Shows one onboarding page: a title and a description resolved through the localization manager,
 * plus one image, all taken from resource ids that newInstance stores in the argument Bundle.
 * onCreate injects the base-class dependencies through a fragment-scoped Dagger component from
 * createViewScopedComponent. onCreateView then binds the views, checks the arguments and fills the
 * views. A boolean argument picks whether the image goes into the icon view or the logo view.
 */
package net.brasaro.go.fragment.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;

@Layout(R.layout.fragment_onboarding_simple)
public class SimpleOnboardingFragment extends GoFragmentBase {

    private static final String BUNDLE_KEY_IMAGE = "image";

    private static final String BUNDLE_KEY_TITLE = "title";

    private static final String BUNDLE_KEY_DESC = "desc";

    private static final String BUNDLE_KEY_NEW_NAVIGATION = "newnavigation";

    public static final String TAG = SimpleOnboardingFragment.class.getSimpleName();

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.desc)
    TextView mDesc;

    @InjectView(R.id.icon)
    ImageView mIcon;

    @InjectView(R.id.skyscannerLogo)
    ImageView mSkyscannerLogo;

    /**
     * Stores resource ids rather than resolved text, in arguments the system keeps across fragment
     * recreation; the navigation flag is always written as false here.
     */
    public static SimpleOnboardingFragment newInstance(int pImageRes, int pTitleRes, int pDescRes) {
        SimpleOnboardingFragment locationIcon = new SimpleOnboardingFragment();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_IMAGE, pImageRes);
        args.putInt(BUNDLE_KEY_TITLE, pTitleRes);
        args.putInt(BUNDLE_KEY_DESC, pDescRes);
        args.putBoolean(BUNDLE_KEY_NEW_NAVIGATION, false);
        locationIcon.setArguments(args);

        return locationIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast relies on createViewScopedComponent returning this component type; injection
        // sets mLocalizationManager, which onCreateView reads, so it has to happen here.
        super.onCreate(savedInstanceState);
        ((SimpleOnboardingFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before the setText and image calls below, which would otherwise hit
        // null fields.
        ButterKnife.inject(this, view);

        // Throws when the arguments are null or lack the image or title key.
        if (getArguments() == null || !getArguments().containsKey(BUNDLE_KEY_IMAGE)
                || !getArguments().containsKey(BUNDLE_KEY_TITLE) || !getArguments().containsKey(BUNDLE_KEY_IMAGE)) {
            throw new IllegalArgumentException(this + " invalid parameters");
        }
        // getBoolean yields false for a missing key, so such arguments take the icon branch.
        boolean isNewNavigation = getArguments().getBoolean(BUNDLE_KEY_NEW_NAVIGATION);

        mTitle.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_TITLE)));
        mDesc.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DESC)));

        // Both branches set visibility explicitly, so only one image view shows the drawable
        // whatever the layout says; for example, flag false hides the logo and loads the image
        // into the icon.
        if (isNewNavigation) {
            mIcon.setVisibility(View.GONE);
            mSkyscannerLogo.setVisibility(View.VISIBLE);
            mSkyscannerLogo.setImageResource(getArguments().getInt(BUNDLE_KEY_IMAGE));
        } else {
            mSkyscannerLogo.setVisibility(View.GONE);
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(getArguments().getInt(BUNDLE_KEY_IMAGE));
        }

        return view;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    protected SimpleOnboardingFragmentComponent createViewScopedComponent(CoreComponent appComponent,
                                                                          ActivityComponentBase activityComponentBase) {
        // Ignores the activity component and builds from the app component alone; the cast throws
        // ClassCastException if that component is not an AppBaseComponent.
        return DaggerSimpleOnboardingFragment_SimpleOnboardingFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .build();
    }

    @FragmentScope
    public interface SimpleOnboardingFragmentComponent extends FragmentComponent<SimpleOnboardingFragment> {
    }
}
