/*
 * Wraps another RecyclerView adapter and inserts ad rows at fixed positions in the combined list,
 * each row holding one AdView per ad unit id. Item count, view type and bind position are
 * translated between the combined list and the wrapped list by counting ad positions at or before
 * an index. An ad row is filled with freshly loaded AdViews when created, and reloaded on bind
 * when the origin, destination or cabin class last given to updateConfig differ from the ones the
 * row was loaded with. Every AdView created is tracked by weak reference, so onResume, onPause and
 * onDestroy reach only the views still alive.
 */
package net.brasaro.flights.dayview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.view.AdView;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;

public class AdDecoratorRecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Indices in the combined list, ads included, at which ad rows appear.
     */
    private final int[] mAdPositions;
    private final List<String> mDfpAdUnitIds;
    private final String mAdSize;
    private final boolean mWithEmptyAdCheck;
    /**
     * Weak references let the adapter reach every AdView it created without keeping it alive;
     * entries whose view has been collected are pruned whenever the list is walked.
     */
    private final List<WeakReference<AdView>> mAdViewWeakReferenceList;
    private ParentPicker mParentPicker;
    private Place mOrigin;
    private Place mDestination;
    private CabinClass mCabinClass;

    public AdDecoratorRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter, int[] adPositions, List<String> pDfpAdUnitIds, String pAdSize, ParentPicker parentPicker, boolean withEmptyAdCheck) {
        super(pWrappedAdapter);
        mAdPositions = adPositions;
        mDfpAdUnitIds = pDfpAdUnitIds;
        mAdSize = pAdSize;
        mWithEmptyAdCheck = withEmptyAdCheck;
        mParentPicker = parentPicker;
        mAdViewWeakReferenceList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 1001 is the view type getItemViewType returns for ad positions, so it must stay distinct
        // from any type the wrapped adapter uses.
        if (viewType == 1001) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dayview_ad, parent, false);

            ViewGroup adsContent = (ViewGroup) root.findViewById(R.id.adContainer);
            List<AdView> adViews = addAndLoadAdLayouts(adsContent);

            // The holder records the configuration its ads were loaded for, so that a later bind
            // can detect a change.
            holder = new AdItemHolder(root, adsContent, adViews, mOrigin, mDestination, mCabinClass);
        } else {
            holder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdItemHolder) {
            final AdItemHolder adItemHolder = (AdItemHolder) holder;
            // A recycled ad row keeps its loaded ads unless the configuration changed; only then
            // are the old views dropped and new ones loaded.
            if (!adItemHolder.getOrigin().equals(mOrigin) || !adItemHolder.getDestination().equals(mDestination) || !adItemHolder.getCabinClass().equals(mCabinClass)) {
                //remove all adviews from AdViewWeakReferenceList which is the adviews that are not binded to the AdItemHolder and no longer is used
                Iterator<WeakReference<AdView>> i = mAdViewWeakReferenceList.iterator();
                // Besides pruning collected entries, this drops the entries for this holder's
                // current views, matched by equals, so later lifecycle calls no longer reach views
                // about to be discarded.
                while (i.hasNext()) {
                    AdView adView = i.next().get();
                    if (adView == null) {
                        i.remove();
                    } else {
                        for (AdView av: adItemHolder.mAdViews) {
                            if (adView.equals(av)) {
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                // The old views are detached before the holder is updated, so that the new ads
                // load with the new values.
                adItemHolder.mAdViews.clear();
                adItemHolder.mAdContainer.removeAllViews();

                adItemHolder.setOrigin(mOrigin);
                adItemHolder.setDestination(mDestination);
                adItemHolder.setCabinClass(mCabinClass);

                adItemHolder.mAdViews = addAndLoadAdLayouts(adItemHolder.mAdContainer);
            }

        } else {
            // The wrapped adapter is handed its own index, with the ad rows before this position
            // subtracted.
            mWrappedAdapter.onBindViewHolder(holder, getPositionOfWrapped(position));
        }
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        return !(pHolder instanceof AdItemHolder);
    }

    @Override
    public int getItemViewType(int position) {
        int toReturn;

        // An ad position always wins over the wrapped adapter's type; for example, with ad
        // positions {2, 5}, positions 2 and 5 return 1001.
        for (int mAdPosition : mAdPositions) {
            if (position == mAdPosition) {
                toReturn = 1001;
                return toReturn;
            }
        }

        // Any other position is mapped back to the wrapped adapter, which decides its type.
        toReturn = mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));

        return toReturn;
    }

    @Override
    public int getItemCount() {

        int itemCount = mWrappedAdapter.getItemCount();

        for (int mAdPosition : mAdPositions) {
            // An ad is counted only while its position is within the list as grown so far; for
            // example, 4 wrapped items with ad positions {2, 5} give 5 after the first ad and 6
            // after the second, so the last row is an ad. An ad at 9 would not count.
            if (mAdPosition <= itemCount) {
                itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * Forwards resume to each AdView still alive and drops collected entries; onPause and
     * onDestroy below follow the same pattern.
     */
    public void onResume() {
        Iterator<WeakReference<AdView>> i = mAdViewWeakReferenceList.iterator();
        while(i.hasNext()) {
            AdView adView = i.next().get();
            if(adView == null) {
                i.remove();
            } else {
                adView.resume();
            }
        }
    }

    public void onPause() {
        Iterator<WeakReference<AdView>> i = mAdViewWeakReferenceList.iterator();
        while(i.hasNext()) {
            AdView adView = i.next().get();
            if(adView == null) {
                i.remove();
            } else {
                adView.pause();
            }
        }
    }

    public void onDestroy() {
        Iterator<WeakReference<AdView>> i = mAdViewWeakReferenceList.iterator();
        while(i.hasNext()) {
            AdView adView = i.next().get();
            if(adView == null) {
                i.remove();
            } else {
                adView.destroy();
            }
        }
    }

    public void updateConfig(Place origin, Place destination, CabinClass cabinClass) {
        mOrigin = origin;
        mDestination = destination;
        mCabinClass = cabinClass;
    }

    /**
     * Clears the container, then creates, registers and loads one AdView per ad unit id in list
     * order, using the current origin, destination, cabin class and ad size. An empty id list
     * leaves the container empty.
     */
    private List<AdView> addAndLoadAdLayouts(ViewGroup adContainer) {
        final List<AdView> adViews = new ArrayList<>();
        adContainer.removeAllViews();

        for (final String dfpAdUnitId : mDfpAdUnitIds) {
            final AdView adView = new AdView(adContainer.getContext(), mParentPicker, mWithEmptyAdCheck);
            mAdViewWeakReferenceList.add(new WeakReference<>(adView));
            adViews.add(adView);
            adContainer.addView(adView);
            adView.loadAd(adContainer.getContext(), mOrigin, mDestination, mCabinClass, dfpAdUnitId, mAdSize);
        }
        return adViews;
    }

    /**
     * Subtracts one for each ad position at or before the running result; for example, with ads
     * {2, 5}, position 6 becomes 5, then 4, which is the fifth wrapped item.
     */
    public int getPositionOfWrapped(int position) {
        int wrappedPosition = position;

        for (int mAdPosition : mAdPositions) {
            if (mAdPosition <= wrappedPosition) {
                wrappedPosition--;
            }
        }

        return wrappedPosition;
    }

    /**
     * Ad row holder that keeps its container, its current AdViews and the configuration they were
     * loaded for; the adapter replaces the package-visible fields directly on reload.
     */
    public static class AdItemHolder extends RecyclerView.ViewHolder {
        ViewGroup mAdContainer;
        List<AdView> mAdViews;
        private Place mOrigin;
        private Place mDestination;
        private CabinClass mCabinClass;

        public AdItemHolder(View itemView, ViewGroup adContainer, List<AdView> adSlotLayouts,
                            Place origin, Place destination, CabinClass cabinClass) {
            super(itemView);
            mAdContainer = adContainer;
            mAdViews = adSlotLayouts;
            mOrigin = origin;
            mDestination = destination;
            mCabinClass = cabinClass;
        }

        public Place getOrigin() {
            return mOrigin;
        }

        public void setOrigin(Place origin) {
            mOrigin = origin;
        }

        public Place getDestination() {
            return mDestination;
        }

        public void setDestination(Place destination) {
            mDestination = destination;
        }

        public CabinClass getCabinClass() {
            return mCabinClass;
        }

        public void setCabinClass(CabinClass cabinClass) {
            mCabinClass = cabinClass;
        }
    }
}
