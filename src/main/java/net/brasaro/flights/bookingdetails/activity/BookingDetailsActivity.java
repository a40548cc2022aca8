/*
 * Hosts the booking details screen for one BookingDetailsParameters object passed in the launch
 * intent. When the layout has a DrawerLayout, the content opens as an end-side drawer 200 ms after
 * creation, and closing that drawer finishes the activity; without one, the activity finishes
 * directly. The details fragment lives under the tag "BookingDetailsFragment" and is built by
 * createBookingDetailsFragment, which picks the V1 or V2 fragment from a feature flag.
 * onPresentationChanged rebuilds that fragment from the presenter's current parameters, and back
 * presses dismiss the providers or details overlays before closing the screen.
 */
package net.brasaro.flights.bookingdetails.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentBase;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentFactory;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentV1;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentV2;
import net.brasaro.flights.bookingdetails.fragment.DetailsFragment;
import net.brasaro.flights.bookingdetails.fragment.ProvidersFragment;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewSmall;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;

public class BookingDetailsActivity extends GoActivityBase {

    public static final String KEY_BOOKING_PARAMETERS = "booking_parameters";

    /**
     * Gravity.END puts the drawer on the right in left-to-right layouts and on the left in
     * right-to-left ones.
     */
    public static final int BOOKING_RIGHT_DRAWER = Gravity.END;
    DrawerLayout mDrawerLayout;

    /**
     * createBookingDetailsFragment reads mFlightsPlatformConfigurationProvider, so it must be set
     * before onCreate or onPresentationChanged builds a fragment.
     */
    BookingDetailsConfigurationProvider mBookingDetailsConfigurationProvider;
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    /**
     * Starts as the launch intent's parameters and is replaced by the presenter's current
     * parameters on a presentation change, so a rebuilt fragment keeps the user's state.
     */
    private BookingDetailsParameters parameters;

    @ActivityScope
    public interface BookingDetailsActivityComponent extends ActivityComponent<BookingDetailsActivity> {
        void inject(DetailedFlightViewSmall view);
    }

