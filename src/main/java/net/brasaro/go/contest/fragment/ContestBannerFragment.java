/*
 * Shows the contest banner either as a full-width web page or as a corner image, switching between
 * them with a ViewFlipper, and sends taps on the banner and its close button to a presenter. The
 * contest arrives as a fragment argument and is read back when the fragment's component is built,
 * which hands it to the presenter's module. onCreate injects the presenter, and onCreateView binds
 * the views before attaching the fragment to it. Public methods pick the banner type, hide the
 * banner or open the contest screen.
 */
package net.brasaro.go.contest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;

import net.brasaro.go.contest.R;
import net.brasaro.go.contest.activity.ContestActivity;
import net.brasaro.go.contest.dagger.ContestComponentProvider;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.module.ContestBannerFragmentModule;
import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.platform.dagger.PlatformComponent;

/**
 * Displays a banner with the Contest deeplink
 */
public class ContestBannerFragment extends GoFragmentBase {
    public static final String TAG = ContestBannerFragment.class.getSimpleName();

    /**
     * These values are used as ViewFlipper child indexes, so the full banner must be the first
     * child in the layout and the corner image the second.
     */
    public static final int BANNER_FULL = 0;
    public static final int BANNER_CORNER = 1;

    ContestBannerFragmentPresenter mPresenter;

    WebView mFullBanner;
    ImageView mCornerBanner;
    ViewFlipper mBannerFlipper;
    ImageView mCloseBanner;

    public static ContestBannerFragment newInstance(Contest contest) {
        ContestBannerFragment bannerFragment = new ContestBannerFragment();
        Bundle args = new Bundle();
        // createViewScopedComponent reads the contest back under this same key; changing one key
        // without the other loses the contest.
        args.putParcelable("extra_contest_key", contest);
        bannerFragment.setArguments(args);

        return bannerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inject call after super sets mPresenter, which onCreateView and the click listeners
        // rely on.
        super.onCreate(savedInstanceState);
        ((ContestBannerFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_banner, container, false);
        mBannerFlipper = (ViewFlipper) view.findViewById(R.id.contest_flipper);
        mCornerBanner = (ImageView) view.findViewById(R.id.corner_banner);
        mCloseBanner = (ImageView) view.findViewById(R.id.close_banner);
        mCloseBanner.setOnClickListener(mCloseBannerClick);
        mCornerBanner.setOnClickListener(mBannerClick);
        mFullBanner = (WebView) view.findViewById(R.id.full_banner);
        view.findViewById(R.id.full_banner_clicker).setOnClickListener(mBannerClick);
        configureWebView(mFullBanner);
        // The fragment is attached last, so anything the presenter does on attach finds every view
        // bound and the WebView configured.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with takeView in onCreateView.
        mPresenter.dropView(this);
    }

    @Override
    protected ContestBannerFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // The core graph must be a PlatformComponent, or the cast throws, and
        // ContestComponentProvider.buildContestComponent must already have run. With no arguments,
        // the module gets a null contest.
        return DaggerContestBannerFragment_ContestBannerFragmentComponent
                .builder()
                .platformComponent((PlatformComponent) coreComponent)
                .contestComponent(ContestComponentProvider.getContestComponent())
                .contestBannerFragmentModule(new ContestBannerFragmentModule(getArguments() != null ?
                        (Contest) getArguments().getParcelable("extra_contest_key") : null))
                .build();
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_name_contest_banner);
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    /**
     * bannerType picks the flipper child. BANNER_CORNER loads urlData as an image with Glide,
     * while any other value loads it as a page in the WebView. For example, (1, url) shows the
     * corner child and fetches the image.
     */
    public void setBannerDisplayType(int bannerType, String urlData) {
        mBannerFlipper.setDisplayedChild(bannerType);
        if (bannerType == BANNER_CORNER) {
            Glide.with(getActivity()).load(urlData).into(mCornerBanner);
        } else {
            mFullBanner.loadUrl(urlData);
        }
    }

    public void setContestVisibility(boolean isVisible) {
        // INVISIBLE, rather than GONE, keeps the banner's space in the layout.
        mBannerFlipper.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * The lambdas read mPresenter at click time, so they work even though these fields are set at
     * construction, before injection.
     */
    private View.OnClickListener mCloseBannerClick = (v) -> mPresenter.onBannerCloseClicked();
    private View.OnClickListener mBannerClick = (v) -> mPresenter.onBannerClicked();


    public void openBannerFragment(Contest contest) {
        startActivity(ContestActivity.createIntent(getActivity(), mPresenter.getTidUserId(), contest));
    }

    private void configureWebView(WebView bannerWebView) {
        WebSettings webSettings = bannerWebView.getSettings();
        // JavaScript runs in the banner page, and overview mode fits the page to the view's width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        // The banner is display-only; clicks are handled by the overlaying clicker view
        bannerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the link navigations the page attempts, so the banner
                // stays on the URL it was given.
                return true;
            }
        });
    }

    /**
     * Graph type built in createViewScopedComponent and cast back in onCreate.
     */
    @FragmentScope
    public interface ContestBannerFragmentComponent extends FragmentComponent<ContestBannerFragment> {}
}
