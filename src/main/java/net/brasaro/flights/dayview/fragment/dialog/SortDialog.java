/*
 * Shows a single-choice list of sort orders for flight results, either as a dialog or embedded,
 * and hands the chosen order to a SortDialogPresenter. onCreate injects the presenter through a
 * fragment-scoped component built with the activity's SortFilterMediator. onLayoutInflated wires
 * every radio button to one click listener, checks the button for the presenter's current sort
 * type and then attaches the view to the presenter. Clicks turn a button id into a SortType
 * through two mirrored lookup methods, and setRadioGroupByConfig hides the inbound choices when
 * isRetour is false.
 */
package net.brasaro.flights.dayview.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.SortDialogModule;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.flights.dayview.presenter.SortDialogPresenter;
import net.brasaro.flights.dayview.provider.SortFilterMediatorProvider;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class SortDialog extends GoDialogFragmentBase {

    /**
     * Set in onLayoutInflated; setRadioGroupByConfig does nothing while this is still null.
     */
    RadioGroup mRadioGroup;

    LocalizationManager mLocalizationManager;

    SortDialogPresenter mPresenter;

    public static final String TAG = SortDialog.class.getSimpleName();

    public static SortDialog newInstance() {
        SortDialog dialogFragment = new SortDialog();
        Bundle bundle = new Bundle();

        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SortType sortType = getSortTypeFromResId(v.getId());

            // Picking the order that is already current, for example tapping priceRadio while
            // PRICE is current, neither changes nor applies the configuration.
            if (sortType != mPresenter.getCurrentConfiguration().getSortType()) {
                mPresenter.changeConfiguration(
                        mPresenter.getCurrentConfiguration()
                        .changeSortType(getSortTypeFromResId(v.getId())));
                mPresenter.applyConfiguration();
            }
            // When the fragment is embedded rather than shown as a dialog, it stays on screen
            // after a choice.
            if (getShowsDialog()) {
                SortDialog.this.dismiss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component cast and inject that follow super must finish before onLayoutInflated,
        // which reads mPresenter.
        super.onCreate(savedInstanceState);
        ((SortDialogComponent) getViewScopedComponent()).inject(this);
        // Looked up from the activity and used by setDialogDetails for the localized title.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getActivity());
    }

    @Override
    protected View getInflatedView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sort, null);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Adds the search configuration's analytics keys on top of the base entries; with no
        // search config, only the base entries are filled.
        super.fillContext(context);
        SearchConfig searchConfig = mPresenter.getSearchConfig();
        if (searchConfig != null) {
            searchConfig.fillContext(context);
        }
    }

    @Override
    protected boolean wrapInScrollView() {
        return false;
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_sort;
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with takeView in onLayoutInflated, so the presenter stops holding this fragment
        // once its views are gone.
        mPresenter.dropView(this);
    }

    @Override
    public void onLayoutInflated(View view) {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.sortRadioGroup);

        // Only RadioButton children get the listener; any other child of the group is left without
        // one.
        for (int i = 0; i < mRadioGroup.getChildCount(); ++i) {
            View nextChild = mRadioGroup.getChildAt(i);
            if (nextChild instanceof RadioButton) {
                nextChild.setOnClickListener(mOnClickListener);
            }
        }

        // On full-bleed activities with a big tablet layout, or a small tablet layout while the
        // device is not standing, adds a top margin of one system bar height. The margin goes on
        // the title view or, if the layout has none, on the radio group, whose layout params must
        // be margin params for the cast to succeed.
        if (((GoActivityBase) getActivity()).isFullBleed() && (CoreUiUtil.isBigTabletLayout(getContext())
                                                               || (CoreUiUtil.isSmallTabletLayout(getContext())
                                                                     && !CoreUiUtil.isDeviceStanding(getContext())))) {
            int paddingTop = CoreUiUtil.getSystemBarSize(getContext());
            View topView = view.findViewById(R.id.titleText);
            if (topView == null) {
                topView = mRadioGroup;
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            layoutParams.topMargin = paddingTop;
        }

        // A null current sort type checks the price button, through getResIdFromSortType.
        mRadioGroup.check(getResIdFromSortType(mPresenter.getCurrentConfiguration().getSortType()));

        // The view is attached only after the group is wired and checked, so the presenter finds a
        // populated group when initialize runs.
        mPresenter.takeView(this);
        mPresenter.initialize();
    }

    @Override
    protected SortDialogComponent createViewScopedComponent(CoreComponent appComponent) {
        // If the activity provides no SortFilterMediatorProvider, the module is built with a null
        // mediator.
        SortFilterMediatorProvider sfmProvider = getFragmentListener(getActivity(), SortFilterMediatorProvider.class);
        SortFilterMediator sfm = null;
        if (sfmProvider != null) {
            sfm = sfmProvider.getSortFilterMediator();
        }
        // appComponent must be a FlightsPlatformComponent, or this cast throws ClassCastException.
        return DaggerSortDialog_SortDialogComponent.builder()
                .flightsPlatformComponent((FlightsPlatformComponent) appComponent)
                .sortDialogModule(new SortDialogModule(sfm))
                .build();
    }

    @FragmentScope
    public interface SortDialogComponent extends FragmentComponent<SortDialog> {
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        builder.title(mLocalizationManager.getLocalizedString(R.string.sort_title));
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    /**
     * When isRetour is false, both inbound radios are hidden and a checked inbound order moves to
     * price; for example, with INBOUND_ARRIVAL checked, priceRadio becomes checked.
     * RadioGroup.check does not fire the buttons' click listeners, so this changes only the
     * displayed selection and not the presenter's configuration.
     */
    public void setRadioGroupByConfig(boolean isRetour) {
        if (mRadioGroup != null) {
            mRadioGroup.findViewById(getResIdFromSortType(SortType.INBOUND_ARRIVAL))
                    .setVisibility(
                            isRetour ? View.VISIBLE : View.GONE);
            mRadioGroup.findViewById(getResIdFromSortType(SortType.INBOUND_DEPARTURE))
                    .setVisibility(
                            isRetour ? View.VISIBLE : View.GONE);
            // getCheckedRadioButtonId returns -1 when nothing is checked, and the lookup has no
            // branch for that id, so it throws.
            SortType currentSort = getSortTypeFromResId(mRadioGroup.getCheckedRadioButtonId());
            if (!isRetour
                    && (currentSort == SortType.INBOUND_ARRIVAL || currentSort == SortType.INBOUND_DEPARTURE)) {
                mRadioGroup.check(getResIdFromSortType(SortType.PRICE));
            }
        }
    }

    /**
     * Maps a sort type to its radio button id. Null falls back to the price button, and a type
     * with no button throws; for example, DURATION gives outboundDurationRadio.
     */
    private int getResIdFromSortType(SortType pSortType) {
        int resId;

        if (pSortType == null) {
            resId = R.id.priceRadio;
        } else if (pSortType == SortType.PRICE) {
            resId = R.id.priceRadio;
        } else if (pSortType == SortType.DURATION) {
            resId = R.id.outboundDurationRadio;
        } else if (pSortType == SortType.RATING) {
            resId = R.id.outboundRatingRadio;
        } else if (pSortType == SortType.OUTBOUND_DEPARTURE) {
            resId = R.id.outboundDepartureRadio;
        } else if (pSortType == SortType.OUTBOUND_ARRIVAL) {
            resId = R.id.outboundArrivalRadio;
        } else if (pSortType == SortType.INBOUND_DEPARTURE) {
            resId = R.id.inboundDepartureRadio;
        } else if (pSortType == SortType.INBOUND_ARRIVAL) {
            resId = R.id.inboundArrivalRadio;
        } else {
            throw new IllegalStateException("invalid index");
        }

        return resId;
    }

    /**
     * The inverse of getResIdFromSortType for the seven radio ids; any other id throws
     * IllegalStateException.
     */
    private SortType getSortTypeFromResId(int pResId) {
        SortType sortType;

        if (pResId == R.id.priceRadio) {
            sortType = SortType.PRICE;
        } else if (pResId == R.id.outboundDurationRadio) {
            sortType = SortType.DURATION;
        } else if (pResId == R.id.outboundRatingRadio) {
            sortType = SortType.RATING;
        } else if (pResId == R.id.outboundDepartureRadio) {
            sortType = SortType.OUTBOUND_DEPARTURE;
        } else if (pResId == R.id.outboundArrivalRadio) {
            sortType = SortType.OUTBOUND_ARRIVAL;
        } else if (pResId == R.id.inboundDepartureRadio) {
            sortType = SortType.INBOUND_DEPARTURE;
        } else if (pResId == R.id.inboundArrivalRadio) {
            sortType = SortType.INBOUND_ARRIVAL;
        } else {
            throw new IllegalStateException("invalid index");
        }

        return sortType;
    }
}
