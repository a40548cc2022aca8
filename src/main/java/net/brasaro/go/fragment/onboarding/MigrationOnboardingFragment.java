/*
 * Shows a migration screen whose image, title, description and button text are passed in as
 * resource ids and turned into strings when the view is created. onCreate injects the base-class
 * dependencies through the component built in createViewScopedComponent, including
 * mLocalizationManager, which onCreateView needs. onCreateView then binds the views, checks the
 * arguments, fills in the text and picks one of two image views using the new-navigation flag.
 * newInstance always sets that flag to false.
 */
package net.brasaro.go.fragment.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.onboarding.MigrationOnboardingModule;

/*
 * Onboarding fragment with 4 fields taken from resources: image to display, title, description and button text.
 * When the user clicks the Button, they are sent to the Play Store page of the main app.
 */
@Layout(R.layout.fragment_onboarding_migration)
public class MigrationOnboardingFragment extends GoFragmentBase {
    public static final String TAG = MigrationOnboardingFragment.class.getSimpleName();
    /**
     * These argument keys are shared by newInstance and onCreateView; renaming one side alone
     * makes the lookups miss.
     */
    private static final String BUNDLE_KEY_IMAGE = "image";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_DESC = "desc";
    private static final String BUNDLE_KEY_BUTTON = "button";
    private static final String BUNDLE_KEY_NEW_NAVIGATION = "newnavigation";

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.desc)
    TextView mDesc;
    @InjectView(R.id.icon)
    ImageView mIcon;
    @InjectView(R.id.skyscannerLogo)
    ImageView mSkyscannerLogo;

    /**
     * All four parameters are resource ids, stored as ints and resolved only in onCreateView.
     * Keeping them in the arguments bundle means they are restored when Android recreates the
     * fragment.
     */
    public static MigrationOnboardingFragment newInstance(int pImageRes, int pTitleRes, int pDescRes, int pButtonRes) {
        MigrationOnboardingFragment fragment = new MigrationOnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_IMAGE, pImageRes);
        bundle.putInt(BUNDLE_KEY_TITLE, pTitleRes);
        bundle.putInt(BUNDLE_KEY_DESC, pDescRes);
        bundle.putInt(BUNDLE_KEY_BUTTON, pButtonRes);
        // False sends onCreateView down the branch that shows mIcon and hides mSkyscannerLogo.
        bundle.putBoolean(BUNDLE_KEY_NEW_NAVIGATION, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection sits in onCreate because Android calls it before onCreateView, which reads
        // mLocalizationManager.
        super.onCreate(savedInstanceState);
        ((MigrationOnboardingFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the base class returns a ViewGroup; ButterKnife then binds the four
        // @InjectView fields through MigrationOnboardingFragment$$ViewInjector.
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        if (rootView != null) {
            // The button has no injected field, so it is looked up directly. If no button id was
            // passed, it keeps the text from the layout.
            Button mStoreNavigation = (Button) rootView.findViewById(R.id.storeNavigation);
            if (getArguments().containsKey(BUNDLE_KEY_BUTTON)) {
                mStoreNavigation.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_BUTTON)));
            }
            mStoreNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MigrationOnboardingFragment.this.onStoreNavigationClick();
                }
            });
        }

        // Throws IllegalArgumentException when there are no arguments at all, or when the image or
        // title id is missing.
        if (getArguments() == null || !getArguments().containsKey(BUNDLE_KEY_IMAGE)
                || !getArguments().containsKey(BUNDLE_KEY_TITLE) || !getArguments().containsKey(BUNDLE_KEY_IMAGE)) {
            throw new IllegalArgumentException(this + " invalid parameters");
        }

        // Bundle.getBoolean returns false for an absent key, so fragments without the flag take
        // the mIcon branch.
        boolean isNewNavigation = getArguments().getBoolean(BUNDLE_KEY_NEW_NAVIGATION);
        mTitle.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_TITLE)));
        mDesc.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DESC)));

        // Both image views get an explicit visibility, so the result does not depend on the
        // layout's defaults. The image id goes only to the view that is visible.
        if (isNewNavigation){
            mIcon.setVisibility(View.GONE);
            mSkyscannerLogo.setVisibility(View.VISIBLE);
            mSkyscannerLogo.setImageResource(getArguments().getInt(BUNDLE_KEY_IMAGE));
        } else {
            mSkyscannerLogo.setVisibility(View.GONE);
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(getArguments().getInt(BUNDLE_KEY_IMAGE));
        }


        return rootView;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    protected MigrationOnboardingFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The app component is cast to AppBaseComponent, so any other CoreComponent type fails
        // here with ClassCastException. A new MigrationOnboardingModule is created on every call.
        return DaggerMigrationOnboardingFragment_MigrationOnboardingFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .migrationOnboardingModule(new MigrationOnboardingModule())
                .build();
    }

    /*
     * Event handlers
     */

    // The user has clicked the Button -- we open the main app's page in the Play Store, falling back to the web store
    void onStoreNavigationClick() {
        // startActivity throws ActivityNotFoundException when nothing handles the market: scheme.
        // The web fallback is not wrapped, so if it also finds no handler, the exception reaches
        // the caller.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.brasaro.android.main")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.brasaro.android.main")));
        }
    }

    /**
     * Fragment-scoped component; its implementation comes from the builder used in
     * createViewScopedComponent.
     */
    @FragmentScope
    public interface MigrationOnboardingFragmentComponent extends FragmentComponent<MigrationOnboardingFragment> {
    }
}
