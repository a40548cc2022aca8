/*
 * Screen that shows car hire quotes for one Group inside a CarHireQuoteListFragment. On first
 * launch it reads the group and search config from intent extras; after recreation it takes the
 * group from saved state. The list fragment's error callbacks end the screen with RESULT_OK and a
 * flag telling the caller whether to restart the search or start a new one. Back and home presses
 * are also logged to analytics. Injection uses an activity-scoped component built from the car
 * hire quote core component.
 */
package com.brasaro.attachments.carhire.quote.UI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;

import com.brasaro.attachment.carhire.platform.UI.activity.CarHireBaseActivity;
import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;
import com.brasaro.attachments.carhire.quote.R;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.di.CarHireAttachmentQuoteComponent;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;

public class CarHireQuoteActivity extends CarHireBaseActivity implements CarHireErrorHandlingBaseFragment.Listener {

    /**
     * GROUP_TAG and CONFIG_TAG are the intent extra keys read on first launch; saved state uses
     * the KEY_CARHIRE_ keys declared below.
     */
    private static final String GROUP_TAG = "GROUP_TAG";
    private static final String CONFIG_TAG = "CONFIG_TAG";
    public static final String KEY_IS_RESTART_SEARCH = "KEY_IS_RESTART_SEARCH";
    public static final String TAG = CarHireQuoteActivity.class.getSimpleName();
    public static final String KEY_CARHIRE_GROUP = "KEY_CARHIRE_GROUP";
    public static final String KEY_CARHIRE_CONFIG = "KEY_CARHIRE_CONFIG";

    private Group group;
    CarHireSearchConfig mCarHireSearchConfig = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carhire_activity_quote);

        // A non-null saved bundle means the activity is being recreated, so group comes from
        // KEY_CARHIRE_GROUP instead of the intent.
        if (savedInstanceState != null) {
            group = savedInstanceState.getParcelable(KEY_CARHIRE_GROUP);
        } else {
            // With no intent on first launch there is no group to show, so creation stops with a
            // RuntimeException.
            if (getIntent() == null) {
                throw new RuntimeException("no group provided!");
            } else {
                group = getIntent().getParcelableExtra(GROUP_TAG);
                mCarHireSearchConfig = getIntent().getParcelableExtra(CONFIG_TAG);
            }
        }

        setupQuotesFragment(group);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saved under the KEY_ constants, which the restore branch in onCreate reads.
        outState.putParcelable(KEY_CARHIRE_GROUP, group);
        outState.putParcelable(KEY_CARHIRE_CONFIG, mCarHireSearchConfig);
    }

    private void setupQuotesFragment(Group group) {
        // The tag lookup finds a fragment the FragmentManager restored on recreation, so the
        // activity reuses it instead of putting a second list into the container.
        CarHireQuoteListFragment quoteListFragment = (CarHireQuoteListFragment) getSupportFragmentManager().findFragmentByTag(CarHireQuoteListFragment.TAG);

        if (quoteListFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            quoteListFragment = CarHireQuoteListFragment.newInstance(group, mCarHireSearchConfig);
            ft.replace(R.id.dayViewQuoteListContainer, quoteListFragment, CarHireQuoteListFragment.TAG);
            ft.commit();
        }
    }

    @Override
    public void onErrorNewSearchSelected() {
        handleTimeOutSearch(false);
    }

    @Override
    public void onErrorRestartSearchSelected() {
        handleTimeOutSearch(true);
    }

    /**
     * The activity returns its own launching intent as the result, with KEY_IS_RESTART_SEARCH set
     * to true for restart and false for a new search. Both outcomes report RESULT_OK.
     */
    private void handleTimeOutSearch(boolean isRestart) {
        Intent intent = getIntent();
        intent.putExtra(KEY_IS_RESTART_SEARCH, isRestart);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after super.onBackPressed(), which runs even if the base has already
        // started finishing the activity.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_back_pressed_event));
    }

    @Override
    protected void onHomeButtonPressed() {
        super.onHomeButtonPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_home_pressed_event), null);
    }

    /**
     * The cast holds only because createViewScopedComponent returns a
     * CarHireAttachmentQuoteActivityComponent.
     */
    @Override
    protected void inject() {
        ((CarHireAttachmentQuoteActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public String getName() {
        return "CarHireBookingDetails";
    }

    @Override
    protected String getNavigationName() {
        return "CarHireBookingDetails";
    }

    @Override
    protected CarHireAttachmentQuoteActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        return DaggerCarHireQuoteActivity_CarHireAttachmentQuoteActivityComponent.builder().carHireAttachmentQuoteComponent((CarHireAttachmentQuoteComponent) coreComponent).build();
    }

    /**
     * Activity-scoped component with no methods of its own; the inject(this) call above comes from
     * ActivityComponent<CarHireQuoteActivity>.
     */
    @ActivityScope
    public interface CarHireAttachmentQuoteActivityComponent extends ActivityComponent<CarHireQuoteActivity> {
    }
}
