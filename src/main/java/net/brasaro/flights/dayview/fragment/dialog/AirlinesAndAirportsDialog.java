/*
 * Shows a list of airlines or airports as a selectable filter inside a dialog and reports the keys
 * of the chosen items back to a callback when OK is pressed. The working list lives in mData,
 * which comes from the arguments or the saved state and is saved again on rotation. Every cell
 * click, and every press of the all/none button, changes selection flags in mData, updates the OK
 * and neutral buttons, and then rebuilds the adapter rows from mData through
 * setOrGroupAdapterItems. Airports are split into departure and destination sections with header
 * rows; airlines are one flat list sorted by localized name.
 */
package net.brasaro.flights.dayview.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.listcell.AirlineAirportCell;
import net.brasaro.flights.dayview.listcell.AirlineAirportHeaderCell;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.analytics.core.parentpicker.FragmentParentPicker;
import net.brasaro.go.core.fragment.dialog.GoButtonDialogCallback;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.lists.CollatorSort;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.model.AirportsModel;

public class AirlinesAndAirportsDialog extends DialogFragment implements AnalyticsDataProvider {

    public static final String TAG = "AirlinesAndAirportsDialog";
    public static final String KEY_LIST = "list";
    private static final String KEY_ANALYTICS_NAME = "analytics_name";
    /**
     * Working copy of the selectable items; selection flags are changed in place, and the adapter
     * rows are rebuilt from it.
     */
    LocalizationManager mLocalizationManager;
    RecyclerView mRecyclerView;
    GoArrayObjectAdapter mAdapterItems;
    RecyclerViewAdapter mAdapter;
    AirlinesAndAirportsCallback mAirlinesAndAirportsCallback;
    ArrayList<AirlinesAndAirportsModel> mData;
    /**
     * True when the items are airports, chosen once from the first element; it switches on
     * sectioned rows, the both-sections OK rule and the absence of the all/none button.
     */
    boolean mNeedGrouping;
    private ParentPicker mParentPicker = new FragmentParentPicker(this, this);
    private View mRootView;
    /**
     * Receives the cell's model after a toggle and copies its flag onto the matching mData entry,
     * then rechecks the buttons and re-renders.
     */
    ChildClickPresenter.OnCellChildClickListener mOnCellChildClickListener = new ChildClickPresenter.OnCellChildClickListener() {

        @Override
        public void onViewClicked(View view, Object data) {
            // Items are matched by key rather than by reference, so the flag reaches the entry in
            // mData even if the cell holds a different instance.
            final AirlinesAndAirportsModel selected = (AirlinesAndAirportsModel) data;

            AirlinesAndAirportsModel model = Iterables.find(mData, new Predicate<AirlinesAndAirportsModel>() {
                @Override
                public boolean apply(AirlinesAndAirportsModel input) {
                    return selected.getKey().equals(input.getKey());
                }
            }, null);

            if (model != null) {
                model.setSelected(selected.isSelected());
            }

            MDButton okbutton = ((MaterialDialog) getDialog()).getActionButton(DialogAction.POSITIVE);
            MDButton neutralbutton = ((MaterialDialog) getDialog()).getActionButton(DialogAction.NEUTRAL);

            // OK is enabled only when at least one checkable item is selected and the group rule
            // holds, and disabled once either condition fails; example: airports with one
            // destination left ticked and it is unticked, returnSize drops to 0 and OK turns off.
            if (!okbutton.isEnabled() && getSelectedSize() > 0 && isGropupSelectionsAcceptable()) {
                okbutton.setEnabled(true);
            } else if (okbutton.isEnabled() && (getSelectedSize() == 0 || isGropupSelectionsAcceptable() == false)) {
                okbutton.setEnabled(false);
            }

            // The neutral button only has text when the builder gave it some, which happens only
            // for airlines, so airport lists skip this.
            if (!TextUtils.isEmpty(neutralbutton.getText())) {
                neutralbutton.
                        setText(mLocalizationManager.getLocalizedString(isNeutrallButtonSelectAll() ? R.string.common_allcaps : R.string.common_none));
            }

            // Posted to the list's queue, so the rebuild runs after the current click has been
            // handled; it re-sorts and reapplies the single-item lock.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setOrGroupAdapterItems();
                }
            });
        }
    };

    /**
     * Puts the list and the analytics name into the fragment arguments, so both are restored when
     * the fragment is recreated.
     */
    public static AirlinesAndAirportsDialog newInstance(ArrayList<AirlinesAndAirportsModel> datas, String analyticsName) {
        AirlinesAndAirportsDialog dialog = new AirlinesAndAirportsDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LIST, datas);
        args.putString(KEY_ANALYTICS_NAME, analyticsName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the list comes from the arguments; after recreation the saved copy is
        // used instead, so selections made before rotation survive. A missing list becomes empty.
        if (savedInstanceState == null) {
            @SuppressWarnings("unchecked")
            Collection<AirlinesAndAirportsModel> serializable = (Collection<AirlinesAndAirportsModel>) getArguments().getSerializable(KEY_LIST);
            if (serializable == null) {
                serializable = new ArrayList<>();
            }
            mData = new ArrayList<>(serializable);
        } else {
            @SuppressWarnings("unchecked")
            Collection<AirlinesAndAirportsModel> serializable = (Collection<AirlinesAndAirportsModel>) savedInstanceState.getSerializable(KEY_LIST);
            mData = new ArrayList<>(serializable == null ? new ArrayList<AirlinesAndAirportsModel>() : serializable);
        }

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_airlines_airports, null);

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.list);
        mAdapterItems = new GoArrayObjectAdapter();
        // Needs a non-empty list: get(0) throws IndexOutOfBoundsException on an empty one. The
        // type of the first item decides grouping for the whole list.
        mNeedGrouping = mData.get(0) instanceof AirportsModel;
        mAdapter = new RecyclerViewAdapter(mAdapterItems, getPresenter());
        // Fills the adapter before it is attached to the RecyclerView, so the first layout already
        // shows sorted rows.
        setOrGroupAdapterItems();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);


        builder.customView(mRootView, false);
        builder.title(mLocalizationManager.getLocalizedString(mNeedGrouping ? R.string.filter_airports : R.string.filter_airlines));
        builder.positiveText(mLocalizationManager.getLocalizedString(R.string.common_okcaps));
        builder.negativeText(mLocalizationManager.getLocalizedString(R.string.common_cancelcaps));

        if (!mNeedGrouping) {
            // The initial label reads ALL while at least one item is unselected and NONE when
            // every item is selected.
            builder.neutralText(mLocalizationManager.getLocalizedString(!isNeutrallButtonSelectAll() ? R.string.common_none : R.string.common_allcaps));
        }

        // The button logic is wrapped in GoButtonDialogCallback together with the parent picker,
        // the analytics name from the arguments and the filter-all-or-none analytics name string.
        MaterialDialog.ButtonCallback buttonCallback =
                new GoButtonDialogCallback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Passes every selected key to the callback, locked single items included,
                        // and then closes; without a callback it just closes.
                        super.onPositive(dialog);
                        if (mAirlinesAndAirportsCallback != null) {
                            mAirlinesAndAirportsCallback.onSelectionChanged(getSelectedKeyList());
                        }
                        dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // Selects or clears every item in one step: select is read before the
                        // change, so with 2 of 5 selected it is true, all five become selected,
                        // and the label flips to NONE.
                        super.onNeutral(dialog);
                        MDButton button = dialog.getActionButton(DialogAction.NEUTRAL);
                        boolean select = isNeutrallButtonSelectAll();

                        for (AirlinesAndAirportsModel am : mData) {
                            am.setSelected(select);
                        }
                        setOrGroupAdapterItems();
                        button.setText(mLocalizationManager.getLocalizedString(!select ? R.string.common_allcaps : R.string.common_none));

                        MDButton okbutton = dialog.getActionButton(DialogAction.POSITIVE);
                        // Only the item count gates OK here; the neutral button exists only in
                        // airline mode.
                        okbutton.setEnabled(getSelectedSize() > 0);
                    }
                }, mParentPicker, this.getArguments().getString(KEY_ANALYTICS_NAME), null, getActivity(), null, null, getResources().getString(R.string.analytics_name_filter_all_or_none));

        builder.callback(buttonCallback);

        // With auto-dismiss off, the buttons never close the dialog on their own; each handler
        // calls dismiss itself, which keeps the dialog open after the neutral button.
        builder.autoDismiss(false);

        Dialog dialog = builder.build();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsDispatcher.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_LIST, mData);
    }

    public void setAirlinesAndAirportsCallback(AirlinesAndAirportsCallback airlinesAndAirportsCallback) {
        mAirlinesAndAirportsCallback = airlinesAndAirportsCallback;
    }

    /**
     * True while fewer than all items are selected, meaning the next neutral press selects all;
     * size is never negative, so the lower bound always holds.
     */
    private boolean isNeutrallButtonSelectAll() {
        int size = getSelectedSize();
        return size >= 0 && size < mData.size();
    }

    /**
     * Rebuilds the adapter rows from mData. For airports, each non-empty travel-type section gets
     * a localized header string followed by its items sorted with a collator in the native locale;
     * for airlines, the whole list is sorted the same way.
     */
    private void setOrGroupAdapterItems() {

        if (mNeedGrouping) {
            List<Object> listData = new ArrayList<>();
            ArrayList<AirlinesAndAirportsModel> outBound = Lists.newArrayList(Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
                @Override
                public boolean apply(AirlinesAndAirportsModel input) {
                    return input.getTravelType() == AirlinesAndAirportsModel.TravelType.OUTBOUND;
                }
            }));
            ArrayList<AirlinesAndAirportsModel> inBound = Lists.newArrayList(Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
                @Override
                public boolean apply(AirlinesAndAirportsModel input) {
                    return input.getTravelType() == AirlinesAndAirportsModel.TravelType.INBOUND;
                }
            }));

            if (!outBound.isEmpty()) {
                Collections.sort(outBound, new CollatorSort(new CollatorSort.CollatorCompare<AirlinesAndAirportsModel>() {
                    @Override
                    public Comparable getValue(AirlinesAndAirportsModel item) {
                        return item.getName(mLocalizationManager);
                    }
                }, mLocalizationManager.getNativeLocale()));
                listData.add(mLocalizationManager.getLocalizedString(R.string.common_departure));
                // A section with exactly one airport is forced selected and made non-checkable.
                // getSelectedSize then ignores it, while the key list returned on OK still
                // includes it.
                if (outBound.size() == 1) {
                    ((AirportsModel) outBound.get(0)).setCheckable(false);
                    outBound.get(0).setSelected(true);
                }
                listData.addAll(outBound);
            }

            if (!inBound.isEmpty()) {
                Collections.sort(inBound, new CollatorSort(new CollatorSort.CollatorCompare<AirlinesAndAirportsModel>() {
                    @Override
                    public Comparable getValue(AirlinesAndAirportsModel item) {
                        return item.getName(mLocalizationManager);
                    }
                }, mLocalizationManager.getNativeLocale()));

                listData.add(mLocalizationManager.getLocalizedString(R.string.common_destination));
                if (inBound.size() == 1) {
                    ((AirportsModel) inBound.get(0)).setCheckable(false);
                    inBound.get(0).setSelected(true);
                }
                listData.addAll(inBound);
            }

            // The click listener is cleared while the rows are replaced and set again afterwards,
            // so it is not attached during the data swap.
            mAdapter.setOnCellChildClickListener(null);
            mAdapterItems.setData(listData);
            mAdapter.setOnCellChildClickListener(mOnCellChildClickListener);
        } else {
            List<AirlinesAndAirportsModel> listData = new ArrayList<>();
            listData.addAll(mData);
            Collections.sort(listData, new CollatorSort(new CollatorSort.CollatorCompare<AirlinesAndAirportsModel>() {
                @Override
                public Comparable getValue(AirlinesAndAirportsModel item) {
                    return item.getName(mLocalizationManager);
                }
            }, mLocalizationManager.getNativeLocale()));

            mAdapter.setOnCellChildClickListener(null);
            mAdapterItems.setData(listData);
            mAdapter.setOnCellChildClickListener(mOnCellChildClickListener);
        }
    }

    /**
     * Collects the keys of every selected item in mData order, sized up front from the filtered
     * count.
     */
    private ArrayList<String> getSelectedKeyList() {
        Iterable<AirlinesAndAirportsModel> selected = geAlltSelectedIterable();
        ArrayList<String> retList = new ArrayList<>(Iterables.size(selected));
        for (AirlinesAndAirportsModel am : selected) {
            retList.add(am.getKey());
        }
        return retList;
    }

    /**
     * Counts selected items, leaving out airports that are not checkable; example: one locked
     * departure plus two ticked destinations gives 2.
     */
    private int getSelectedSize() {
        return Iterables.size(getSelectedIterable());
    }

    private Iterable<AirlinesAndAirportsModel> getSelectedIterable() {
        return Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
            @Override
            public boolean apply(AirlinesAndAirportsModel input) {
                return input instanceof AirportsModel ?
                        input.isSelected() && ((AirportsModel) input).isCheckable()
                        : input.isSelected();
            }
        });
    }

    /**
     * Unlike getSelectedIterable, this keeps every selected item whether or not it is checkable.
     */
    private Iterable<AirlinesAndAirportsModel> geAlltSelectedIterable() {
        return Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
            @Override
            public boolean apply(AirlinesAndAirportsModel input) {
                return input.isSelected();
            }
        });
    }

    /**
     * Counts selected items per travel type, counting locked items as well. Grouped lists need at
     * least one selection in each section; otherwise one selection in either is enough, so
     * departSize 0 and returnSize 3 passes only when the list is not grouped.
     */
    private boolean isGropupSelectionsAcceptable() {
        boolean acceptable = true;
        int departSize = Iterables.size(Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
            @Override
            public boolean apply(AirlinesAndAirportsModel input) {
                return input.getTravelType() == AirlinesAndAirportsModel.TravelType.OUTBOUND && input.isSelected();
            }
        }));
        int returnSize = Iterables.size(Iterables.filter(mData, new Predicate<AirlinesAndAirportsModel>() {
            @Override
            public boolean apply(AirlinesAndAirportsModel input) {
                return input.getTravelType() == AirlinesAndAirportsModel.TravelType.INBOUND && input.isSelected();
            }
        }));

        if (mNeedGrouping) {
            acceptable = departSize != 0 && returnSize != 0;
        } else {
            acceptable = !(departSize == 0 && returnSize == 0);
        }
        return acceptable;
    }

    /**
     * Model rows use AirlineAirportCell and the String header rows added for airport sections use
     * AirlineAirportHeaderCell.
     */
    private ClassPresenterSelector getPresenter() {
        ClassPresenterSelector selector = new ClassPresenterSelector();
        selector.addClassPresenter(AirlinesAndAirportsModel.class, new AirlineAirportCell());
        selector.addClassPresenter(String.class, new AirlineAirportHeaderCell());
        return selector;
    }

    @Override
    public Integer getSelfId() {
        return null;
    }

    @Override
    public Integer getParentId() {
        return null;
    }

    @Override
    public String getName() {
        return this.getArguments().getString(KEY_ANALYTICS_NAME);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
    }

    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        // Picks the analytics parent from the pool through the FragmentParentPicker built for this
        // fragment.
        return mParentPicker.getParent(pool);
    }

    @Override
    public View getRootView() {
        // Null until onCreateDialog has inflated the layout.
        return mRootView;
    }

    /**
     * Receives the keys of all selected items when OK is pressed.
     */
    public interface AirlinesAndAirportsCallback {
        void onSelectionChanged(ArrayList<String> keys);
    }
}
