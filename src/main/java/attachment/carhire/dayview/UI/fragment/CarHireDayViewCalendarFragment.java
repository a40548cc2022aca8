/*
 * A car hire day-view calendar dialog that opens with either a pick-up or a drop-off date
 * preselected and logs its closed and apply actions to analytics. The static factories build a new
 * fragment and pass the dates to the parent's setup methods. The dependencies come from the
 * component returned by CarHireDayViewComponentProvider. mCarHireDayViewAnalyticsHelper must be
 * injected before an apply event is sent, because that event's context is filled from it.
 */
package attachment.carhire.dayview.UI.fragment;

import android.os.Bundle;
import android.view.View;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;
import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.dagger.CoreComponent;

public class CarHireDayViewCalendarFragment extends CarHireCalendarFragment {

    @Inject
    CarHireDayViewAnalyticsHelper mCarHireDayViewAnalyticsHelper;

    /**
     * Both dates go unchanged to the parent's setUpParamsWithPickUp, and its return value is what
     * the caller receives.
     */
    public static CarHireCalendarFragment newInstanceWithPickUp(Date preSelectedFromDate, Date initialDate) {
        return getInstance().setUpParamsWithPickUp(preSelectedFromDate, initialDate);
    }

    public static CarHireCalendarFragment newInstanceWithDropOff(Date preSelectedToDate, Date initialDate) {
        return getInstance().setUpParamsWithDropOff(preSelectedToDate, initialDate);
    }

    /**
     * Every factory call creates a new fragment, and no instance is reused.
     */
    private static CarHireDayViewCalendarFragment getInstance() {
        return new CarHireDayViewCalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The cast only works if the view-scoped component is a CarHireAttachmentDayViewComponent; any
     * other type throws ClassCastException here.
     */
    @Override
    protected void inject() {
        ((CarHireAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
    }

    /**
     * Ignores coreComp and takes the component from the static provider instead.
     */
    @Override
    protected CarHireAttachmentDayViewComponent createViewScopedComponent(CoreComponent coreComp) {
        return CarHireDayViewComponentProvider.getCarHireAttachmentDayViewComponent();
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        // Nothing to configure
    }

    /**
     * Returns null, so this subclass supplies no button callback.
     */
    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    @Override
    protected void sendClosedAnalyticsEvent() {
        // getResources() needs the fragment to be attached to a host. Without this check, a close
        // that happens after detachment would throw IllegalStateException.
        if (isAdded()) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_closed_event));
        }
    }

    @Override
    protected void sendApplyTappedAnalyticsEvent(final Date checkInDate, final Date checkOutDate) {
        // The dates are final so the anonymous ExtensionDataProvider can capture them. Its
        // fillContext merges the helper's calendar data map into the event context.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_apply_event), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                map.putAll(mCarHireDayViewAnalyticsHelper.processCalendarData(checkInDate, checkOutDate));
            }
        });
    }

    @Override
    protected void sendApplyTappedWithoutModificationAnalyticsEvent() {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_apply_without_mod_event));
    }

    @Override
    public void onLayoutInflated(View view) {
        // Nothing to set up
    }

    @Override
    public String getName() {
        // Returns the same fixed name whether the dialog was opened for pick-up or drop-off.
        return "CalendarDialog";
    }
}
