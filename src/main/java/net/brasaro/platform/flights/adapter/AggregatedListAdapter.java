/*
 * Shows each aggregated price-alert/recent-search entry in a RecyclerView as a card with a header
 * and one content row per AggregatedContent. The view type is the number of content entries, so
 * onCreateViewHolder builds exactly that many rows and RecyclerView only reuses a holder for items
 * with the same count; onBindViewHolder then fills the header and the rows by index. Header clicks
 * go through the holder to onItemClicked, while price-alert and row clicks are wired on every bind
 * and forwarded with the content bound at that time. Each forward does nothing when no listener is
 * set.
 */
package net.brasaro.platform.flights.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;
import net.brasaro.platform.flights.view.AggregatedHeaderBase;
import net.brasaro.platform.flights.view.AggregatedPriceAlertRecentSearchContentPart;
import net.brasaro.platform.recentsearch.GoFlightSearch;

public class AggregatedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and refilled in place by setData, so the reference never changes.
     */
    private List<AggregatedPriceAlertRecentSearch> mData = new ArrayList<>();
    private AggregatedListClickListener mAggregatedListClickListener;

    /**
     * Copies the given items rather than keeping the collection, then redraws every visible card.
     * A null argument makes addAll throw.
     */
    public void setData(Collection<AggregatedPriceAlertRecentSearch> pData) {
        mData.clear();
        mData.addAll(pData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_aggregated_price_alert_recent_search, parent, false);
        LinearLayout contentLinearLayout = root.findViewById(R.id.content);

        List<AggregatedPriceAlertRecentSearchContentPart> contentList = new ArrayList<>();

        // viewType is the content count from getItemViewType; for an entry with 3 contents this
        // adds 3 rows, top to bottom, in content order.
        for (int i = 0 ; i < viewType; i++) {
            AggregatedPriceAlertRecentSearchContentPart childContent = new AggregatedPriceAlertRecentSearchContentPart(parent.getContext());
            contentList.add(childContent);

            contentLinearLayout.addView(childContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return new AggregatedItemHolder(root, contentList, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AggregatedPriceAlertRecentSearch aggregatedPriceAlertRecentSearch = mData.get(position);

        AggregatedItemHolder aggregatedPriceAlertRecentSearchHolder = (AggregatedItemHolder) holder;

        // The header's analytics name is reset on every bind, because the holder may have been
        // recycled.
        aggregatedPriceAlertRecentSearchHolder.mHeader.setAnalyticsName(aggregatedPriceAlertRecentSearchHolder.mHeader.getResources().getString(R.string.analytics_name_recent_search_cell_header));

        aggregatedPriceAlertRecentSearchHolder.mHeader.setData(aggregatedPriceAlertRecentSearch.getAggregatedHeader());

        final List<AggregatedContent> aggregatedContentList = aggregatedPriceAlertRecentSearch.getAggregatedContentList();
        // Used only to flag the final row as last.
        int size = aggregatedContentList.size();

        // The holder's row count equals the content count, because both come from the view type;
        // with size 3, only i == 2 gets true.
        for (int i = 0; i < aggregatedPriceAlertRecentSearchHolder.mContent.size(); i++) {
            bindContentData(aggregatedPriceAlertRecentSearchHolder.mContent.get(i), aggregatedContentList.get(i), i == size - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items with different content counts get different view types, so their holders are never
        // swapped.
        return mData.get(position).getAggregatedContentList().size();
    }

    @Override
    public int getItemCount() {
        return mData != null
            ? mData.size()
            : 0;
    }

    private void bindContentData(AggregatedPriceAlertRecentSearchContentPart pContent, final AggregatedContent pAggregatedContent, boolean pIsLast) {
        // A content with no price alert reports the create-alert button name; one that has an
        // alert reports the remove-alert button name.
        pContent.setPriceAlertIconAnalyticsName(pAggregatedContent.getPriceAlert() == null ?
            R.string.analytics_name_price_alert_cell_create_alert_button :
            R.string.analytics_name_price_alert_cell_remove_alert_button);
        pContent.setAnalyticsName(R.string.analytics_name_recent_search_cell);

        // The search is read when analytics asks for context, not at bind time; origin,
        // destination, outbound and inbound parts are each added under "Selected".
        pContent.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                GoFlightSearch search = pAggregatedContent.getFlightSearch();

                ContextHelper contextHelper = ContextHelper.getInstance();

                contextHelper.fillContext(context, search.getOriginPlace(), "Selected");
                contextHelper.fillContext(context, search.getDestinationPlace(), "Selected");
                contextHelper.fillContext(context, search.getOutboundDatePart(), "Selected");
                contextHelper.fillContext(context, search.getInboundDatePart(), "Selected");
            }
        });

        pContent.setData(pAggregatedContent, pIsLast);
        // A new listener replaces the previous one on every bind, so a recycled row forwards the
        // content it currently shows.
        pContent.setAggregatedPriceAlertRecentSearchContentPartClickListener(new AggregatedPriceAlertRecentSearchContentPart.AggregatedPriceAlertRecentSearchContentPartClickListener() {
            @Override
            public void onPriceAlertClicked(View v) {
                if (mAggregatedListClickListener != null) {
                    mAggregatedListClickListener.onPriceAlertClicked(v, pAggregatedContent);
                }
            }

            @Override
            public void onContentClicked(View v) {
                if (mAggregatedListClickListener != null) {
                    mAggregatedListClickListener.onContentClicked(v, pAggregatedContent);
                }
            }
        });
    }

    /**
     * Returns the adapter's own list; changing it does not notify the RecyclerView.
     */
    public List<AggregatedPriceAlertRecentSearch> getData() {
        return mData;
    }

    public void setAggregatedListClickListener(AggregatedListClickListener pAggregatedListClickListener) {
        mAggregatedListClickListener = pAggregatedListClickListener;
    }

    /**
     * Uses the holder's layout position to find the entry that was clicked when the click happens.
     */
    private void onItemHolderClick(AggregatedItemHolder pAggregatedItemHolder) {
        if (mAggregatedListClickListener != null) {
            mAggregatedListClickListener.onItemClicked(mData.get(pAggregatedItemHolder.getLayoutPosition()));
        }
    }

    public static class AggregatedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        AggregatedHeaderBase mHeader;
        List<AggregatedPriceAlertRecentSearchContentPart> mContent;
        private AggregatedListAdapter mAdapter;

        public AggregatedItemHolder(View itemView, List<AggregatedPriceAlertRecentSearchContentPart> pContentList, AggregatedListAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            mHeader = itemView.findViewById(R.id.header);
            // Only the header gets a click listener, so item clicks come from the header and not
            // from the rows.
            mHeader.setOnClickListener(this);
            // Keeps its own copy of the rows, in the order they were added to the layout.
            mContent = new ArrayList<>();
            mContent.addAll(pContentList);
        }

        @Override
        public void onClick(View v) {
            mAdapter.onItemHolderClick(this);
        }
    }

    /**
     * price-alert and row callbacks receive the single content that was clicked, while
     * onItemClicked receives the whole entry.
     */
    public interface AggregatedListClickListener {
        void onPriceAlertClicked(View pView, AggregatedContent pAggregatedContent);

        void onItemClicked(AggregatedPriceAlertRecentSearch pAggregatedPriceAlertRecentSearch);

        void onContentClicked(View v, AggregatedContent pAggregatedContent);
    }
}
