/*
 * Shows a dialog for sorting and filtering hotel results: a horizontal list of sort options, a
 * total-price versus per-night toggle, and checkbox lists for price ranges and star categories.
 * onAttach takes the mediator from the host context and caches resources. onLayoutInflated finds
 * the views, builds the sort list and binds everything from the mediator's stored state. Later
 * polling and result callbacks rebind the same views. Each user action builds a new
 * SortAndFilterConfig, or a new price type, and hands it back to the mediator, so the mediator
 * stays the single holder of the current selection.
 */
package com.brasaro.attachments.hotels.results.UI.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.platform.util.HotelsPluralUtil;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayViewResultsListener;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayviewStateMediator;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums.FilterType;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;
import com.brasaro.sdk.hotelssdk.model.accommodations.Filter;
import com.brasaro.sdk.hotelssdk.model.accommodations.FilterGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoCheckBox;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.list.cell.SimpleFilterSelectorCell;
import net.brasaro.platform.list.itemdecoration.SimpleFilterSelectorItemDecoration;
import net.brasaro.platform.list.pojo.SimpleFilterSelectorItem;
import net.brasaro.platform.util.PlatformUiUtil;
import net.brasaro.platform.util.PluralUtil;

public class HotelsSortFilterFragment extends HotelDialogFragmentBase implements HotelsDayViewResultsListener {
    public static final String TAG = HotelsSortFilterFragment.class.getSimpleName();

    /**
     * Fixed display order of the sort chips. Each entry must be handled by both presenter methods
     * in getSortListPresenter, which throw for any other value.
     */
    private static final SortConfig[] AVAILABLE_SORTING_OPTIONS = {SortConfig.RELEVANCE_DESC, SortConfig.PRICE_ASC, SortConfig.RATING_DESC, SortConfig.DISTANCE_ASC};

    /**
     * Set in onAttach only when the host context implements the mediator interface;
     * onLayoutInflated and every listener dereference it without a null check.
     */
    private HotelsDayviewStateMediator mHotelsDayviewStateMediator;
    private LocalizationManager mLocalizationManager;
    private PluralUtil mPluralUtil;
    private HotelsPluralUtil mHotelsPluralUtil;
    private TextView mToolbarTitle;
    private View mLoadingIndicator;
    private TextView mTotalPriceTextView;
    private TextView mPricePerNightTextView;
    /**
     * Backing list of the sort RecyclerView; bindSortConfig replaces its whole contents on each
     * selection change.
     */
    private GoArrayObjectAdapter mSortAdapterItems;
    private TextView mStarsTitle;
    private TextView mPriceTitle;
    private ViewGroup mPriceRangeHolder;
    private ViewGroup mStarsHolder;
    /**
     * The paddings, text size and colours below are read once in onAttach and applied to each
     * checkbox by bindFilterCheckBox and to the price toggle by bindPriceType.
     */
    private int mPaddingSmall;
    private int mPaddingLarge;
    private int mCheckBoxTextSize;
    private int mSelectedColor;
    private int mUnselectedColor;
    private int mSubtitleColor;
    private int mDisabledColor;

    /**
     * Uses an empty argument bundle; all state comes from the mediator after attach.
     */
    public static HotelsSortFilterFragment newInstance() {
        Bundle args = new Bundle();
        HotelsSortFilterFragment fragment = new HotelsSortFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Casts the view-scoped component to the day-view component that createViewScopedComponent
     * returns, so injection fills this fragment's injected members.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLocalizationManager = CoreUiUtil.getLocalizationManager(context);
        mPluralUtil = new PluralUtil(mLocalizationManager);
        mHotelsPluralUtil = new HotelsPluralUtil(mLocalizationManager);
        // When the host does not implement the mediator, the field stays null and the later bind
        // calls in onLayoutInflated cannot run.
        if (context instanceof HotelsDayviewStateMediator) {
            mHotelsDayviewStateMediator = (HotelsDayviewStateMediator) context;
        }
        mPaddingLarge = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        mPaddingSmall = getResources().getDimensionPixelSize(R.dimen.default_padding);
        mCheckBoxTextSize = getResources().getDimensionPixelSize(R.dimen.TextSize_Default);
        mSelectedColor = getResources().getColor(R.color.blue_500);
        mUnselectedColor = getResources().getColor(R.color.gray_primary);
        mDisabledColor = getResources().getColor(R.color.gray_tertiary);
        mSubtitleColor = getResources().getColor(R.color.gray_secondary);
    }

