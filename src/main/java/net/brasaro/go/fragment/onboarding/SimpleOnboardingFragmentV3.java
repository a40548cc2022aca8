/*
 * Shows an onboarding page with a localized title, a description and an icon image, all from
 * resource ids that newInstance stores in the arguments, while the logo view stays invisible.
 * onCreate injects base-class dependencies through a fragment-scoped Dagger component from
 * createViewScopedComponent. onCreateView binds the views with ButterKnife, checks the arguments
 * and fills the views.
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

@Layout(R.layout.fragment_onboarding_simple_v3)
public class SimpleOnboardingFragmentV3 extends GoFragmentBase {

    private static final String BUNDLE_KEY_IMAGE = "image";

    private static final String BUNDLE_KEY_TITLE = "title";

    private static final String BUNDLE_KEY_DESC = "desc";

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
     * Stores resource ids in the argument Bundle, which the system keeps across fragment
     * recreation.
     */
    public static SimpleOnboardingFragmentV3 newInstance(int pImageRes, int pTitleRes, int pDescRes) {
        SimpleOnboardingFragmentV3 locationIcon = new SimpleOnboardingFragmentV3();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_IMAGE, pImageRes);
        args.putInt(BUNDLE_KEY_TITLE, pTitleRes);
        args.putInt(BUNDLE_KEY_DESC, pDescRes);
        locationIcon.setArguments(args);

        return locationIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast relies on createViewScopedComponent returning this component type; injection
        // sets mLocalizationManager before onCreateView reads it.
        super.onCreate(savedInstanceState);
        ((SimpleOnboardingFragmentComponentV3) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before the check and the fill steps, which use the fields.
        ButterKnife.inject(this, view);

        // Throws when the arguments are null or lack the image or title key.
        if (getArguments() == null
                || !getArguments().containsKey(BUNDLE_KEY_IMAGE)
                || !getArguments().containsKey(BUNDLE_KEY_TITLE)
                || !getArguments().containsKey(BUNDLE_KEY_IMAGE)) {
            throw new IllegalArgumentException(this + " invalid parameters");
        }

        mTitle.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_TITLE)));
        mDesc.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DESC)));
        // The stored id goes straight to setImageResource, so it has to name a drawable resource.
        mIcon.setImageResource(getArguments().getInt(BUNDLE_KEY_IMAGE));

        // INVISIBLE rather than GONE keeps the logo's layout space, so the other views are placed
        // as if it were shown.
        mSkyscannerLogo.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    protected SimpleOnboardingFragmentComponentV3 createViewScopedComponent(CoreComponent appComponent,
                                                                            ActivityComponentBase activityComponentBase) {
        // Ignores the activity component; the cast throws ClassCastException unless the app
        // component is an AppBaseComponent.
        return DaggerSimpleOnboardingFragmentV3_SimpleOnboardingFragmentComponentV3.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .build();
    }

    @FragmentScope
    public interface SimpleOnboardingFragmentComponentV3 extends FragmentComponent<SimpleOnboardingFragmentV3> {
    }
}
