/*
 * A DialogFragment base that gives each dialog its own Mortar scope, shows its content as a
 * MaterialDialog or as an embedded view, and reports its lifecycle to navigation analytics.
 * onCreate reuses or builds a scope named after the class and mScopeId, which is restored from
 * saved state. onDestroy tears the scope down only when the fragment is really going away or was
 * marked dirty. onResume compares the current localization settings with a snapshot from the
 * previous resume and, on a change, refreshes the localized text views under the root view.
 * Subclasses supply the layout hook, the button callback and the dialog details.
 */
package net.brasaro.go.core.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;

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
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.pojo.PresentationStateBundle;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.layout.Layouts;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.LocalizedTextPresenterView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

@SuppressWarnings("Registered")
public abstract class GoDialogFragmentBase extends DialogFragment implements AnalyticsDataProviderWithShadowSupport {

    /**
     * onSaveInstanceState stores mScopeId under this key, and prepareMortarScopeId reads it back
     * so a re-created fragment finds the same scope by name.
     */
    public static final String KEY_MORTAR_SCOPE_ID = "MortarScopeId";
    private static final String TAG = GoDialogFragmentBase.class.getSimpleName();

    /**
     * checkForPresentationChange accepts a null here and then reports no change.
     */
    @Inject
    protected LocalizationManager mLocalizationManager;

    /**
     * This is used without a null check in setIsDirty and in every lifecycle callback, so it must
     * be injected before the first of those runs.
     */
    @Inject
    protected NavigationAnalyticsManager mNavigationAnalyticsManager;

    /**
     * Set only by setIsDirty; when true, onDestroy destroys the scope even if the fragment is not
     * finalizing.
     */
    boolean isDirty;
    /**
     * A random UUID on first creation, or the saved value after re-creation. It makes up part of
     * getScopeName and is passed to analytics as the page id.
     */
    protected String mScopeId;
    /**
     * Held weakly so the fragment does not keep a view alive. It holds whichever view
     * onCreateView, onCreateDialog or onViewCreated stored last.
     */
    WeakReference<View> mRootView;
    /**
     * resolveParent uses mFragmentParentPicker, while the analytics extension gets
     * mSelfParentPicker through getSelfParentPicker.
     */
    private ParentPicker mFragmentParentPicker = new FragmentParentPicker(this, this);
    private ParentPicker mSelfParentPicker = new SelfParentPicker(this);
    private FragmentContextWrapper context;
    private FragmentAnalyticsExtension mFragmentAnalyticsExtension;
    private MortarScope fragmentScope;
    /**
     * A snapshot of the presentation settings taken on the last checkForPresentationChange; it
     * stays null until the first resume.
     */
    @Nullable
    PresentationStateBundle mPresentationStateBundle;
    /**
     * Resolved from getNameId in onCreate; it stays null when getNameId returns 0.
     */
    private String mName = null;

    /**
     * Receives the inflated content. The argument can be null when neither Layouts nor the
     * superclass produced a view, so implementations must handle null.
     */
    public abstract void onLayoutInflated(View view);

    /**
     * The old page id is renamed to the new UUID in analytics before mScopeId switches, so later
     * scope names and analytics calls use the new id. fragmentScope still points at the old scope,
     * which onDestroy then destroys.
     */
    public void setIsDirty() {
        String newUUID = UUID.randomUUID().toString();
        mNavigationAnalyticsManager.changePageId(mScopeId, newUUID);
        mScopeId = newUUID;
        isDirty = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getNameId() != 0) {
            mName = getActivity().getString(getNameId());
        }
        // The extension must exist before prepareMortarScopeId, which calls setCreated on it, and
        // mScopeId must be set before getScopeName is used below.
        mFragmentAnalyticsExtension = new FragmentAnalyticsExtension(getSelfParentPicker(), getString(R.string.analytics_name_event_enter), getString(R.string.analytics_name_event_exit), this);
        prepareMortarScopeId(savedInstanceState);
        // A scope with the same name survives a configuration change, because onDestroy keeps it
        // then, so the re-created fragment reuses it together with its component.
        fragmentScope = MortarScope.findChild(getActivity().getApplicationContext(), getScopeName());
        if (fragmentScope == null) {
            // createViewScopedComponent returns null unless it is overridden, so DaggerService
            // then holds null. This cast requires the activity to be a GoActivityBase.
            fragmentScope = MortarScope.buildChild(getActivity().getApplicationContext())
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(DaggerService.SERVICE_NAME, (Object) createViewScopedComponent(((GoActivityBase) getActivity()).getRootComponent()))
                    .build(getScopeName());
        }

        // This wrapper is what getContext, getInflatedView and the bundle service lookup use, so
        // it must be set before any of them run.
        context = new FragmentContextWrapper(getActivity(), fragmentScope);

