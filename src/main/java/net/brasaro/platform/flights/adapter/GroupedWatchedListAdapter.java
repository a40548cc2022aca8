/*
 * Lists grouped watched flights in a RecyclerView, each shown as a card with a header and one
 * content row per stored flight. As with the aggregated list, the view type is the flight count,
 * so each holder is built with exactly as many rows as the entries it can show and is only reused
 * for groups of that size. Clicking the whole card reports the group and its view; clicking a row
 * reports that row's stored flight. Click forwards do nothing while no listener is set.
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

import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.view.AggregatedHeaderBase;
import net.brasaro.platform.flights.view.WatchedFlightContentPart;

public class GroupedWatchedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Refilled in place by setData; getData returns this same list.
     */
    private List<GroupedWatchedFlight> mData = new ArrayList<>();
    private GroupedWatchedListClickListener mGroupedWatchedListClickListener;

    /**
     * Copies the groups and redraws everything; a null collection makes addAll throw.
     */
    public void setData(Collection<GroupedWatchedFlight> pData) {
        mData.clear();
        mData.addAll(pData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_watched_flight, parent, false);
        LinearLayout contentLinearLayout = root.findViewById(R.id.content);

        List<WatchedFlightContentPart> contentList = new ArrayList<>();

        // For a group of 2 flights viewType is 2, so two rows are stacked under the header.
        for (int i = 0 ; i < viewType; i++) {
            WatchedFlightContentPart childContent = new WatchedFlightContentPart(parent.getContext());
            contentList.add(childContent);

            contentLinearLayout.addView(childContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return new GroupedWatchedItemHolder(root, contentList, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupedWatchedFlight groupedWatchedFlight = mData.get(position);

        GroupedWatchedItemHolder groupedWatchedItemHolder = (GroupedWatchedItemHolder) holder;

        groupedWatchedItemHolder.mHeader.setData(groupedWatchedFlight.getAggregatedHeader());

        // Has as many entries as the holder has rows, because the view type came from this list's
        // size.
        final List<GoStoredFlight> aggregatedContentList = groupedWatchedFlight.getContentList();

        for (int i = 0; i < groupedWatchedItemHolder.mContent.size(); i++) {
            bindContentData(groupedWatchedItemHolder.mContent.get(i), aggregatedContentList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Groups with different flight counts never share a holder.
        return mData.get(position).getContentList().size();
    }

    @Override
    public int getItemCount() {
        return mData != null
            ? mData.size()
            : 0;
    }

    private void bindContentData(WatchedFlightContentPart pContent, final GoStoredFlight pContentData) {
        pContent.bindData(pContentData);

        // Replaced on every bind so a recycled row reports the flight it currently shows.
        pContent.setWatchedFlightContentPartClickListener(new WatchedFlightContentPart.WatchedFlightContentPartClickListener() {
            @Override
            public void onContentClicked(View v) {
                if (mGroupedWatchedListClickListener != null) {
                    mGroupedWatchedListClickListener.onContentClicked(v, pContentData);
                }
            }
        });
    }

    /**
     * Changes made through this list are not announced to the RecyclerView.
     */
    public List<GroupedWatchedFlight> getData() {
        return mData;
    }

    public void setGroupedWatchedListClickListener(GroupedWatchedListClickListener pGroupedWatchedListClickListener) {
        mGroupedWatchedListClickListener = pGroupedWatchedListClickListener;
    }

    private void onItemHolderClick(GroupedWatchedItemHolder pGroupedWatchedItemHolder) {
        if (mGroupedWatchedListClickListener != null) {
            // Passes the card's root view and the group at the holder's current layout position.
            mGroupedWatchedListClickListener.onItemClicked(pGroupedWatchedItemHolder.itemView, mData.get(pGroupedWatchedItemHolder.getLayoutPosition()));
        }
    }

    public static class GroupedWatchedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AggregatedHeaderBase mHeader;
        List<WatchedFlightContentPart> mContent;
        private GroupedWatchedListAdapter mAdapter;

        public GroupedWatchedItemHolder(View itemView, List<WatchedFlightContentPart> pContentList, GroupedWatchedListAdapter adapter) {
            super(itemView);
            // The whole item view is clickable here, unlike the aggregated adapter, which listens
            // on the header only.
            itemView.setOnClickListener(this);
            mAdapter = adapter;
            mHeader = itemView.findViewById(R.id.header);
            // A private copy of the rows, indexed in the same order as the group's flight list.
            mContent = new ArrayList<>();
            mContent.addAll(pContentList);
        }

        @Override
        public void onClick(View v) {
            mAdapter.onItemHolderClick(this);
        }
    }

    public interface GroupedWatchedListClickListener {
        void onItemClicked(View pV, GroupedWatchedFlight pGroupedWatchedFlight);

        void onContentClicked(View pV, GoStoredFlight pGoStoredFlight);
    }
}
