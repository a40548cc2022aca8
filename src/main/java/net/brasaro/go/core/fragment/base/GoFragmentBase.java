/*
 * Base fragment that, in onCreate, finds or builds a Mortar child scope named after its class and
 * a per-instance scope id, holding a bundle service and a Dagger view-scoped component, and
 * exposes that scope through the context wrapper returned by getContext. The scope id comes from
 * saved state when there is some, so a recreated fragment looks up the same scope name. The scope
 * is destroyed in onDestroy only when the fragment is going away for good or was marked dirty.
 * Lifecycle callbacks are forwarded to a fragment analytics extension, with the scope id as the
 * page id and the activity's extension as the parent. On resume, current localization and clock
 * settings are compared with a stored snapshot, and on a change the localized text views under the
 * root view are refreshed.
 */
package net.brasaro.go.core.fragment.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import mortar.MortarScope;
import mortar.bundler.BundleServiceRunner;

import net.brasaro.analyticscore.AnalyticsContextChangeHandler;
import net.brasaro.analyticscore.AnalyticsDataProviderWithShadowSupport;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.go.core.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.core.extension.AnalyticsExtensionProvider;
import net.brasaro.go.core.analytics.core.extension.BaseAnalyticsExtension;
import net.brasaro.go.core.analytics.core.extension.FragmentAnalyticsExtension;
import net.brasaro.go.core.analytics.core.parentpicker.FragmentParentPicker;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.pojo.PresentationStateBundle;
import net.brasaro.go.core.util.layout.Layouts;
import net.brasaro.go.core.view.LocalizedTextPresenterView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public abstract class GoFragmentBase extends Fragment implements AnalyticsDataProviderWithShadowSupport {
    /**
     * Bundle key under which mScopeId is written in onSaveInstanceState and read back in
     * prepareMortarScopeId.
     */
    public static final String KEY_MORTAR_SCOPE_ID = "MortarScopeId";
    /**
     * Found or built in onCreate; set to null once onDestroy destroys it.
     */
    MortarScope fragmentScope;
    /**
     * Activity wrapped with fragmentScope; returned by getContext and used to inflate the view and
     * to locate the bundle service.
     */
    FragmentContextWrapper context;

    /**
     * Snapshot from the last checkForPresentationChange; null until the first call, so the first
     * resume never reports a change.
     */
    PresentationStateBundle mPresentationStateBundle;
    /**
     * Set by setIsDirty; makes onDestroy destroy the scope even when isFinalizing is false.
     */
    protected boolean isDirty;

    /**
     * Weak so the fragment does not keep a destroyed view alive; used by getRootView and
     * onPresentationChanged.
     */
    WeakReference<View> mRootView;

    @Override
    public Integer getParentId() {
        return null;
    }

    @Override
    public Integer getSelfId() {
        return null;
    }

    @Override
    public View getRootView() {
        // Prefers the live view; once getView returns null, falls back to the view last seen in
        // onViewCreated if it has not been collected.
        return getView() == null ? (mRootView == null ? null : mRootView.get()) : getView();
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        return mFragmentParentPicker.getParent(pool);
    }

    public void setIsDirty() {
        // Moves analytics to a new page id and marks the scope for destruction
        String newScopeId = UUID.randomUUID().toString();
        // Runs before mScopeId is reassigned so the manager receives both the old and the new id;
        // afterwards getScopeName yields a new name.
        mNavigationAnalyticsManager.changePageId(mScopeId, newScopeId);
        mScopeId = newScopeId;
        isDirty = true;
    }

    /**
     * Generated or restored in prepareMortarScopeId; it is both the suffix of the scope name and
     * the page id passed to analytics.
     */
    protected String mScopeId;
    private FragmentAnalyticsExtension mFragmentAnalyticsExtension;

    @Inject
    protected LocalizationManager mLocalizationManager;

    @Inject
    protected InstrumentationEventBus mInstrumentationEventBus;

    @Inject
    protected NavigationAnalyticsManager mNavigationAnalyticsManager;

    /**
     * The fragment picker answers resolveParent, while the self picker is handed to the analytics
     * extension in onCreate.
     */
    private ParentPicker mFragmentParentPicker = new FragmentParentPicker(this, this);
    private ParentPicker mSelfParentPicker = new SelfParentPicker(this);

    /**
     * Stays null when getNameId returns 0.
     */
    private String mName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Getting name from resource id if exists
        if (getNameId() != 0)
            mName = (getActivity().getString(getNameId()));

        // Must exist before prepareMortarScopeId, which calls setCreated on it, and mScopeId must
        // be set before getScopeName is used below.
        mFragmentAnalyticsExtension = new FragmentAnalyticsExtension(getSelfParentPicker(),
                getString(R.string.analytics_name_event_enter), getString(R.string.analytics_name_event_exit), this);

        prepareMortarScopeId(savedInstanceState);

        // A child of another GoFragmentBase builds its scope under the parent fragment's scoped
        // context; any other fragment uses the activity.
        Context rootContext = getRootContext();
        // A scope already registered under this name (same class and restored scope id) is reused
        // instead of being rebuilt.
        this.fragmentScope = MortarScope.findChild(rootContext, this.getScopeName());
        if (this.fragmentScope == null) {
            // The new scope gets a BundleServiceRunner and whatever createViewScopedComponent
            // returns (null unless a subclass overrides it); the casts require the host activity
            // to be a GoActivityBase.
            this.fragmentScope = MortarScope.buildChild(rootContext)
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(DaggerService.SERVICE_NAME, (Object) createViewScopedComponent(((GoActivityBase) getActivity()).getRootComponent(), (ActivityComponent) ((GoActivityBase) getActivity()).getViewScopedComponent()))
                    .build(this.getScopeName());
        }

        // Lookups through getContext go through this wrapper, so they can reach fragmentScope's
        // services.
        this.context = new FragmentContextWrapper(this.getActivity(), this.fragmentScope);

        // Needs the wrapper built above, since the bundle service is found through the scope.
        BundleServiceRunner.getBundleServiceRunner(this.context).onCreate(savedInstanceState);

        mFragmentAnalyticsExtension.setName(this.getName());
        mFragmentAnalyticsExtension.setNavigationName(this.getNavigationName());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFragmentAnalyticsExtension.onActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created with the scoped context rather than the supplied inflater or
        // container.
        return Layouts.createView(this.context, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Make sure to call super first
        super.onViewCreated(view, savedInstanceState);

        mRootView = new WeakReference<>(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The current scope id is the page id reported on resume.
        mFragmentAnalyticsExtension.onResume(mNavigationAnalyticsManager, mScopeId, false);

        // Must run after the analytics call; the first call only records a snapshot and returns
        // NONE.
        final PresentationChangeTrigger presentationChangeTrigger = checkForPresentationChange();
        if (presentationChangeTrigger != PresentationChangeTrigger.NONE) {
            // onResume runs on the UI thread, so runOnUiThread executes the refresh right away
            // rather than queuing it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPresentationChanged(presentationChangeTrigger);
                }
            });
        }
    }

    @Override
    public void fillContext(Map<String, Object> context) {
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Subclasses return a string resource id to give the fragment a name; 0 means no name.
     */
    protected int getNameId() {
        return 0;
    }


    protected String getNavigationName() {
        return getName();
    }

    @Override
    public void onPause() {
        super.onPause();

        // isFinalizing tells the extension whether this pause ends the fragment for good.
        mFragmentAnalyticsExtension.onPause(mNavigationAnalyticsManager, isFinalizing(), mScopeId, getParentExtension());
    }

    @Override
    public void onStop() {
        super.onStop();

        mFragmentAnalyticsExtension.onStop(mNavigationAnalyticsManager, isFinalizing(), mScopeId, getParentExtension());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment rebuilds the same scope name and is reported to analytics
        // as not newly created.
        outState.putString(KEY_MORTAR_SCOPE_ID, mScopeId);

        // Relies on the context set in onCreate.
        BundleServiceRunner.getBundleServiceRunner(this.context).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mFragmentAnalyticsExtension.onDestroy(mNavigationAnalyticsManager, isFinalizing(), mScopeId, getParentExtension());

        // Across a configuration change neither flag is set, so the scope is kept and the
        // recreated fragment finds it again through findChild with its restored id.
        if (this.isFinalizing() || this.isDirty) {
            this.fragmentScope.destroy();
            this.fragmentScope = null;
        }

        super.onDestroy();
    }

    /**
     * Returns the activity's extension when the activity implements AnalyticsExtensionProvider;
     * null when it does not or the fragment is detached.
     */
    private BaseAnalyticsExtension getParentExtension() {
        BaseAnalyticsExtension extension = null;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AnalyticsExtensionProvider) {
            extension = ((AnalyticsExtensionProvider) activity).getAnalyticsExtension();
        }
        return extension;
    }

    private boolean isFinalizing() {
        // && binds tighter than ||, so this is true when the fragment is being removed outside a
        // configuration change, or when the activity is finishing. Example: removed during
        // rotation gives true && false, and the activity is not finishing, so the result is false.
        return isRemoving() && (getActivity() == null || !getActivity().isChangingConfigurations()) || (getActivity() != null && getActivity().isFinishing());
    }

    public boolean isAnalyticsAlreadyRegistered() {
        return mFragmentAnalyticsExtension.isAnalyticsAlreadyRegistered();
    }

    private void prepareMortarScopeId(Bundle savedInstanceState) {
        // A null bundle means a fresh creation, which gets a random id; otherwise the id is read
        // back, and if the key is missing getString returns null and the scope name ends in
        // "-null".
        if (savedInstanceState == null) {
            mScopeId = UUID.randomUUID().toString();
            mFragmentAnalyticsExtension.setCreated(true);
        } else {
            mScopeId = savedInstanceState.getString(KEY_MORTAR_SCOPE_ID);
            mFragmentAnalyticsExtension.setCreated(false);
        }
    }

    protected void showKeyboard(View v) {
        if (v != null && getActivity() != null) { // Sanity checks.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) // Sanity checks
            {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }

        }
    }

    protected void hideKeyboard(View v) {
        if (v != null && getActivity() != null) { // Sanity checks.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) // Sanity checks.
            {
                // Falls back to the application window token when the view itself has none, for
                // example when it is not attached.
                imm.hideSoftInputFromWindow((v.getWindowToken() != null) ? v.getWindowToken() : v.getApplicationWindowToken(), 0);
            }

        }
    }

    protected <T> T getFragmentListener(Context activity, Class<T> listenerClass) {
        // Checked in order: target fragment, then parent fragment, then the given context; the
        // first that is an instance of listenerClass wins, else null.
        if (this.getTargetFragment() != null && listenerClass.isInstance(this.getTargetFragment()))
            return listenerClass.cast(this.getTargetFragment());
        else if (this.getParentFragment() != null && listenerClass.isInstance(this.getParentFragment()))
            return listenerClass.cast(this.getParentFragment());
        else if (listenerClass.isInstance(activity))
            return listenerClass.cast(activity);

        return null;
    }

    protected void invalidateAll(ViewGroup vg) {
        for (int index = 0; index < vg.getChildCount(); index++) {
            View v = vg.getChildAt(index);
            // A LocalizedTextPresenterView is updated and not descended into, even if it is also a
            // ViewGroup.
            if (v instanceof LocalizedTextPresenterView)
                ((LocalizedTextPresenterView) v).updateText();
            else if (v instanceof ViewGroup)
                invalidateAll(((ViewGroup) v));
        }

    }

    protected void onPresentationChanged(PresentationChangeTrigger presentationChangeTrigger) {
        // Does nothing unless the weakly held root view is still alive and is a ViewGroup.
        if (presentationChangeTrigger != PresentationChangeTrigger.NONE && mRootView != null && mRootView.get() != null && mRootView.get() instanceof ViewGroup)
            invalidateAll(((ViewGroup) mRootView.get()));
    }

    protected PresentationChangeTrigger checkForPresentationChange() {
        PresentationChangeTrigger result = PresentationChangeTrigger.NONE;

        // With no localization manager the result is NONE and the snapshot is not updated.
        if (mLocalizationManager != null) {
            Language currentLanguage = mLocalizationManager.getSelectedLanguage();
            Market currentMarket = mLocalizationManager.getSelectedMarket();
            Currency currentCurrency = mLocalizationManager.getSelectedCurrency();
            DistanceUnit currentDistanceUnit = mLocalizationManager.getSelectedDistanceUnit();
            boolean isTwentyFourHours = DateFormat.is24HourFormat(getActivity());
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

            // Checked in priority order, so only one trigger is reported. Example: if the language
            // is unchanged but the market and the 24-hour setting both changed, the result is
            // POLLINGDEPENDENT.
            if (mPresentationStateBundle != null && mPresentationStateBundle.isValid()) {
                if (!mPresentationStateBundle.getLanguage().equals(currentLanguage) || !mPresentationStateBundle.getDistanceUnit().equals(currentDistanceUnit)) {
                    result = PresentationChangeTrigger.LOCALIZATIONDEPENDENT;
                } else if (!mPresentationStateBundle.getCurrency().equals(currentCurrency) || !mPresentationStateBundle.getMarket().equals(currentMarket)) {
                    result = PresentationChangeTrigger.POLLINGDEPENDENT;
                } else if (mPresentationStateBundle.isTwentyFourHours() != isTwentyFourHours) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                } else if (mPresentationStateBundle.getFirstDayOfWeek() != firstDayOfWeek) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                }
            }

            // Replaced on every call, so each change is reported only on the first resume that
            // sees it.
            mPresentationStateBundle = PresentationStateBundle.newInstance(currentLanguage, currentMarket, currentCurrency, currentDistanceUnit, isTwentyFourHours, firstDayOfWeek);
        }

        return result;
    }

    public boolean containsKey(String key) {
        // False when the fragment has no arguments.
        return getArguments() != null && containsKey(getArguments(), key);
    }

    public boolean containsKey(Bundle savedInstance, String key) {
        return savedInstance != null && savedInstance.containsKey(key);
    }

    public void navigateUp() {
        if (getActivity() instanceof GoActivityBase) {
            ((GoActivityBase) getActivity()).navigateUp();
        }
    }

    @Override
    public void registerAnalyticsContextChangeHandler(AnalyticsContextChangeHandler analyticsContextChangeHandler) {
        mFragmentAnalyticsExtension.setContextChangeHandler(new WeakReference<>(analyticsContextChangeHandler));
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        Map<String, Object> result = new HashMap<>();
        fillContext(result);
        return result;
    }

    //region Mortar and Dagger initializations
    protected <T extends CoreComponent> T getComponent() {
        // Requires an attached activity whose application is a CoreApplication.
        return ((CoreApplication) getActivity().getApplication()).getComponent();
    }

    protected String getScopeName() {
        // For example, class Foo with scope id abc gives "Foo-abc".
        return getClass().getSimpleName() + "-" + mScopeId;
    }


    /**
     * Hook for subclasses; this default puts a null component into the scope's DaggerService.
     */
    protected <C, CApp extends CoreComponent, CActivity extends ActivityComponentBase> C createViewScopedComponent(CApp coreComponent, CActivity activityComponent) {
        return null;
    }

    protected <C> C getViewScopedComponent() {
        // Reads the component from the scope through getContext, so it works only after onCreate.
        return DaggerService.<C>getDaggerComponent(getContext());
    }

    protected boolean isCanShowDialog() {
        return isAdded() && isResumed();
    }

    //endregion

    @Override
    public ContextWrapper getContext() {
        // Returns the scoped wrapper rather than the activity; null before onCreate.
        return this.context;
    }

    private Context getRootContext() {
        // Returns the parent fragment's scoped context, which is what nests a child scope under
        // its parent's scope.
        return getParentFragment() != null && getParentFragment() instanceof GoFragmentBase
                ? ((GoFragmentBase) getParentFragment()).getContext()
                : getActivity();
    }

    public ParentPicker getSelfParentPicker() {
        return mSelfParentPicker;
    }
}
