/*
 * Shows an onboarding pager page with a localized title and description from resource ids in its
 * arguments, and can switch the description to a bold font loaded from assets. The logo view
 * starts fully transparent, and showMovingLogo and hideMovingLogo toggle it by alpha. A hosting
 * activity that implements Listener is told on each onResume. Dependencies arrive in onCreate
 * through a fragment-scoped Dagger component, before onCreateView reads mLocalizationManager.
 */
package net.brasaro.go.fragment.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

@Layout(R.layout.fragment_onboarding_simple_v2)
public class SimpleOnboardingFragmentV2 extends GoFragmentBase {

    private static final String BUNDLE_KEY_TITLE = "title";

    private static final String BUNDLE_KEY_DESC = "desc";

    private static final String BUNDLE_KEY_IS_BOLD_MESSAGE = "bold_message";

    public static final String TAG = SimpleOnboardingFragmentV2.class.getSimpleName();

    @InjectView(R.id.skyscannerLogo)
    ImageView mSkyscannerLogo;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.desc)
    TextView mDesc;

    /**
     * Set only when the host activity implements Listener; onResume skips the callback while it is
     * null.
     */
    private Listener mListener;

    /**
     * Always writes the bold flag as false, so the key is present; newInstanceWithBoldMessage
     * builds on this Bundle.
     */
    public static SimpleOnboardingFragmentV2 newInstance(int pTitleRes, int pDescRes) {
        SimpleOnboardingFragmentV2 locationIcon = new SimpleOnboardingFragmentV2();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TITLE, pTitleRes);
        args.putInt(BUNDLE_KEY_DESC, pDescRes);
        args.putBoolean(BUNDLE_KEY_IS_BOLD_MESSAGE, false);
        locationIcon.setArguments(args);

        return locationIcon;
    }

    /**
     * Reuses newInstance and overwrites the flag in the same Bundle, so the title and desc ids
     * stay in place.
     */
    public static Fragment newInstanceWithBoldMessage(int pTitleRes, int pDescRes) {
        SimpleOnboardingFragmentV2 fragment = newInstance(pTitleRes, pDescRes);
        Bundle args = fragment.getArguments();
        args.putBoolean(BUNDLE_KEY_IS_BOLD_MESSAGE, true);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The field is assigned only when the activity implements Listener; otherwise it is left
        // as it was.
        if (getActivity() instanceof Listener) {
            mListener = (Listener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast relies on createViewScopedComponent returning this component type; injection
        // sets mLocalizationManager, which onCreateView needs.
        super.onCreate(savedInstanceState);
        ((SimpleOnboardingFragmentComponentV2) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes first because every step below uses the view fields.
        ButterKnife.inject(this, view);

        // Throws when the arguments are null or lack the title or desc key; the bold flag is
        // optional.
        if (getArguments() == null || !getArguments().containsKey(BUNDLE_KEY_TITLE)
                || !getArguments().containsKey(BUNDLE_KEY_DESC)) {
            throw new IllegalArgumentException(this + " invalid parameters");
        }

        // Alpha 0 hides the logo while it keeps its layout space, and each new view starts hidden.
        mSkyscannerLogo.setAlpha(0f);

        mTitle.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_TITLE)));
        mDesc.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DESC)));

        // Bundles without the flag keep the normal typeface; the asset path comes from the
        // roboto_bold string resource, and the font is loaded again on each view creation.
        if (getArguments().containsKey(BUNDLE_KEY_IS_BOLD_MESSAGE) && getArguments().getBoolean(BUNDLE_KEY_IS_BOLD_MESSAGE)) {
            Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.roboto_bold));
            mDesc.setTypeface(typeFace);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends this page to the listener on every resume; with no listener, nothing is sent.
        if (mListener != null) {
            mListener.onPagerFragmentResumed(this);
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * Valid only after onCreateView has bound the view; before that the field is null.
     */
    public void showMovingLogo() {
        mSkyscannerLogo.setAlpha(1F);
    }

    public void hideMovingLogo() {
        mSkyscannerLogo.setAlpha(0f);
    }

    @Override
    protected SimpleOnboardingFragmentComponentV2 createViewScopedComponent(CoreComponent appComponent,
                                                                            ActivityComponentBase activityComponentBase) {
        // Ignores the activity component; the cast throws ClassCastException unless the app
        // component is an AppBaseComponent.
        return DaggerSimpleOnboardingFragmentV2_SimpleOnboardingFragmentComponentV2.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .build();
    }

    @FragmentScope
    public interface SimpleOnboardingFragmentComponentV2 extends FragmentComponent<SimpleOnboardingFragmentV2> {
    }

    public interface Listener {
        void onPagerFragmentResumed(SimpleOnboardingFragmentV2 fragmentV2);
    }

}
