/*
 * Shows onboarding as a pager whose page count and pages depend on three modes (the old flow, new
 * navigation and the one-page KR flow), on the KR feature flag and on whether the user is logged
 * in. onCreate computes the static VIEW_PAGER_TABS and the per-page colors, picks one of two
 * pagers and next controls, then attaches the adapter and indicator and hands itself to
 * OnboardingPresenter. Scroll callbacks run adaptUiBasedOnScroll, which slides and fades the Next,
 * Done, skip and logo views and blends the background. Clicks, page selection and identity results
 * go to the presenter, which drives the flow back through setPagePosition and
 * finish(SearchConfig). VIEW_PAGER_TABS is read live by the adapter and the scroll logic, so it
 * must be set before the adapter is attached and refreshed with notifyDataSetChanged when it
 * changes.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.Map;

import net.brasaro.general.home.view.StoppableGoViewPager;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.go.core.view.GoViewPager;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.identity.AccountFragment;
import net.brasaro.go.fragment.identity.delegate.AccountFragmentDelegate;
import net.brasaro.go.fragment.onboarding.MigrationOnboardingFragment;
import net.brasaro.go.fragment.onboarding.OriginOnboardingFragment;
import net.brasaro.go.fragment.onboarding.SimpleOnboardingFragment;
import net.brasaro.go.fragment.onboarding.SimpleOnboardingFragmentV2;
import net.brasaro.go.fragment.onboarding.SimpleOnboardingFragmentV3;
import net.brasaro.go.listener.identity.LoginFragmentTransactionListener;
import net.brasaro.go.presenter.OnboardingPresenter;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.MigrationWelcomePageExperimentationHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

/**
 * This activity is used for both show basic ONBOARDING screens as well as for
 * for showing ACCOUNT tab inside itself
 */
