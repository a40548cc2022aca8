/*
 * Shows a page in an embedded WebView inside a fragment that gets its presenter from a
 * fragment-scoped Dagger component. The start URL travels in the fragment arguments under KEY_URL,
 * and onCreate posts the first load. onSaveInstanceState writes the current URL and the WebView's
 * own state into the same bundle, which onCreate later reads back and restores. Each accepted
 * loadUrl call raises mClearHistoryOnFinish, which the WebViewClient consumes when the page
 * finishes, so that page becomes the oldest history entry. The progress bar fades in at 0 percent
 * and out at 100, and the presenter is attached in onCreateView and detached in onDestroyView.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.Module;
import dagger.Provides;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.presenter.WebBrowserPresenter;
import net.brasaro.flights.bookingdetails.presenter.WebBrowserPresenterImpl;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;

public class WebViewFragment extends GoFragmentBase {

    /**
     * Serves as the key both for the start URL in the arguments bundle and for the current URL in
     * the saved-state bundle.
     */
    private static final String KEY_URL = "webview_key";

    public static final String TAG = WebViewFragment.class.getSimpleName();

    WebView mWebView;
    ProgressBar mProgressBar;

    Toolbar mToolbar;
    TextView mToolBarTitle;

    private String mUrl;

    /**
     * Set by every accepted loadUrl call and cleared by MyWebViewClient.onPageFinished, the only
     * place where history is cleared.
     */
    private boolean mClearHistoryOnFinish;

    @Inject
    WebBrowserPresenter mPresenter;

    /**
     * A null or empty initUrl is stored as is; onCreate skips the load for null, and loadUrl
     * ignores an empty string.
     */
    public static WebViewFragment newInstance(String initUrl) {

        WebViewFragment frag = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, initUrl);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((WebViewFragmentComponent) getViewScopedComponent()).inject(this);

        // A null bundle means a fresh start, so the URL comes from the arguments; otherwise the
        // URL and the WebView state come from the saved bundle and no page is loaded anew.
        if (savedInstanceState == null) {
            mUrl = getArguments().getString(KEY_URL);

            if (mUrl != null) {
                // Posted instead of called directly because mWebView is only assigned in
                // onCreateView, which runs after onCreate; the runnable runs once the current
                // main-thread message has finished.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl(mUrl);
                    }
                });
            }

        } else {
            // Defaults to null when the saved bundle has no URL entry, so mUrl stays null until
            // the next loadUrl.
            mUrl = savedInstanceState.getString(KEY_URL, null);
            restoreWebviewState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URL and the WebView history share outState, and restoreWebviewState later reads the
        // history back from this same bundle.
        outState.putString(KEY_URL, mUrl);
        saveWebviewState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_webview, null);
        mToolbar = (Toolbar) mainView.findViewById(R.id.activityToolbar);
        mToolBarTitle = (TextView) mainView.findViewById(R.id.toolBarTitle);
        mWebView = (WebView) mainView.findViewById(R.id.webview);
        mProgressBar = (ProgressBar) mainView.findViewById(R.id.webProgressBar);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Uses cached copies only while they are still valid, and otherwise the network.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // The layout may lack a toolbar. When it is present it becomes the host's action bar,
        // which requires the host activity to be a GoActivityBase, or the cast throws
        // ClassCastException.
        if (mToolbar != null) {
            GoActivityBase activityBase = ((GoActivityBase) getActivity());
            activityBase.setSupportActionBar(mToolbar);

            ActionBar actionBar = activityBase.getSupportActionBar();
            if ((null != actionBar)) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }

        setUpWebView();

        // Attached only after the views and WebView settings exist, and paired with dropView in
        // onDestroyView; mPresenter must already have been injected in onCreate.
        mPresenter.takeView(this);

        return mainView;
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base class tears the view down, mirroring takeView in onCreateView.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    /**
     * Load (or reload) a URL.
     *
     * @param url the URL to load.
     */
    public void loadUrl(String url) {
        // Null and empty URLs are ignored, leaving mUrl, the flag and the current page unchanged.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            mClearHistoryOnFinish = true;
            mWebView.loadUrl(url);
            // History is cleared once this page has loaded, making it the start of the back stack,
            // so onBackPressed will not return to earlier pages.
        }
    }

    /**
     * Handle back events.
     *
     * @return true if the back navigation was handled by the web view, false otherwise.
     */
    public boolean onBackPressed() {
        boolean handled = false;

        // Steps back only within the WebView history; because history is cleared once each loaded
        // page finishes, this returns false on that first page and the caller must handle back
        // itself.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        }

        return handled;
    }

    public void saveWebviewState(final Bundle outState) {
        mWebView.saveState(outState);
    }

    public void restoreWebviewState(final Bundle inState) {
        // Posted so the restore runs after onCreateView has assigned mWebView, since this is
        // called from onCreate; the runnable keeps inState until then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mWebView.restoreState(inState);
            }
        });
    }

    private void setUpWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 0 fades the bar in and shows it when the fade starts, 100 fades it out
                // and hides it when the fade ends, and values in between only move the bar.
                if (0 == newProgress) {
                    mProgressBar.animate()
                            .alpha(1)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            })
                            .start();
                } else if (100 == newProgress) {
                    // A new listener is set here because animate() returns the view's single
                    // ViewPropertyAnimator, so the fade-in listener would otherwise stay attached.
                    mProgressBar.animate()
                            .alpha(0)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            })
                            .start();
                }
                // Runs for every value, including 0 and 100, so the bar always shows the latest
                // reported percentage.
                mProgressBar.setProgress(newProgress);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage (localStorage and sessionStorage) are both switched on for
        // every loaded page.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // Use a wide viewport and zoom out so the content fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Hide the in-built zoom control
        webSettings.setDisplayZoomControls(false);

        // Enable remote debugging of web view in debuggable builds, viewable with chrome://inspect in a normal Chrome browser
        if (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Keep navigation to links inside the web view
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Returning false for every URL lets the WebView load the link itself instead of handing
         * it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlToBeLoaded) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is reset before clearing, so only the first page to finish after a loadUrl
            // call clears history, and later link navigations build history normally.
            if (mClearHistoryOnFinish) {
                mClearHistoryOnFinish = false;
                view.clearHistory();
            }
        }
    }

    @Override
    protected WebViewFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // The two casts require the app component to be a BookingDetailsComponent and the activity
        // component a MultiTicketActivityComponent, or a ClassCastException is thrown; each built
        // component gets its own WebViewModule.
        return DaggerWebViewFragment_WebViewFragmentComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .multiTicketActivityComponent((MultiTicketActivity.MultiTicketActivityComponent) activityComponent)
                .webViewModule(new WebViewModule())
                .build();
    }

    /**
     * Takes bindings from both the booking-details component and the multi-ticket activity
     * component, and adds the presenter binding from WebViewModule.
     */
    @FragmentScope
    @dagger.Component(dependencies = {
            BookingDetailsComponent.class,
            MultiTicketActivity.MultiTicketActivityComponent.class,
    }, modules = {
            WebViewModule.class
    })
    public interface WebViewFragmentComponent extends FragmentComponent<WebViewFragment> {
    }

    @Module
    public class WebViewModule {
        /**
         * Creates a new WebBrowserPresenterImpl on each call; FragmentScope makes each built
         * component keep and reuse the first one.
         */
        @FragmentScope
        @Provides
        WebBrowserPresenter provideMultiTicketPresenter() {
            return new WebBrowserPresenterImpl();
        }
    }
}
