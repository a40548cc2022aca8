/*
 * Shows the About screen. onCreate injects dependencies from the component built by
 * createViewScopedComponent. onCreateView then inflates the layout, installs its toolbar as the
 * host's action bar, fills in the app version and binds click handlers. Most handlers open an
 * external page with an ACTION_VIEW intent built from SocialUrlProvider or a store URL. Injection
 * must finish before onCreateView, which reads the configuration provider and localization
 * manager.
 */
package net.brasaro.go.about.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.about.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.util.PlatformUiUtil;

public class AboutFragment extends GoFragmentBase {
    public static final String TAG = AboutFragment.class.getSimpleName();

    /**
     * Package-private so AboutFragment_MembersInjector, in the same package, can assign them; they
     * stay null until onCreate has run injection.
     */
    SocialUrlProvider mShareProvider;
    ConfigurationManager mConfigurationManager;
    FacebookAnalyticsHelper mFacebookAnalytics;
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    View rootView;
    Toolbar activityToolbar;
    TextView aboutVersion;

    public static AboutFragment newInstance() {
        AboutFragment result = new AboutFragment();
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the cast throws ClassCastException unless the view-scoped
        // component is an AboutFragmentComponent.
        super.onCreate(savedInstanceState);
        ((AboutFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view; the layout must hold a Toolbar and a TextView under the ids read next.
        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_about, container, false);
        activityToolbar = rootView.findViewById(R.id.activityToolbar);
        aboutVersion = rootView.findViewById(R.id.about_version);
        rootView.findViewById(R.id.about_help).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onHelpClick();
            }
        });

        rootView.findViewById(R.id.about_rate).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onRateClick();
            }
        });

        rootView.findViewById(R.id.about_face).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFacebookClick();
            }
        });

        rootView.findViewById(R.id.about_twit).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onTwitterClick();
            }
        });
        // Loads a bundled drawable through Glide into the provider icon; the cast needs that id to
        // be an ImageView.
        Glide.with(getContext())
                .load(R.drawable.ic_trustyou)
                .into((ImageView) rootView.findViewById(R.id.imageProviderIcon));

        View shareAppView = rootView.findViewById(R.id.about_share);
        View shareAppDivider = rootView.findViewById(R.id.about_share_divider);

        // The share row and its divider are shown or hidden together, and the click listener is
        // attached only when the app_invites feature is enabled, so a hidden row never gets one.
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.app_invites)) {
            shareAppView.setVisibility(View.VISIBLE);
            shareAppDivider.setVisibility(View.VISIBLE);
            shareAppView.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onShareAppClick();
                }
            });
        } else {
            shareAppView.setVisibility(View.GONE);
            shareAppDivider.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.about_terms).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // mLocalizationManager is a base-class field that AboutFragment_MembersInjector
                // sets during onCreate.
                PlatformUiUtil.navigateToTermsOfUse(getContext(), mLocalizationManager);
            }
        });
        rootView.findViewById(R.id.about_privacy).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                PlatformUiUtil.navigateToPrivacyPolicy(getContext(), mLocalizationManager);
            }
        });

        // The cast requires the host to be a GoActivityBase; getSupportActionBar can still return
        // null, so the up-button setup is guarded.
        GoActivityBase activityBase = (GoActivityBase) getActivity();
        activityBase.setSupportActionBar(activityToolbar);
        ActionBar supportActionBar = activityBase.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        // If the package lookup fails, the stack trace is printed and neither the version text nor
        // its content description is set.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            aboutVersion.setText(pInfo.versionName);
            aboutVersion.setContentDescription(
                    mLocalizationManager.getLocalizedString(R.string.accessibility_about_description_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * An ActivityNotFoundException from startActivity is not caught here, unlike in onRateClick.
     */
    void onHelpClick() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(mShareProvider.getHelpUrl()));
        startActivity(i);
    }

    void onRateClick() {
        String appPackageName;
        // The external beta flavour points to the main app's store listing
        if ("externalBeta".equals(PlatformBuildConfig.Flavour)) {
            appPackageName = "net.brasaro.android.main";
        } else {
            appPackageName = getActivity().getPackageName();
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * getActivity is null once the fragment is detached, so a late click does nothing; the intent
     * is started from the activity with request code 0, so any result goes to the activity.
     */
    private void onShareAppClick() {
        if (getActivity() != null) {
            Intent intent = new AppInviteHelper().createIntent(getContext(), mLocalizationManager);
            getActivity().startActivityForResult(intent, 0);
        }
    }

    /**
     * The event is logged only when the facebook_analytics feature is enabled, but the page opens
     * either way.
     */
    void onFacebookClick() {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mFacebookAnalytics.logEvent("skyscanner_on_facebook");
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(mShareProvider.getFacebookUrl()));
        startActivity(i);
    }

    void onTwitterClick() {
        if (mConfigurationManager.isFeatureEnabled(R.string.facebook_analytics)) {
            mFacebookAnalytics.logEvent("skyscanner_on_twitter");
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(mShareProvider.getTwitterUrl()));
        startActivity(i);
    }

    /**
     * Both casts tie the fragment to a FlightsPlatformComponent core and an AboutActivityComponent
     * activity component; any other host fails here with ClassCastException.
     */
    @Override
    protected AboutFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        return DaggerAboutFragment_AboutFragmentComponent
                .builder()
                .flightsPlatformComponent((FlightsPlatformComponent) coreComponent)
                .aboutActivityComponent((AboutActivity.AboutActivityComponent) activityComponent)
                .build();
    }

    /**
     * Adds nothing to FragmentComponent; its inject method is what onCreate calls.
     */
    @FragmentScope
    public interface AboutFragmentComponent extends FragmentComponent<AboutFragment> {
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_about_screen);
    }
}
