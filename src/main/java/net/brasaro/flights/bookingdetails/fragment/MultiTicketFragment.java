/*
 * Shows the booking items of one pricing option, one MultiTicketView row per item, and opens the
 * chosen item's deep link either in a side WebViewFragment or in a custom-tab browser.
 * MultiTicketParameters travel through the arguments bundle from newInstance to onCreate, which
 * must have them before the view-scoped component is built, because createViewScopedComponent
 * hands them to MultiTicketModule. That component injects the presenter, the context filler and
 * the tabs handler. onCreateView binds the custom-tabs service, sets up the toolbar and attaches
 * the presenter; onDestroyView undoes both. The presenter owns the selected position, and this
 * fragment only paints row backgrounds to match it.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsProperties;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.model.MultiTicketItem;
import net.brasaro.flights.bookingdetails.module.MultiTicketModule;
import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenter;
import net.brasaro.flights.bookingdetails.view.MultiTicketView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public class MultiTicketFragment extends GoFragmentBase {
    public static final String TAG = MultiTicketFragment.class.getSimpleName();

    @Inject
    MultiTicketPresenter presenter;
    @Inject
    ItineraryContextFiller mItineraryContextFiller;

    /**
     * View references are set in onCreateView and stay null before it runs, so fillView and
     * selectTicket must not be called earlier.
     */
    LinearLayout bookingOptionLinearLayout;
    TextView mInfoText;
    Toolbar mToolbar;
    TextView mToolBarTitle;
    @Inject
    CustomTabsHandler mCustomTabsHandler;

    /**
     * Required for the fragment's whole life: onCreate throws without it, and fillContext and
     * createViewScopedComponent both read it.
     */
    private MultiTicketParameters mParameters;

    /**
     * The key "multi_ticket_parameters" must match the one onCreate reads back; if the two differ,
     * onCreate finds no parameters and throws.
     */
    public static MultiTicketFragment newInstance(MultiTicketParameters parameters) {
        MultiTicketFragment frag = new MultiTicketFragment();
        Bundle args = new Bundle();
        args.putSerializable("multi_ticket_parameters", parameters);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle paramBundle = getArguments();
        if (paramBundle != null) {
            mParameters = (MultiTicketParameters) paramBundle.getSerializable("multi_ticket_parameters");
        }

        // The check runs before super.onCreate and injection, so a fragment created without
        // newInstance fails at once instead of building a component with null parameters.
        if (mParameters == null) {
            throw new IllegalArgumentException("Booking Details must have parameters");
        }
        // Injection happens after super.onCreate, so the cast assumes the component returned by
        // getViewScopedComponent is the one built by createViewScopedComponent below.
        super.onCreate(savedInstanceState);

        ((MultiTicketFragment.MultiTicketFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_name_screen_multi_ticket);
    }

    @Override
    public void fillContext(Map<String, Object> contextualData) {
        super.fillContext(contextualData);
        // The presenter's items are added under "TemporaryMultiTicket" only when the provider-name
        // list already contains the multi-ticket card name. The cast assumes that value is an
        // ArrayList of strings.
        if (contextualData.containsKey(AnalyticsProperties.ProviderNames)) {
            ArrayList<String> strings = (ArrayList<String>) contextualData.get(AnalyticsProperties.ProviderNames);
            if (strings.contains(getContext().getString(R.string.analytics_name_multi_ticket_card))) {
                contextualData.put("TemporaryMultiTicket", presenter.getItems());
            }

        }
        // Pricing-option and leg context are added on every call, whether or not the multi-ticket
        // branch above ran.
        mItineraryContextFiller.fillPricingOptionContext(contextualData, mParameters.getPricingOption());
        mItineraryContextFiller.fillLegsContext(contextualData, mParameters.getLegs());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here is paired with the unbind in onDestroyView, so each view creation binds
        // once and each view destruction unbinds once.
        mCustomTabsHandler.bindCustomTabsService(getActivity());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_multi_ticket, null);
        bookingOptionLinearLayout = (LinearLayout) view.findViewById(R.id.bookingOptionLinearLayout);
        mInfoText = (TextView) view.findViewById(R.id.multiInfo);
        mToolbar = (Toolbar) view.findViewById(R.id.activityToolbar);
        mToolBarTitle = (TextView) view.findViewById(R.id.toolBarTitle);
        // The host activity must be a GoActivityBase; the fragment's own toolbar becomes that
        // activity's support action bar.
        GoActivityBase activityBase = (GoActivityBase) getActivity();
        activityBase.setSupportActionBar(mToolbar);

        ActionBar actionBar = activityBase.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The title shows the number of booking items, with 0 when the list is null. For example,
        // a pricing option with three booking items fills the placeholder with 3.
        mToolBarTitle.setText(mLocalizationManager.getLocalizedString(R.string.multibooking_title, new Integer[]{mParameters.getPricingOption().getBookingItems() != null ? mParameters.getPricingOption().getBookingItems().size() : 0}));


        // The presenter is attached last, after every view field is set, so any call back into
        // fillView finds the layout and the info text already in place.
        presenter.takeView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        mCustomTabsHandler.unbindCustomTabsService(getActivity());

        // The presenter is detached before super.onDestroyView so it stops driving this fragment's
        // views before they are torn down.
        presenter.dropView(this);
        super.onDestroyView();
    }

    /**
     * Rows are added in list order, so child i of bookingOptionLinearLayout is item i.
     * selectTicket relies on that, because it looks rows up by index.
     */
    public void fillView(final ArrayList<MultiTicketItem> multiTicketItems) {
        mInfoText.setText(Html.fromHtml(mLocalizationManager.getLocalizedString(R.string.multibooking_warningbody)));

        for (final MultiTicketItem item : multiTicketItems) {
            MultiTicketView view = new MultiTicketView(getContext());
            view.setBookedCLickListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The index is looked up when the event fires instead of being captured in the
                    // loop; if two items are equal, indexOf returns the first one.
                    int selectedIndex = multiTicketItems.indexOf(item);
                    presenter.onBookChecked(selectedIndex, isChecked);
                }
            });
            view.setJourney(item);
            view.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    int selectedIndex = multiTicketItems.indexOf(item);
                    // A tap does nothing when its row is already selected and a side panel is
                    // showing. For example, with row 1 selected on a big tablet, tapping row 1 is
                    // ignored, while on a phone it calls onBookClicked again.
                    if (!(presenter.getSelectedOptionPosition() == selectedIndex && hasSidePanel())) {
                        MultiTicketItem selectedItem = multiTicketItems.get(selectedIndex);
                        presenter.onBookClicked(selectedItem);
                    }
                }
            });

            bookingOptionLinearLayout.addView(view);
        }

        // The presenter's current selection is highlighted once all rows exist; a position of -1
        // leaves every row unhighlighted.
        selectTicket(presenter.getSelectedOptionPosition(), true);
    }

    public void loadBookingPage(final MultiTicketItem item) {
        // The guard skips all work when the fragment is detached, since getActivity would be null
        // and there would be no views to update.
        if (getActivity() != null && isAdded()) {
            final String url = item.getDeepLinkUrl();

            // The right-hand content container decides the route: if it is present, a
            // WebViewFragment under WebViewFragment.TAG is expected in the activity and loads the
            // URL; otherwise a custom tab opens it.
            if (getActivity().findViewById(R.id.activityContentRight) != null) {
                WebViewFragment fragment = (WebViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
                fragment.loadUrl(url);
            } else {
                mCustomTabsHandler.startBrowser(getActivity(), url);
            }

            // The old row is unhighlighted first, then the row whose deep link equals the URL is
            // highlighted. If no row matches, Iterables.indexOf returns -1 and selectTicket
            // ignores it.
            selectTicket(presenter.getSelectedOptionPosition(), false);
            int pos = Iterables.indexOf(presenter.getItems(), new Predicate<MultiTicketItem>() {
                @Override
                public boolean apply(MultiTicketItem input) {
                    return input.getDeepLinkUrl().equals(url);
                }
            });
            selectTicket(pos, true);
        }
    }

    /**
     * Because && binds tighter than ||, this is true on any big-tablet layout, or on a tablet
     * layout when the device is not standing.
     */
    public boolean hasSidePanel() {
        return CoreUiUtil.isBigTabletLayout(getContext())
                || CoreUiUtil.isTabletLayout(getContext()) && !CoreUiUtil.isDeviceStanding(getContext());
    }

    private void selectTicket(int position, boolean selected) {
        // A position of -1 gives a null view, and so does a position past the last row, because
        // ViewGroup.getChildAt returns null for an out-of-range index; in both cases nothing
        // happens.
        MultiTicketView view = position > -1 ? (MultiTicketView) bookingOptionLinearLayout.getChildAt(position) : null;
        if (selected && view != null) {
            // The presenter is told about every selection, but the highlighted background is
            // applied only on a landscape tablet or a big tablet. Deselecting always restores
            // bg_cell_day_view.
            presenter.onOptionSelected(position);
            if (CoreUiUtil.isTabletLayout(getActivity()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || CoreUiUtil.isBigTabletLayout(getActivity())) {
                view.setSelectedBackground(R.drawable.bg_multi_ticket_selected);
            }
        } else if (!selected && view != null) {
            view.setSelectedBackground(R.drawable.bg_cell_day_view);
        }
    }

    @Override
    protected MultiTicketFragment.MultiTicketFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The app and activity components are cast, so this fragment only works under a
        // BookingDetailsComponent app component and inside MultiTicketActivity; the module also
        // needs mParameters to be set already.
        return DaggerMultiTicketFragment_MultiTicketFragmentComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .multiTicketActivityComponent((MultiTicketActivity.MultiTicketActivityComponent) activityComponentBase)
                .multiTicketModule(new MultiTicketModule(mParameters))
                .build();
    }

    /**
     * Marker component type whose builder is used by createViewScopedComponent; its FragmentScope
     * annotation ties scoped bindings to this fragment's component.
     */
    @FragmentScope
    public interface MultiTicketFragmentComponent extends FragmentComponent<MultiTicketFragment> {
    }
}