public class OnboardingActivity extends GoSmartLockActivityBase implements
        ViewPager.OnPageChangeListener, ErrorDialogFragment.ErrorDialogCallback, AccountFragment.CloseListener, SimpleOnboardingFragmentV2.Listener, LoginFragmentTransactionListener {

    /**
     * Result code set by finish(SearchConfig); the caller reads the chosen config with
     * getSearchConfigFromIntent.
     */
    public static final int RESULT_CODE_SEARCH_CONFIG = 201;
    /**
     * Extra key shared by finish(SearchConfig) and getSearchConfigFromIntent, so the two always
     * agree on where the config lives.
     */
    private static final String BUNDLE_KEY_SEARCH_CONFIG = "searchconfig";
    private static final String BUNDLE_KEY_IS_NEW_NAVIGATION = "is_new_navigation";
    /**
     * Read in onCreate with a default of false, so intents from createIntent and
     * createNewNavigationIntent, which never set it, get the multi-page flows.
     */
    private static final String BUNDLE_KEY_IS_KR_CAMPAIGN_ONE_PAGE_ONBOARDING = "is_kr_campaign_one_page_onboarding";
    private static final String TAG = OnboardingActivity.class.getSimpleName();
    /**
     * Request code for every IdentityActivity launch here; onActivityResult uses it to keep these
     * results apart from those forwarded to the account page.
     */
    public static final int REQUEST_CODE_TID = 207;
    // Number of pages shown by the pager
    private static int VIEW_PAGER_TABS;
    /**
     * Presenter that receives page, click and login events; attached in onCreate with takeView and
     * detached in onDestroy with dropView.
     */
    OnboardingPresenter mPresenter;

    /**
     * Used only in adaptUiBasedOnScroll to blend the colors of two neighbouring pages.
     */
    ColorInterpolator mColorInterpolator;

    /**
     * Account page most recently created by the adapter, or null; it receives the activity results
     * that are not identity results.
     */
    AccountFragmentDelegate mAccountFragmentDelegate;

    /**
     * Read in onCreate and onSmartLockLoginSuccess; a logged-in user gets one page fewer in the
     * old flow and in the one-page KR flow.
     */
    TravellerIdentityHandler mTravellerIdentity;

    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    /**
     * Set once in onCreate; chooses the pager, the next control, the page set and whether the
     * background is one fixed color.
     */
    boolean mIsNewNavigation = false;
    /**
     * When true the pages are only the KR page plus, for a user who is not logged in, the account
     * page, whatever mIsNewNavigation says.
     */
    boolean mIsKRCampaignOnePageOnboarding = false;

    /**
     * Used only by the isMigration methods, which choose the first page of the old flow.
     */
    MigrationWelcomePageExperimentationHandler mMigrationWelcomePageExperimentationHandler;

    /**
     * Source of the KR feature flag read by isKRCampaignEnabled.
     */
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    @InjectView(R.id.indicator)
    CirclePageIndicator mPageIndicator;
    @InjectView(R.id.done)
    View mDone;
    @InjectView(R.id.skip)
    GoTextView mSkip;
    @InjectView(R.id.indicatorLane)
    View mIndicatorLane;
    /**
     * Not injected; setUpViewPagerAccordingToNewNavigationFlag sets it to one of the two pagers in
     * the layout.
     */
    GoViewPager mViewPager;
    /**
     * Created in onCreate; onSmartLockLoginSuccess calls notifyDataSetChanged on it after changing
     * the page count.
     */
    private OnboardingPagerAdapter mAdapter;
    /**
     * The next control that setUpNextButtonByExperiment made visible: the text in new navigation,
     * the holder otherwise.
     */
    View mNext;

    @InjectView(R.id.stableSkyscannerLogo)
    ImageView mStableLogo;

    @InjectView(R.id.content)
    View mContent;

    // The OnboardingFragmentDelegate is initialized each time that the onboarding fragment gets restarted by {@link #onPagerFragmentResumed}
    SimpleOnboardingFragmentV2 mOnboardingFragmentDelegate;

    /**
     * Adds the presenter's search config entries to the context map after the base class's
     * entries, and only when a config exists.
     */
    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);

        SearchConfig searchConfig = mPresenter.getSearchConfig();
        if (searchConfig != null) {
            searchConfig.fillContext(context);
        }
    }

    /**
     * Background color per page position; in each mode that blends colors, onCreate gives it at
     * least VIEW_PAGER_TABS entries.
     */
    int[] rgbColors;

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_onboarding);
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_name_screen_onboarding);
    }

    /**
     * Old flow: the new navigation extra is set to false explicitly.
     */
    public static Intent createIntent(Context pContext) {
        Intent intent = new Intent(pContext, OnboardingActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_NEW_NAVIGATION, false);
        return intent;
    }

    public static Intent createNewNavigationIntent(Context pContext) {
        Intent intent = new Intent(pContext, OnboardingActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_NEW_NAVIGATION, true);
        return intent;
    }

    /**
     * Sets only the KR flag; the new navigation extra is absent and reads as false in onCreate.
     */
    public static Intent createKRCampaignOnePageOnboardingIntent(Context pContext) {
        Intent intent = new Intent(pContext, OnboardingActivity.class);
        intent.putExtra(BUNDLE_KEY_IS_KR_CAMPAIGN_ONE_PAGE_ONBOARDING, true);
        return intent;
    }

    /**
     * Returns null for a null intent or one without the extra; otherwise the config stored by
     * finish(SearchConfig).
     */
    public static SearchConfig getSearchConfigFromIntent(Intent pData) {
        return pData != null ? (SearchConfig) pData.getSerializableExtra(BUNDLE_KEY_SEARCH_CONFIG) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is used directly, so the activity is meant to be started from one of the
        // create intents, each of which adds an extra.
        mIsNewNavigation = getIntent().getExtras().getBoolean(BUNDLE_KEY_IS_NEW_NAVIGATION);
        mIsKRCampaignOnePageOnboarding = getIntent().getExtras().getBoolean(BUNDLE_KEY_IS_KR_CAMPAIGN_ONE_PAGE_ONBOARDING,false);

        // The KR page, when the feature is on, adds one page to the old and new navigation flows.
        int extraPage = 0;
        if (isKRCampaignEnabled()) {
            extraPage = 1;
        }

        // One-page KR gives 1 page logged in, 2 otherwise; new navigation gives 3 plus the KR
        // page; the old flow gives 3 logged in, 4 otherwise, plus the KR page. Example: old flow,
        // not logged in, KR on: 4 + 1 = 5 pages.
        if (mIsKRCampaignOnePageOnboarding) {
                if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
                    VIEW_PAGER_TABS = 1;
                } else {
                    VIEW_PAGER_TABS = 2;
                }

        } else {

            if (mIsNewNavigation) {
                VIEW_PAGER_TABS = 3 + extraPage;
            } else {
                if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
                    VIEW_PAGER_TABS = 3 + extraPage;
                } else {
                    VIEW_PAGER_TABS = 4 + extraPage;
                }
            }

        }


        //Make the window full screen so that nothing of the activity below this one is visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // In Lollipop and above set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        // Background color of each page
        if (isKRCampaignEnabled()) {
            // The one-page KR flow has at most two pages, so two entries are enough; the
            // five-entry array covers the old flow's five pages with the KR page.
            if (mIsKRCampaignOnePageOnboarding) {
                rgbColors = new int[]{
                        ContextCompat.getColor(this, R.color.blue_500),
                        ContextCompat.getColor(this, R.color.blue_500)};
            } else {
                rgbColors = new int[]{
                        ContextCompat.getColor(this, R.color.blue_500),
                        ContextCompat.getColor(this, R.color.red_500),
                        ContextCompat.getColor(this, R.color.yellow_500),
                        ContextCompat.getColor(this, R.color.blue_500),
                        ContextCompat.getColor(this, R.color.blue_500)};
            }
        } else {
            // Four entries cover the old flow without the KR page (3 or 4 pages) and the one-page
            // KR flow's 1 or 2 pages.
            rgbColors = new int[]{
                    ContextCompat.getColor(this, R.color.blue_500),
                    ContextCompat.getColor(this, R.color.red_500),
                    ContextCompat.getColor(this, R.color.yellow_500),
                    ContextCompat.getColor(this, R.color.blue_500)};
        }


        // Order matters: the views must be inflated before binding, and the two setUp calls must
        // set mNext and mViewPager before the adapter, indicator and initUi use them.
        setContentView(R.layout.activity_onboarding);
        ButterKnife.inject(this);
        setUpNextButtonByExperiment();
        setUpViewPagerAccordingToNewNavigationFlag();
        // The stable logo shows only in new navigation, where adaptUiBasedOnScroll then fades it
        // by page.
        mStableLogo.setVisibility(mIsNewNavigation ? View.VISIBLE : View.GONE);
        setTitle(mLocalizationManager.getLocalizedString(R.string.accessibility_onboard_title));

        mAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so with four pages every
        // page stays alive from any position.
        mViewPager.setOffscreenPageLimit(3);

        // The indicator becomes the pager's page change listener and forwards to this activity, so
        // scroll and selection callbacks arrive through it.
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setOnPageChangeListener(this);

        initUi();
        // Attached after the pager is wired, so getPagePosition and setPagePosition act on a real
        // pager.
        mPresenter.takeView(this);

        setResolveIfNotAbleToAutoSignIn(false);
    }

    // Sets next button listener and makes next button visible according to the new navigation experimentation result
    private void setUpNextButtonByExperiment() {
        // Both controls come from the layout; one is shown and the other hidden, and the shown one
        // becomes mNext, which must be non-null for the listener below and for initUi.
        View nextIndicator = findViewById(R.id.nextHolder);
        final TextView nextText = (TextView) findViewById(R.id.nextText);
        if (mIsNewNavigation) {
            if (nextText != null) {
                nextText.setVisibility(View.VISIBLE);
            }
            if (nextIndicator != null) {
                nextIndicator.setVisibility(View.GONE);
            }
            mNext = nextText;
        } else {
            if (nextText != null) {
                nextText.setVisibility(View.GONE);
            }
            if (nextIndicator != null) {
                nextIndicator.setVisibility(View.VISIBLE);
            }
            mNext = nextIndicator;
        }
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    // Sets mViewPager to the pager matching the new navigation flag and shows only that one
    private void setUpViewPagerAccordingToNewNavigationFlag() {
        // In the old flow mViewPager is the regular pager; in new navigation it is the stoppable
        // pager, which adaptUiBasedOnScroll casts to stop swiping on the last page.
        GoViewPager oldPager = (GoViewPager) findViewById(R.id.pager);
        if (mIsNewNavigation) {
            if (oldPager != null) {
                oldPager.setVisibility(View.GONE);
            }
            mViewPager = (StoppableGoViewPager) findViewById(R.id.newNavigationPager);
            if (mViewPager != null) {
                mViewPager.setVisibility(View.VISIBLE);
            }
        } else {
            mViewPager = oldPager;
        }
    }

    @Override
    public void onPagerFragmentResumed(SimpleOnboardingFragmentV2 fragment) {
        // Keeps the latest resumed page of this type so adaptUiBasedOnScroll can show or hide its
        // moving logo; null until such a page resumes.
        mOnboardingFragmentDelegate = fragment;
    }

    /**
     * Fills the activity's dependencies from the component built by createViewScopedComponent.
     */
    @Override
    protected void inject() {
        ((OnboardingActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tells the presenter the screen is visible, then asks for the keyboard to be hidden over
        // the pager.
        mPresenter.onViewVisible();
        postHideKeyboard(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Identity screens started here: result 202 goes to the presenter as a registration, 201
        // as a login, and any other result code does nothing. Other requests go to the account
        // page if one exists.
        if (requestCode == REQUEST_CODE_TID) {

            if (resultCode == 202) {
                mPresenter.onRegisterSuccess();
            } else if (resultCode == 201) {
                mPresenter.onLoginSuccess();
            }

        } else {
            if (mAccountFragmentDelegate != null) {  // User Identity login/registration
                mAccountFragmentDelegate.onGetActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onNextClicked() {
        mPresenter.onNextClicked();
    }

    /**
     * Clears bound views, detaches the presenter and drops the account page reference so none of
     * them outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        mPresenter.dropView(this);
        mAccountFragmentDelegate = null;
    }

    // No floating view on this screen
    @Override
    protected boolean showFloatingView() {
        return false;
    }

    /**
     * The content view, whose background adaptUiBasedOnScroll colors.
     */
    @Override
    public View getRootView() {
        return mContent;
    }

    // ************************************************************************************************
    //                          Click Listeners and result callbacks
    // ************************************************************************************************

    @OnClick(R.id.skip)
    public void onSkipClicked() {
        // Passes the current page so the presenter knows where the user skipped from.
        mPresenter.onSkipClicked(mViewPager.getCurrentItem());
    }

    @OnClick(R.id.done)
    public void onFinishClicked() {
        mPresenter.onFinishClicked();
    }

    @Override
    public void onShowRegistrationScreen() {
        // Every identity screen uses REQUEST_CODE_TID, so its result lands in the first branch of
        // onActivityResult.
        startActivityForResult(IdentityActivity.createRegistrationIntent(this), REQUEST_CODE_TID);
    }

    @Override
    public void showNativeLogin() {
        startActivityForResult(IdentityActivity.createNativeLoginIntent(this), REQUEST_CODE_TID);
    }

    @Override
    public void onLoginSuccess() {
        // A login reported by the account page goes to the presenter the same way as a login
        // returned by IdentityActivity.
        mPresenter.onLoginSuccess();
    }

    /**
     * Recomputes the page count after a SmartLock login, because a logged-in user loses the
     * account page in the old flow. The one-page KR flow loses its account page in the same way.
     */
    @Override
    protected void onSmartLockLoginSuccess(AuthenticationLoginError authenticationLoginError) {
        SLOG.d(TAG, "onSmartLockLoginSuccess " + authenticationLoginError);

        super.onSmartLockLoginSuccess(authenticationLoginError);

        // Same page count rules as onCreate, now with the new login state.
        int extraPage = 0;
        if (isKRCampaignEnabled()) {
            extraPage = 1;
        }

        if (mIsKRCampaignOnePageOnboarding) {
            if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
                VIEW_PAGER_TABS = 1;
            } else {
                VIEW_PAGER_TABS = 2;
            }
        } else if (mIsNewNavigation) {
            VIEW_PAGER_TABS =  3 + extraPage;
        } else {
            if (mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
                VIEW_PAGER_TABS =  3 + extraPage;
            } else {
                VIEW_PAGER_TABS =  4 + extraPage;
            }
        }
        // getItemPosition answers POSITION_NONE for the account page, so the pager drops it; as it
        // is the last page, the smaller count removes it. Example: old flow, KR off, 4 pages
        // become 3.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClose() {
        mPresenter.onClose();
    }

    @Override
    public void onShowEmailConfirmScreen() {
        startActivityForResult(IdentityActivity.createEmailConfirmationIntent(this), REQUEST_CODE_TID);
    }

    // ************************************************************************************************
    //                      Allows the presenter to control the onboarding flow
    // ************************************************************************************************

    public void finish(SearchConfig pSearchConfig) {
        Intent i = new Intent();
        // The config goes back under the shared key with RESULT_CODE_SEARCH_CONFIG, then the
        // activity closes.
        i.putExtra(BUNDLE_KEY_SEARCH_CONFIG, pSearchConfig);
        setResult(RESULT_CODE_SEARCH_CONFIG, i);
        finish();
    }

    public int getPagePosition() {
        // -2 means no pager, since a real pager never reports a negative index.
        return mViewPager != null ? mViewPager.getCurrentItem() : -2;
    }

    public void setPagePosition(int pPagePosition) {
        if (mViewPager != null) {
            // Smooth scroll, so the scroll callbacks animate the controls along the way.
            mViewPager.setCurrentItem(pPagePosition, true);
        }
    }

    // ************************************************************************************************
    //                               Changes the view as the page scrolls
    // ************************************************************************************************

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge, and positionOffset is its fraction from 0 to 1
        // toward the next page.
        adaptUiBasedOnScroll(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mPresenter.onPageSelected(position);

        // With exactly four pages one set of strings is used, with any other count a second set;
        // positions past the last named case share that set's final string.
        int textResId = -1;
        if (VIEW_PAGER_TABS == 4) {
            if (position == 0) {
                textResId = R.string.accessibility_onboard_page14;
            } else if (position == 1) {
                textResId = R.string.accessibility_onboard_page24;
            } else if (position == 2) {
                textResId = R.string.accessibility_onboard_page34;
            } else {
                textResId = R.string.accessibility_onboard_page44;
            }
        } else {
            if (position == 0) {
                textResId = R.string.accessibility_onboard_page13;
            } else if (position == 1) {
                textResId = R.string.accessibility_onboard_page23;
            } else {
                textResId = R.string.accessibility_onboard_page33;
            }
        }

        if (textResId != -1) {
            mViewPager.announceForAccessibility(mLocalizationManager.getLocalizedString(textResId));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // ************************************************************************************************
    //                              User interface maintenance
    // ************************************************************************************************

    private void initUi() {
        // Gives the next control a spoken label for accessibility.
        mNext.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_onboard_next));
        // Lay out the controls once, as soon as both buttons have been measured
        mDone.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Widths are 0 until layout, and the slide offsets in adaptUiBasedOnScroll are
                // multiples of them, so placement waits until both are measured; returning true
                // lets each frame draw meanwhile.
                if (mDone == null || mNext == null || mViewPager == null || mDone.getWidth() == 0
                        || mNext.getWidth() == 0) {
                    return true;
                }

                // Removing itself makes this run once; the listener on mNext does the same, so the
                // controls are placed by whichever sees both widths first, and the other repeats
                // the same placement.
                mDone.getViewTreeObserver().removeOnPreDrawListener(this);

                adaptUiBasedOnScroll(mViewPager.getCurrentItem(), 0);
                return true;
            }
        });
        mNext.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mDone == null || mNext == null || mViewPager == null || mDone.getWidth() == 0
                        || mNext.getWidth() == 0) {
                    return true;
                }

                mNext.getViewTreeObserver().removeOnPreDrawListener(this);

                adaptUiBasedOnScroll(mViewPager.getCurrentItem(), 0);
                return true;
            }
        });
    }

    private void adaptUiBasedOnScroll(int position, float positionOffset) {
        // With N = VIEW_PAGER_TABS, positions below N-2 show Next only, N-2 crossfades into the
        // last page, and N-1 shows Done. For N = 4: positions 0 and 1, then 2, then 3.
        if (position == VIEW_PAGER_TABS - 2) {//this is the page before last
            if (mIsNewNavigation) {
                mSkip.setVisibility(View.GONE);
                mStableLogo.setAlpha(0f);
                // The indicator lane fades out as the user swipes toward the last page.
                mIndicatorLane.setAlpha(1f-positionOffset);
                //Move logo part of welcome screen
                if (mOnboardingFragmentDelegate != null) {
                    mOnboardingFragmentDelegate.showMovingLogo();
                }
            } else {
                //hide the skip button when the KR campaign is enabled
                if (isKRCampaignEnabled()) {
                    mSkip.setVisibility(View.GONE);
                }

                // Subtle motion based on scroll
                mNext.setTranslationX(-mNext.getWidth() * positionOffset);
                // Example: Next 100px wide at offset 0.25 sits at -25px with alpha 0.75, Done at
                // 75px with alpha 0.25; at offset 1 this matches the last-page branch.
                mNext.setAlpha(1 - positionOffset);
                mDone.setTranslationX(mDone.getWidth() * (1 - positionOffset));
                mDone.setAlpha(positionOffset);
            }
        } else if (position < VIEW_PAGER_TABS - 2) {//every page before the last one

            //hide the skip button when the KR campaign is enabled
            if (isKRCampaignEnabled()) {
                mSkip.setVisibility(View.GONE);
            }

            mNext.setTranslationX(0);
            mNext.setAlpha(1);
            // Done is parked one width to the right and invisible.
            mDone.setTranslationX(mDone.getWidth());
            mDone.setAlpha(0);
            if (mIsNewNavigation) {
                mSkip.setVisibility(View.GONE);
                mStableLogo.setAlpha(1f);
                //Move logo part of welcome screen
                if (mOnboardingFragmentDelegate != null) {
                    mOnboardingFragmentDelegate.hideMovingLogo();
                }
            }
        } else if (position == VIEW_PAGER_TABS - 1) {//this is the last page
            if (mIsNewNavigation) {
                mSkip.setVisibility(View.GONE);
                mStableLogo.setAlpha(0f);
                //only once the scroll has settled on the last page
                if (positionOffset==0) {
                    // The cast holds because in this flow mViewPager came from the stoppable
                    // pager.
                    mIndicatorLane.setVisibility(View.GONE);
                    //disable swiping on the viewpager
                    ((StoppableGoViewPager)mViewPager).setPagingEnabled(false);
                }
            } else {
                //hide the skip button when the KR campaign is enabled
                if (isKRCampaignEnabled()) {
                    mSkip.setVisibility(View.GONE);
                }

                // Subtle motion based on scroll
                mNext.setTranslationX(mNext.getWidth());
                mNext.setAlpha(0);
                mDone.setTranslationX(0);
                mDone.setAlpha(1);
            }
        }

        if (mIsNewNavigation) {
            // New navigation keeps one fixed color on every page.
            mContent.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_500));
        } else {
            // Color change based on scroll
            if (position < VIEW_PAGER_TABS - 1) {
                // Example: position 1 at offset 0.5 blends rgbColors[1] and rgbColors[2] halfway
                // in CIE LCh; position + 1 stays in range because position < N-1.
                mContent.setBackgroundColor(mColorInterpolator.interpolateCieLch(rgbColors[position], rgbColors[position + 1], positionOffset));
            } else {
                // On the last page the last color is used unblended.
                mContent.setBackgroundColor(rgbColors[VIEW_PAGER_TABS - 1]);
            }
        }
    }

    // ************************************************************************************************
    //        OK and CANCEL callbacks for Error dialogs that are shown during this activity
    // ************************************************************************************************

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Only this tag leads to registration; any other tag, and every cancel, is ignored.
        if (extraTag.equals("INVALID_THIRDPARTY_CREDENTIALS_DIALOG")) {
            onShowRegistrationScreen();
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {

    }

    // ************************************************************************************************
    //                                     Methods to support ACCOUNT
    // ************************************************************************************************

    private AccountFragment getAccountFragmentAndSaveItsDelegate() {
        // Each call creates a new account page with a transparent background and makes it the
        // delegate, so results go to the newest instance.
        AccountFragment fragment = AccountFragment.newInstanceBasicForOnboardingActivity(android.R.color.transparent, false);
        mAccountFragmentDelegate = fragment;
        return fragment;
    }

    // ************************************************************************************************
    //                      PAGER adapter to handle which fragment to show
    // ************************************************************************************************

    private class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Each mode maps positions to pages so the account page, when present, is last.
            // Example: new navigation with KR on gives V2 pages at 0 and 1, the KR page at 2 and
            // the account page at 3.
            switch (position) {
                case 0:
                    if (mIsKRCampaignOnePageOnboarding){
                        fragment = SimpleOnboardingFragmentV3.newInstance(R.drawable.ic_onboarding_kr, R.string.onboard_krcampaign_title, R.string.onboard_krcampaign_description);
                    } else if (mIsNewNavigation) {
                        // The first page in new navigation is the only one built with a bold
                        // message.
                        fragment = SimpleOnboardingFragmentV2.newInstanceWithBoldMessage(R.string.onboard_welcometitle, R.string.onboard_welcomemessage);
                    } else if (isMigrationAVariantEnabled()) {
                        fragment = MigrationOnboardingFragment.newInstance(R.drawable.ic_onboarding_first, R.string.migration_welcomepagetitle_v1, R.string.migration_welcomepagemessage_v1, R.string.migration_welcomepagebutton_v1);
                    } else if (isMigrationBVariantEnabled()) {
                        fragment = MigrationOnboardingFragment.newInstance(R.drawable.ic_onboarding_first, R.string.migration_welcomepagetitle_v2, R.string.migration_welcomepagemessage_v2, R.string.migration_welcomepagebutton_v2);
                    } else if (isMigrationOffVariantEnabled()) {
                        fragment = SimpleOnboardingFragment.newInstance(R.drawable.ic_onboarding_first, R.string.onboard_welcomepagetitle, R.string.onboard_welcomepagemessage);
                    } else {
                        fragment = SimpleOnboardingFragment.newInstance(R.drawable.ic_onboarding_first, R.string.onboard_welcomepagetitle, R.string.onboard_welcomepagemessage);
                    }
                    break;
                case 1:
                    if (mIsKRCampaignOnePageOnboarding){
                        fragment = getAccountFragmentAndSaveItsDelegate();
                    } else if (mIsNewNavigation) {
                        fragment = SimpleOnboardingFragmentV2.newInstance(R.string.onboard_feepagetitle, R.string.onboard_nobookingfeesmessage);
                    } else {
                        fragment = SimpleOnboardingFragment.newInstance(R.drawable.ic_onboarding_second, R.string.onboard_feepagetitle, R.string.onboard_feepagemessage);
                    }
                    break;
                case 2:
                    // In new navigation, position 2 is the KR page when the flag is on, otherwise
                    // the account page, matching 3 + extraPage pages.
                    if (mIsNewNavigation) {
                        if (isKRCampaignEnabled()) {
                            fragment = SimpleOnboardingFragmentV3.newInstance(R.drawable.ic_onboarding_kr, R.string.onboard_krcampaign_title, R.string.onboard_krcampaign_description);
                        }
                        else {
                            fragment = getAccountFragmentAndSaveItsDelegate();
                        }
                    } else {
                        fragment = OriginOnboardingFragment.newInstance();
                    }
                    break;
                case 3:
                    if (mIsNewNavigation) {
                        fragment = getAccountFragmentAndSaveItsDelegate();
                    } else {
                        // In the old flow, position 3 is the KR page when the flag is on, which
                        // pushes the account page to position 4.
                        if (isKRCampaignEnabled()) {
                            fragment = SimpleOnboardingFragment.newInstance(R.drawable.ic_onboarding_kr, R.string.onboard_krcampaign_title, R.string.onboard_krcampaign_description);
                        } else {
                            fragment = getAccountFragmentAndSaveItsDelegate();
                        }
                    }
                    break;
                case 4:
                    fragment = getAccountFragmentAndSaveItsDelegate();
                    break;

                default:
                    // Positions are 0 to 4, the most any mode asks for through getCount.
                    throw new RuntimeException("invalid viewpager index");
            }

            return fragment;
        }

        // Forces the account page to be recreated when the data set changes, e.g. after a SmartLock login
        @Override
        public int getItemPosition(Object object) {
            if (object != null && object instanceof AccountFragment) {
                return FragmentStatePagerAdapter.POSITION_NONE;
            }

            // Other pages keep the default answer, so they stay in place when the data set
            // changes.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Reads the static count live, so a new value takes effect at the next
            // notifyDataSetChanged.
            return VIEW_PAGER_TABS;
        }
    }
    // ************************************************************************************************
    //              Dependency Injection for this activity, used by Dagger internals
    // ************************************************************************************************

    @Override
    protected OnboardingActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // Builds this activity's component from the app component; the passed component must be an
        // AppComponent for the cast to hold.
        return DaggerOnboardingActivity_OnboardingActivityComponent.builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    public boolean isMigrationAVariantEnabled() {
        // Selects the A variant of the first page in the old flow.
        return mMigrationWelcomePageExperimentationHandler.isExperimentAVariantEnabled();
    }

    public boolean isMigrationBVariantEnabled() {
        // Checked only when the A variant is off.
        return mMigrationWelcomePageExperimentationHandler.isExperimentBVariantEnabled();
    }

    public boolean isMigrationOffVariantEnabled() {
        // Selects the plain first page, which the fallback branch also uses.
        return mMigrationWelcomePageExperimentationHandler.isExperimentOffVariantEnabled();
    }

    public boolean isKRCampaignEnabled() {
        // Feature flag that adds the KR page and hides skip in the old flow.
        return mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.kr_campaign);
    }

    @ActivityScope
    public interface OnboardingActivityComponent extends ActivityComponent<OnboardingActivity> {
        @ViewPagerEventBus
        EventBus getEventBus();
    }
}
