/*
 * Keeps the navigation drawer in step with login status and turns menu taps into navigation.
 * initState reads the identity handler to set mState and pushes it, with the highlighted entry, to
 * the view; it runs on load, on visibility, on refresh and after a confirmed logout. Each menu tap
 * asks the view to close the drawer and posts the navigation to mHandler, which runs it
 * NAVDRAWER_LAUNCH_DELAY milliseconds later, so the close starts first. onLoad must run before any
 * tap handler, because it creates mHandler.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;
import android.os.Handler;

import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.fragment.NavDrawerFragment;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class NavDrawerPresenterImpl extends FragmentPresenter<NavDrawerFragment> implements NavDrawerPresenter {

    private static final String TAG = NavDrawerPresenterImpl.class.getSimpleName();

    /**
     * Milliseconds, as postDelayed expects.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 300;

    private final TravellerIdentityHandler mTravellerIdentity;
    private final GlobalLoginLogoutHandler mGlobalLoginLogoutHandler;
    /**
     * Created in onLoad with the no-argument constructor, so it posts to the Looper of the thread
     * that ran onLoad.
     */
    Handler mHandler;
    /**
     * Null until initState first runs.
     */
    NavDrawerState mState;

    public NavDrawerPresenterImpl(TravellerIdentityHandler pTravellerIdentity, GlobalLoginLogoutHandler pGlobalLoginLogoutHandler) {
        this.mTravellerIdentity = pTravellerIdentity;
        this.mGlobalLoginLogoutHandler = pGlobalLoginLogoutHandler;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        initState();
        mHandler = new Handler();
    }

    @Override
    public void onUserClicked() {
        SLOG.d(TAG, "onUserClicked ");
        // Toggles between the two logged-in states, so LOGGED_IN_STANDARD becomes LOGGED_IN_LOGOUT
        // and back; NOT_LOGGED_IN is left as it is.
        if (mState == NavDrawerState.LOGGED_IN_STANDARD) {
            mState = NavDrawerState.LOGGED_IN_LOGOUT;
        } else if (mState == NavDrawerState.LOGGED_IN_LOGOUT) {
            mState = NavDrawerState.LOGGED_IN_STANDARD;
        }
        if (getView() != null) {
            // Passes true as the last argument, unlike the other state pushes in this class, which
            // pass false.
            getView().updateViewBasedOnState(mState, getNavDrawerSelection(), true);
        }
    }

    @Override
    public void onSearchClicked() {
        SLOG.d(TAG, "onSearchClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is checked again because it may be gone by the time the delay ends.
                if (getView() != null) {
                    getView().navigateToSearch();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onBoardsClicked() {
        SLOG.d(TAG, "onBoardsClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().navigateToBoards();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onSettingsClicked() {
        SLOG.d(TAG, "onSettingsClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().navigateToSettings();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onAboutClicked() {
        SLOG.d(TAG, "onAboutClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().navigateToAbout();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onInviteClicked() {
        SLOG.d(TAG, "onInviteClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().openShare();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onLoginClicked() {
        SLOG.d(TAG, "onLoginClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().navigateToIdentity();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onLogoutClicked() {
        SLOG.d(TAG, "onLogoutClicked ");
        if (getView() != null) {
            // The logout itself happens only after confirmation, in onPositiveClickOnLogoutPopup.
            getView().showLogoutConfirmationAlert();
        }
    }

    @Override
    public void onVisible() {
        SLOG.d(TAG, "onVisible ");
        // Re-reads login status each time, so a login or logout since the last read is reflected.
        initState();
    }

    @Override
    public void onRefresh() {
        SLOG.d(TAG, "onRefresh ");
        initState();
    }

    @Override
    public void onManageAccountClicked() {
        SLOG.d(TAG, "onLogoutClicked ");
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    // Opens the same identity screen as onLoginClicked.
                    getView().navigateToIdentity();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onNavDrawerOpening() {
        // Redraws without changing mState, so a logout toggle made earlier stays as it was.
        if (getView() != null)
            getView().updateViewBasedOnState(mState, getNavDrawerSelection(), false);
    }

    @Override
    public void onPositiveClickOnLogoutPopup() {

        // Logs out, notifies the global handler and turns off Smart Lock auto sign-in before the
        // delayed initState re-reads login status and redraws the drawer.
        mTravellerIdentity.logout();
        mGlobalLoginLogoutHandler.onLogout();
        if (getView() != null) {
            getView().disableSmartLockAutoSignIn();
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // No view check here; initState guards each of its own view calls.
                initState();
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onWatchedClicked() {
        if (getView() != null) {
            getView().closeDrawer();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().navigateToWatched();
                }
            }
        }, NAVDRAWER_LAUNCH_DELAY);
    }

    private void initState() {
        if (mTravellerIdentity.user().isLoggedIn()) {
            // Any earlier LOGGED_IN_LOGOUT toggle is reset to the standard state here.
            mState = NavDrawerState.LOGGED_IN_STANDARD;
            if (getView() != null) {
                getView().setUserName(mTravellerIdentity.user()
                        .username());
            }
        } else {
            mState = NavDrawerState.NOT_LOGGED_IN;
        }

        if (getView() != null)
            getView().updateViewBasedOnState(mState, getNavDrawerSelection(), false);
    }

    /**
     * Returns SEARCH only when the hosting activity is a HomeActivity; with another activity, with
     * no view, or if the lookup throws, it returns NONE. BOARDS_LIST is never returned here.
     */
    private NavDrawerSelection getNavDrawerSelection() {
        NavDrawerSelection retVal = NavDrawerSelection.NONE;
        if (getView() != null) {
            try {
                if (getView().getActivity() instanceof HomeActivity) {
                    retVal = NavDrawerSelection.SEARCH;
                }
            } catch (Exception e) {

            }
        }
        return retVal;
    }
}
