/*
 * Bottom sheet dialog fragment that owns a Mortar child scope carrying a Dagger component and
 * bundle service, and reports its lifecycle to navigation analytics. onCreate builds or finds the
 * scope by a name made from the class name and a scope id; that id is saved in the instance state,
 * so a recreated dialog finds the same scope again. setupDialog inflates the content with the
 * scoped context and hooks the sheet behaviour, so hiding the sheet dismisses it. Each resume
 * compares localization and clock settings with a stored snapshot and refreshes localized text
 * views when they differ. onDestroy tears the scope down only when the dialog is truly going away
 * or has been marked dirty.
 */
package net.brasaro.go.core.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.pojo.PresentationStateBundle;
import net.brasaro.go.core.util.layout.Layouts;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.LocalizedTextPresenterView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

/**
 * A Base Bottom Sheet Dialog for Go.
 */
public abstract class GoBottomSheedDialogBase extends BottomSheetDialogFragment implements AnalyticsDataProviderWithShadowSupport {

    /**
     * Bundle key under which the scope id survives recreation.
     */
    public static final String KEY_MORTAR_SCOPE_ID = "MortarScopeId";
    private static final String TAG = GoBottomSheedDialogBase.class.getSimpleName();

    /**
     * Used by resolveParent to find this dialog's parent in the analytics tree; field initializers
     * build both pickers with the instance, before onCreate needs them.
     */
    private ParentPicker mFragmentParentPicker = new FragmentParentPicker(this, this);
    private ParentPicker mSelfParentPicker = new SelfParentPicker(this);
    /**
     * Random UUID for a new dialog, or the saved one after recreation; it names the Mortar scope
     * and serves as the analytics page id.
     */
    protected String mScopeId;
    /**
     * Stays null unless a subclass returns a nonzero string resource from getNameId.
     */
    private String mName = null;


    protected LocalizationManager mLocalizationManager;
    protected NavigationAnalyticsManager mNavigationAnalyticsManager;

    /**
     * When set, onDestroy destroys the scope even during a configuration change.
     */
    boolean isDirty;

    /**
     * Rotates the scope id. Analytics is told the old and new ids first, so the page keeps its
     * history under the new id. A later recreation then looks up a new scope name and builds a
     * fresh component instead of reusing this one. mNavigationAnalyticsManager must already be set
     * by the caller's setup.
     */
    public void setIsDirty() {
        final String newScopeId = UUID.randomUUID().toString();
        mNavigationAnalyticsManager.changePageId(mScopeId, newScopeId);
        mScopeId = newScopeId;
        isDirty = true;
    }

