/*
 * Shows the follow-up screen for a positive NPS score. It inflates a layout and forwards taps on
 * the shader, the rate button and, when the app-invites feature is on, the share button to the
 * target fragment if that fragment is an NpsFragment. onCreate injects fields through the
 * component returned by getViewScopedComponent, and createViewScopedComponent builds that
 * component from the app component. Injection has to finish before onCreateView, because
 * onCreateView reads mFlightsPlatformConfigurationProvider and the inherited mLocalizationManager.
 * A single feature flag decides at once the share button's listener, its visibility and which
 * description message is shown.
 */
package net.brasaro.flights.dayview.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public class NpsPositiveFragment extends GoFragmentBase {

    /**
     * Holds the simple class name, "NpsPositiveFragment".
     */
    public static final String TAG = NpsPositiveFragment.class.getSimpleName();

    /**
     * This field is null until onCreate runs component.inject(this). It must stay non-private so
     * the injector in this package can assign it directly.
     */
    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    /**
     * Creates a fragment to handle a positive NPS score.
     *
     * @return New NpsPositiveFragment.
     */
    public static Fragment newInstance() {
        // No arguments bundle is set, so the fragment carries no state of its own. Its behaviour
        // comes from the injected objects and from the target fragment.
        NpsPositiveFragment fragment = new NpsPositiveFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. The cast throws ClassCastException if the view-scoped
        // component is not an NpsPositiveComponent.
        NpsPositiveComponent component = (NpsPositiveComponent) getViewScopedComponent();
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_nps_positive, container, false);

        rootView.findViewById(R.id.shader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no target fragment is set, or the target is not an NpsFragment, the tap is
                // silently ignored. The same holds for the other two buttons.
                if (getTargetFragment() != null && getTargetFragment() instanceof NpsFragment) {
                    ((NpsFragment) getTargetFragment()).onPositiveTapout();
                }
            }
        });

        rootView.findViewById(R.id.rateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTargetFragment() != null && getTargetFragment() instanceof NpsFragment) {
                    ((NpsFragment) getTargetFragment()).onPositiveRateFeedback();
                }
            }
        });

        // The flag is read once for each view creation, so the listener, the visibility and the
        // message chosen below all agree. Changing the flag takes effect only after the view is
        // recreated.
        final boolean isAppShareFeatureEnabled = mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.app_invites);
        View appShareButton = rootView.findViewById(R.id.appShareButton);
        // When the flag is off, no listener is attached. The button is also hidden below, so it
        // cannot be tapped.
        if (isAppShareFeatureEnabled) {
            appShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTargetFragment() != null && getTargetFragment() instanceof NpsFragment) {
                        ((NpsFragment) getTargetFragment()).onPositiveAppShareFeedback();
                    }
                }
            });
        }
        // For example, with the flag off the button becomes GONE and takes no layout space, and
        // the description uses feedback_positivefeedbackmessage instead of the "with share"
        // variant.
        appShareButton.setVisibility(isAppShareFeatureEnabled ? View.VISIBLE : View.GONE);

        ((TextView) rootView.findViewById(R.id.descriptionText)).setText(mLocalizationManager.getLocalizedString(isAppShareFeatureEnabled ? R.string.feedback_positivefeedbackmessagewithshare : R.string.feedback_positivefeedbackmessage));

        return rootView;
    }

    @Override
    protected NpsPositiveComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // The cast requires the app component to be a FlightsPlatformComponent. Only that
        // dependency is given to the builder.
        return DaggerNpsPositiveFragment_NpsPositiveComponent.builder()
            .flightsPlatformComponent((FlightsPlatformComponent) appComponent)
            .build();
    }

    @FragmentScope
    @dagger.Component(dependencies = FlightsPlatformComponent.class)
    public interface NpsPositiveComponent extends FragmentComponent<NpsPositiveFragment> {
    }
}
