/*
 * Base for search screens that carry a SearchConfig. It reads the config from the fragment
 * arguments or from saved state in onCreate, writes it back in onSaveInstanceState and adds it to
 * the analytics context in fillContext. It implements CalendarPopper by building CalendarOptions
 * from the given config and showing a CalendarFragment: as a dialog on tablet layouts, and
 * otherwise as a back-stacked fragment inside R.id.calendarParent. Subclasses override
 * onCalendarSearchConfigChanged to react when the calendar changes the config.
 */
package net.brasaro.platform.flights.fragment.search.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import java.util.Date;
import java.util.Map;

import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;

public abstract class SearchBaseFragment extends GoFragmentBase implements CalendarPopper {

    public static final String BUNDLE_KEY_SEARCH_CONFIG = "search_config";
    /**
     * Current search config. It is set in onCreate before super.onCreate, saved in
     * onSaveInstanceState and restored from saved state when the fragment is recreated.
     */
    protected SearchConfig mSearchConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument is required even on recreation, when the saved copy is the one used. A
        // missing bundle or key fails at once with a RuntimeException.
        if (getArguments() == null || !(getArguments().containsKey(BUNDLE_KEY_SEARCH_CONFIG))) {
            throw new RuntimeException(this + " needs mandatory argument:" + BUNDLE_KEY_SEARCH_CONFIG);
        }
        // Saved state wins over the arguments, so changes made to the config before the fragment
        // was destroyed survive recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_SEARCH_CONFIG)) {
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(BUNDLE_KEY_SEARCH_CONFIG);
        } else {
            mSearchConfig = (SearchConfig) getArguments().getSerializable(BUNDLE_KEY_SEARCH_CONFIG);
        }
        // Runs only after the config is assigned, so the config is already set while the
        // superclass onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);
        // The superclass context is filled first and the config's entries are added after it. A
        // null config adds nothing.
        if (mSearchConfig != null) {
            mSearchConfig.fillContext(context);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSearchConfig != null) {
            outState.putSerializable(BUNDLE_KEY_SEARCH_CONFIG, mSearchConfig);
        }
    }

    @Override
    public void openCalendar(SearchConfig pSearchConfig, Date pInitMonth, DateSelectorType dateSelectorType, CalendarMode calendarMode, boolean isDirectOnly, boolean isRetourOnly) {
        CalendarOptions.Builder builder = CalendarOptions.createBuilder(pSearchConfig)
                .setDatePosition(dateSelectorType)
                .setCalendarMode(calendarMode)
                .setIsDirectOnly(isDirectOnly)
                .setIsRetourOnly(isRetourOnly);
        // With no month given, the builder keeps its own default initial date.
        if (pInitMonth != null) {
            builder.setInitDate(pInitMonth);
        }
        CalendarFragment newFragment = CalendarFragment.newInstance(builder.build());
        // Makes this fragment the calendar's target, so the calendar can reach it through
        // getTargetFragment.
        newFragment.setTargetFragment(this, 0);
        // Tablets get the calendar as a dialog. Other layouts add it inside R.id.calendarParent
        // and push the transaction onto the back stack, so Back removes it.
        if (CoreUiUtil.isTabletLayout(getActivity())) {
            newFragment.show(getFragmentManager(), CalendarFragment.TAG);
        } else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Add the fragment to the activity, pushing this transaction
            // on to the back stack.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(R.id.calendarParent, newFragment, CalendarFragment.TAG);
            ft.addToBackStack(null);
            ft.commit();
        }
    }


    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean isDirectOnly) {
        // Do nothing by default, override if necessary
    }
}
