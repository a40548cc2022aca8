/*
 * Shows the app's navigation drawer, forwarding every tap to a NavDrawerPresenter and drawing
 * whatever login state and selected row it is given. onCreate fills the @Inject fields from a
 * fragment-scoped Dagger component. onCreateView binds the views, adds debounced click listeners,
 * shows or hides the tweak row by feature flag, reads the two label colours, moves the login row
 * below the system bar in full-bleed activities, and only then hands itself to the presenter with
 * takeView. onDestroyView drops the presenter before clearing the views. The public navigate,
 * dialog and update methods act on the host activity or on views using only their arguments.
 */
package net.brasaro.go.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.InjectView;
import dagger.Component;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.activity.BoardListActivity;
import net.brasaro.go.activity.FeatureToggleActivity;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.activity.SettingsActivity;
import net.brasaro.go.activity.WatchedFlightsActivity;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.Refreshable;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.NavDrawerModule;
import net.brasaro.go.presenter.NavDrawerPresenter;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.navdrawer.NavDrawerFragmentInt;

@Layout(value = R.layout.fragment_navdrawer)
public class NavDrawerFragment extends GoFragmentBase implements Refreshable, QuestionDialog.QuestionDialogListener, NavDrawerFragmentInt {

    public static final String TAG = NavDrawerFragment.class.getSimpleName();
    /**
     * Milliseconds, as ViewPropertyAnimator.setDuration takes them; used for the content fade and
     * slide and for the triangle rotation.
     */
    private static final long ANIM_DURATION = 250;

    static {
        // Runs once, when the class is first initialized, not once per fragment instance, adding
        // this fragment's TAG to the shared collection in GoSmartLockActivityBase.
        GoSmartLockActivityBase.REFRESHABLE_CONTENT.add(TAG);
    }

    /**
     * The view fields are set by the view injector in onCreateView and nulled in onDestroyView, so
     * they are only valid between those two calls.
     */
    @InjectView(R.id.userName)
    TextView mUserName;
    @InjectView(R.id.detailsTriangle)
    ImageView mDetailTriangle;
    @InjectView(R.id.content)
    View mContent;
    @InjectView(R.id.searchIcon)
    ImageView mSearchIcon;
    @InjectView(R.id.boardsIcon)
    ImageView mBoardsIcon;
    @InjectView(R.id.searchTextView)
    TextView mSearchTextView;
    @InjectView(R.id.plansAndRecentsText)
    TextView mPlansAndRecentsTextView;

    @InjectView(R.id.header)
    View mHeader;
    @InjectView(R.id.login)
    View mLogin;
    @InjectView(R.id.logout)
    View mLogout;
    @InjectView(R.id.search)
    View mSearch;
    @InjectView(R.id.boards)
    View mBoards;
    @InjectView(R.id.watched)
    View mWatched;
    @InjectView(R.id.settings)
    View mSettings;
    @InjectView(R.id.about)
    View mAbout;
    @InjectView(R.id.tweak)
    View mTweak;
    @InjectView(R.id.invite)
    View mInvite;
    @InjectView(R.id.manageAcc)
    View mManageAccount;

    @InjectView(R.id.dicriminator1)
    View mDicriminator1;
    @InjectView(R.id.dicriminator2)
    View mDicriminator2;
    @InjectView(R.id.dicriminator3)
    View mDicriminator3;

    /**
     * Both injected fields are filled in onCreate, before onCreateView reads them.
     */
    @Inject
    GoConfigurationProvider mGoConfigurationProvider;
    @Inject
    NavDrawerPresenter mPresenter;

