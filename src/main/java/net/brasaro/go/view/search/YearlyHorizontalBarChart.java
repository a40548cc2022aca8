/*
 * Shows seven month rows, starting at the current UTC month and wrapping past December. Each row
 * has a month name, a price label and an animated bar. setData sorts the prices and asks the
 * injected PriceBoundaryCalculator for two boundary prices on an IO thread. Back on the main
 * thread, it colours each bar green, yellow or red against those boundaries and scales its length
 * between the lowest and highest price. It also attaches per-row analytics context. Label columns
 * line up because every candidate text is measured on a throwaway row. Row clicks report the
 * month, its bar state and the row index.
 */
package net.brasaro.go.view.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.R;
import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.util.ArrayUtil;
import net.brasaro.go.util.UiUtil;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.localization.manager.LocalizationManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YearlyHorizontalBarChart extends LinearLayout {
    /**
     * Gives each bar colour the cluster name written into analytics.
     */
    enum PickedMonthColor {
        RED("Red"), YELLOW("Yellow"), GREEN("Green");

        public String getAnalyticsName() {
            return mAnalyticsName;
        }

        String mAnalyticsName;

        PickedMonthColor(String pAnalyticsName) {
            mAnalyticsName = pAnalyticsName;
        }
    }

    LayoutInflater mInflater;
    LocalizationManager mLocalizationManager;
    Calendar mCalendar;
    YearlyHorizontalBarChartItem[] mMonthRows;
    /**
     * The current UTC month, 0 to 11. Row i shows month (mStartMonthOffset + i) % 12.
     */
    private int mStartMonthOffset = 0;
    public static final int MONTH_DISPLAY_COUNT = 7;
    public static final int MONTH_COUNT = 12;


    @Inject
    PriceBoundaryCalculator mPriceBoundaryCalculator;
    @Inject
    ColorInterpolator mColorInterpolator;

    MonthSelectedListener mClickListener;

    /**
     * Needs a context that is a FragmentContextWrapper whose base context carries a
     * CityAirportDetailsActivityComponent; otherwise the casts throw. Injection has to come first,
     * because mColorInterpolator is handed to each row below.
     */
    private void init() {
        ((CityAirportDetailsActivity.CityAirportDetailsActivityComponent) DaggerService.getDaggerComponent(((FragmentContextWrapper) getContext()).getBaseContext())).inject(this);
        Calendar currentMonth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TimeUtils.trimCalendarToMonth(currentMonth);
        mStartMonthOffset = currentMonth.get(Calendar.MONTH);
        mInflater = LayoutInflater.from(getContext());
        mLocalizationManager = UiUtil.getLocalizationManager(getContext());
        // A scratch calendar shared by month naming and the analytics dates. Later code changes
        // only its MONTH field.
        mCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        TimeUtils.trimCalendarToMonth(mCalendar);
        setOrientation(VERTICAL);
        // All rows get the same month column width: the widest of the twelve month names plus one
        // pixel.
        float maxMonthWidth = getMaxMonthWidth();
        mMonthRows = new YearlyHorizontalBarChartItem[MONTH_DISPLAY_COUNT];
        for (int i = 0; i < MONTH_DISPLAY_COUNT; i++) {
            mMonthRows[i] = (YearlyHorizontalBarChartItem) mInflater.inflate(R.layout.view_search_yearly_hotizontal_barchart_item, this, false);
            mMonthRows[i].setColorInterpolator(mColorInterpolator);
            // Each row is preceded by a divider, so the children alternate divider, row, and so
            // on.
            addView(getDiscriminator());
            addView(mMonthRows[i]);
            // The tag holds the calendar month number, which the click listener reads back.
            mMonthRows[i].setTag(indexToMonth(i));
            mMonthRows[i].setMonth(getMonthName(indexToMonth(i)), (int) maxMonthWidth + 1);
            mMonthRows[i].setOnClickListener(mRowClickListener);
        }
    }

    /**
     * Month names are refreshed on every call. A null map clears the rows synchronously. Otherwise
     * the rows update later, when the calculator's result arrives.
     */
    public void setData(final Map<Integer, Double> pData, final boolean isInstantAnimation) {
        setMonthNames();
        if (pData == null) {
            clearData();
        } else {
            // The values are copied so the caller's map is not reordered, and they reach the
            // calculator in ascending order.
            List<Double> copy = new ArrayList<>(pData.values());
            Collections.sort(copy, new Comparator<Double>() {
                @Override
                public int compare(Double lhs, Double rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            // The calculation runs on the IO scheduler, and the result is delivered on the Android
            // main thread where views may be touched. The empty error handler leaves the rows as
            // they were.
            mPriceBoundaryCalculator.calculateColors(ArrayUtil.toDoubleArray(copy)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<Double, Double>>() {
                @Override
                public void call(Pair<Double, Double> middlePrices) {
                    // Min and max are taken over every price in the map, including months outside
                    // the seven rows, so bar lengths are relative to the whole map.
                    Double min = Double.MAX_VALUE;
                    Double max = Double.MIN_VALUE;

                    for (Double price : pData.values()) {
                        min = Math.min(min, price);
                        max = Math.max(max, price);
                    }

                    int maxPriceWidth = getMaxPriceWidth(pData.values());

                    for (int i = 0; i < MONTH_DISPLAY_COUNT; i++) {
                        int month = indexToMonth(i);
                        YearlyHorizontalBarChartItem itemView = mMonthRows[i];
                        // "NULL" is what analytics receives for months that have no price.
                        String price = "NULL";
                        String pickedMonthColor = "NULL";
                        boolean isCheapest = false;
                        if (pData.containsKey(month)) {
                            price = String.valueOf(pData.get(month));
                            // Double.equals compares values, so every displayed month whose price
                            // equals the minimum is flagged cheapest.
                            isCheapest = pData.get(month).equals(min);
                            itemView.setPrice(mLocalizationManager.getLocalizedString(R.string.common_fromprice, new String[]{
                                    mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(pData.get(month), true)
                            }), maxPriceWidth);
                            YearlyHorizontalBarChartItem.BarState state = getBarState(middlePrices.first, middlePrices.second, pData.get(month));
                            itemView.animateBarRatio(getRatioForBar(min, max, pData.get(month)), state, isInstantAnimation);
                            // RED and YELLOW map directly, and every other state becomes GREEN.
                            PickedMonthColor color = state == YearlyHorizontalBarChartItem.BarState.RED ? PickedMonthColor.RED : state == YearlyHorizontalBarChartItem.BarState.YELLOW ? PickedMonthColor.YELLOW : PickedMonthColor.GREEN;
                            pickedMonthColor = color.getAnalyticsName();
                        } else {
                            itemView.setPrice(mLocalizationManager.getLocalizedString(R.string.cadetails_nodata), maxPriceWidth);
                            itemView.animateBarRatio(0, YearlyHorizontalBarChartItem.BarState.EMPTY, isInstantAnimation);
                        }
                        // Copied into finals so the anonymous provider captures this row's values.
                        final String pickedPrice = price;
                        final boolean pickedIsCheapest = isCheapest;
                        final String pickedColor = pickedMonthColor;
                        // The date is taken immediately, because mCalendar is overwritten for the
                        // next row.
                        mCalendar.set(Calendar.MONTH, month);
                        final Date monthdate = mCalendar.getTime();
                        itemView.setAnalyticsContextProvider(new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> map) {
                                map.put(AnalyticsProperties.SelectedMonth, mLocalizationManager.getLocalizedDate(monthdate, "LLL"));
                                map.put(AnalyticsProperties.Price, pickedPrice);
                                map.put(AnalyticsProperties.IsCheapest, pickedIsCheapest);
                                map.put(AnalyticsProperties.Cluster, pickedColor);
                            }
                        });

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Empties all seven bars without animation. It clears the price texts but keeps the column
     * width of the no-data label.
     */
    public void clearData() {
        for (int i = 0; i < MONTH_DISPLAY_COUNT; i++) {
            mMonthRows[i].animateBarRatio(0, YearlyHorizontalBarChartItem.BarState.EMPTY, false);
            mMonthRows[i].setPrice("", getMaxPriceWidth(null));
        }
    }

    /**
     * Ignores clicks on views without a tag. monthToIndex turns the month back into the row's
     * position.
     */
    private View.OnClickListener mRowClickListener = new TimedDebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if (mClickListener != null && v.getTag() != null) {
                mClickListener.onMonthSelected((Integer) v.getTag(), ((YearlyHorizontalBarChartItem) v).getBarState(), monthToIndex((Integer) v.getTag()));
            }
        }
    };


    public void setOnMonthSelectedListener(MonthSelectedListener pClickListener) {
        mClickListener = pClickListener;
    }

    public interface MonthSelectedListener {
        void onMonthSelected(int month, YearlyHorizontalBarChartItem.BarState pPickedState, int index);
    }

    public YearlyHorizontalBarChart(Context context) {
        super(context);
        init();
    }

    public YearlyHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YearlyHorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setMonthNames() {
        float maxMonthWidth = getMaxMonthWidth();
        for (int i = 0; i < MONTH_DISPLAY_COUNT; i++) {
            if (mMonthRows[i] != null) {
                mMonthRows[i].setMonth(getMonthName(indexToMonth(i)), (int) maxMonthWidth + 1);
            }
        }
    }

    private View getDiscriminator() {
        View v = new View(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) getResources().getDisplayMetrics().density));
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.div_dark));
        return v;
    }

    /**
     * Measures every price label on a throwaway inflated row and returns the widest. The no-data
     * label is included when prices is null or has fewer than twelve entries, since some row may
     * then show it.
     */
    private int getMaxPriceWidth(Collection<Double> prices) {
        YearlyHorizontalBarChartItem v = (YearlyHorizontalBarChartItem) LayoutInflater.from(getContext()).inflate(R.layout.view_search_yearly_hotizontal_barchart_item, this, false);
        int max = 0;
        if (prices != null) {
            for (Double price : prices) {
                int width = v.measurePrice(mLocalizationManager.getLocalizedString(R.string.common_fromprice, new String[]{mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(price, true)}));
                max = Math.max(max, width);
            }
        }

        if (prices == null || prices.size() < MONTH_COUNT) {
            int width = v.measurePrice(mLocalizationManager.getLocalizedString(R.string.cadetails_nodata));
            max = Math.max(max, width);
        }
        return max;
    }

    /**
     * Measures all twelve month names, not just the seven shown, so the column width does not
     * depend on the start month.
     */
    private int getMaxMonthWidth() {
        YearlyHorizontalBarChartItem v = (YearlyHorizontalBarChartItem) LayoutInflater.from(getContext()).inflate(R.layout.view_search_yearly_hotizontal_barchart_item, this, false);
        int max = 0;
        for (int i = 0; i < MONTH_COUNT; i++) {

            int width = v.measureMonthText(getMonthName(i));
            max = Math.max(max, width);
        }

        return max;
    }

    /**
     * At or below the lower boundary the bar is GREEN, at or above the higher boundary it is RED,
     * and between them it is YELLOW. With boundaries 100 and 200, a price of 100 is green, 150 is
     * yellow and 200 is red.
     */
    private YearlyHorizontalBarChartItem.BarState getBarState(Double pLowerMiddle, Double pHigherMiddle, double pActual) {
        return pActual <= pLowerMiddle ? YearlyHorizontalBarChartItem.BarState.GREEN : pActual >= pHigherMiddle ? YearlyHorizontalBarChartItem.BarState.RED : YearlyHorizontalBarChartItem.BarState.YELLOW;
    }

    /**
     * Maps the range [min, max] onto [0.1, 1.0], so even the cheapest month shows a short bar.
     * With min 100 and max 300, a price of 200 gives 0.5 * 0.9 + 0.1 = 0.55. When all prices are
     * equal the result is 0.1, which also avoids dividing by zero.
     */
    private double getRatioForBar(Double pMin, Double pMax, double pActual) {
        if (pMax.doubleValue() == pMin.doubleValue()) {
            return 0.1;
        }
        return ((pActual - pMin) / (pMax - pMin)) * 0.9 + 0.1;
    }

    /**
     * @param monthIndex 0-based month number, where 0 is January and 11 is December
     */
    private String getMonthName(int monthIndex) {
        // This changes the shared mCalendar, so any caller that needs a specific month must set it
        // again after calling.
        mCalendar.set(Calendar.MONTH, monthIndex);
        return mLocalizationManager.getLocalizedDate(mCalendar.getTime(), "MMM");
    }

    /**
     * With an offset of 9 (October), index 5 gives (9 + 5) % 12 = 2, which is March.
     */
    private int indexToMonth(int pI) {
        return (mStartMonthOffset + pI) % 12;
    }

    /**
     * The inverse of indexToMonth: with an offset of 9, month 2 gives (2 + 12 - 9) % 12 = 5.
     * Adding 12 keeps the operand non-negative.
     */
    private int monthToIndex(int pI) {
        return (pI + 12 - mStartMonthOffset) % 12;
    }
}