    @Override
    protected View getInflatedView() {
        // Inflated without a parent; the dialog base is expected to attach the returned view
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_hotels_sort_filter, null);
    }

    @Override
    public void onLayoutInflated(View view) {
        mTotalPriceTextView = (TextView) view.findViewById(R.id.totalPrice);
        mPricePerNightTextView = (TextView) view.findViewById(R.id.pricePerRoomPerNight);
        mStarsTitle = (TextView) view.findViewById(R.id.starsTitle);
        mPriceTitle = (TextView) view.findViewById(R.id.priceTitle);
        mPriceRangeHolder = (ViewGroup) view.findViewById(R.id.priceRangeHolder);
        mStarsHolder = (ViewGroup) view.findViewById(R.id.starsHolder);
        mLoadingIndicator = view.findViewById(R.id.loadingIndicator);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolBarTitle);

        // Must run before bindSortConfig below, because that call writes into mSortAdapterItems,
        // which is created here.
        initSortRecyclerView(view);

        View doneButton = view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Reset swaps in an empty filter map and keeps the current sort config. The checkboxes are
        // not rebound here; their new state arrives with the next results.
        view.findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHotelsDayviewStateMediator.onSortAndFilterConfigChanged(mHotelsDayviewStateMediator.getAccommodationConfig().getSortAndFilterConfig().changeFilters(new HashMap<FilterType, Set<String>>()));
            }
        });
        // Matches the initial indicator to the mediator's polling state, since onPollingStarted
        // may have fired before the view existed.
        mLoadingIndicator.setVisibility(mHotelsDayviewStateMediator.isPolling() ? View.VISIBLE : View.GONE);

        initPriceClickListeners();

        bindPriceType(mHotelsDayviewStateMediator.getPriceType());
        bindSortConfig(mHotelsDayviewStateMediator.getAccommodationConfig().getSortAndFilterConfig().getSortConfig());
        // The filter map is keyed by the string value of FilterType, not by the enum itself.
        if (mHotelsDayviewStateMediator.getFiltersMap() != null) {
            bindPriceFilters(mHotelsDayviewStateMediator.getFiltersMap().get(FilterType.PRICE.getValue()));
            bindStarFilters(mHotelsDayviewStateMediator.getFiltersMap().get(FilterType.CATEGORY.getValue()));
        }
        if (mHotelsDayviewStateMediator.getLastStats() != null) {
            // The title's first number is available plus unavailable and the second is all
            // results. For example, 12 available and 3 unavailable out of 40 gives bindTitle(15,
            // 40).
            bindTitle(mHotelsDayviewStateMediator.getLastStats().getTotalAvailable() + mHotelsDayviewStateMediator.getLastStats().getTotalUnavailable(), mHotelsDayviewStateMediator.getLastStats().getTotalResults());
        }
    }

    /**
     * Builds one presenter for SimpleFilterSelectorItem that maps each sort option to an analytics
     * name and a visible label. An option outside the four listed throws
     * UnsupportedOperationException.
     */
    private PresenterSelector getSortListPresenter() {
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(SimpleFilterSelectorItem.class, new SimpleFilterSelectorCell<SortConfig>() {
            @Override
            protected int getAnalyticsNameForModel(SortConfig model) {
                if (model == SortConfig.RELEVANCE_DESC) {
                    return R.string.analytics_name_sortbypopularity;
                }
                if (model == SortConfig.PRICE_ASC) {
                    return R.string.analytics_name_sortbyprice;
                }
                if (model == SortConfig.RATING_DESC) {
                    return R.string.analytics_name_sortbyreviews;
                }
                if (model == SortConfig.DISTANCE_ASC) {
                    return R.string.analytics_name_sortbydistance;
                }
                throw new UnsupportedOperationException("No text for this sortType");
            }

            @Override
            protected int getTextForModel(SortConfig model) {
                if (model == SortConfig.RELEVANCE_DESC) {
                    return R.string.label_results_filters_popularity;
                }
                if (model == SortConfig.PRICE_ASC) {
                    return R.string.label_results_filters_price;
                }
                if (model == SortConfig.RATING_DESC) {
                    return R.string.label_results_filters_reviews;
                }
                if (model == SortConfig.DISTANCE_ASC) {
                    return R.string.label_results_filters_distance;
                }
                throw new UnsupportedOperationException("No text for this sortType");
            }
        });
        return presenterSelector;
    }

    /**
     * Wires the sort list so that a tap sends the new sort config to the mediator and then redraws
     * the chips locally, which moves the highlight at once without waiting for new results.
     */
    private void initSortRecyclerView(View parent) {

        mSortAdapterItems = new GoArrayObjectAdapter();
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(mSortAdapterItems, getSortListPresenter());
        adapter.setOnItemClickedListener(new RecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View view, final Object model, int position) {
                // Every item in the adapter is a SimpleFilterSelectorItem wrapping a SortConfig,
                // because bindSortConfig builds them that way.
                SortConfig newSortConfig = (SortConfig) ((SimpleFilterSelectorItem) model).getItem();
                if (newSortConfig != null) {
                    mHotelsDayviewStateMediator.onSortAndFilterConfigChanged(mHotelsDayviewStateMediator.getAccommodationConfig().getSortAndFilterConfig().changeSortConfig(newSortConfig));
                    bindSortConfig(newSortConfig);
                }
            }
        });

        RecyclerView sortRecyclerView = (RecyclerView) parent.findViewById(R.id.sortRecyclerView);
        sortRecyclerView.setAdapter(adapter);
        // The sort chips scroll horizontally; the decoration draws a 1dp divider with default
        // padding between them.
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortRecyclerView.addItemDecoration(new SimpleFilterSelectorItemDecoration(parent.getContext(), R.color.div_dark,
                getResources().getDimensionPixelSize(R.dimen.default_padding),
                CoreUiUtil.dpToPx(1, parent.getContext())));
    }

    private void initPriceClickListeners() {
        mTotalPriceTextView.setOnClickListener(mPriceTypeClickListener);
        mPricePerNightTextView.setOnClickListener(mPriceTypeClickListener);
    }

    /**
     * Recreates all four items on each call and marks only the one identical to the selected enum.
     * A selected value outside AVAILABLE_SORTING_OPTIONS leaves none marked.
     */
    private void bindSortConfig(SortConfig selectedSortConfig) {
        List<Object> items = new ArrayList<>();
        for (SortConfig sortConfig : AVAILABLE_SORTING_OPTIONS) {
            items.add(new SimpleFilterSelectorItem<>(sortConfig, sortConfig == selectedSortConfig));
        }

        mSortAdapterItems.setData(items);
    }

    /**
     * Highlights the label matching the price type and greys the other; a type other than these
     * two leaves both grey.
     */
    private void bindPriceType(PriceType priceType) {
        mTotalPriceTextView.setTextColor(priceType == PriceType.TotalPrice ? mSelectedColor : mUnselectedColor);
        mPricePerNightTextView.setTextColor(priceType == PriceType.PricePerRoomPerNight ? mSelectedColor : mUnselectedColor);
    }

    /**
     * The warning styling is used only when there are results but the filters leave none. (0, 40)
     * shows the warning, while (0, 0) and (15, 40) do not.
     */
    private void bindTitle(int totalFiltered, int total) {
        String title = mLocalizationManager.getLocalizedString(R.string.common_filter_sortandfiltertitle);

        SpannableStringBuilder ssb = PlatformUiUtil.getTwoLineSpannableStringBuilderWithWarning(getContext(), title, mPluralUtil.getFilterSummaryText(totalFiltered, total), total > 0 && totalFiltered == 0);
        mToolbarTitle.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * A missing price group empties the holder and leaves the group title unchanged. Otherwise the
     * holder gets one checkbox per value, and the values are bound in the order of their ids,
     * compared as text and ignoring case.
     */
    private void bindPriceFilters(FilterGroup filterGroup) {
        if (filterGroup == null) {
            mPriceRangeHolder.removeAllViews();
            return;
        }
        mPriceTitle.setText(filterGroup.getName());

        fillUpWithViews(filterGroup, mPriceRangeHolder);

        // Sorts a copy so the result's own value list keeps its order.
        List<Filter> data = new ArrayList<>(filterGroup.getValues().size());
        data.addAll(filterGroup.getValues());
        Collections.sort(data, mPriceComparator);

        for (int i = 0; i < data.size(); i++) {
            Filter filter = data.get(i);
            CheckBox checkBox = (CheckBox) mPriceRangeHolder.getChildAt(i);

            final String title;
            // A bounded range reads as min - max, each with the currency symbol. An open-ended
            // range drops the ">" from its minimum: with a left symbol and no space, ">200"
            // becomes "$200 + ".
            if (filter.getMaxPrice() != null) {
                title = formatStringPriceWithCurrency(filter.getMinPrice()) + " - " + formatStringPriceWithCurrency(filter.getMaxPrice());
            } else {
                String minPrice = filter.getMinPrice();
                minPrice = minPrice.replace(">", "");
                title = formatStringPriceWithCurrency(minPrice) + " + ";
            }
            // The filter's own count is passed as both the filtered and the total number.
            final String subtitle = mPluralUtil.getFilterSummaryText(filter.getCount(), filter.getCount());
            bindFilterCheckBox(checkBox, filter.getId(), filter.isApplied(), filter.getCount(), title, subtitle, mPriceCheckedChangeListener);
        }
    }

    /**
     * Same flow as bindPriceFilters, but the categories are ordered by English display name,
     * ignoring case, and the title comes from the stars plural helper given both the English and
     * the localized name.
     */
    private void bindStarFilters(FilterGroup filterGroup) {
        if (filterGroup == null) {
            mStarsHolder.removeAllViews();
            return;
        }
        mStarsTitle.setText(filterGroup.getName());

        fillUpWithViews(filterGroup, mStarsHolder);

        List<Filter> data = new ArrayList<>(filterGroup.getValues().size());
        data.addAll(filterGroup.getValues());
        Collections.sort(data, mCategoryComparator);

        for (int i = 0; i < data.size(); i++) {
            Filter filter = data.get(i);
            CheckBox checkBox = (CheckBox) mStarsHolder.getChildAt(i);

            final String title = mHotelsPluralUtil.getStars(filter.getDisplayNameEn(), filter.getDisplayName());
            // The minimum-price suffix is added only when the minimum is non-empty and is not the
            // literal text "null" in any case.
            boolean isPriceValid = !TextUtils.isEmpty(filter.getMinPrice()) && !"null".equalsIgnoreCase(filter.getMinPrice());
            final String subtitle = mPluralUtil.getFilterSummaryText(filter.getCount(), filter.getCount()) +
                    (isPriceValid ? ", " + mLocalizationManager.getLocalizedString(R.string.label_results_filters_price_min, formatStringPriceWithCurrency(filter.getMinPrice())) : "");
            bindFilterCheckBox(checkBox, filter.getId(), filter.isApplied(), filter.getCount(), title, subtitle, mStarCheckedChangeListener);
        }
    }

    /**
     * Places the selected currency's symbol before or after the amount and adds one space only
     * when the currency asks for it. For example, "50" becomes "$ 50" with a left symbol and a
     * space, or "50€" with a right symbol and no space.
     */
    private String formatStringPriceWithCurrency(String price) {
        Currency currency = mLocalizationManager.getSelectedCurrency();
        if (currency.isSymbolOnLeft()) {
            return currency.getSymbol() + (currency.isSpaceBetweenAmountAndSymbol() ? " " : "") + price;
        } else {
            return price + (currency.isSpaceBetweenAmountAndSymbol() ? " " : "") + currency.getSymbol();
        }
    }

    /**
     * Adds or removes trailing checkboxes until the holder has exactly one child per filter value.
     * Existing children are reused, which is why bindFilterCheckBox resets every property it
     * relies on. The parameter is also used for the price holder.
     */
    private void fillUpWithViews(FilterGroup filterGroup, ViewGroup starsHolder) {
        while (starsHolder.getChildCount() < filterGroup.getValues().size()) {
            starsHolder.addView(new GoCheckBox(starsHolder.getContext(), 0));
        }

        while (starsHolder.getChildCount() > filterGroup.getValues().size()) {
            starsHolder.removeView(starsHolder.getChildAt(starsHolder.getChildCount() - 1));
        }
    }

    /**
     * The checked listener is removed before setChecked, so restoring a bound state does not call
     * changeFilter and send the config straight back to the mediator. The tag carries the filter
     * id that the listeners read. A count of zero greys the text and makes the box unclickable.
     */
    private void bindFilterCheckBox(CheckBox checkBox, String filterId, boolean checked, int count, String title, String subtitle, CompoundButton.OnCheckedChangeListener listener) {
        boolean enabled = count != 0;
        checkBox.setPaddingRelative(mPaddingLarge, mPaddingSmall, mPaddingLarge, mPaddingSmall);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCheckBoxTextSize);
        checkBox.setTextColor(enabled ? mUnselectedColor : mDisabledColor);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);
        checkBox.setTag(filterId);
        checkBox.setClickable(enabled);
        CharSequence checkboxText = PlatformUiUtil.createToolbarTwoLineTitle(title, subtitle, enabled ? mSubtitleColor : mDisabledColor);
        checkBox.setText(checkboxText);
    }

    /**
     * Chooses the price type from the clicked view's id, tells the mediator, and recolours the two
     * labels at once. A click from any other view changes nothing.
     */
    private View.OnClickListener mPriceTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            PriceType newPriceType = null;
            if (view.getId() == R.id.pricePerRoomPerNight) {
                newPriceType = PriceType.PricePerRoomPerNight;
            } else if (view.getId() == R.id.totalPrice) {
                newPriceType = PriceType.TotalPrice;
            }

            if (newPriceType != null) {
                mHotelsDayviewStateMediator.onPriceTypeChanged(newPriceType);
                bindPriceType(newPriceType);
            }
        }
    };

    /**
     * The filter id comes from the tag set in bindFilterCheckBox, so the tag must be set before
     * the box can be toggled.
     */
    private CompoundButton.OnCheckedChangeListener mPriceCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            changeFilter(b, FilterType.PRICE, compoundButton.getTag().toString());
        }
    };

    private CompoundButton.OnCheckedChangeListener mStarCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            changeFilter(b, FilterType.CATEGORY, compoundButton.getTag().toString());
        }
    };

    /**
     * Filters that are null or have no English name compare as equal. Collections.sort is stable,
     * so such entries keep their relative order.
     */
    private Comparator<Filter> mCategoryComparator = new Comparator<Filter>() {
        @Override
        public int compare(Filter lhs, Filter rhs) {
            if (lhs == null || rhs == null || lhs.getDisplayNameEn() == null || rhs.getDisplayNameEn() == null) {
                return 0;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(lhs.getDisplayNameEn(), rhs.getDisplayNameEn());
        }
    };

    /**
     * Compares ids as text, ignoring case, so the order is alphabetical rather than numeric.
     */
    private Comparator<Filter> mPriceComparator = new Comparator<Filter>() {
        @Override
        public int compare(Filter lhs, Filter rhs) {
            if (lhs == null || rhs == null || lhs.getId() == null || rhs.getId() == null) {
                return 0;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(lhs.getId(), rhs.getId());
        }
    };

    /**
     * Copies the current filter map and each of its sets before editing, so the config the
     * mediator still holds is left unchanged.
     */
    private void changeFilter(boolean isChecked, FilterType filterType, String id) {
        SLOG.d(TAG, "changeFilter isChecked=" + isChecked + "; filterType=" + filterType + "; filterId=" + id);
        SortAndFilterConfig currentConfig = mHotelsDayviewStateMediator.getAccommodationConfig().getSortAndFilterConfig();

        Map<FilterType, Set<String>> filters = new HashMap<>();
        for (Map.Entry<FilterType, Set<String>> entry : currentConfig.getFilters().entrySet()) {
            filters.put(entry.getKey(), new HashSet<>(entry.getValue()));
        }

        // Requires the copied map to already hold a set for filterType; an absent key gives null
        // here. Adding an id that is already present, or removing one that is absent, leaves the
        // set unchanged.
        if (isChecked) {
            filters.get(filterType).add(id);
        } else {
            filters.get(filterType).remove(id);
        }

        // Only the mediator is told. The checkboxes already show the user's toggle, and the
        // applied flags return through onHotelResults.
        mHotelsDayviewStateMediator.onSortAndFilterConfigChanged(currentConfig.changeFilters(filters));
    }

    /**
     * May be called before the layout is inflated, hence the null check; onLayoutInflated then
     * sets the same visibility from isPolling.
     */
    @Override
    public void onPollingStarted(AccommodationConfig currentAccommodationConfig) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHotelResults(AccommodationsResult result, final AccommodationConfig currentAccommodationConfig) {
        // The views may not exist yet. onLayoutInflated binds from the mediator once they do.
        if (mToolbarTitle == null) {
            return;
        }
        // Uses the same filter keys and title arithmetic as onLayoutInflated. Here the filters map
        // and stats of the result are read without null checks.
        bindPriceFilters(result.getFilters().get(FilterType.PRICE.getValue()));
        bindStarFilters(result.getFilters().get(FilterType.CATEGORY.getValue()));
        bindTitle(result.getStats().getTotalAvailable() + result.getStats().getTotalUnavailable(), result.getStats().getTotalResults());
    }

    /**
     * Hides the indicator only once views exist; before that, onLayoutInflated reads isPolling
     * instead.
     */
    @Override
    public void onPollingComplete(final AccommodationConfig currentAccommodationConfig) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only recolours the labels and does not call the mediator back, so a change that the mediator
     * pushes does not loop.
     */
    @Override
    public void onPriceTypeChanged(PriceType priceType) {
        bindPriceType(priceType);
    }

    /**
     * Adds nothing to the builder, because the title, buttons and content all come from the
     * inflated layout.
     */
    @Override
    protected void setDialogDetails(MaterialDialog.Builder dialogBuilder) {

    }

    @Override
    protected boolean isBigDialog() {
        return true;
    }

    /**
     * No dialog button callback; the done and reset views in the layout take that role.
     */
    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    /**
     * Takes the component from the provider's static accessor rather than building one from
     * coreComponent.
     */
    @Override
    protected HotelsAttachmentDayViewComponent createViewScopedComponent(CoreComponent coreComponent) {
        return HotelsDayViewComponentProvider.getHotelsAttachmentDayViewComponent();
    }

    /**
     * Analytics name reported for this dialog.
     */
    @Override
    public int getNameId() {
        return R.string.analytics_name_sort_filter;
    }
}