    /**
     * Dismissing on STATE_HIDDEN makes a swipe-away remove the fragment instead of leaving an
     * invisible dialog behind.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    /**
     * Weak reference to the inflated content, kept because a dialog built in setupDialog may have
     * no fragment view.
     */
    WeakReference<View> mRootView;
    /**
     * Last localization and clock snapshot; null until the first check.
     */
    PresentationStateBundle mPresentationStateBundle;
    /**
     * Context that gives views and getViewScopedComponent access to the scope's services; null
     * before onCreate.
     */
    private FragmentContextWrapper context;
    private MortarScope fragmentScope;
    /**
     * The extension must exist before prepareMortarScopeId runs, because that method calls
     * setCreated on it.
     */
    private FragmentAnalyticsExtension mFragmentAnalyticsExtension;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getNameId() != 0) {
            mName = getActivity().getString(getNameId());
        }
        mFragmentAnalyticsExtension = new FragmentAnalyticsExtension(
                getSelfParentPicker(),
                getString(R.string.analytics_name_event_enter),
                getString(R.string.analytics_name_event_exit),
                this);

        prepareMortarScopeId(savedInstanceState);
        // The scope hangs off the application context, so it outlives the activity. After
        // rotation, the restored id gives the same name, for example "PickerDialog-abc", and the
        // existing scope is reused.
        fragmentScope = MortarScope.findChild(getActivity().getApplicationContext(), getScopeName());

        if (fragmentScope == null) {
            // The cast requires the host activity to extend GoActivityBase. The default
            // createViewScopedComponent returns null, so only subclasses that override it register
            // a real component.
            fragmentScope = MortarScope.buildChild(getActivity().getApplicationContext())
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(DaggerService.SERVICE_NAME, (Object) createViewScopedComponent(((GoActivityBase) getActivity()).getRootComponent()))
                    .build(getScopeName());
        }

        context = new FragmentContextWrapper(getActivity(), fragmentScope);
        // Restores bundle-backed state of scoped services; this must follow the wrapper's creation
        // because the runner is looked up through it.
        BundleServiceRunner.getBundleServiceRunner(context).onCreate(savedInstanceState);

        mFragmentAnalyticsExtension.setName(getName());
        mFragmentAnalyticsExtension.setNavigationName(getNavigationName());
        // super.onCreate runs last, after the scope and context are ready for anything it
        // triggers.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = getInflatedView();
        dialog.setContentView(contentView);

        // The design library wraps the content view in the container that carries the
        // BottomSheetBehavior, which is why the parent is used.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) contentView.getParent()));
        if (behavior != null) {
            setUpBehaviour(behavior);
        }

        // Subclasses see the inflated view before it is stored; getRootView can fall back to the
        // stored reference only after this method returns.
        onLayoutInflated(contentView);
        mRootView = new WeakReference<>(contentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Analytics hears of the result before the superclass forwards it.
        mFragmentAnalyticsExtension.onActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // true marks this dialog as a page for the extension's resume handling; the scope id
        // serves as the page id.
        mFragmentAnalyticsExtension.onResume(mNavigationAnalyticsManager, mScopeId, true);

        // Always runs, so the first resume records the snapshot that later resumes compare
        // against.
        final PresentationChangeTrigger presentationChangeTrigger = checkForPresentationChange();
        if (presentationChangeTrigger != PresentationChangeTrigger.NONE) {
            // When onResume already runs on the UI thread, Activity.runOnUiThread runs the action
            // at once.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPresentationChanged(presentationChangeTrigger);
                }
            });
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Returning 0 leaves the name null; a resource id makes onCreate resolve the name from it.
     */
    protected int getNameId() {
        return 0;
    }

    protected String getNavigationName() {
        return getName();
    }

    @Override
    public void fillContext(Map<String, Object> context) {
    }

    @Override
    public Integer getParentId() {
        return null;
    }

    @Override
    public Integer getSelfId() {
        return null;
    }

    public abstract void onLayoutInflated(View rootView);

    @Override
    public View getRootView() {
        // Prefers the fragment view, then the stored content, and returns null if neither exists
        // or the content was collected.
        return getView() == null ? (mRootView == null ? null : mRootView.get()) : getView();
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        return mFragmentParentPicker.getParent(pool);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The finalizing flag lets analytics tell a real exit apart from a configuration change.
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
        // Saves the id so the next onCreate builds the same scope name and reuses the scope.
        outState.putString(KEY_MORTAR_SCOPE_ID, mScopeId);
        BundleServiceRunner.getBundleServiceRunner(context).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Analytics is reported before the scope is destroyed.
        mFragmentAnalyticsExtension.onDestroy(mNavigationAnalyticsManager, isFinalizing(), mScopeId, getParentExtension());

        // Rotation keeps the scope for the recreated dialog; dismissal, activity finish or a dirty
        // flag destroy it and drop the reference.
        if (isFinalizing() || isDirty) {
            fragmentScope.destroy();
            fragmentScope = null;
        }

        super.onDestroy();
    }

    public void setUpBehaviour(BottomSheetBehavior behaviour) {
        behaviour.setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }

    /**
     * Returns the activity's own extension when the activity provides one, else null.
     */
    private BaseAnalyticsExtension getParentExtension() {
        BaseAnalyticsExtension extension = null;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AnalyticsExtensionProvider) {
            extension = ((AnalyticsExtensionProvider) activity).getAnalyticsExtension();
        }
        return extension;
    }

    /**
     * Examples: a dismissed dialog has isRemoving true and no configuration change, so the result
     * is true. Rotation reports a configuration change and the activity is not finishing, so the
     * result is false. A finishing activity always gives true.
     */
    private boolean isFinalizing() {
        return (isRemoving()
                && (getActivity() == null || !getActivity().isChangingConfigurations()))
                || (getActivity() != null && getActivity().isFinishing());
    }

    protected boolean isUsingAlertDialog() {
        return true;
    }

    protected boolean wrapInScrollView() {
        return false;
    }

    protected boolean hasCustomView() {
        return true;
    }

    private void prepareMortarScopeId(Bundle savedInstanceState) {
        // Null saved state means a brand-new dialog, so the id is new and analytics sees a
        // creation; a restored id marks a re-creation.
        if (savedInstanceState == null) {
            mScopeId = java.util.UUID.randomUUID().toString();
            mFragmentAnalyticsExtension.setCreated(true);
        } else {
            mScopeId = savedInstanceState.getString(KEY_MORTAR_SCOPE_ID);
            mFragmentAnalyticsExtension.setCreated(false);
        }
    }

    @Nullable
    protected <T> T getFragmentListener(Context activity, Class<T> listenerClass) {
        // Looks for the listener in fixed priority: target fragment, then parent fragment, then
        // the passed context; null if none implements the class.
        if (getTargetFragment() != null && listenerClass.isInstance(getTargetFragment())) {
            return listenerClass.cast(getTargetFragment());
        } else if (getParentFragment() != null && listenerClass.isInstance(getParentFragment())) {
            return listenerClass.cast(getParentFragment());
        } else if (listenerClass.isInstance(activity)) {
            return listenerClass.cast(activity);
        } else {
            return null;
        }
    }

    /**
     * Does a recursive call to all LocalizedTextPresenterView children in order to get them updated.
     *
     * @param vg ViewGroup from where we start looking for any LocalizedTextPresenterView children
     */
    protected void invalidateAll(ViewGroup vg) {
        // Depth-first walk. A LocalizedTextPresenterView is updated but not descended into, even
        // if it is also a ViewGroup.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof LocalizedTextPresenterView) {
                ((LocalizedTextPresenterView) v).updateText();
            } else if (v instanceof ViewGroup) {
                invalidateAll((ViewGroup) v);
            }
        }
    }

    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        // Every non-NONE trigger causes the same full text refresh; the kind of change is not told
        // apart here.
        if (trigger != PresentationChangeTrigger.NONE) {
            if (mRootView != null && mRootView.get() != null && mRootView.get() instanceof ViewGroup) {
                invalidateAll((ViewGroup) mRootView.get());
            }
        }
    }

    /**
     * Compares the current localization and clock settings with the previous snapshot. The first
     * call, or a null localization manager, gives NONE. Checks run in priority order, so a single
     * change of several fields reports the first match. For example, switching from kilometres to
     * miles together with a new currency reports LOCALIZATIONDEPENDENT, not POLLINGDEPENDENT.
     */
    protected PresentationChangeTrigger checkForPresentationChange() {
        PresentationChangeTrigger result = PresentationChangeTrigger.NONE;
        if (mLocalizationManager != null) {
            Language currentLanguage = mLocalizationManager.getSelectedLanguage();
            Market currentMarket = mLocalizationManager.getSelectedMarket();
            Currency currentCurrency = mLocalizationManager.getSelectedCurrency();
            DistanceUnit currentDistanceUnit = mLocalizationManager.getSelectedDistanceUnit();
            boolean isTwentyFourHours = DateFormat.is24HourFormat(getActivity());
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

            if (mPresentationStateBundle != null && mPresentationStateBundle.isValid()) {
                if (!mPresentationStateBundle.getLanguage().equals(currentLanguage)
                        || !mPresentationStateBundle.getDistanceUnit().equals(currentDistanceUnit)) {
                    result = PresentationChangeTrigger.LOCALIZATIONDEPENDENT;
                } else if (!mPresentationStateBundle.getCurrency().equals(currentCurrency)
                        || !mPresentationStateBundle.getMarket().equals(currentMarket)) {
                    result = PresentationChangeTrigger.POLLINGDEPENDENT;
                } else if (mPresentationStateBundle.isTwentyFourHours() != isTwentyFourHours) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                } else if (mPresentationStateBundle.getFirstDayOfWeek() != firstDayOfWeek) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                }
            }
            // The snapshot is replaced on every call with a manager present, so each change is
            // reported once.
            mPresentationStateBundle = PresentationStateBundle.newInstance(currentLanguage, currentMarket, currentCurrency, currentDistanceUnit, isTwentyFourHours, firstDayOfWeek);
        }
        return result;
    }

    @Override
    public void registerAnalyticsContextChangeHandler(@NonNull AnalyticsContextChangeHandler analyticsContextChangeHandler) {
        // Held weakly, so registration does not keep the handler alive.
        mFragmentAnalyticsExtension.setContextChangeHandler(new WeakReference<>(analyticsContextChangeHandler));
    }

    @NonNull
    @Override
    public Map<String, Object> getAnalyticsContext() {
        // A new map is filled on each call; with the default fillContext it stays empty.
        Map<String, Object> result = new HashMap<>();
        fillContext(result);
        return result;
    }

    protected View getInflatedView() {
        // Inflates with the scoped context so the views can reach the scope's services.
        return Layouts.createView(context, this);
    }

    @Override
    public FragmentContextWrapper getContext() {
        return context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException, such as showing after state was saved, is logged and
        // swallowed, and the dialog is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            SLOG.e(TAG, "State exception while trying to show dialog", e);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 when showing failed; otherwise returns the transaction commit identifier.
        int show = -1;
        try {
            show = super.show(transaction, tag);
        } catch (IllegalStateException e) {
            SLOG.e(TAG, "State exception while trying to show dialog", e);
        }
        return show;
    }


    protected String getScopeName() {
        // Class simple name plus scope id, so different dialog classes and instances never share a
        // scope.
        return getClass().getSimpleName() + "-" + mScopeId;
    }

    /**
     * Receives the activity's root component; subclasses return the component to place in the
     * scope.
     */
    protected <C, CApp extends CoreComponent> C createViewScopedComponent(CApp coreComponent) {
        return null;
    }

    protected <C> C getViewScopedComponent() {
        // Reads whatever component onCreate registered, typed by the caller, or null when none was
        // created.
        return DaggerService.getDaggerComponent(getContext());
    }

    protected boolean isBigDialog() {
        return false;
    }

    /**
     * Passed into the analytics extension in onCreate.
     */
    public ParentPicker getSelfParentPicker() {
        return mSelfParentPicker;
    }
}
