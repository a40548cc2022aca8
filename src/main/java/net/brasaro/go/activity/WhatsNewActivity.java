/*
 * Shows one welcome onboarding screen and closes when its continue button is tapped. onCreate
 * inflates the layout, wires the button to finish(), and on first creation places a
 * SimpleOnboardingFragmentV2 with the welcome title and message into the content container. The
 * fragment reports back through onPagerFragmentResumed, where the activity starts its moving logo.
 * For injection, createViewScopedComponent builds a WhatsNewActivityComponent on top of the core
 * component, and inject() expects getViewScopedComponent to hand back that same type.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import dagger.Component;

import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.fragment.onboarding.SimpleOnboardingFragment;
import net.brasaro.go.fragment.onboarding.SimpleOnboardingFragmentV2;
import net.brasaro.platform.dagger.PlatformComponent;

public class WhatsNewActivity extends GoActivityBase implements SimpleOnboardingFragmentV2.Listener {

    public static final String TAG = WhatsNewActivity.class.getSimpleName();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WhatsNewActivity.class);

        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_whatsnew);

        View continueButton = findViewById(R.id.continueBtn);
        // The button is looked up by id and null-checked, so a layout without continueBtn still
        // opens, just with no way to dismiss other than back.
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment simpleOnboardingFragment = SimpleOnboardingFragmentV2.newInstanceWithBoldMessage(R.string.onboard_welcometitle, R.string.onboard_welcomemessage);

            getSupportFragmentManager().beginTransaction().replace(R.id.whatsNewContent, simpleOnboardingFragment, SimpleOnboardingFragment.TAG).commit();
        }

    }

    @Override
    public void onPagerFragmentResumed(SimpleOnboardingFragmentV2 fragment) {
        fragment.showMovingLogo();
    }

    @Override
    protected void inject() {
        // The cast only holds because createViewScopedComponent below returns a
        // WhatsNewActivityComponent.
        WhatsNewActivityComponent component = (WhatsNewActivityComponent) getViewScopedComponent();
        component.inject(this);
    }

    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_whatsnew);
    }

    @Override
    protected WhatsNewActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The cast requires the core component passed in to also be a PlatformComponent, the only
        // dependency the component declares; anything else throws ClassCastException.
        return DaggerWhatsNewActivity_WhatsNewActivityComponent.builder().platformComponent((PlatformComponent) coreComponent).build();
    }

    @ActivityScope
    @Component(dependencies = PlatformComponent.class)
    public interface WhatsNewActivityComponent extends ActivityComponent<WhatsNewActivity> {

    }
}
