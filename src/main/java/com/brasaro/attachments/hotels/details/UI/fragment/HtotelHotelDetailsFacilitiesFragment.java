/*
 * Shows a hotel's grouped facilities as a list of cells, or a localized "no amenities" label when
 * there are none. onCreate injects dependencies from the view-scoped component that this class
 * returns. That injection must happen before onCreateView, which reads mLocalizationManager.
 * onCreateView keeps the list, the flipper and the empty label. onHotelDetailsData, which the base
 * class also calls once the view exists, then picks the flipper page and, for a non-empty model,
 * queues a rebuild of the list on the list view's message queue.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.fragment.base.HotelDetailsContainerBaseFragment;
import com.brasaro.attachments.hotels.details.UI.view.cell.FacilityCell;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.sdk.hotelssdk.model.prices.FacilitiesViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;

import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;

public class HtotelHotelDetailsFacilitiesFragment extends HotelDetailsContainerBaseFragment {

    public static final String TAG = HtotelHotelDetailsFacilitiesFragment.class.getName();

    private ViewGroup mFacilitiesList;
    private AttachmentViewFlipper mContentFlipper;
    private TextView mEmptyLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotelsAttachmentDetailsComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_detail_facilities, container, false);
        mFacilitiesList = (ViewGroup) root.findViewById(R.id.facilitiesList);
        mContentFlipper = (AttachmentViewFlipper) root.findViewById(R.id.contentFlipper);
        mEmptyLabel = (TextView) root.findViewById(R.id.emptyView);
        // The localization manager used here is injected in onCreate, so this line relies on
        // onCreate having run first.
        mEmptyLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_No_Amenities"));

        return root;
    }

    @Override
    public void onHotelDetailsData(final HotelDetailsViewModel model, boolean isComplete) {

        // An empty facilities list only switches to the empty page; cells added by an earlier call
        // stay in mFacilitiesList.
        if (!model.getGroupedFacilities().isEmpty()) {
            addFacilities(model);
            // The page flips right away, while the cells are added later by the posted runnable.
            mContentFlipper.flip(PAGE_CONTENT);
        } else {
            mContentFlipper.flip(PAGE_EMPTY);
        }
    }

    private void addFacilities(final HotelDetailsViewModel model) {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // Clearing first means a repeated call, such as the base class replay followed by
                // a later update, replaces the cells instead of appending duplicates.
                mFacilitiesList.removeAllViews();
                // Each FacilityCell needs the activity as its context, so the loop stops as soon
                // as getActivity() returns null because the fragment has detached.
                for (int i = 0; i < model.getGroupedFacilities().size() && getActivity() != null; i++) {
                    FacilitiesViewModel f = model.getGroupedFacilities().get(i);
                    FacilityCell fc = new FacilityCell(getActivity());
                    fc.setModelAndRender(f);
                    mFacilitiesList.addView(fc);
                }
            }
        };
        // Posting defers building the cells until the list view's queue runs this runnable, after
        // the current call has returned.
        mFacilitiesList.post(r);
    }

    @Override
    protected HotelsAttachmentDetailsComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        return HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent();
    }
}
