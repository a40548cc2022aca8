/*
 * Shows the quotes of one deal group in a list and keeps them current while a car-hire search is
 * polled. newInstance packs the group, search config and a polling-finished flag into the
 * arguments, and onCreate reads them back. onCreateView builds the toolbar, progress wheel and
 * adapter and attaches the presenter. onActivityCreated then starts polling, and each result
 * replaces the list with the quotes of the group carrying the same id. Completion or an error
 * fades out the progress wheel, and choosing a quote logs an analytics event before opening the
 * quote's deeplink in a custom tab.
 */
package com.brasaro.attachments.carhire.quote.UI.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.core.polling.PollingDataHandlerListener;
import com.brasaro.attachment.carhire.platform.core.util.TranslationDictionary;
import com.brasaro.attachments.carhire.quote.R;
import com.brasaro.attachments.carhire.quote.UI.adapter.QuoteAdapter;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.attachments.carhire.quote.di.CarHireAttachmentQuoteComponent;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteComponentProvider;
import com.brasaro.attachments.carhire.quote.presenter.CarHireQuotePresenterImpl;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.brasaro.sdk.carhiresdk.model.quotes.Quote;
import com.brasaro.sdk.common.error.SkyException;

import java.util.ArrayList;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.presenter.base.RealWatchdog;
import net.brasaro.platform.customtabs.CustomTabsHandler;

/**
 * List of car rental quotes for a certain group of deals.
 */
public class CarHireQuoteListFragment extends CarHireErrorHandlingBaseFragment {

    public static final String TAG = CarHireQuoteListFragment.class.getSimpleName();
    /**
     * None of these three is assigned in this class. They must already be set when onCreateView
     * and update use them, which happens after the injection call in onCreate.
     */
    protected CarHirePollingDataHandler mCarHirePollingDataHandler;
    protected CarHireQuotePageAnalyticsHelper mCarHireQuotePageAnalyticsHelper;
    CustomTabsHandler mCustomTabsHandler;
    /**
     * KEY_QUOTE_LIST is written in onSaveInstanceState. The other three keys are the arguments
     * written by newInstance and read in onCreate.
     */
    private static final String KEY_QUOTE_LIST = "KEY_QUOTE_LIST";
    private static final String KEY_GROUP = "KEY_GROUP";

    private static final String KEY_SEARCH_FORM_DATA = "KEY_SEARCH_FORM_DATA";
    private static final String KEY_IS_POLLING_FINISHED = "KEY_IS_POLLING_FINISHED";

    private TextView mQuotesToolbarTitle;
    private QuoteAdapter mQuoteListAdapter;
    private ArrayList<Quote> mGroupQuotes;
    private Group mGroup;
    private CarHireSearchConfig mConfig;
    private ProgressWheel mThrobber;
    /**
     * Starts from the argument value and becomes true once a poll reports completion. If it is
     * true when the view is built, the progress wheel is hidden straight away.
     */
    private boolean mIsPollingFinished = false;

    /**
     * Passing true opens the list without the progress wheel. Polling still starts in
     * onActivityCreated either way.
     */
    public static CarHireQuoteListFragment newInstance(Group group, CarHireSearchConfig carHireSearchFormData, boolean isPollingFinished) {
        CarHireQuoteListFragment quotesFragment = new CarHireQuoteListFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable(KEY_GROUP, group);
        bundle.putParcelable(KEY_SEARCH_FORM_DATA, carHireSearchFormData);
        bundle.putBoolean(KEY_IS_POLLING_FINISHED, isPollingFinished);
        quotesFragment.setArguments(bundle);
        return quotesFragment;
    }

