/*
 * Shows an account-management web page inside a fragment, with a session cookie set for the page's
 * host before the page loads. The URL and cookie travel as fragment arguments from newInstance and
 * are read in onCreate. They are used in onCreateView once the views are bound, since initWebView
 * needs the bound web view. A progress holder stays visible until a page finishes loading.
 * onResume sets the action bar title and back icon, and onDestroyView unbinds the views.
 */
package net.brasaro.go.fragment.identity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.net.MalformedURLException;
import java.net.URL;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.util.logging.SLOG;

@Layout(R.layout.fragment_manage_account)
public class ManageAccountFragment extends GoFragmentBase {

    public static final String TAG = "ManageAccountFragment";
    public static final String BUNDLE_URL = "extra_url";
    public static final String BUNDLE_COOKIE = "extra_cookie";
    /**
     * Cookie name; the value sent is this key, an equals sign and the passed cookie.
     */
    public final String COOKIE_KEY = "ssaccounts";
    @InjectView(R.id.manage_account_web_view)
    WebView mManageAccountWebView;
    @InjectView(R.id.progressBarHolder)
    View mProgressBarHolder;
    private String mUrl;
    private String mCookie;

    /**
     * Either argument may be null, and onCreate then stores null for it.
     */
    public static ManageAccountFragment newInstance(String pUrl, String pCookie) {
        ManageAccountFragment fragment = new ManageAccountFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_URL, pUrl);
        args.putString(BUNDLE_COOKIE, pCookie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected component fills base-class fields such as mLocalizationManager, which
        // onResume reads. The arguments are then copied so mUrl and mCookie are set before
        // onCreateView runs.
        super.onCreate(savedInstanceState);

        ((ManageAccountFragmentComponent) getViewScopedComponent()).inject(this);

        if (getArguments() != null) {
            mUrl = getArguments().getString(BUNDLE_URL);
            mCookie = getArguments().getString(BUNDLE_COOKIE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_account, container, false);
        // Views must be bound before initWebView, which dereferences the web view straight away.
        ButterKnife.inject(this, view);
        initWebView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_manageaccount));
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_light);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so any later callback sees a null progress holder.
        ButterKnife.reset(this);
    }

    private void initWebView() {
        //Enable JavaScript
        mManageAccountWebView.getSettings().setJavaScriptEnabled(true);
        //Handles what happens when various events occur during loading of the web page
        mManageAccountWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page can finish after onDestroyView has reset the views, so the holder is
                // checked before it is hidden.
                if (mProgressBarHolder != null) {
                    mProgressBarHolder.setVisibility(View.INVISIBLE);
                }
            }
        });

        //Sets the session cookie for the URL's host
        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String plainTextCookie = mCookie;
        try {
            URL makeURL = new URL(mUrl);
            String host = makeURL.getHost();
            String cookieString = COOKIE_KEY + "=" + plainTextCookie;
            cookieManager.setCookie(host, cookieString);
            SLOG.d(TAG, "host=" + host);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        //Ensures the cookie's values are actually set
        //On older versions, use CookieSyncManager()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the sync manager pushes cookies to storage; from Lollipop on, flush
            // does that. Both run before loadUrl so the cookie is in place for the first request.
            CookieSyncManager cookieSyncManager = android.webkit.CookieSyncManager.createInstance(getActivity());
            cookieSyncManager.sync();
        } else {
            cookieManager.flush();
        }

        mManageAccountWebView.loadUrl(mUrl);
    }

    @Override
    protected ManageAccountFragmentComponent createViewScopedComponent(CoreComponent appComponent,
                                                                       ActivityComponentBase activityComponentBase) {
        // Only the app component is passed to the builder and the activity component is not used.
        // The cast throws if the core component is not an AppComponent.
        return DaggerManageAccountFragment_ManageAccountFragmentComponent.builder().appComponent(((AppComponent)appComponent)).build();
    }

    @FragmentScope
    public interface ManageAccountFragmentComponent extends FragmentComponent<ManageAccountFragment> {
    }
}
