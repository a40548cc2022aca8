/*
 * Shows the first identity screen, which offers social, native-login and registration entry
 * points, and serves as the login view for an injected presenter. The factory methods put the
 * header colour, the Play Services check, the onboarding flag and an optional force-start choice
 * into the arguments. onCreate injects dependencies and fixes the navigation variant and
 * onboarding flag, and onSaveInstanceState keeps both across recreation. onCreateView inflates one
 * of two content layouts into a shared shell and wires the buttons, with extra setup for the
 * new-navigation variant and the account-kit feature. onResume reattaches the presenter and may
 * start a social login automatically, and onPause detaches it. Presenter callbacks are routed to
 * mListener, to dialogs or to logging.
 */
package net.brasaro.go.fragment.identity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.general.home.view.TermsOfServicePrivacyPolicyClickableSpan;
import net.brasaro.go.R;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.tid.TidForceStart;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.go.core.view.LocalizedFontableTextView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.identity.delegate.AccountFragmentDelegate;
import net.brasaro.go.module.identity.AccountModule;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.util.PlatformUiUtil;
import net.brasaro.platform.view.TypefaceSpan;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.views.AuthenticationLoginView;

/**
 * This Fragment contains fragment_account.xml. This is the initial TID page, with all buttons to navigate.
 */
@Layout(R.layout.fragment_account)
public class AccountFragment extends IdentityWithThirdPartyLoginFragmentBase implements BackAndUpNavigationConsumer, AccountFragmentDelegate, AuthenticationLoginView {

    public static final String TAG = "AccountFragment";

    /**
     * Keys for arguments and saved state; KEY_IS_ONBOARDING is written to both bundles.
     */
    private static final String KEY_CHECK_GOOGLE_PLAY_SERVICES = "CheckGooglePlayServices";
    private static final String KEY_IS_NEW_NAVIGATION = "IsNewNavigation";
    private static final String KEY_IS_ONBOARDING = "IsOnboarding";
    private static final String BUNDLE_BACKGROUND_COLOR = "bundle_background_color";

    /**
     * Request code passed to the Play Services resolution dialog and matched in onActivityResult,
     * which then reruns identity configuration.
     */
    public static final int ACTIVITY_RESULT_FIX_GOOGLE_PLAY_SERVICES = 10;

    /**
     * Receives the registration choice; it reaches this view through reattachPresenterFor in
     * onResume, which detachPresenterFor in onPause undoes.
     */
    @Inject
    AuthenticationLoginPresenter mAuthenticationPresenter;

    @Inject
    TravellerIdentityConfigurator mTravellerIdentityConfigurator;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    @Inject
    FacebookAnalyticsHelper mFacebookAnalyticsHelper;

    /**
     * These four views are bound by the generated injector in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.registerButton)
    protected View mRegisterButton;

    @InjectView(R.id.nativeLoginButton)
    protected View mNativeLoginButton;

    @InjectView(R.id.accountRoot)
    protected View mAccountRoot;

    @InjectView(R.id.progress)
    protected ProgressBar mProgressBar;

    /**
     * Both flags are fixed in onCreate, from the arguments and the experiment handler on first
     * creation or from saved state after recreation, so a recreated fragment inflates the same
     * layout variant it started with.
     */
    private boolean mIsOnboarding;
    private boolean mIsNewNavigation;

    /**
     * Set once a forced login has been started in onResume, so later resumes of the same instance
     * do not start it again; it is not written to saved state.
     */
    private boolean isAfterLogin;

    public interface CloseListener {
        void onClose();
    }

    /**
     * Onboarding variant: no force start, and the header colour is chosen by the caller.
     */
    public static AccountFragment newInstanceBasicForOnboardingActivity(int headerColour, boolean checkGooglePlayServices) {
        return newInstance(null, headerColour, checkGooglePlayServices, true);
    }

    public static AccountFragment newInstanceBasicForIdentityActivity(int headerColour, boolean checkGooglePlayServices) {
        return newInstance(null, headerColour, checkGooglePlayServices, false);
    }

