/*
 * Builds or reuses a Mortar scope for each activity instance, keyed by a UUID, and injects
 * dependencies through a subclass hook. It then passes lifecycle events to an analytics extension,
 * location provider, feedback manager, Facebook helper and floating view. On every resume it
 * compares language, market, currency, distance unit, 24-hour format and first day of week with
 * the values from the previous resume. When any of them differs, it marks the scope dirty,
 * switches to a new scope id, fades to black and recreates itself; the new instance then fades
 * back in. Because isFinishing also reports true while dirty, onDestroy tears down the old scope
 * during that restart. Fragment helpers build add/replace transactions with different transitions
 * and back stack handling.
 */
package net.brasaro.go.core.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mortar.MortarScope;
import mortar.bundler.BundleServiceRunner;

import net.brasaro.analyticscore.AnalyticsContextChangeHandler;
import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDataProviderWithShadowSupport;
import net.brasaro.analyticscore.RootAnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.core.extension.ActivityAnalyticsExtension;
import net.brasaro.go.core.analytics.core.extension.AnalyticsExtensionProvider;
import net.brasaro.go.core.analytics.core.extension.BaseAnalyticsExtension;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.pojo.PresentationStateBundle;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

/**
 * Base for activities and the configuration change handling
 */

public abstract class GoActivityBase extends AppCompatActivity implements AnalyticsDataProviderWithShadowSupport,
        AnalyticsExtensionProvider {
    private static final String TAG = GoActivityBase.class.getSimpleName();

    public static final String KEY_SEARCH_CONFIG = "SearchConfig";
    /**
     * Saved-state key for mScopeId, so a recreated instance rebuilds the same scope name and finds
     * the surviving scope.
     */
    public static final String KEY_MORTAR_SCOPE_ID = "MortarScopeId";
    /**
     * Saved-state key for mScopeIsDirty; when true on restore, onPostCreate runs the fade-in.
     */
    public static final String KEY_RELOCALIZED = "Relocalized";
    public static final String KEY_WAS_CHANGING_CONFIGURATIONS = "WasChangingConfigurations";
    /**
     * Duration in milliseconds used by both doFadeIn and doFadeOut, so a relocalization restart
     * takes about 250 ms out and 250 ms in.
     */
    public static final int RESTART_FADE_DURATION = 250;

    /**
     * UUID that names the Mortar scope (through getScopeName) and is passed to analytics as the
     * page id; it is restored from saved state and replaced in onPresentationChanged.
     */
    protected String mScopeId;
    /**
     * Set once a presentation change is detected and never cleared here; it makes isFinishing
     * return true and is saved under KEY_RELOCALIZED.
     */
    protected boolean mScopeIsDirty;
    /**
     * Consulted first by getSystemService; set to null after being destroyed in onDestroy.
     */
    MortarScope mActivityScope;
    /**
     * Dereferenced without null checks in onResume, onPause, onStop, onDestroy and
     * onPresentationChanged, so it has to be set by then.
     */
    protected NavigationAnalyticsManager mNavigationAnalyticsManager;

    /**
     * When null, checkForPresentationChange always returns NONE and takes no snapshot.
     */
    protected LocalizationManager mLocalizationManager;

    /**
     * Queried for the feedback feature flag in both onResume and onPause, so it has to be non-null
     * by the first resume.
     */
    protected ConfigurationManager mConfigurationManager;

    protected FeedbackManager mFeedbackManager;

    protected FacebookAnalyticsHelper mFacebookAnalytics;

    /**
     * May be null; showing and hiding are skipped when it is absent or showFloatingView returns
     * false.
     */
    protected FloatingView mFloatingView;

    UiLocationProvider mUiLocationProvider;

    /**
     * Optional listener notified after super.onStart and after super.onStop.
     */
    @Nullable
    protected ActivityStartStopCallback mActivityStartStopCallback;

    /**
     * Stays null unless a subclass returns a non-zero string resource from getNameId.
     */
    protected String mName = null;

    private ActivityAnalyticsExtension mActivityAnalyticsExtension;

    /**
     * Snapshot of presentation settings from the previous resume; null before the first resume.
     */
    private PresentationStateBundle mPresentationStateBundle;
    /**
     * Created lazily by getSelfParentPicker and reused afterwards.
     */
    private SelfParentPicker mSelfParentPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A name id of 0 means the activity has no name, so getName returns null.
        if (getNameId() != 0) {
            mName = getString(getNameId());
        }

        // The extension has to exist before prepareMortarScopeId, which calls setCreated on it.
        mActivityAnalyticsExtension = new ActivityAnalyticsExtension(getSelfParentPicker(),
                getString(R.string.analytics_name_event_enter), getString(R.string.analytics_name_event_exit),
                this);

        // mScopeId has to be known before getScopeName is used for the lookup below.
        prepareMortarScopeId(savedInstanceState);

        // A scope that survived a configuration change is found here under the same name, because
        // onDestroy only destroys it when finalizing.
        mActivityScope = MortarScope.findChild(getApplicationContext(), getScopeName());
        if (mActivityScope == null) {
            // A new scope carries the bundle runner and the view-scoped Dagger component, which
            // later calls to getSystemService resolve.
            mActivityScope = MortarScope.buildChild(getApplicationContext())
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(DaggerService.SERVICE_NAME, (Object) createViewScopedComponent(getRootComponent()))
                    .build(getScopeName());
        }
        // Injection runs before super.onCreate, so injected fields are set before the framework
        // restores fragments and state.
        inject();

        super.onCreate(savedInstanceState);

        // The runner is looked up through this activity's getSystemService, which resolves it from
        // mActivityScope built above.
        BundleServiceRunner.getBundleServiceRunner(this).onCreate(savedInstanceState);

        // Names are set only after injection, so subclass implementations of getName and
        // getNavigationName can use injected fields.
        mActivityAnalyticsExtension.setName(getName());
        mActivityAnalyticsExtension.setNavigationName(getNavigationName());

        mUiLocationProvider.takeActivity(this);
        onTrackActivityCreation();
    }

    @Override
    public BaseAnalyticsExtension getAnalyticsExtension() {
        return mActivityAnalyticsExtension;
    }

    /**
     * Like addFragmentAndAddToBackStack, but with a fade transition instead of the open
     * transition.
     */
    public void addFragmentAndAddToBackStackWithFade(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName) {
        addFrag(newFragment, containerViewId, fragmentTag, FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(pBackStackName)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Analytics is told about the result before the framework dispatches it to fragments.
        mActivityAnalyticsExtension.onActivityResult();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only an instance restarted by a presentation change fades in; ordinary rotations restore
        // with the flag false.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_RELOCALIZED, false)) {
                doFadeIn();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mActivityStartStopCallback != null) {
            mActivityStartStopCallback.onActivityStarted(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume reports to analytics under the current mScopeId, which changes after a
        // presentation change.
        mActivityAnalyticsExtension.onResume(mNavigationAnalyticsManager, mScopeId);

        // This call also replaces the stored snapshot, so a second call in the same resume would
        // report NONE.
        final PresentationChangeTrigger presentationChangeTrigger = checkForPresentationChange();
        if (presentationChangeTrigger != PresentationChangeTrigger.NONE) {
            View contentView = findViewById(android.R.id.content);
            if (contentView != null) {
                // Posting defers the restart until after onResume has finished and the content
                // view processes its queue; without a content view the change is ignored.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        onPresentationChanged(presentationChangeTrigger);
                    }
                });
            }
        }

        // Feedback handling is attached to the root view only when the feedback feature flag is
        // on, matching the check in onPause.
        if (mConfigurationManager.isFeatureEnabled(R.string.feedback)) {
            mFeedbackManager.onResume(getWindow().getDecorView().getRootView());
        }

        mFacebookAnalytics.activateApp(this);
        // The floating view is shown on resume and hidden on pause under the same condition.
        if (mFloatingView != null && showFloatingView()) {
            mFloatingView.showView(this);
        }
    }

    /**
     * Every activity reports the same fixed parent id, so resolveParent looks for the provider
     * whose self id is analytics_app.
     */
    @Override
    public Integer getParentId() {
        return R.id.analytics_app;
    }

    /**
     * Two passes over the pool: first a live provider whose self id equals getParentId, then any
     * live RootAnalyticsDataProvider as a fallback, otherwise null. For example, if the pool holds
     * only a root provider, the first pass finds nothing and the second returns it.
     */
    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        WeakTreeItemWrapper parentWrapper = null;
        if (getParentId() != null) {
            for (WeakTreeItemWrapper weakTreeItemWrapper : pool) {
                if (weakTreeItemWrapper != null) {
                    // The wrapper holds a weak reference, so a provider that has been collected
                    // yields null and is skipped.
                    AnalyticsDataProvider parentProvider = weakTreeItemWrapper.getValue().get();
                    if (parentProvider != null) {
                        if (getParentId().equals(parentProvider.getSelfId())) {
                            parentWrapper = weakTreeItemWrapper;
                            break;
                        }
                    }
                }
            }
        }
        if (parentWrapper == null) {
            for (WeakTreeItemWrapper weakTreeItemWrapper : pool) {
                if (weakTreeItemWrapper != null) {
                    AnalyticsDataProvider parentProvider = weakTreeItemWrapper.getValue().get();
                    if (parentProvider != null) {
                        if (parentProvider instanceof RootAnalyticsDataProvider) {
                            parentWrapper = weakTreeItemWrapper;
                            break;
                        }
                    }
                }
            }
        }
        return parentWrapper;
    }

    @Override
    public View getRootView() {
        // No analytics root view is provided at this level.
        return null;
    }

    @Override
    public void fillContext(@NonNull Map<String, Object> context) {

    }

    @Override
    public Integer getSelfId() {
        // A null self id means no other provider can pick this activity as its parent by id.
        return null;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Subclasses return a string resource id; 0 leaves mName null.
     */
    protected int getNameId() {
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinalizing is also true during a relocalization restart, so analytics sees that pause
        // as final.
        mActivityAnalyticsExtension.onPause(mNavigationAnalyticsManager, isFinalizing(), mScopeId);

        if (mConfigurationManager.isFeatureEnabled(R.string.feedback)) {
            mFeedbackManager.onPause();
        }
        mFacebookAnalytics.deactivateApp(this);

        if (mFloatingView != null && showFloatingView()) {
            mFloatingView.hideView();
        }
    }

    /**
     * Lazily creates one picker and returns the same instance on later calls.
     */
    public ParentPicker getSelfParentPicker() {
        if (mSelfParentPicker == null) {
            mSelfParentPicker = new SelfParentPicker(this);
        }
        return mSelfParentPicker;
    }

    /**
     * Uses the overridden isFinishing, so a dirty scope counts as finalizing.
     */
    protected boolean isFinalizing() {
        return (isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Analytics is stopped before the optional callback is notified.
        mActivityAnalyticsExtension.onStop(mNavigationAnalyticsManager, isFinalizing(), mScopeId);
        if (mActivityStartStopCallback != null) {
            mActivityStartStopCallback.onActivityStopped(this);
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Services registered in the activity scope, such as the Dagger component and the bundle
        // runner, take priority over platform services; after the scope is destroyed, every lookup
        // falls through to the platform.
        return (mActivityScope != null && mActivityScope.hasService(name))
                ? mActivityScope.getService(name)
                : super.getSystemService(name);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current id is saved, including a new id chosen by onPresentationChanged, so the
        // recreated instance builds its scope under the new name.
        outState.putString(KEY_MORTAR_SCOPE_ID, mScopeId);
        outState.putBoolean(KEY_RELOCALIZED, mScopeIsDirty);
        outState.putBoolean(KEY_WAS_CHANGING_CONFIGURATIONS, isChangingConfigurations());
        // The bundle runner saves scoped presenter state into the same bundle after the activity's
        // own keys.
        BundleServiceRunner.getBundleServiceRunner(this).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Analytics is told about the destruction before the scope is torn down.
        mActivityAnalyticsExtension.onDestroy(mNavigationAnalyticsManager, isFinalizing(), mScopeId);

        // Only a finishing or dirty instance destroys its scope; during rotation the scope stays
        // for the next instance to find.
        if (isFinalizing()) {
            mActivityScope.destroy();
            mActivityScope = null;
        }

        mUiLocationProvider.dropActivity();

        super.onDestroy();

        // App start tracking is notified last, after the framework's destroy.
        onTrackActivityDestruction();
    }

    @Override
    public boolean isFinishing() {
        // Returns true when the framework is finishing the activity or a presentation change has
        // triggered a restart.
        return super.isFinishing() || mScopeIsDirty;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location provider receives the permission results after the framework has dispatched
        // them.
        mUiLocationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isFullBleed() {
        return false;
    }

    /**
     * Subclasses return false to stay out of the creation and destruction counts sent to
     * CoreApplication.
     */
    protected boolean participatesInAppStartTracking() {
        return true;
    }

    private void onTrackActivityCreation() {
        // Only applications that extend CoreApplication are notified; otherwise nothing happens.
        if (participatesInAppStartTracking() && getApplication() instanceof CoreApplication) {
            ((CoreApplication) getApplication()).onActivityCreated();
        }
    }

    private void onTrackActivityDestruction() {
        if (participatesInAppStartTracking() && getApplication() instanceof CoreApplication) {
            ((CoreApplication) getApplication()).onActivityDestroyed();
        }
    }

    /**
     * Adds without a back stack entry, using the open transition.
     */
    protected void addFragment(Fragment fragment, int containerViewId, String fragmentTag) {
        addFrag(fragment, containerViewId, fragmentTag, FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * The replace helpers below differ only in animation and in whether a back stack entry is
     * added.
     */
    protected void replaceFragment(Fragment newFragment, int containerViewId, String fragmentTag) {
        replaceFrag(newFragment, containerViewId, fragmentTag)
                .commit();
    }

    protected void replaceFragmentWithoutTransition(Fragment newFragment, int containerViewId, String fragmentTag) {
        replaceFragWithoutTransition(newFragment, containerViewId, fragmentTag)
                .commit();
    }

    protected void replaceFragmentAndAddToBackStack(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName) {
        replaceFrag(newFragment, containerViewId, fragmentTag)
                .addToBackStack(pBackStackName)
                .commit();
    }

    /**
     * The shared element and transition name are attached before the transaction is added to the
     * back stack and committed.
     */
    protected void replaceFragmentAndAddToBackStackWithSharedElement(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName, String transitionName, View sharedElement) {
        replaceFrag(newFragment, containerViewId, fragmentTag)
                .addSharedElement(sharedElement, transitionName)
                .addToBackStack(pBackStackName)
                .commit();
    }

    protected void replaceFragmentAndAddToBackStackWithAnim(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName) {
        // Uses the slide animations set in replaceFragWithTransition, including the reverse slides
        // on pop.
        replaceFragWithTransition(newFragment, containerViewId, fragmentTag)
                .addToBackStack(pBackStackName)
                .commit();
    }

    public void replaceFragmentWithoutTransitionAndAddToBackStackWithAnim(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName) {
        replaceFragWithoutTransition(newFragment, containerViewId, fragmentTag)
                .addToBackStack(pBackStackName)
                .commit();
    }

    public void addFragmentAndAddToBackStack(
            Fragment newFragment, int containerViewId, String fragmentTag, String pBackStackName) {
        addFrag(newFragment, containerViewId, fragmentTag, FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(pBackStackName)
                .commit();
    }

    /**
     * Walks the back stack from the top and pops each entry until one is named fragmentTag. For
     * example, with stack [A, B, C] and tag A, C and B are popped and it returns true. A null or
     * missing tag pops the whole stack and returns false.
     */
    public boolean navigateToFragmentFromStack(String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String currentFragTag = fm.getBackStackEntryAt(i).getName();
            if (fragmentTag != null && currentFragTag != null && currentFragTag.equals(fragmentTag)) {
                return true;
            } else {
                fm.popBackStackImmediate();
            }
        }

        return false;
    }

    public boolean hasFragmentWithTag(String pFragmentTag) {
        // Matches fragments that are added with a tag, whether or not they are on the back stack.
        return getSupportFragmentManager().findFragmentByTag(pFragmentTag) != null;
    }

    abstract protected String getNavigationName();

    @NonNull
    protected PresentationChangeTrigger checkForPresentationChange() {
        PresentationChangeTrigger result = PresentationChangeTrigger.NONE;
        if (mLocalizationManager != null) {
            Language currentLanguage = mLocalizationManager.getSelectedLanguage();
            Market currentMarket = mLocalizationManager.getSelectedMarket();
            Currency currentCurrency = mLocalizationManager.getSelectedCurrency();
            DistanceUnit currentDistanceUnit = mLocalizationManager.getSelectedDistanceUnit();
            boolean isTwentyFourHours = DateFormat.is24HourFormat(this);
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
            if (mPresentationStateBundle != null && mPresentationStateBundle.isValid()) {
                if (mPresentationStateBundle.getLanguage().equals(currentLanguage)
                        && mPresentationStateBundle.getDistanceUnit().equals(currentDistanceUnit)) {
                    if (mPresentationStateBundle.getCurrency().equals(currentCurrency)
                            && mPresentationStateBundle.getMarket().equals(currentMarket)) {
                        if (mPresentationStateBundle.isTwentyFourHours() != isTwentyFourHours) {
                            result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                        } else if (mPresentationStateBundle.getFirstDayOfWeek() != firstDayOfWeek) {
                            result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                        }
                    } else {
                        result = PresentationChangeTrigger.POLLINGDEPENDENT;
                    }
                } else {
                    result = PresentationChangeTrigger.LOCALIZATIONDEPENDENT;
                }
            }

            // The snapshot is always refreshed, so the same difference is reported only once.
            mPresentationStateBundle = PresentationStateBundle.newInstance(currentLanguage, currentMarket, currentCurrency, currentDistanceUnit, isTwentyFourHours, firstDayOfWeek);
        }
        return result;
    }

    /**
     * The old id is passed to analytics before it is overwritten, so the page id moves from old to
     * new. The dirty flag makes isFinishing true, so the old scope is destroyed during the
     * recreate that doFadeOut starts.
     */
    protected void onPresentationChanged(@NonNull PresentationChangeTrigger trigger) {
        SLOG.d(TAG, this + "onPresentationChanged " + trigger);
        mScopeIsDirty = true;
        final String newScopeId = UUID.randomUUID().toString();
        mNavigationAnalyticsManager.changePageId(mScopeId, newScopeId);
        mScopeId = newScopeId;
        doFadeOut();
    }

    abstract protected void inject();

    /**
     * Hides the keyboard 200 ms later; a null view does nothing.
     */
    protected void postHideKeyboard(final View v) {
        if (v != null) {
            v.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            // fall back to the application window token when the view has none
                            v.getWindowToken() != null ? v.getWindowToken() : v.getApplicationWindowToken(), 0);
                }
            }, 200);
        }
    }

    public void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        if (upIntent != null && NavUtils.shouldUpRecreateTask(this, upIntent)) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(upIntent);
            finish();
        } else {
            // This activity is part of this app's task, so simply finish
            // when it is time to navigate up.
            finish();
        }
    }

    /**
     * Subclasses return false to keep the floating view hidden in both onResume and onPause.
     */
    protected boolean showFloatingView() {
        return true;
    }

    private void doFadeIn() {
        // Covers the content with a black overlay and fades it from opaque to clear, then removes
        // the overlay so it does not block touches.
        final ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        if (parent != null) {
            final View toAnimate = new View(this);
            toAnimate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toAnimate.setBackgroundColor(Color.BLACK);
            toAnimate.setAlpha(1.0f);
            parent.addView(toAnimate);
            toAnimate.animate().setDuration(RESTART_FADE_DURATION).alpha(0.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(toAnimate);
                }
            });
        }
    }

    private void doFadeOut() {
        // A transparent black overlay fades to opaque, and recreate runs only when that animation
        // ends; if there is no content view, no overlay is added and recreate is not called.
        final ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        if (parent != null) {
            final View toAnimate = new View(this);
            toAnimate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toAnimate.setBackgroundColor(Color.BLACK);
            toAnimate.setAlpha(0.0f);
            parent.addView(toAnimate);
            toAnimate.animate().setDuration(RESTART_FADE_DURATION).alpha(1.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    recreate();
                }
            });
        }
    }

    private void prepareMortarScopeId(Bundle savedInstanceState) {
        // A fresh start gets a new UUID and is marked as created; a restore reuses the saved id
        // and is marked as not created.
        if (savedInstanceState == null) {
            mScopeId = UUID.randomUUID().toString();
            mActivityAnalyticsExtension.setCreated(true);
        } else {
            mScopeId = savedInstanceState.getString(KEY_MORTAR_SCOPE_ID);
            mActivityAnalyticsExtension.setCreated(false);
        }
    }

    /**
     * Returns an uncommitted transaction, so callers can add back stack entries or shared elements
     * before committing; a null tag adds the fragment without a tag.
     */
    private FragmentTransaction addFrag(Fragment fragment, int containerViewId, String fragmentTag, int transitionType) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(transitionType);

        if (fragmentTag == null) {
            transaction.add(containerViewId, fragment);
        } else {
            transaction.add(containerViewId, fragment, fragmentTag);
        }
        return transaction;
    }

    private FragmentTransaction replaceFragWithTransition(Fragment newFragment, int containerViewId, String fragmentTag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so popping slides in the
        // opposite direction.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        if (fragmentTag == null) {
            transaction.replace(containerViewId, newFragment);
        } else {
            transaction.replace(containerViewId, newFragment, fragmentTag);
        }

        return transaction;
    }

    private FragmentTransaction replaceFrag(Fragment newFragment, int containerViewId, String fragmentTag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the standard open transition instead of custom animations.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (fragmentTag == null) {
            transaction.replace(containerViewId, newFragment);
        } else {
            transaction.replace(containerViewId, newFragment, fragmentTag);
        }

        return transaction;
    }

    /**
     * No transition is set at all, so the replacement happens without animation.
     */
    private FragmentTransaction replaceFragWithoutTransition(Fragment newFragment, int containerViewId, String fragmentTag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragmentTag == null) {
            transaction.replace(containerViewId, newFragment);
        } else {
            transaction.replace(containerViewId, newFragment, fragmentTag);
        }

        return transaction;
    }

    @Override
    public void registerAnalyticsContextChangeHandler(AnalyticsContextChangeHandler analyticsContextChangeHandler) {
        // The handler is held through a weak reference, so registering it does not keep it alive.
        mActivityAnalyticsExtension.setContextChangeHandler(new WeakReference<>(analyticsContextChangeHandler));
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        // A new map is built on each call and filled by fillContext.
        Map<String, Object> result = new HashMap<>();
        fillContext(result);
        return result;
    }

    public <T extends CoreComponent> T getRootComponent() {
        // The application-wide component comes from the application context, not from the activity
        // scope.
        return DaggerService.getDaggerComponent(getApplicationContext());
    }

    protected String getScopeName() {
        // For example, a subclass named SearchActivity with id abc gives "SearchActivity-abc"; a
        // new mScopeId therefore gives a new scope name.
        return getClass().getSimpleName() + "-" + mScopeId;
    }

    protected <C, CApp extends CoreComponent> C createViewScopedComponent(CApp coreComponent) {
        // Returns null by default, so the activity scope registers a null Dagger component unless
        // a subclass overrides this method.
        return (C) null;
    }

    public <C> C getViewScopedComponent() {
        // Resolved through this activity's getSystemService, which returns the component stored in
        // mActivityScope.
        return DaggerService.<C>getDaggerComponent(this);
    }
}