        // savedInstanceState is null on first creation, so there is no bundle state to restore
        // then.
        BundleServiceRunner.getBundleServiceRunner(context).onCreate(savedInstanceState);
        mFragmentAnalyticsExtension.setName(getName());
        mFragmentAnalyticsExtension.setNavigationName(getNavigationName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // In the embedded case the content comes from Layouts, with the superclass view as a
        // fallback. In the dialog case the content is built in onCreateDialog, which also calls
        // onLayoutInflated, so it is not called here.
        if (!getShowsDialog()) {

            view = getInflatedView();
            if (view == null) {
                view = super.onCreateView(inflater, container, savedInstanceState);
            }
            onLayoutInflated(view);
            if (view != null) {
                mRootView = new WeakReference<>(view);
            }

        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
            if (view != null) {
                mRootView = new WeakReference<>(view);
            }
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFragmentAnalyticsExtension.onActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // The MaterialDialog path is used only when the fragment is shown as a dialog and
        // isUsingAlertDialog returns true; otherwise the platform default dialog is used.
        if (getShowsDialog() && isUsingAlertDialog()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            View layout = null;

            if (hasCustomView()) {
                layout = getInflatedView();
                if (layout != null) {
                    builder.customView(layout, wrapInScrollView());
                }
            }

            MaterialDialog.ButtonCallback callback = setDialogButtonCallback();
            // With a callback, the buttons no longer dismiss the dialog by themselves, so the
            // callback has to dismiss it. With null, the builder keeps its default auto-dismiss.
            if (callback != null) {
                builder.callback(callback);
                builder.autoDismiss(false);
            }

            setDialogDetails(builder);

            dialog = builder.build();

            // The width is widened only for a tablet layout and a big dialog. Any exception, such
            // as a missing window, leaves the default width in place.
            try {
                if (CoreUiUtil.isTabletLayout(getActivity()) && isBigDialog()) {
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = getResources().getDimensionPixelSize(R.dimen.big_dialog_width);
                    dialog.getWindow().setAttributes(lp);
                }
            } catch (Exception e) {
            }

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // This runs after the dialog is built. layout is null here if getInflatedView returned
            // null.
            if (hasCustomView()) {
                onLayoutInflated(layout);
            }

            // peekDecorView returns null if the decor has not been created yet; then mRootView
            // keeps its earlier value until onViewCreated sets it.
            View view = dialog.getWindow().peekDecorView();
            if (view != null) {
                mRootView = new WeakReference<>(view);
            }
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            mRootView = new WeakReference<>(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mFragmentAnalyticsExtension.onResume(mNavigationAnalyticsManager, mScopeId, true);
        // The first resume returns NONE because there is no snapshot yet; each later resume
        // reports changes made since the previous one.
        final PresentationChangeTrigger presentationChangeTrigger = checkForPresentationChange();
        if (presentationChangeTrigger != PresentationChangeTrigger.NONE) {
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
     * 0 means the dialog has no name; override it with a string resource id to give it one.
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

    /**
     * The fragment's own view is used first, then the weakly held root, and null if both are gone.
     */
    @Override
    public View getRootView() {
        return getView() == null ? mRootView == null ? null : mRootView.get() : getView();
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        return mFragmentParentPicker.getParent(pool);
    }

    @Override
    public void onPause() {
        super.onPause();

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
        outState.putString(KEY_MORTAR_SCOPE_ID, mScopeId);
        BundleServiceRunner.getBundleServiceRunner(context).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Analytics is told about the destroy before the scope is torn down.
        mFragmentAnalyticsExtension.onDestroy(mNavigationAnalyticsManager, isFinalizing(), mScopeId, getParentExtension());

        // For example, on a rotation isRemoving and isFinishing are both false, so the scope is
        // kept for the re-created fragment; a dismiss or a finishing activity destroys it.
        if (isFinalizing() || isDirty) {
            fragmentScope.destroy();
            fragmentScope = null;
        }

        super.onDestroy();
    }

    /**
     * Returns null when the fragment is detached or when the activity is not an
     * AnalyticsExtensionProvider.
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
     * True when the fragment is being removed and the activity is gone or not changing
     * configuration, or when the activity is finishing. For example, a dismiss gives true, and a
     * rotation while the dialog is showing gives false.
     */
    private boolean isFinalizing() {
        return (isRemoving() && (getActivity() == null || !getActivity().isChangingConfigurations())) || (getActivity() != null && getActivity().isFinishing());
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

    /**
     * setCreated tells analytics whether this is a fresh creation (true) or a restore (false).
     */
    private void prepareMortarScopeId(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mScopeId = UUID.randomUUID().toString();
            mFragmentAnalyticsExtension.setCreated(true);
        } else {
            mScopeId = savedInstanceState.getString(KEY_MORTAR_SCOPE_ID);
            mFragmentAnalyticsExtension.setCreated(false);
        }
    }

    /**
     * The candidates are checked in a fixed order: the target fragment, then the parent fragment,
     * then the given context. The first one of the requested type is returned, and null if none
     * matches.
     */
    protected <T> T getFragmentListener(Context activity, Class<T> listenerClass) {
        if (getTargetFragment() != null && listenerClass.isInstance(getTargetFragment())) {
            return listenerClass.cast(getTargetFragment());
        } else if (getParentFragment() != null && listenerClass.isInstance(getParentFragment())) {
            return listenerClass.cast(getParentFragment());
        } else if (listenerClass.isInstance(activity)) {
            return listenerClass.cast(activity);
        }
        return null;
    }

    /**
     * Recurses through nested groups. A LocalizedTextPresenterView has its text updated and is not
     * descended into, even if it is also a ViewGroup.
     */
    protected void invalidateAll(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof LocalizedTextPresenterView) {
                ((LocalizedTextPresenterView) v).updateText();
            } else {
                if (v instanceof ViewGroup) {
                    invalidateAll((ViewGroup) v);
                }
            }
        }
    }

    /**
     * Nothing happens unless the weakly held root is still alive and is a ViewGroup.
     */
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        if (trigger != PresentationChangeTrigger.NONE
                && mRootView != null
                && mRootView.get() != null
                && mRootView.get() instanceof ViewGroup) {
            invalidateAll((ViewGroup) mRootView.get());
        }
    }

    /**
     * The first matching check wins: language or distance unit gives LOCALIZATIONDEPENDENT, then
     * currency or market gives POLLINGDEPENDENT, then 24-hour format or first day of week gives
     * LOCALIZATIONINDEPENDENT. For example, if language and currency both changed, only
     * LOCALIZATIONDEPENDENT is returned.
     */
    protected PresentationChangeTrigger checkForPresentationChange() {
        PresentationChangeTrigger result = PresentationChangeTrigger.NONE;
        if (mLocalizationManager != null) {
            Language language = mLocalizationManager.getSelectedLanguage();
            Market market = mLocalizationManager.getSelectedMarket();
            Currency currency = mLocalizationManager.getSelectedCurrency();
            DistanceUnit distanceUnit = mLocalizationManager.getSelectedDistanceUnit();
            boolean twentyFourHours = DateFormat.is24HourFormat(getActivity());
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
            if (mPresentationStateBundle != null && mPresentationStateBundle.isValid()) {
                if (!mPresentationStateBundle.getLanguage().equals(language) ||
                        !mPresentationStateBundle.getDistanceUnit().equals(distanceUnit)) {
                    result = PresentationChangeTrigger.LOCALIZATIONDEPENDENT;
                } else if (!mPresentationStateBundle.getCurrency().equals(currency) ||
                        !mPresentationStateBundle.getMarket().equals(market)) {
                    result = PresentationChangeTrigger.POLLINGDEPENDENT;
                } else if (mPresentationStateBundle.isTwentyFourHours() != twentyFourHours) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                } else if (mPresentationStateBundle.getFirstDayOfWeek() != firstDayOfWeek) {
                    result = PresentationChangeTrigger.LOCALIZATIONINDEPENDENT;
                }
            }
            // The snapshot is replaced on every call, so each change is reported only once. The
            // snapshot is not touched when mLocalizationManager is null.
            mPresentationStateBundle = PresentationStateBundle
                    .newInstance(language, market, currency, distanceUnit, twentyFourHours, firstDayOfWeek);
        }
        return result;
    }

    @Override
    public void registerAnalyticsContextChangeHandler(AnalyticsContextChangeHandler analyticsContextChangeHandler) {
        // The handler is held weakly, so registering does not keep it alive.
        mFragmentAnalyticsExtension.setContextChangeHandler(new WeakReference<>(analyticsContextChangeHandler));
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        // A new map is built on each call, and it stays empty unless fillContext is overridden.
        Map<String, Object> result = new HashMap<>();
        fillContext(result);
        return result;
    }

    /**
     * Inflates through the scoped context wrapper, so it must not be called before onCreate.
     */
    protected View getInflatedView() {
        return Layouts.createView(context, this);
    }

    /**
     * This returns the scoped wrapper rather than the activity, and it is null before onCreate.
     */
    @Override
    public FragmentContextWrapper getContext() {
        return context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException is logged instead of thrown, so the dialog simply does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            SLOG.e(TAG, "State exception while trying to show dialog", e);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            SLOG.e(TAG, "State exception while trying to show dialog", e);
        }
        // -1 is returned in place of a back-stack id when showing failed.
        return -1;
    }

    /**
     * For example, a class named MyDialog gives "MyDialog-" followed by the UUID; after setIsDirty
     * the name changes.
     */
    protected String getScopeName() {
        return getClass().getSimpleName() + "-" + mScopeId;
    }

    /**
     * Override this to build the component that onCreate stores in the scope's DaggerService from
     * the activity's root component.
     */
    protected <C, CApp extends CoreComponent> C createViewScopedComponent(CApp coreComponent) {
        return null;
    }

    /**
     * Reads the component stored in this fragment's scope through getContext, so it is only usable
     * after onCreate.
     */
    protected <C> C getViewScopedComponent() {
        return DaggerService.getDaggerComponent(getContext());
    }

    protected abstract MaterialDialog.ButtonCallback setDialogButtonCallback();

    protected abstract void setDialogDetails(MaterialDialog.Builder builder);

    /**
     * This only takes effect on tablet layouts, where onCreateDialog widens the dialog to
     * big_dialog_width.
     */
    protected boolean isBigDialog() {
        return false;
    }

    public ParentPicker getSelfParentPicker() {
        return mSelfParentPicker;
    }
}