    /**
     * Parameters travel as a Serializable extra, read back with getSerializableExtra in onCreate;
     * on big tablet layouts the system window animation is turned off, leaving the drawer's own
     * slide as the only motion.
     */
    public static Intent createIntent(Context context, BookingDetailsParameters parameters) {
        Intent intent = new Intent(context, BookingDetailsActivity.class);
        intent.putExtra(KEY_BOOKING_PARAMETERS, parameters);
        if (CoreUiUtil.isBigTabletLayout(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button takes the same close path as back, through the drawer when there
                // is one.
                finishWithAnimation();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    public BookingDetailsFragmentBase getBookingDetailsFragment() {
        return (BookingDetailsFragmentBase) getSupportFragmentManager().findFragmentByTag("BookingDetailsFragment");
    }

    /**
     * Replaces the details fragment using two transactions, one removing the old fragment and one
     * adding a new one under the same tag. If the presenter's selected option is a multi-ticket
     * one, the screen closes instead and nothing is added. If no tagged fragment exists, only the
     * add happens.
     */
    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        final FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(0);

        Fragment f = manager.findFragmentByTag("BookingDetailsFragment");

        if (f != null && f instanceof GoFragmentBase) {
            BookingDetailsFragmentBase fragment = (BookingDetailsFragmentBase) f;
            BookingDetailsPresenter pres = fragment.getPresenter();
            if (pres != null) {
                parameters = pres.getParameters();

                if (pres.isMultiTicketOption(pres.getSelectedBookingOption())) {
                    finishWithAnimation();
                    // Called after finishing so the exit runs with no transition.
                    overridePendingTransition(0, 0);

                    return;
                }
            }

            fragment.setIsDirty();

            ft.remove(f);
            ft.commit();
        }


        overridePendingTransition(0, 0);

        ft = manager.beginTransaction();
        ft.setTransition(0);
        BookingDetailsFragmentBase fragment = createBookingDetailsFragment();
        ft.add(R.id.activityContent, fragment, "BookingDetailsFragment");
        ft.commit();
        overridePendingTransition(0, 0);
    }

    /**
     * Dismisses layers from the top down: providers overlay, then details overlay, then the
     * drawer, whose close listener finishes the activity; only with no overlay and no drawer does
     * it finish directly.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProvidersFragment.TAG);
        Fragment detailsFragment = getSupportFragmentManager().findFragmentByTag(DetailsFragment.TAG);

        if (fragment != null && fragment instanceof ProvidersFragment) {
            ((ProvidersFragment) fragment).animOut();
        } else if (detailsFragment != null && detailsFragment instanceof DetailsFragment) {
            ((DetailsFragment) detailsFragment).animOut();
        } else if (mDrawerLayout != null) {

            // If closeDrawer throws, for example because no drawer has that gravity, the activity
            // finishes without the slide-out.
            try {
                mDrawerLayout.closeDrawer(BOOKING_RIGHT_DRAWER);
            } catch (Exception e) {
                finish();
            }
        } else {
            finishWithAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent callingIntent = getIntent();

        if (callingIntent != null && callingIntent.getExtras().containsKey(KEY_BOOKING_PARAMETERS)) {
            parameters = (BookingDetailsParameters) callingIntent.getSerializableExtra(KEY_BOOKING_PARAMETERS);
        }

        // The parameters are required; a launch without them fails at once instead of showing an
        // empty screen.
        if (parameters == null) {
            throw new RuntimeException("Booking parameters null");
        }

        setContentView(R.layout.activity_booking);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (mDrawerLayout != null) {
            mDrawerLayout.setFocusableInTouchMode(false);
            // The drawer opens 200 ms after creation and its close listener is attached only then;
            // from that point any close, by swipe, back or Up, finishes the activity with no
            // transition.
            mDrawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.openDrawer(BOOKING_RIGHT_DRAWER);
                    mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                        @Override
                        public void onDrawerClosed(View drawerView) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });

                }
            }, 200);
        }

        // After a configuration change the fragment manager restores the tagged fragment, so a new
        // one is added only when none exists.
        if (!hasFragmentWithTag("BookingDetailsFragment")) {
            BookingDetailsFragmentBase fragment = createBookingDetailsFragment();

            getSupportFragmentManager().beginTransaction()
                    .setTransition(0)
                    .add(R.id.activityContent, fragment, "BookingDetailsFragment")
                    .commit();
        }
    }

    @Override
    protected void inject() {
        ((BookingDetailsActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected BookingDetailsActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The application component must implement BookingDetailsComponent, otherwise this cast
        // fails.
        return DaggerBookingDetailsActivity_BookingDetailsActivityComponent.builder().bookingDetailsComponent((BookingDetailsComponent) appComponent).build();
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_booking_details);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses V2 when the config_booking_details_v2 feature is enabled and V1 otherwise; with a
     * drawer the factory also gets the search coordinator content width in pixels, without one it
     * gets no width.
     */
    private BookingDetailsFragmentBase createBookingDetailsFragment() {
        Class bookingDetailsPresenterToUse;
        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.config_booking_details_v2)) {
            bookingDetailsPresenterToUse = BookingDetailsFragmentV2.class;
        } else {
            bookingDetailsPresenterToUse = BookingDetailsFragmentV1.class;
        }

        return mDrawerLayout != null ?
                BookingDetailsFragmentFactory.newInstance(bookingDetailsPresenterToUse, parameters, getResources().getDimensionPixelSize(R.dimen.search_coordinator_content_width)) :
                BookingDetailsFragmentFactory.newInstance(bookingDetailsPresenterToUse, parameters);
    }

    /**
     * With a drawer this only closes it, and finishing happens in the listener set in onCreate, so
     * an already closed drawer leaves the activity open; without a drawer it finishes immediately.
     */
    public void finishWithAnimation() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(BOOKING_RIGHT_DRAWER)) {
                mDrawerLayout.closeDrawer(BOOKING_RIGHT_DRAWER);
            }
        } else {
            finish();
        }
    }
}
