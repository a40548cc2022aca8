/*
 * Opens incoming deep links by hosting a DeeplinkFragment. The fragment gets the launching Intent
 * and two flags set by the static intent factories: one marks a widget launch, the other asks to
 * clear the task. On a fresh start the activity also reports an opened Facebook push through the
 * injected AnalyticsDispatcher. On every creation it hands itself to the AppsFlyer SDK for deep
 * link data. The dispatcher comes from the Dagger component built in createViewScopedComponent and
 * applied in inject().
 */
package net.brasaro.go.activity.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsUtils;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.DeeplinkFragment;

/**
 * Deeplink activity is used as proxy activity for deeplinks being opened by the app.
 */
public class DeepLinkActivity extends GoActivityBase {
    public static final String TAG = DeepLinkActivity.class.getSimpleName();

    /**
     * Marks the intent as a widget launch and leaves the clear-task extra unset, so onCreate reads
     * that extra with its default of true.
     */
    public static Intent createIntentForWidget(Context pContext) {
        Intent intent = new Intent(pContext, DeepLinkActivity.class);
        intent.putExtra("from_widget", true);
        return intent;
    }

    public static Intent createIntent(Context pContext, boolean isNeedClearTask) {
        Intent intent = new Intent(pContext, DeepLinkActivity.class);
        // Stores the caller's choice explicitly, so onCreate's default of true applies only to
        // intents built some other way.
        intent.putExtra("clear_Task", isNeedClearTask);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deeplink);

        // Runs only on a first creation, because after a recreation the fragment manager restores
        // the existing fragment and adding again would stack a second one under the same tag.
        if (savedInstanceState == null) {
            // Missing extras fall back to false for the widget flag and true for clear task. For
            // example, createIntentForWidget yields true and true, while createIntent(ctx, false)
            // yields false and false.
            DeeplinkFragment fragment = DeeplinkFragment.newInstance(getIntent(),
                    getIntent().getBooleanExtra("from_widget", false),
                    getIntent().getBooleanExtra("clear_Task", true));
            addFragment(fragment, R.id.content, DeeplinkFragment.TAG);
        }

        // Guarded the same way, so a recreated activity, which receives a non-null state, does not
        // log the same push open twice.
        if (savedInstanceState == null) {
            handleFacebookPush();
        }
        // Unlike the two guarded steps above, this runs on every onCreate, including after
        // recreation.
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }

    @Override
    protected void inject() {
        ((DeepLinkActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    protected DeepLinkActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The cast requires the CoreComponent passed in to be an AppComponent and throws
        // ClassCastException otherwise.
        return DaggerDeepLinkActivity_DeepLinkActivityComponent.builder()
                .appComponent((AppComponent) appComponent)
                .deepLinkActivityModule(new DeepLinkActivityModule())
                .build();
    }

    @Override
    protected boolean showFloatingView() {
        return false;
    }

    @Override
    protected boolean participatesInAppStartTracking() {
        return false;
    }

    /**
     * Written by the members injector; handleFacebookPush dereferences it, so it must be set
     * before that method runs.
     */
    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @ActivityScope
    public interface DeepLinkActivityComponent extends ActivityComponent<DeepLinkActivity> {
    }

    public class DeepLinkActivityModule {
    }

    private void handleFacebookPush() {
        Intent intent = getIntent();
        // Intents without the payload extra produce no event here.
        if (intent.hasExtra("KEY_FACEBOOK_PUSH_PAYLOAD")) {
            final Bundle fbPushPayload = intent.getBundleExtra("KEY_FACEBOOK_PUSH_PAYLOAD");
            // The campaign id is extracted inside fillContext, so it runs when the dispatcher asks
            // for context data rather than at this call. The payload is held in a final local so
            // the anonymous class can capture it.
            mAnalyticsDispatcher.logSpecial(
                    AnalyticsEvent.EVENT,
                    "FbPushNotificationOpened",
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put("FbCampaignId",
                                    FacebookAnalyticsUtils.extractCampaignId(fbPushPayload));
                        }
                    });
        }
    }
}