    /**
     * ARGB colours read in onCreateView; UpdateViewRunnable gives the selected colour to the
     * highlighted row's label and the other colour to the rest.
     */
    int mSelectedTextColor;
    int mNotSelectedTextColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to happen here, before onCreateView uses mGoConfigurationProvider and
        // mPresenter. The cast fails unless the view-scoped component is a
        // NavDrawerFragmentComponent.
        super.onCreate(savedInstanceState);
        ((NavDrawerFragmentComponent) this.getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated root; binding must come before any field use below,
        // such as mTweak and mLogin.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, root);

        // The details triangle and the userHolder row both end in mPresenter.onUserClicked;
        // userHolder has no bound field and is reached only by id here.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.detailsTriangle, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onDetailsTriangleClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.userHolder, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onUserNameClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.login, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onLoginClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.logout, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onLogoutClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.manageAcc, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onManageAccountClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.search, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onSearchClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.watched, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onWatchedClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.boards, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBoardsClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.settings, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onSettingsClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.about, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAboutClicked();
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.invite, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onInviteClicked();
            }
        });

        // With the flag off the tweak row is GONE and gets no listener, so FeatureToggleActivity
        // cannot be reached from the drawer.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.navdrawer_tweak)) {
            mTweak.setVisibility(View.VISIBLE);

            ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.tweak, new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onTweakClicked();
                }
            });
        } else {
            mTweak.setVisibility(View.GONE);
        }

        mSelectedTextColor = ContextCompat.getColor(getContext(), R.color.blue_500);
        mNotSelectedTextColor = ContextCompat.getColor(getContext(), R.color.gray_primary);

        // The cast requires the host activity to be a GoActivityBase. In full-bleed mode the login
        // row's top margin becomes the system bar height, so a bar of 63 px pushes the row 63 px
        // down. Its parent must be a LinearLayout for the params cast, and requestLayout makes the
        // new margin take effect.
        if (((GoActivityBase) getActivity()).isFullBleed()) {
            int paddingTop = CoreUiUtil.getSystemBarSize(getContext());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLogin.getLayoutParams();
            layoutParams.topMargin = paddingTop;
            mLogin.requestLayout();
        }

        // Called last so that any presenter callback made during takeView finds the views bound
        // and both colours set.
        mPresenter.takeView(this);

        return root;
    }

    private void onTweakClicked() {
        Intent intent = new Intent(getContext(), FeatureToggleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told on every resume, not just the first.
        mPresenter.onVisible();
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        super.onPresentationChanged(trigger);
        // Dropping and then taking the view again re-attaches the same fragment after a
        // presentation change.
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter lets go of the view before ButterKnife.reset nulls the fields, so no
        // presenter callback can reach this fragment after that point.
        mPresenter.dropView(this);

        ButterKnife.reset(this);
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_navigation_drawer;
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    //region Click handler methods
    public void onDetailsTriangleClicked() {
        // Tapping the triangle and tapping the user row have the same effect.
        mPresenter.onUserClicked();
    }

    public void onUserNameClicked() {
        mPresenter.onUserClicked();
    }

    public void onLoginClicked() {
        mPresenter.onLoginClicked();
    }

    public void onLogoutClicked() {
        mPresenter.onLogoutClicked();
    }

    public void onManageAccountClicked() {
        mPresenter.onManageAccountClicked();
    }

    public void onSearchClicked() {
        mPresenter.onSearchClicked();
    }

    public void onWatchedClicked() {
        mPresenter.onWatchedClicked();
    }

    public void onBoardsClicked() {
        mPresenter.onBoardsClicked();
    }

    public void onSettingsClicked() {
        mPresenter.onSettingsClicked();
    }

    public void onAboutClicked() {
        mPresenter.onAboutClicked();
    }

    public void onInviteClicked() {
        mPresenter.onInviteClicked();
    }

    @Override
    public void onQuestionDialogPositiveClick(int pRequestCode) {
        // The request code is ignored; the only dialog shown here is set up with target request
        // code 0. The logout is logged for analytics before the presenter acts on it.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                getSelfParentPicker(),
                getString(R.string.analytics_name_event_tid_logout));

        mPresenter.onPositiveClickOnLogoutPopup();
    }

    /**
     * Cancelling, dismissing or backing out of the logout dialog leaves the drawer unchanged.
     */
    @Override
    public void onQuestionDialogNegativeClick(int pRequestCode) {
        // do nothing
    }

    @Override
    public void onQuestionDialogDismissed(int pRequestCode) {
        // do nothing
    }

    @Override
    public void onQuestionDialogBackPressed() {
        // do nothing
    }

    //endregion

    @Override
    public void onRefresh() {
        mPresenter.onRefresh();
    }

    @Override
    public void onNavDrawerOpening() {
        mPresenter.onNavDrawerOpening();
    }

    public void setUserName(String pUsername) {
        // A null name keeps whatever text the view already shows.
        if (pUsername != null) {
            mUserName.setText(pUsername);
        }
    }

    public void navigateToSearch() {
        // In HomeActivity the search opens in place. Elsewhere, CLEAR_TOP with SINGLE_TOP brings
        // back an existing HomeActivity in the task, finishing the activities above it, instead of
        // stacking a new one. A null activity also takes the else branch, since instanceof is
        // false for null.
        if (this.getActivity() != null && this.getActivity() instanceof HomeActivity) {
            ((HomeActivity) this.getActivity()).showSearch();
        } else {
            Intent i = HomeActivity.createIntent(this.getActivity());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }

    public void navigateToBoards() {
        // Unlike settings and about, this starts BoardListActivity even when one is already
        // showing.
        startActivity(BoardListActivity.createIntent(this.getActivity()));
    }

    public void navigateToSettings() {
        // Avoids opening SettingsActivity on top of itself; navigateToAbout below does the same
        // for AboutActivity.
        if (!(this.getActivity() instanceof SettingsActivity)) {
            startActivity(SettingsActivity.createIntent(this.getActivity()));
        }

    }

    public void navigateToAbout() {
        if (!(this.getActivity() instanceof AboutActivity)) {
            startActivity(AboutActivity.createIntent(this.getActivity()));
        }
    }

    public void openShare() {
        // Does nothing when the fragment is detached. The share intent uses request code 0 and is
        // started from the activity, so any result goes to the activity's onActivityResult, not
        // this fragment's.
        if (this.getActivity() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED,
                    getSelfParentPicker(),
                    getString(R.string.analytics_name_app_share_button));

            Intent intent = new AppInviteHelper().createIntent(getContext(), mLocalizationManager);
            getActivity().startActivityForResult(intent, 0);
        }
    }

    public void navigateToIdentity() {
        startActivity(IdentityActivity.createStandardIntent(this.getActivity()));
    }

    public void navigateToWatched() {
        startActivity(WatchedFlightsActivity.createIntent(this.getActivity()));
    }

    public void updateViewBasedOnState(NavDrawerPresenter.NavDrawerState pState, NavDrawerPresenter.NavDrawerSelection pNavDrawerSelection, boolean pWithAnim) {
        // The state and selection are captured now, so the runnable applies them even if it runs
        // after an animation or a post.
        UpdateViewRunnable updateViewRunnable = new UpdateViewRunnable(pState, pNavDrawerSelection);

        // A null mContent means the views were reset in onDestroyView, so the call does nothing at
        // all.
        if (mContent != null) {
            // With animation, the content slides up by a quarter of its height and fades to alpha
            // 0 over ANIM_DURATION; the runnable then sets the rows and animates the content back.
            // getHeight() / 4 is integer division: 802 px gives -200. Without animation the update
            // is posted to mContent and runs later on the UI thread.
            if (pWithAnim) {
                mContent.animate()
                        .translationY(-mContent.getHeight() / 4)
                        .alpha(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(updateViewRunnable)
                        .setDuration(ANIM_DURATION)
                        .start();
            } else {
                mContent.post(updateViewRunnable);
            }
        }
    }

    public void showLogoutConfirmationAlert() {
        QuestionDialog confirmDialog = QuestionDialog.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_logoutdialogmessage),
                mLocalizationManager.getLocalizedString(R.string.tid_logoutconfirmationdialogdesc),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                getContext().getString(R.string.analytics_name_screen_logout_confirmation));
        // Targeting this fragment with request code 0 is how the dialog's clicks come back to the
        // QuestionDialogListener methods above.
        confirmDialog.setTargetFragment(this, 0);
        confirmDialog.show(getFragmentManager(), "QuestionDialog");
    }

    public void closeDrawer() {
        // Only a GoNavDrawerActivityBase host has a drawer to close; for any other host, or none,
        // this does nothing.
        if (getActivity() != null && getActivity() instanceof GoNavDrawerActivityBase) {
            ((GoNavDrawerActivityBase) getActivity()).closeDrawer();
        }
    }

    public void disableSmartLockAutoSignIn() {
        // instanceof is false for a null activity, so a detached fragment does nothing.
        if (getActivity() instanceof GoSmartLockActivityBase) {
            ((GoSmartLockActivityBase) getActivity()).disableSmartLockAutoSignIn();
        }
    }

    //region Dagger
    @Override
    protected NavDrawerFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The builder takes only the app component, cast to AppComponent; activityComponentBase is
        // not used.
        return DaggerNavDrawerFragment_NavDrawerFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @FragmentScope
    @Component(dependencies = AppComponent.class, modules = NavDrawerModule.class)
    public interface NavDrawerFragmentComponent extends FragmentComponent<NavDrawerFragment> {
    }
    //endregion

    private class UpdateViewRunnable implements Runnable {
        NavDrawerPresenter.NavDrawerState mState;
        NavDrawerPresenter.NavDrawerSelection mNavDrawerSelection;

        private UpdateViewRunnable(NavDrawerPresenter.NavDrawerState pState, NavDrawerPresenter.NavDrawerSelection pNavDrawerSelection) {
            mState = pState;
            mNavDrawerSelection = pNavDrawerSelection;
        }

        @Override
        public void run() {
            // The runnable can run after an animation or a post, when the activity may be gone or
            // finishing; in that case no view is touched.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // BOARDS_LIST highlights the boards row and SEARCH the search row. Any other
                // selection, including null (the == checks accept it), leaves both rows plain.
                if (mNavDrawerSelection == NavDrawerPresenter.NavDrawerSelection.BOARDS_LIST) {
                    mSearchIcon.setImageResource(R.drawable.ic_search);
                    mBoardsIcon.setImageResource(R.drawable.ic_boards_blue);
                    mSearchTextView.setTextColor(mNotSelectedTextColor);
                    mPlansAndRecentsTextView.setTextColor(mSelectedTextColor);
                    mSearch.setBackgroundResource(R.drawable.bg_general_cell_selector_transparent);
                    mBoards.setBackgroundResource(R.drawable.bg_general_selected_cell_selector);
                } else if (mNavDrawerSelection == NavDrawerPresenter.NavDrawerSelection.SEARCH) {
                    mSearchIcon.setImageResource(R.drawable.ic_search_blue);
                    mBoardsIcon.setImageResource(R.drawable.ic_boards_dark);
                    mSearchTextView.setTextColor(mSelectedTextColor);
                    mPlansAndRecentsTextView.setTextColor(mNotSelectedTextColor);
                    mSearch.setBackgroundResource(R.drawable.bg_general_selected_cell_selector);
                    mBoards.setBackgroundResource(R.drawable.bg_general_cell_selector_transparent);
                } else {
                    mSearchIcon.setImageResource(R.drawable.ic_search);
                    mBoardsIcon.setImageResource(R.drawable.ic_boards_dark);
                    mSearchTextView.setTextColor(mNotSelectedTextColor);
                    mPlansAndRecentsTextView.setTextColor(mNotSelectedTextColor);
                    mSearch.setBackgroundResource(R.drawable.bg_general_cell_selector_transparent);
                    mBoards.setBackgroundResource(R.drawable.bg_general_cell_selector_transparent);
                }

                // NOT_LOGGED_IN hides the header and shows login, every navigation row and all
                // three dicriminators. LOGGED_IN_STANDARD shows the header instead of login and
                // hides only the first dicriminator. LOGGED_IN_LOGOUT keeps just the header,
                // logout and manage account. Any other state leaves visibilities as they were, and
                // mTweak is never touched here.
                if (mState == NavDrawerPresenter.NavDrawerState.NOT_LOGGED_IN) {
                    mHeader.setVisibility(View.GONE);
                    mLogin.setVisibility(View.VISIBLE);
                    mSearch.setVisibility(View.VISIBLE);
                    mBoards.setVisibility(View.VISIBLE);
                    mWatched.setVisibility(View.VISIBLE);
                    mSettings.setVisibility(View.VISIBLE);
                    mAbout.setVisibility(View.VISIBLE);
                    mInvite.setVisibility(View.VISIBLE);
                    mLogout.setVisibility(View.GONE);
                    mManageAccount.setVisibility(View.GONE);
                    mDicriminator1.setVisibility(View.VISIBLE);
                    mDicriminator2.setVisibility(View.VISIBLE);
                    mDicriminator3.setVisibility(View.VISIBLE);
                } else if (mState == NavDrawerPresenter.NavDrawerState.LOGGED_IN_STANDARD) {
                    mHeader.setVisibility(View.VISIBLE);
                    mLogin.setVisibility(View.GONE);
                    mSearch.setVisibility(View.VISIBLE);
                    mBoards.setVisibility(View.VISIBLE);
                    mWatched.setVisibility(View.VISIBLE);
                    mSettings.setVisibility(View.VISIBLE);
                    mAbout.setVisibility(View.VISIBLE);
                    mInvite.setVisibility(View.VISIBLE);
                    mLogout.setVisibility(View.GONE);
                    mManageAccount.setVisibility(View.GONE);
                    mDicriminator1.setVisibility(View.GONE);
                    mDicriminator2.setVisibility(View.VISIBLE);
                    mDicriminator3.setVisibility(View.VISIBLE);

                    // Rotating only when the angle differs keeps a repeat update from restarting
                    // the animation; the logout state uses 180 instead of 0.
                    if (mDetailTriangle.getRotation() != 0) {
                        mDetailTriangle.animate()
                                .rotation(0)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(ANIM_DURATION)
                                .start();
                    }
                } else if (mState == NavDrawerPresenter.NavDrawerState.LOGGED_IN_LOGOUT) {
                    mHeader.setVisibility(View.VISIBLE);
                    mLogin.setVisibility(View.GONE);
                    mSearch.setVisibility(View.GONE);
                    mBoards.setVisibility(View.GONE);
                    mWatched.setVisibility(View.GONE);
                    mSettings.setVisibility(View.GONE);
                    mAbout.setVisibility(View.GONE);
                    mInvite.setVisibility(View.GONE);
                    mLogout.setVisibility(View.VISIBLE);
                    mManageAccount.setVisibility(View.VISIBLE);
                    mDicriminator1.setVisibility(View.GONE);
                    mDicriminator2.setVisibility(View.GONE);
                    mDicriminator3.setVisibility(View.GONE);

                    if (mDetailTriangle.getRotation() != 180) {
                        mDetailTriangle.animate()
                                .rotation(180)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(ANIM_DURATION)
                                .start();
                    }
                }

                // After the animated path the content sits at translationY -height/4 and alpha 0,
                // so this restores it. After the posted path it is normally already at 0 and 1,
                // and no animation starts.
                if (mContent.getTranslationY() != 0 || mContent.getAlpha() != 1) {
                    mContent.animate()
                            .translationY(0)
                            .alpha(1)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(ANIM_DURATION)
                            .start();
                }
            }
        }
    }

}
