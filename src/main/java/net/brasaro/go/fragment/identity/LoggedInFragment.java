/*
 * Shows the signed-in traveller's name, with manage-account and logout buttons whose presses go to
 * an AuthenticationAccountPresenter. The presenter answers through the AuthenticationAccountView
 * methods here. Those that lead off this screen are forwarded to the host activity, which must
 * implement LoggedInFragmentTransactionListener. The presenter is reattached to this view through
 * TravellerIdentityHandler on every onResume and detached in onPause. A logout runs through a
 * QuestionDialog, and its positive answer calls confirmLogOut.
 */
package net.brasaro.go.fragment.identity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.identity.LoggedInModule;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;

/**
 * Displays when a user is already logged in.
 *
 * 1. No param
 * 2. param manage_account
 *
 */
@Layout(R.layout.fragment_logged_in)
public class LoggedInFragment extends GoFragmentBase implements BackAndUpNavigationConsumer,
        QuestionDialog.QuestionDialogListener, AuthenticationAccountView {

    public static final String TAG = "LoggedInFragment";

    @Inject
    TravellerIdentityHandler mTravellerIdentity;
    @Inject
    AuthenticationAccountPresenter presenter;

    /**
     * This is the host activity, cast in onAttach. It receives the logout result and the
     * manage-account URL and cookie.
     */
    private LoggedInFragmentTransactionListener mListener;

    @InjectView(R.id.logged_in_userid_textview)
    TextView userIdTextView;
    @InjectView(R.id.logo)
    ImageView mLogo;

    /**
     * Set only on first creation, when savedInstanceState is null. After recreation it stays
     * false, so the account screen is not opened again. The first onResume clears it and calls
     * manageAccount once.
     */
    private boolean mManageAccount;

    /**
     * An empty Bundle is still set, so getArguments() is non-null when onCreateView calls
     * containsKey on it.
     */
    public static LoggedInFragment newInstance() {
        LoggedInFragment fragment = new LoggedInFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the presence of the manage_account key is checked, so the stored value "s" is never
     * read.
     */
    public static LoggedInFragment newInstanceForManageAccount() {
        LoggedInFragment fragment = new LoggedInFragment();
        Bundle args = new Bundle();
        args.putString("manage_account", "s");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is rethrown with the activity's toString, so the message names the host
        // that lacks the listener.
        try {
            mListener = (LoggedInFragmentTransactionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement LoggedInFragmentTransactionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens in onCreate, after super.onCreate, so mTravellerIdentity and presenter
        // are set before onCreateView reads them.
        super.onCreate(savedInstanceState);
        ((LoggedInFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_logged_in, container, false);
        // Binds userIdTextView and mLogo through LoggedInFragment$$ViewInjector. This must come
        // before the setText call below, or userIdTextView would still be null.
        ButterKnife.inject(this, rootView);

        // The IfNotNull variant skips the listener when the layout has no view with this id. The
        // timed debouncing listener keeps a burst of taps from reaching manageAccount repeatedly.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.logged_in_manage_account_btn, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onManageAccount();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.logged_in_logout_button, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onLogout();
            }
        });

        // Skips the text and content description when the username is null, leaving the view as
        // the layout defines it until displayUserEmail fills it.
        if (mTravellerIdentity.user().username() != null) {
            String username = mTravellerIdentity.user().username();
            userIdTextView.setText(username);
            setLoggedInAccessibility(username);
        }

        if (savedInstanceState == null) {
            // This relies on arguments set by one of the two factory methods. A fragment built
            // with newInstanceForManageAccount gets mManageAccount true, and newInstance leaves it
            // false.
            if (getArguments().containsKey("manage_account")) {
                mManageAccount = true;
            }
        }

        // Sets the activity title here; onResume also sets the support action bar title, when
        // there is one, to the same string.
        getActivity().setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_manageaccount));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaching on each resume pairs with the detach in onPause, so the presenter is linked
        // to this view only between those two calls.
        mTravellerIdentity.reattachPresenterFor(this, AuthenticationAccountView.class);

        // Only an AppCompatActivity has a support action bar, and getSupportActionBar may still
        // return null, hence both checks.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (toolbar != null) {
                toolbar.setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_manageaccount));
                toolbar.setHomeAsUpIndicator(R.drawable.ic_back_light);
            }
        }

        if (mManageAccount) {
            mManageAccount = false;
            presenter.manageAccount();
        }
    }

    @Override
    public void onPause() {
        mTravellerIdentity.detachPresenterFor(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public String getName() {
        // Screen name reported to analytics for this fragment.
        return this.getString(R.string.analytics_name_screen_manage_account);
    }

    public void onManageAccount() {
        presenter.manageAccount();
    }

    public void onLogout() {
        presenter.logOut();
    }

    /**
     * Overwrites the username set in onCreateView with the email from the presenter and updates
     * the content description to match.
     */
    @Override
    public void displayUserEmail(String userEmail) {
        userIdTextView.setText(userEmail);
        setLoggedInAccessibility(userEmail);
    }

    @Override
    public void showLogoutConfirmationAlert() {
        QuestionDialog confirmDialog = QuestionDialog.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_logoutdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.tid_logoutconfirmationdialogdesc),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                getContext().getString(R.string.analytics_name_screen_logout_confirmation));
        // Making this fragment the target lets the dialog's listener callbacks below reach this
        // fragment. Request code 0 is not checked by any of them.
        confirmDialog.setTargetFragment(this, 0);
        confirmDialog.show(getFragmentManager(), "QuestionDialog");
    }

    @Override
    public void handleSuccessfulLogout() {
        mListener.onLogOut();
    }

    @Override
    public void showManageAccountScreen(String url, String cookie) {
        mListener.showManageAccount(url, cookie);
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        //do nothing
    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {
        //no action required
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // The analytics event is logged before confirmLogOut, so it is recorded even if the logout
        // itself does not complete.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), this.getString(R.string.analytics_name_event_tid_logout));
        presenter.confirmLogOut();
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {
    }

    @Override
    public void onQuestionDialogBackPressed() {
        // Nothing to do
    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        //do nothing
    }

    /**
     * The localized string receives the user value as its single format argument, which gives
     * screen readers a full "signed in" phrase instead of the bare name.
     */
    private void setLoggedInAccessibility(String user) {
        userIdTextView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_tid_signedin, new String[]{user}));
    }

    /**
     * The cast to AppComponent throws ClassCastException if the core component passed in is some
     * other CoreComponent. LoggedInModule receives this fragment.
     */
    @Override
    protected LoggedInFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerLoggedInFragment_LoggedInFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .loggedInModule(new LoggedInModule(this))
                .build();
    }

    @FragmentScope
    public interface LoggedInFragmentComponent extends FragmentComponent<LoggedInFragment> {
    }

    /**
     * The host activity implements this. onLogOut runs after a successful logout, and
     * showManageAccount receives the URL and cookie that the presenter supplies.
     */
    public interface LoggedInFragmentTransactionListener {
        void onLogOut();
        void showManageAccount(String manageAccountUrl, String cookie);
    }
}
