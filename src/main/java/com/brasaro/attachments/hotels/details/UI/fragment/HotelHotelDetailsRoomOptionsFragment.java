/*
 * Shows a hotel's room offers in one of two modes: a short list of at most three cells with a
 * show-more button, or, in show-all mode, a full RecyclerView list under its own toolbar. onCreate
 * fixes the mode from saved state or arguments, and onCreateView inflates the matching layout and
 * wires the price-type spinner to mHotelDetailsMediator. Each onHotelDetailsData call rebuilds
 * mOptions from the offers that have a booking URL, sorts them by price and renders them.
 * onPriceTypeChange re-renders them for a new price type. Clicked booking URLs open through the
 * custom tabs handler, which stays bound while the view exists.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.adapter.PriceTypeListAdapter;
import com.brasaro.attachments.hotels.details.UI.adapter.RoomOptionsListAdapter;
import com.brasaro.attachments.hotels.details.UI.fragment.base.HotelDetailsContainerBaseFragment;
import com.brasaro.attachments.hotels.details.UI.interfaces.HotelDetailsPriceTypeListener;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell;
import com.brasaro.attachments.hotels.details.UI.view.cell.base.RoomOptionsBaseCell;
import com.brasaro.attachments.hotels.details.core.viewmodel.RoomOptionsViewModelWrapper;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.helper.HotelsUIHelper;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.RoomOfferViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public class HotelHotelDetailsRoomOptionsFragment extends HotelDetailsContainerBaseFragment implements HotelDetailsPriceTypeListener {
    public static final String TAG = HotelHotelDetailsRoomOptionsFragment.class.getSimpleName();
    /**
     * Spinner positions mapped to PriceType: position 0 means TotalPrice and any other position
     * means PricePerRoomPerNight, both in the spinner listener and in onPriceTypeChange.
     */
    public static final int ADAPTER_TOTAL_PRICE = 0;
    public static final int ADAPTER_PRICE_PER_NIGHT = 1;
    /**
     * One key serves both the creation argument and the saved state, so a restored fragment keeps
     * its mode.
     */
    public static final String KEY_SHOW_ALL = "show_all";

    /**
     * Set in onCreate and used to pick the layout and the fields. mRoomOptionsListAdapter and
     * mToolbar are assigned only in show-all mode, and mRoomOptionsList and mShowMoreButton only
     * in the other mode, so the unused pair stays null.
     */
    private boolean mShowAll;

    @Inject
    CustomTabsHandler mCustomTabsHandler;

    /**
     * Wrappers for the offers currently shown, in price order; the field is never reassigned, only
     * cleared and refilled on each data push.
     */
    private List<RoomOptionsViewModelWrapper> mOptions = new ArrayList<>();
    private RoomOptionsListAdapter mRoomOptionsListAdapter;
    private PriceTypeListAdapter mPriceTypeListAdapter;

    private LinearLayout mRoomOptionsList;
    private TextView mShowMoreButton;

    private AttachmentViewFlipper mContentFlipper;
    private Spinner mPriceTypeSpinner;
    private Toolbar mToolbar;

    public static HotelHotelDetailsRoomOptionsFragment newInstance(boolean pShowAll) {
        HotelHotelDetailsRoomOptionsFragment myFragment = new HotelHotelDetailsRoomOptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_ALL, pShowAll);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the argument; onCreate reads saved state before arguments.
        outState.putBoolean(KEY_SHOW_ALL, mShowAll);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((HotelsAttachmentDetailsComponent) getViewScopedComponent()).inject(this);

        // Saved state wins over arguments; with neither, mShowAll keeps its default of false.
        if (savedInstanceState != null) {
            mShowAll = savedInstanceState.getBoolean(KEY_SHOW_ALL);
        } else {
            Bundle args = getArguments();
            if (args != null && args.containsKey(KEY_SHOW_ALL)) {
                mShowAll = args.getBoolean(KEY_SHOW_ALL);
            }
        }

        HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent().inject(this);

        // The price-type adapter is built before any view exists and is attached to the spinner in
        // each onCreateView.
        mPriceTypeListAdapter = new PriceTypeListAdapter(getActivity(), R.layout.cell_spinner_light, mLocalizationManager);
        mPriceTypeListAdapter.setDropDownViewResource(R.layout.cell_spinner_dropdown_light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bind the custom tabs service
        mCustomTabsHandler.bindCustomTabsService(getActivity());

        View root;

        if (mShowAll) {
            root = inflater.inflate(R.layout.fragment_detail_room_options_show_all, container, false);
            RecyclerView recylerViewForFullList = (RecyclerView) root.findViewById(R.id.roomOptionsList);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recylerViewForFullList.setLayoutManager(llm);
            recylerViewForFullList.setHasFixedSize(true);

            // Rows hand a clicked booking URL to the custom tabs handler, the same callback each
            // short-list cell gets.
            mRoomOptionsListAdapter = new RoomOptionsListAdapter(getActivity(), mOptions,
                    getSelfParentPicker(), new RoomOptionsCell.RoomOptionClickedCallback() {
                @Override
                public void onRoomOptionWithBookingUrlClicked(String url) {
                    mCustomTabsHandler.startBrowser(getActivity(), url);
                }
            });
            recylerViewForFullList.setAdapter(mRoomOptionsListAdapter);

            // Only the show-all layout makes its toolbar visible; its title is filled in once data
            // arrives.
            setupToolBarInternaly(root);
        } else {
            root = inflater.inflate(R.layout.fragment_detail_room_options, container, false);
            mRoomOptionsList = (LinearLayout) root.findViewById(R.id.roomOptionsList);
            mShowMoreButton = (TextView) root.findViewById(R.id.showMoreButton);

            mShowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only asks the mediator to toggle the room options drawer; with no
                    // mediator the click does nothing.
                    if (mHotelDetailsMediator != null)
                        mHotelDetailsMediator.onRoomOptionsDrawerToggle();
                }
            });

            // Placeholder label until onHotelDetailsData replaces it with a count-based string
            // once a prices config exists.
            mShowMoreButton.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_RoomOption_ShowMoreOptions_updated").toUpperCase(Locale.getDefault()));
        }

        TextView emptyLabel = (TextView) root.findViewById(R.id.emptyView);
        emptyLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_No_RoomOption_updated"));

        mContentFlipper = (AttachmentViewFlipper) root.findViewById(R.id.contentFlipper);

        mPriceTypeSpinner = (Spinner) root.findViewById(R.id.priceTypeSpinner);

        mPriceTypeSpinner.setAdapter(mPriceTypeListAdapter);

        // The initial selection mirrors the mediator's current price type and is set before the
        // listener is attached.
        mPriceTypeSpinner.setSelection(mHotelDetailsMediator.getPriceType() == PriceType.TotalPrice ? ADAPTER_TOTAL_PRICE : ADAPTER_PRICE_PER_NIGHT);

        mPriceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen type back to the mediator, with position 0 as TotalPrice and
                // any other position as PricePerRoomPerNight.
                HotelHotelDetailsRoomOptionsFragment.this.mHotelDetailsMediator.setPriceType(position == ADAPTER_TOTAL_PRICE ? PriceType.TotalPrice : PriceType.PricePerRoomPerNight);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind at the start of onCreateView, so each created view binds once and
        // unbinds once.
        mCustomTabsHandler.unbindCustomTabsService(getActivity());
        super.onDestroyView();
    }

    private void setupToolBarInternaly(View fragmentRoot) {
        mToolbar = (Toolbar) fragmentRoot.findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        // The cast requires the host activity to be a HotelBaseActivity; any other host throws
        // ClassCastException here.
        HotelsUIHelper.setUpToolbarBackArrow((HotelBaseActivity) getActivity(), mToolbar);
    }

    @Override
    public void onPriceTypeChange(PriceType priceType) {
        // The spinner is moved only when it disagrees with the new type, so a change that came
        // from the spinner is not selected a second time; the cells are re-rendered in either
        // case.
        int index = priceType == PriceType.TotalPrice ? ADAPTER_TOTAL_PRICE : ADAPTER_PRICE_PER_NIGHT;

        if (index != mPriceTypeSpinner.getSelectedItemPosition()) {
            mPriceTypeSpinner.setSelection(index);
        }

        changePriceType(priceType);
    }

    @Override
    public void onHotelDetailsData(HotelDetailsViewModel model, boolean isComplete) {
        // Null data leaves the screen unchanged.
        if (model == null) {
            return;
        }

        // The spinner is hidden when there are no offers, even if the method returns early below.
        if (model.getRoomOfferViewModels() == null || model.getRoomOfferViewModels().isEmpty()) {
            mPriceTypeSpinner.setVisibility(View.GONE);
        } else {
            mPriceTypeSpinner.setVisibility(View.VISIBLE);
        }

        // Checked before any wrapper is built because each wrapper takes its guest number from
        // this config; the list and flipper keep their previous state.
        if (mHotelDetailsMediator.getPricesConfig() == null) {
            // nothing more to show without a prices config
            return;
        }

        // size counts all offers, with or without a booking URL; it feeds the show-more label and
        // bounds the rebuild loop.
        int size = 0;
        if (model.getRoomOfferViewModels() != null) {
            size = model.getRoomOfferViewModels().size();
        }

        if (mShowMoreButton != null) {
            mShowMoreButton.setText(mLocalizationManager
                    .getLocalizedString(R.string.label_details_roomoption_showalloptions, size)
                    .toUpperCase(mLocalizationManager.getNativeLocale()));
        }

        // Bookable offers only are compared, after rounding to whole units, and the first one
        // replaces the -1 marker. For example, 99.4 and 98.6 both round to 99 and count as the
        // same price, while 99.4 and 99.6 round to 99 and 100, which sets false and ends the loop.
        boolean isAllOfthemTheSamePrice = true;
        float price = -1;
        for (RoomOfferViewModel item : model.getRoomOfferViewModels() != null ? model.getRoomOfferViewModels() : Collections.<RoomOfferViewModel>emptyList()) {
            if (item.getMasterBookingUrl() == null) {
                continue;
            }
            if (price == -1) {
                price = Math.round(item.getPrice());
            } else {
                if (Math.round(item.getPrice()) != price) {
                    isAllOfthemTheSamePrice = false;
                    break;
                }
            }
        }

        //clean up if there is delete some of the room option from the data
        if (model.getRoomOfferViewModels() != null) {
            // Trims mOptions down to the number of offers.
            while (mOptions.size() > model.getRoomOfferViewModels().size()) {
                mOptions.remove(mOptions.size() - 1);
            }
        } else {
            mOptions.clear();
        }
        // Offers without a booking URL get no wrapper and the list is sorted below, so old entries do
        // not line up with offer indexes; the list is emptied and rebuilt.
        mOptions.clear();

        // Indexes run over every offer, but wrappers are made only for bookable ones, so mOptions
        // can end up shorter than size. The shared same-price flag is written onto each bookable
        // offer model.
        for (int i = 0; i < size; i++) {
            if (model.getRoomOfferViewModels().get(i).getMasterBookingUrl() == null) {
                continue;
            }

            RoomOfferViewModel roomOfferModel = model.getRoomOfferViewModels().get(i);
            roomOfferModel.setIsAllPricesTheSame(isAllOfthemTheSamePrice);
            // The list was emptied above, so each wrapper is appended.
            if (i >= mOptions.size()) {
                mOptions.add(new RoomOptionsViewModelWrapper(model, roomOfferModel, mHotelDetailsMediator.getPricesConfig().getGuestsNumber(),
                        mHotelDetailsMediator.getPriceType() == PriceType.TotalPrice, mShowAll));
            } else {
                mOptions.set(i, new RoomOptionsViewModelWrapper(model, roomOfferModel, mHotelDetailsMediator.getPricesConfig().getGuestsNumber(),
                        mHotelDetailsMediator.getPriceType() == PriceType.TotalPrice, mShowAll));
            }

        }
        // After sorting, the cheapest option is first, and it is the one whose separator is
        // hidden.
        sortRoomOptions();
        if (mOptions.size() > 0) {
            mOptions.get(0).setHideSeparator(true);
        }
        if (mShowAll) {
            // Full list: the adapter redraws from mOptions and the toolbar takes the hotel name.
            mRoomOptionsListAdapter.notifyDataSetChanged();

            HotelsUIHelper.setToolbarTitle(getActivity(), mToolbar, model.getHotelBasicInfo().getName());
        } else {

            // clean up the view
            mRoomOptionsList.removeAllViews();

            // The short list shows at most the first three sorted options, and a new cell is
            // created for each one on every data push.
            for (int i = 0; i < mOptions.size() && i != 3; i++) {
                RoomOptionsCell cell = new RoomOptionsCell(getActivity(), getSelfParentPicker(), new RoomOptionsCell.RoomOptionClickedCallback() {
                    @Override
                    public void onRoomOptionWithBookingUrlClicked(String url) {
                        mCustomTabsHandler.startBrowser(getActivity(), url);
                    }
                });
                mRoomOptionsList.addView(cell);
                cell.setModelAndRender(mOptions.get(i), mRoomOptionsList.getChildCount() + 1);
            }

            // The show-more button appears only when options were left out of the three shown.
            if (mOptions.size() > 3) {
                mShowMoreButton.setVisibility(View.VISIBLE);
            } else {
                mShowMoreButton.setVisibility(View.GONE);
            }
        }

        // The flipper goes to index 2 when nothing is listed and the data is complete, and to
        // index 1 when options exist. While the data is incomplete and empty, the flipper is not
        // moved.
        if (mOptions.isEmpty() && isComplete) {
            mContentFlipper.flip(2);
        } else if (!mOptions.isEmpty()) {
            if (size > 0) {
                mContentFlipper.flip(1);
            } else {
                mContentFlipper.flip(2);
            }
        }
    }

    private void sortRoomOptions() {
        if (mOptions != null && mOptions.size() > 1) {
            // Sorts ascending by each offer's price, and a null price sorts after all others
            // through nullsLast; lists of zero or one entry are left as they are.
            Collections.sort(mOptions, Ordering.natural().nullsLast().onResultOf(new Function<RoomOptionsViewModelWrapper, Float>() {
                @Override
                public Float apply(RoomOptionsViewModelWrapper wrapper) {
                    return wrapper.getRoomOfferModel().getPrice();
                }
            }));
        }
    }

    private void changePriceType(PriceType priceType) {
        for (RoomOptionsViewModelWrapper roomOption : mOptions) {
            // Only each wrapper's total-price flag changes; offer data and order stay the same
            // before the cells redraw.
            roomOption.setTotalPrices(priceType == PriceType.TotalPrice);
        }
        if (mShowAll) {
            if (mRoomOptionsListAdapter != null) {
                mRoomOptionsListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mRoomOptionsList.getChildCount() == 0) {
                return;
            }

            // Each child was added as a RoomOptionsCell by onHotelDetailsData and is redrawn in
            // place from the model it already holds.
            for (int i = 0; i < mRoomOptionsList.getChildCount(); i++) {
                RoomOptionsBaseCell c = (RoomOptionsBaseCell) mRoomOptionsList.getChildAt(i);
                c.render();
            }
        }
    }

    @Override
    protected HotelsAttachmentDetailsComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // Ignores both arguments and returns the component from HotelsDetailsComponentProvider.
        return HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent();
    }
}