    /**
     * Same as the three-argument version with isPollingFinished set to false, so the progress
     * wheel shows until a poll completes or fails.
     */
    public static CarHireQuoteListFragment newInstance(Group group, CarHireSearchConfig carHireSearchFormData) {
        CarHireQuoteListFragment quotesFragment = new CarHireQuoteListFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable(KEY_GROUP, group);
        bundle.putParcelable(KEY_SEARCH_FORM_DATA, carHireSearchFormData);
        bundle.putBoolean(KEY_IS_POLLING_FINISHED, false);
        quotesFragment.setArguments(bundle);
        return quotesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CarHireAttachmentQuoteComponent) getViewScopedComponent()).inject(this);

        // Assumes the fragment was made through newInstance; with no arguments, getArguments
        // returns null and the next line throws.
        Bundle args = getArguments();
        mIsPollingFinished = args.getBoolean(KEY_IS_POLLING_FINISHED);
        mGroup = args.getParcelable(KEY_GROUP);
        mConfig = args.getParcelable(KEY_SEARCH_FORM_DATA);
        if (savedInstanceState != null) {
            mGroupQuotes = args.getParcelableArrayList(KEY_QUOTE_LIST);
        } else {
            mGroupQuotes = new ArrayList<>();
        }
        // A new presenter is made on each onCreate, attached in onCreateView and detached in
        // onDestroyView.
        mPresenter = new CarHireQuotePresenterImpl(new RealWatchdog());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_QUOTE_LIST, mGroupQuotes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Bound here and unbound in onDestroyView, so each view lifetime holds one binding.
        mCustomTabsHandler.bindCustomTabsService(getActivity());
        View view = inflater.inflate(R.layout.carhire_fragment_quotes_list, container, false);
        mThrobber = (ProgressWheel) view.findViewById(R.id.throbber);
        if (mIsPollingFinished) {
            mThrobber.setVisibility(View.GONE);
        }
        mQuotesToolbarTitle = (TextView) view.findViewById(R.id.carhireQuotesToolBarTitle);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.carhireQuotesToolbar);
        toolbar.setNavigationIcon(R.drawable.attachment_ic_back_bitmap);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Must come after the title view lookup above, because updateTwoLineToolbarTitle writes
        // into mQuotesToolbarTitle.
        updateTwoLineToolbarTitle();

        RecyclerView recyclerList = (RecyclerView) view.findViewById(R.id.quotesList);
        recyclerList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(llm);
        // From here on, mGroupQuotes is the group's own quote list, so the clear and addAll in
        // processQueryResult change that list in place.
        mGroupQuotes = mGroup.getQuotes();

        mQuoteListAdapter = new QuoteAdapter(mGroup, getActivity(), mLocalizationManager);
        mQuoteListAdapter.setOnItemSelectListener(new QuoteAdapter.Listener() {
            @Override
            public void onSelectButtonPressed(final Quote quote) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                        getSelfParentPicker(),
                        getResources().getString(R.string.analytics_name_group_selected_deal_event),
                        new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> map) {
                                map.putAll(mCarHireQuotePageAnalyticsHelper.getMergedDataFromSearchConfigAndQuote(mConfig, quote));
                            }
                        });
                mCustomTabsHandler.startBrowser(getActivity(), quote.getDeeplinkUrl());
            }
        });

        recyclerList.setAdapter(mQuoteListAdapter);

        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Polling starts only here, after onCreateView has created the adapter and progress wheel
        // that the poll callbacks touch.
        update(mConfig);
    }

    @Override
    public void onDestroyView() {
        mCustomTabsHandler.unbindCustomTabsService(getActivity());
        // Detaches the presenter before super tears down the view.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    public void onQueryDataPolled(CarHireQueryResult result) {
        processQueryResult(result);
    }

    public void onQueryCompleted() {
        hideThrobberWithAnimation();
    }

    /**
     * Scans every group in the result, and if several share this group's id the last match wins;
     * with ids A, B, A the second A's quotes are used. If nothing matches, the list and adapter
     * are left as they are, so a result that lacks this group does not empty the screen.
     */
    private void processQueryResult(CarHireQueryResult result) {

        ArrayList<Quote> refreshedQuoteList = null;

        for (Group group : result.getGroups()) {

            if (group.getId().equals(mGroup.getId())) {
                refreshedQuoteList = group.getQuotes();
            }
        }

        if (refreshedQuoteList != null) {
            mGroupQuotes.clear();
            mGroupQuotes.addAll(refreshedQuoteList);
            mQuoteListAdapter.notifyDataSetChanged();
        }
    }

    private void updateTwoLineToolbarTitle() {
        // Both dates are formatted with the locale's short date pattern and passed as the two
        // arguments of "CarHire_Trip_Duration_Exact".
        String datePattern = mLocalizationManager.getLocalizedShortDateFormat().toPattern();
        String pickUpDate = mLocalizationManager.getLocalizedDate(mConfig.getPickUpDate(), datePattern);
        String dropOffDate = mLocalizationManager.getLocalizedDate(mConfig.getDropOffDate(), datePattern);
        CharSequence subtitle = mLocalizationManager.getLocalizedString("CarHire_Trip_Duration_Exact", new String[]{pickUpDate, dropOffDate});

        // When the group's car class has an entry in the dictionary, the toolbar shows the
        // translated class above the date range. Otherwise it shows the date range alone.
        if (TranslationDictionary.sCarCategory.containsKey(mGroup.getCarClass())) {
            String title = mLocalizationManager.getLocalizedString(TranslationDictionary.sCarCategory.get(mGroup.getCarClass()));
            CharSequence composedToolbarTitle = AttachmentUiUtil.createToolbarTwoLineTitle(getActivity(), title, subtitle);
            mQuotesToolbarTitle.setText(composedToolbarTitle);
        } else {
            mQuotesToolbarTitle.setText(subtitle);
        }
    }

    private void update(CarHireSearchConfig searchConfig) {
        // Resets the timeout before polling begins, and each poll result updates it again.
        resetTimeoutHandler();

        mCarHirePollingDataHandler.listQuotes(searchConfig, new PollingDataHandlerListener<CarHireQueryResult, SkyException>() {
            @Override
            public void onPollResult(CarHireQueryResult result, boolean isComplete) {
                updateTimeoutHandler();
                onQueryDataPolled(result);
                // The progress wheel hides only on the completing poll. Intermediate results
                // refresh the list while it keeps spinning.
                if (isComplete) {
                    mIsPollingFinished = true;
                    onQueryCompleted();
                }
            }

            @Override
            public void onPollError(SkyException error) {
                // An error also hides the progress wheel before the network error is shown, but
                // mIsPollingFinished stays false.
                onQueryCompleted();
                showNetworkError();
            }
        });
    }

    private void hideThrobberWithAnimation() {
        // Reached both on completion and on a poll error.
        AttachmentUiUtil.fadeOutAndHideView(mThrobber);
    }

    /**
     * Ignores both arguments and returns the component held by CarHireQuoteComponentProvider.
     * onCreate casts getViewScopedComponent() to this type to inject the fragment.
     */
    @Override
    protected CarHireAttachmentQuoteComponent createViewScopedComponent(CoreComponent coreComponent,
                                                                        ActivityComponentBase aboutActivityComponent) {

        return CarHireQuoteComponentProvider.getCarHireAttachmentQuoteComponent();
    }
}
