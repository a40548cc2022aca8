/*
 * Shows a contest page in a WebView under a toolbar and serves as the view that
 * ContestFragmentPresenter is given. newInstance stores a user id and a Contest as arguments, and
 * createViewScopedComponent reads them to build the injection component, so onCreate injects the
 * presenter before onCreateView hands the view over with takeView. Link taps inside the page are
 * passed to the presenter instead of being followed. The public methods set the title, load pages,
 * start the login activity and share to several apps, reporting each share outcome back to the
 * presenter; Facebook dialog results arrive through the CallbackManager that handleActivityResult
 * feeds.
 */
package net.brasaro.go.contest.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import javax.inject.Inject;

import net.brasaro.go.contest.R;
import net.brasaro.go.contest.activity.ContestActivity;
import net.brasaro.go.contest.fragment.dialog.AppNotFoundDialog;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.module.ContestFragmentModule;
import net.brasaro.go.contest.presenter.ContestFragmentPresenter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.tid.TidForceStart;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public class ContestFragment extends GoFragmentBase {

    public static final String TAG = ContestFragment.class.getSimpleName();
    public static final String KEY_TID_USER_ID = "TidUserId";
    public static final String KEY_CONTEST = "Contest";
    public static final int REQUEST_TID = 111;
    /**
     * Used as a prefix match against the Messenger error message, to tell a missing app apart from
     * other share errors.
     */
    public static final String FACEBOOK_MESSENGER_NOT_INSTALLED_ERROR = "Unable to show the provided content via the web or the installed version of the Facebook app.";

    @Inject
    ContestFragmentPresenter mPresenter;

    /**
     * Created once in onCreate and shared by both Facebook dialogs; it only sees the results that
     * handleActivityResult passes in.
     */
    CallbackManager mCallbackManager;

    Toolbar mToolbar;
    TextView mToolbarTitle;

    WebView mWebView;
    /**
     * Set by loadWebViewUrl and read and reset by onPageFinished, so it applies to just one
     * finished load.
     */
    boolean mIsClearHistory;

    /**
     * The arguments must be set here because createViewScopedComponent reads them; a fragment
     * built with the bare constructor has null arguments and fails there.
     */
    public static ContestFragment newInstance(String tidUserId, Contest contest) {
        ContestFragment contestFragment = new ContestFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TID_USER_ID, tidUserId);
        arguments.putParcelable(KEY_CONTEST, contest);
        contestFragment.setArguments(arguments);

        return contestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ContestFragmentComponent) getViewScopedComponent()).inject(this);
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contest, container, false);

        mToolbar = (Toolbar) rootView.findViewById(R.id.activityToolbar);
        mToolbarTitle = (TextView) rootView.findViewById(R.id.toolbarTitle);

        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through the activity's back handling, the same path as
                // the system back key.
                getActivity().onBackPressed();
            }
        });

        mWebView = (WebView) rootView.findViewById(R.id.contest_webview);
        configureWebView(mWebView);

        // The view is handed over only after the toolbar title and WebView exist, since setTitle
        // and loadWebViewUrl dereference them.
        mPresenter.takeView(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.dropView(this);
    }

    @Override
    protected ContestFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        // Values stored by newInstance.
        String tidUserId = getArguments().getString(KEY_TID_USER_ID);
        Contest contest = getArguments().getParcelable(KEY_CONTEST);

        // The casts require a core component that is a FlightsPlatformComponent and an activity
        // component that is a ContestActivity.ContestActivityComponent; any other host throws
        // ClassCastException.
        return DaggerContestFragment_ContestFragmentComponent.builder().flightsPlatformComponent((FlightsPlatformComponent) coreComponent)
                .contestFragmentModule(new ContestFragmentModule(tidUserId, contest)).contestActivityComponent((ContestActivity.ContestActivityComponent) activityComponent).build();
    }

    public void setTitle(String title) {
        mToolbarTitle.setText(title);
    }

    /**
     * loadUrl only starts the load, so the flag set afterwards is still in place when
     * onPageFinished runs for this page.
     */
    public void loadWebViewUrl(String url, boolean clearHistory) {
        mWebView.loadUrl(url);
        mIsClearHistory = clearHistory;
    }

    public void openLoginActivity(String acticityClass, TidForceStart tidForceStart) {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), acticityClass);
        // The enum's ordinal is sent, so the receiving activity depends on the declaration order
        // of TidForceStart.
        intent.putExtra("forcestart", tidForceStart.ordinal());
        // Started from the activity, so the result reaches the activity's onActivityResult rather
        // than this fragment's.
        getActivity().startActivityForResult(intent, REQUEST_TID);
    }

    /**
     * Returns false when the press was used to step back in the page history, and true when the
     * caller should handle the back press itself.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any result with code RESULT_OK, 201 or 202 that carries a
        // "userid" extra counts as a login.
        if ((resultCode == Activity.RESULT_OK
                        || resultCode == 201
                        || resultCode == 202)
                && data != null
                && data.getExtras() != null
                && data.getExtras().containsKey("userid")) {
            mPresenter.onUserLoggedIn(data.getExtras().getString("userid"));
        }

        // Always forwarded, whether or not a login was found, so the Facebook dialogs can receive
        // their results.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // public API

    public void shareFacebook(ShareLinkContent content) {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        // Cancels are ignored, and any error at all is reported as the app not being installed.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                mPresenter.onShareSuccessful("facebook");
            }

            @Override
            public void onCancel() {
                // no analytics for user cancel
            }

            @Override
            public void onError(FacebookException error) {
                mPresenter.onShareAppNotInstalled("facebook");
            }
        });

        ShareDialog.show(getActivity(), content);
    }

    public void shareFacebookMessenger(ShareLinkContent content) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                mPresenter.onShareSuccessful("facebook-messenger");
            }

            @Override
            public void onCancel() {
                // no analytics for user cancel
            }

            @Override
            public void onError(FacebookException e) {
                // Only errors whose message begins with the known text are reported; all other
                // errors are dropped without a report.
                if (e.getMessage().startsWith(FACEBOOK_MESSENGER_NOT_INSTALLED_ERROR)) {
                    mPresenter.onShareAppNotInstalled("facebook-messenger");
                }
            }
        });

        MessageDialog.show(getActivity(), content);
    }

    public void shareWhatsApp(String content) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);

        Uri uri = Uri.parse("whatsapp://send").buildUpon().appendQueryParameter("text", content).build();
        sendIntent.setData(uri);

        try {
            startActivity(sendIntent);
            // Success is recorded as soon as an app accepts the intent, not when a message is
            // actually sent.
            mPresenter.onShareSuccessful("whatsapp");
        } catch (ActivityNotFoundException e) {
            SLOG.e(TAG, "Error during sharing Contest with WhatsApp!", e);
            mPresenter.onShareAppNotInstalled("whatsapp");
        }
    }

    public void shareGeneric(String content, String subject, String title) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // Html.fromHtml turns the markup into styled text, so "<b>Win</b>" is sent as a bold
            // "Win".
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
            startActivity(Intent.createChooser(emailIntent, title));
            // Recorded once the chooser is shown, before a target is picked; failures are only
            // logged and produce no not-installed report.
            mPresenter.onShareSuccessful("contacts");
        } catch (Exception e) {
            SLOG.e(TAG, "Error during generic Contest sharing!", e);
        }
    }

    public void shareTwitter(String shareUrl, String text) {
        try {
            Intent twIntent = new Intent(Intent.ACTION_VIEW);

            // A plain web address, so any app that handles http links can open it;
            // ActivityNotFoundException only occurs when none can.
            Uri uri =
                    Uri.parse("http://www.twitter.com/share")
                       .buildUpon()
                       .appendQueryParameter("url", shareUrl)
                       .appendQueryParameter("text", text)
                       .build();

            twIntent.setData(uri);

            startActivity(twIntent);
            mPresenter.onShareSuccessful("twitter");
        } catch (ActivityNotFoundException ee) {
            SLOG.e(TAG, "Error during sharing Contest with Twitter!!", ee);
            mPresenter.onShareAppNotInstalled("twitter");
        }
    }

    public void showAppNotFoundDialog(String message) {
        // mLocalizationManager is a GoFragmentBase field, filled by the members injector before
        // this can run.
        final String okButtonText = mLocalizationManager.getLocalizedString(R.string.common_okcaps);
        AppNotFoundDialog appNotFoundDialog = AppNotFoundDialog.newInstance(message, okButtonText);
        appNotFoundDialog.show(getFragmentManager(), "");
    }

    // private API

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView bannerWebView) {
        WebSettings webSettings = bannerWebView.getSettings();
        // JavaScript is enabled for the contest page, which is why the lint warning is suppressed
        // on this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

        bannerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following the link itself; the presenter
                // receives the URL instead.
                mPresenter.onProcessWebViewUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Clearing after the new page finishes leaves it as the only history entry, so
                // canGoBack is false and onBackPressed returns true, letting the back press leave
                // the screen.
                if (mIsClearHistory) {
                    mWebView.clearHistory();
                    mIsClearHistory = false;
                }
            }

        });
    }

    @Override
    public String getName() {
        // Needs an attached context, because getContext() supplies the string resource.
        return getContext().getString(R.string.analytics_name_screen_contest);
    }

// Components

    @FragmentScope
    public interface ContestFragmentComponent extends FragmentComponent<ContestFragment> {
    }
}