    /**
     * Force-start variant with a blue_500 header, the Play Services check on and onboarding off;
     * onResume launches the chosen social login.
     */
    public static AccountFragment newInstanceForIdentityActivity(TidForceStart tidForceStart) {
        return newInstance(tidForceStart, R.color.blue_500, true, false);
    }

    /**
     * headerColour is a colour resource id, resolved later with ContextCompat.getColor. The
     * force-start entry is stored only when it is non-null, and isForceStart tests for exactly
     * that key.
     */
    private static AccountFragment newInstance(TidForceStart tidForceStart, int headerColour, boolean checkGooglePlayServices, boolean isOnboarding) {
        AccountFragment fragment = new AccountFragment();

        Bundle args = new Bundle();
        if (tidForceStart != null) {
            args.putSerializable("forcestart", tidForceStart);
        }
        args.putInt(BUNDLE_BACKGROUND_COLOR, headerColour);
        args.putBoolean(KEY_CHECK_GOOGLE_PLAY_SERVICES, checkGooglePlayServices);
        args.putBoolean(KEY_IS_ONBOARDING, isOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_name_screen_account);
    }

    @Override
    protected String getNavigationName() {
        // Returns the screen name only when the host is IdentityActivity, and null for any other
        // host.
        return getActivity() != null && getActivity() instanceof IdentityActivity ? getName() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AccountFragmentComponent) getViewScopedComponent()).inject(this);

        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // On first creation the flags come from the arguments and the experiment handler, and the
        // resolution dialog may be shown. On recreation the dialog is not shown again and the
        // flags come from saved state.
        if (savedInstanceState == null) {
            // this is the first time AccountFragment was created
            // 'Google Play Services Unavailable Error'
            final boolean checkGooglePlayServices = getArguments().getBoolean(KEY_CHECK_GOOGLE_PLAY_SERVICES, true);
            // A missing argument defaults to true, so the check runs unless a caller turned it
            // off.
            if (checkGooglePlayServices) {
                mPlayServicesUtil.showGooglePlayServicesResolutionDialog(getActivity(), ACTIVITY_RESULT_FIX_GOOGLE_PLAY_SERVICES);
            }
            mIsNewNavigation = mNewNavigationExperimentationHandler.isNewNavigationEnabled();
            mIsOnboarding = getArguments().getBoolean(KEY_IS_ONBOARDING, false);
        } else {
            // AccountFragment was recreated
            mIsNewNavigation = savedInstanceState.getBoolean(KEY_IS_NEW_NAVIGATION, false);
            mIsOnboarding = savedInstanceState.getBoolean(KEY_IS_ONBOARDING, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the experiment result keeps the layout choice stable across recreation, even if
        // the handler would now answer differently.
        outState.putBoolean(KEY_IS_NEW_NAVIGATION, mIsNewNavigation);
        outState.putBoolean(KEY_IS_ONBOARDING, mIsOnboarding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell layout holds a content container that the chosen variant is attached into.
        // ButterKnife then binds against the whole tree, so both variants must supply every
        // required id.
        View rootView = inflater.inflate(R.layout.fragment_identity_base, container, false);

        // Inflate content
        inflater.inflate(mIsNewNavigation ? R.layout.fragment_account_v2 : R.layout.fragment_account,
                (ViewGroup) rootView.findViewById(R.id.content),
                true);

        ButterKnife.inject(this, rootView);

        // The four entry buttons are wired by id on the root view. In the old-navigation
        // account-kit path the social row is replaced later, and its new buttons get their own
        // listeners.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView,R.id.googlePlusLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onGooglePlusLogin(v);
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.facebookLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFacebookLogin(v);
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.nativeLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onNativeLoginButtonCLicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.registerButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onRegistrationButtonClicked();
            }
        });

        // These helpers find views by id and cast them without null checks, so they rely on the
        // ids present in fragment_account_v2.
        if(mIsNewNavigation) {
            hideActivityActionBarTitle();
            setUpCloseNavigation(rootView);
            setUpSubtitleAnimation(rootView);
            setUpSocialNetworkButtonTexts(rootView);
            setUpLogInButtonSpan(rootView);
            setUpTermsOfServiceAndPrivacyPolicySpan(rootView);
        }

        // Runs after the default wiring, so the account-kit path can replace the social buttons
        // wired above.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.feature_accountkit)) {
            initializeAccountKit(rootView, savedInstanceState);
        }

        // Tints the root with the argument colour and sets the localized title.
        if (getArguments() != null
                && getArguments().containsKey(BUNDLE_BACKGROUND_COLOR)) {

            mAccountRoot.setBackgroundColor(ContextCompat.getColor(getContext(), getArguments().getInt(BUNDLE_BACKGROUND_COLOR)));
            getActivity().setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_login));
            // For example, newInstanceForIdentityActivity passes blue_500, so the spinner keeps
            // its default colour; any other colour resource gets a white MULTIPLY filter on the
            // indeterminate drawable.
            if (getArguments().getInt(BUNDLE_BACKGROUND_COLOR) != R.color.blue_500) {
                mProgressBar.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(getContext(), android.R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        }

        return rootView;
    }

    private void hideActivityActionBarTitle() {
        // The cast assumes an AppCompatActivity host; the title is hidden only when an action bar
        // exists.
        ActionBar activityActionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(activityActionbar != null) {
            activityActionbar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setUpCloseNavigation(View rootView) {
        Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(R.id.accountToolbar);

        // During onboarding the fragment's own toolbar shows a close icon; otherwise that toolbar
        // is hidden. A tap logs an analytics event and calls onClose, but only when mListener is
        // set.
        if(mIsOnboarding) {
            fragmentToolbar.setVisibility(View.VISIBLE);
            fragmentToolbar.setNavigationIcon(R.drawable.ic_close_white);
            fragmentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED,getSelfParentPicker(),getString(R.string.analytics_name_close_button));
                        mListener.onClose();
                    }
                }
            });
        } else {
            fragmentToolbar.setVisibility(View.GONE);
        }

    }

    private void setUpSubtitleAnimation(View v) {
        ViewFlipper flipper = (ViewFlipper) v.findViewById(R.id.accountSubtitleFlipper);
        // Subtitles change every 3000 ms. The outgoing view fades out over 750 ms at once, while
        // the incoming one waits 750 ms before fading in over 750 ms, so the two never overlap and
        // each change takes 1500 ms.
        flipper.setFlipInterval(3000);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(750);
        fadeIn.setStartOffset(750);
        
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(750);
        fadeOut.setStartOffset(0);

        flipper.setInAnimation(fadeIn);
        flipper.setOutAnimation(fadeOut);

        flipper.startFlipping();
    }

    private void setUpSocialNetworkButtonTexts(View v) {
        GoButton facebookButton = (GoButton) v.findViewById(R.id.facebookLoginButton);
        // Localized captions set here replace whatever text the layout declared.
        facebookButton.setText(mLocalizationManager.getLocalizedString(R.string.onboard_continuewithfacebookbtncaps));

        GoButton googleButton = (GoButton) v.findViewById(R.id.googlePlusLoginButton);
        googleButton.setText(mLocalizationManager.getLocalizedString(R.string.onboard_signinwithgoogleplusbtncaps));
    }

    private void setUpLogInButtonSpan(View v) {
        TextView nativeLoginTextView = (TextView) v.findViewById(R.id.nativeLoginButton);

        // Creates a span for the log in part of the text
        String loginPart = mLocalizationManager.getLocalizedString(R.string.onboard_login);
        // The localized sentence embeds loginPart as a format argument. The bold typeface span is
        // then applied to that substring inside the finished sentence.
        String nativeLoginText = mLocalizationManager.getLocalizedString(R.string.onboard_alreadyhaveanaccount, new String[]{loginPart});
        SpannableString spanNativeLoginText = new SpannableString(nativeLoginText);
        PlatformUiUtil.spanTextPartExcExclusive(spanNativeLoginText, new TypefaceSpan(getContext(), getResources().getString(R.string.roboto_bold)), loginPart);

        nativeLoginTextView.setText(spanNativeLoginText);
    }

    private void setUpTermsOfServiceAndPrivacyPolicySpan(View v) {
        TextView termsOfServicePrivacyPolicyTextView = (TextView) v.findViewById(R.id.termsOfServicePrivacyPolicyText);

        // Creates a span for the terms of service and privacy policy part of the text
        String termsOfServicePart = mLocalizationManager.getLocalizedString(R.string.onboard_termsofservice);
        String privacyPolicyPart = mLocalizationManager.getLocalizedString(R.string.onboard_privacypolicy);
        // Both parts are substituted into the sentence, and then each substring gets its own
        // clickable span of the matching type. LinkMovementMethod is what lets those spans respond
        // to taps.
        String termsOfServicePrivacyPolicyText = mLocalizationManager.getLocalizedString(R.string.onboard_termsofserviceandprivacypolicy, new String[]{termsOfServicePart, privacyPolicyPart});
        SpannableString spanTermsOfServicePrivacyPolicyText = new SpannableString(termsOfServicePrivacyPolicyText);

        TermsOfServicePrivacyPolicyClickableSpan clickableSpanTermsOfService =
                new TermsOfServicePrivacyPolicyClickableSpan(getContext(), mLocalizationManager, TermsOfServicePrivacyPolicyClickableSpan.Type.TermsOfService);
        PlatformUiUtil.spanTextPartExcExclusive(spanTermsOfServicePrivacyPolicyText, clickableSpanTermsOfService, termsOfServicePart);

        TermsOfServicePrivacyPolicyClickableSpan clickableSpanPrivacyPolicy =
                new TermsOfServicePrivacyPolicyClickableSpan(getContext(), mLocalizationManager, TermsOfServicePrivacyPolicyClickableSpan.Type.PrivacyPolicy);
        PlatformUiUtil.spanTextPartExcExclusive(spanTermsOfServicePrivacyPolicyText, clickableSpanPrivacyPolicy, privacyPolicyPart);

        termsOfServicePrivacyPolicyTextView.setText(spanTermsOfServicePrivacyPolicyText);
        termsOfServicePrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initializeAccountKit(View rootView, Bundle savedInstanceState) {
        // In the new layout the account-kit button already exists; it is made visible and wired.
        if(mIsNewNavigation) {
            GoButton accountKitLoginButton = (GoButton) rootView.findViewById(R.id.accountKitLoginButton);
            accountKitLoginButton.setVisibility(View.VISIBLE);
            accountKitLoginButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onAccountKitLogin(v);
                }
            });

        } else {
            // Old navigation: switch the description to the alternative text key, then replace
            // socialLinearLayout with view_accountkit at the same position.
            LocalizedFontableTextView socialNetworkDescription = (LocalizedFontableTextView) rootView.findViewById(R.id.socialNetworkDescription);
            if (socialNetworkDescription != null) {
                socialNetworkDescription.setTextKey(getString(R.string.onboard_tidpagetitle_alternative));
                socialNetworkDescription.updateText();
            }

            LinearLayout socialLinearLayout = (LinearLayout) rootView.findViewById(R.id.socialLinearLayout);
            if (socialLinearLayout != null) {
                //inflate view
                ViewGroup viewGroup = (ViewGroup) socialLinearLayout.getParent();
                // The index is read before removal, so the replacement is added back at the same
                // position among its siblings.
                int index = viewGroup.indexOfChild(socialLinearLayout);
                viewGroup.removeView(socialLinearLayout);
                View accountKitView = getLayoutInflater(savedInstanceState).inflate(R.layout.view_accountkit, viewGroup, false);

                // Buttons are looked up in the newly inflated view, not in the removed row.
                final GoButton facebookButton = (GoButton) accountKitView.findViewById(R.id.facebookLoginButton);
                final GoButton googleButton = (GoButton) accountKitView.findViewById(R.id.googlePlusLoginButton);
                final GoButton accountKitButton = (GoButton) accountKitView.findViewById(R.id.accountKitLoginButton);

                //measure
                facebookButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // An unconstrained measure gives the facebook button's natural height. That height
                // is used as the side of the square facebook and google buttons and as the
                // account-kit button's height.
                final int facebookButtonHeight = facebookButton.getMeasuredHeight();

                //resize the buttons
                LinearLayout.LayoutParams facebookButtonLayoutParams = new LinearLayout.LayoutParams(facebookButtonHeight, facebookButtonHeight);
                facebookButtonLayoutParams.gravity = Gravity.CENTER;
                // 8 dp converted to pixels, reused for the right margins, the horizontal padding
                // and the drawable padding.
                final int paddingBetweenButton = CoreUiUtil.dpToPx(8, getContext());
                facebookButtonLayoutParams.rightMargin = paddingBetweenButton;
                facebookButton.setLayoutParams(facebookButtonLayoutParams);

                LinearLayout.LayoutParams googleButtonLayoutParams = new LinearLayout.LayoutParams(facebookButtonHeight, facebookButtonHeight);
                googleButtonLayoutParams.gravity = Gravity.CENTER;
                googleButtonLayoutParams.rightMargin = paddingBetweenButton;
                googleButton.setLayoutParams(googleButtonLayoutParams);

                // Weight 1 lets the account-kit button fill the space left after the two square
                // buttons.
                accountKitButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, facebookButtonHeight,1));

                accountKitButton.setPadding(paddingBetweenButton, accountKitButton.getPaddingTop(), paddingBetweenButton, accountKitButton.getPaddingBottom());
                accountKitButton.setCompoundDrawablePadding(paddingBetweenButton);

                accountKitButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Natural width needed for the text and drawable with the padding just set; it is
                // compared with the laid-out width before the first draw.
                final int minimumButtonWidthToFitDrawable = accountKitButton.getMeasuredWidth();

                // Too narrow for the text: show only the centered icon
                accountKitButton.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Loaded only to read its intrinsic width for the centring
                                // padding.
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dialpad_icon);
                                accountKitButton.getViewTreeObserver().removeOnPreDrawListener(this);

                                int width = accountKitButton.getWidth();
                                if (width < minimumButtonWidthToFitDrawable) {
                                    accountKitButton.setTextKey(null);
                                    accountKitButton.updateText();
                                    accountKitButton.setText(null);

                                    accountKitButton.setPadding(width / 2 - drawable.getIntrinsicWidth() / 2,
                                            accountKitButton.getPaddingTop(),
                                            width / 2 - drawable.getIntrinsicWidth() / 2,
                                            accountKitButton.getPaddingBottom()
                                    );
                                }
                                return true;
                            }
                        });

                // The replacement buttons are new views, so they need listeners of their own.
                facebookButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        onFacebookLogin(v);
                    }
                });

                googleButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        onGooglePlusLogin(v);
                    }
                });

                accountKitButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        onAccountKitLogin(v);
                    }
                });

                //add view
                viewGroup.addView(accountKitView, index);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reattached on every resume, paired with detachPresenterFor in onPause.
        mTravellerIdentity.reattachPresenterFor(this, AuthenticationLoginView.class);

        // A force-start fragment launches its login on the first resume only. GoogleLogin selects
        // the google flow, and any other value falls through to the facebook flow.
        if (isForceStart() && !isAfterLogin) {

            TidForceStart tidForceStart = (TidForceStart) getArguments().getSerializable("forcestart");

            if (tidForceStart == TidForceStart.GoogleLogin) {
                onGooglePlusLogin(mGooglePlusLoginButton);
            } else {
                onFacebookLogin(mFacebookLoginButton);
            }

            isAfterLogin = true;
        }

        // Runs on every resume, after any forced login has been started.
        initThirdPartyUi();
    }

    @Override
    public void onPause() {
        super.onPause();

        mTravellerIdentity.detachPresenterFor(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the resolution dialog's request code is handled here. If Play Services are now
        // available, the configurator runs and the third-party UI is refreshed; every other code
        // goes to the base class.
        if (requestCode == ACTIVITY_RESULT_FIX_GOOGLE_PLAY_SERVICES) {
            if (mPlayServicesUtil.isPlayServicesAvailable()) {
                mTravellerIdentityConfigurator.configure();
                initThirdPartyUi();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving through this callback go through the same handling as onActivityResult.
        onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected int getToolbarTitle() {
        return R.string.navdrawer_login;
    }

    @Override
    protected int getHomeIndicator() {
        return R.drawable.ic_back_light;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields, the base class's included, through the generated
        // injector.
        ButterKnife.reset(this);
    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
    }

    @Override
    protected AccountFragmentComponent createViewScopedComponent(CoreComponent baseComponent, ActivityComponentBase activityComponent) {
        // The cast assumes baseComponent is an AppComponent; AccountModule receives this fragment
        // for both of its arguments.
        return DaggerAccountFragment_AccountFragmentComponent.builder()
                .appComponent((AppComponent) baseComponent)
                .accountModule(new AccountModule(this, this))
                .build();
    }

    private boolean isForceStart() {
        // True only when newInstance was given a non-null force-start value.
        return getArguments() != null && getArguments().containsKey("forcestart");
    }

    @FragmentScope
    public interface AccountFragmentComponent extends FragmentComponent<AccountFragment> {
    }

    protected void onNativeLoginButtonCLicked() {
        // Leaves showing native login to the listener.
        mListener.showNativeLogin();
    }

    protected void onRegistrationButtonClicked() {
        // Logs the register event, then passes the choice to the presenter.
        mFacebookAnalyticsHelper.logEvent(getString(R.string.facebook_analytics_name_event_user_register));
        mAuthenticationPresenter.registerSelected();
    }
	
	@Override
	public void setLoginButtonEnabled(boolean enabled) {

    }

    @Override
    public void showActivityIndicator() {
        // Only logs; the progress bar is not changed here.
        SLOG.i(TAG, "showActivityIndicator");
    }

    @Override
    public void hideActivityIndicator() {
        SLOG.i(TAG, "hideActivityIndicator");
    }

    @Override
    public void showLoginErrorAlert(AuthenticationLoginError error) {
        showLoginError(error);
    }

    @Override
    public void returnToTrunkScreen() {
        SLOG.i(TAG, "returnToTrunkScreen");
    }

    @Override
    public void goToHomeView() {
        SLOG.i(TAG, "goToHomeView");
    }

    @Override
    public void goToRegistrationView() {
        SLOG.i(TAG, "goToRegistrationView");
        // Navigation to the registration screen is handed to mListener.
        mListener.onShowRegistrationScreen();
    }

    @Override
    public void loginSuccess() {
        SLOG.i(TAG, "Login Success");
        mListener.onLoginSuccess();
    }

    @Override
    public void showEmailWasSent() {
        SLOG.i(TAG, "showEmailWasSent");
    }

    @Override
    public void goToUrl(String url) {
        SLOG.i(TAG, "Got To URL invoked");
        // Opens url with an ACTION_VIEW intent; startActivity throws if no installed activity
        // handles it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void showInvalidThirdPartyCredentialsErrorAlert() {

        // Logged as a low-severity authentication error before the dialog is shown.
        ErrorEvent.create(new Exception("Invalid 3rd party credentials"), ErrorTypes.AuthenticationError, getClass())
                .withSeverity(ErrorSeverity.Low).log();

        // The dialog offers register and cancel; the tag string and the analytics name identify
        // this dialog to ErrorDialogFragment.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_error_loginerrordialogtitle),
                mLocalizationManager.getLocalizedString(R.string.tid_error_loginerrordialogmessage),
                mLocalizationManager.getLocalizedString(R.string.tid_register),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                "INVALID_THIRDPARTY_CREDENTIALS_DIALOG",
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_login_invalid_third_party_login),
                true);

        errorDialogFragment.show(getChildFragmentManager(), "ErrorDialogFragment");
    }

    @Override
    public void hideThirdPartyLoginActivityIndicator() {
        // Normally defers to the base class. In force-start mode it finishes the host activity:
        // with RESULT_OK and the user id extra when the user is logged in, and without setting a
        // result otherwise.
        if (!isForceStart()) {
            super.hideThirdPartyLoginActivityIndicator();
        } else {
            if (mTravellerIdentity.user().isLoggedIn()) {
                Intent result = new Intent();
                result.putExtra("userid", mTravellerIdentity.user().userId());
                getActivity().setResult(Activity.RESULT_OK, result);
            }
            getActivity().finish();
        }
    }
}
