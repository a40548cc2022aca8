/*
 * Draws one calendar month as a custom View and turns taps into day or month picks. setMonthParams
 * must run before anything else: it stores the controller, year and month, and works out the
 * weekday of the 1st, the month's length, today's day and, from these, the row count that
 * onMeasure turns into a height. onDraw does nothing until a controller is set. It draws the
 * header, then the weekday labels, then each day cell, whose bounds and text position go to the
 * subclass's drawMonthDay. Taps reuse the same grid arithmetic through getDayFromLocation, and the
 * controller supplies the date limits.
 */
package net.brasaro.common.datepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.common.datepicker.DateType;
import net.brasaro.common.datepicker.SelectionMode;

/**
 * One month of the calendar list: a header with the month's name (and, when the controller gives
 * one, a select-month action on the right), a row of weekday initials, then one row per week.
 * Subclasses draw each day in drawMonthDay.
 */
public abstract class MonthView extends View {

    private static final String MONTH_TITLE_PATTERN = "MMMMyyyy";
    private static final String WEEKDAY_PATTERN = "EEE";
    private static final int DAYS_IN_WEEK = 7;

    /**
     * Pixel sizes shared by every MonthView. initSizes fills them when the first view is built and
     * never recomputes them, so every later view uses the first context's display metrics.
     */
    protected static int MINI_DAY_NUMBER_TEXT_SIZE;
    protected static int MONTH_LABEL_TEXT_SIZE;
    protected static int MONTH_DAY_LABEL_TEXT_SIZE;
    protected static int MONTH_HEADER_SIZE;
    protected static int DAY_LABEL_ROW_SIZE;
    protected static int ROW_HEIGHT;
    protected static int EDGE_PADDING;
    protected static int DAY_SELECTED_CIRCLE_SIZE;
    protected static int DAY_SELECTED_CIRCLE_STROKE;

    protected DatePickerController mController;

    protected Paint mMonthNumPaint;
    protected Paint mMonthTitlePaint;
    protected Paint mMonthHeaderActionPaint;
    protected Paint mMonthDayLabelPaint;
    protected Paint mSelectedCirclePaint;
    protected Paint mRangeBackPaint;
    protected Paint mPriceCirclePaint;

    /**
     * These are default colours. initPaints copies them into the paints, so changing a field after
     * construction changes no paint until that paint's colour is set again.
     */
    protected int mDayTextColor = Color.parseColor("#DE000000");
    protected int mTodayNumberColor = Color.parseColor("#00B2D6");
    protected int mDisabledDayTextColor = Color.parseColor("#42000000");
    protected int mSelectedNumberColor = Color.parseColor("#00B2D6");
    protected int mListBackgroundColor = Color.WHITE;
    protected int mNoDataColor = Color.parseColor("#BDBDBD");
    protected int mRangeBackColor = Color.parseColor("#3300B2D6");
    protected int mMonthTitleColor = Color.parseColor("#DE000000");
    protected int mMonthHeaderActionColor = Color.parseColor("#00B2D6");
    protected int mDayLabelColor = Color.parseColor("#8A000000");

    /**
     * mMonth is 0-based, as in Calendar. mNumDays and mNumRows hold real values only after
     * setMonthParams has run.
     */
    protected int mYear;
    protected int mMonth;
    protected int mNumDays;
    protected int mNumRows;
    /**
     * A Calendar weekday constant (SUNDAY = 1 to SATURDAY = 7) for the first column.
     * setMonthParams replaces it with the controller's value.
     */
    protected int mWeekStart = Calendar.MONDAY;
    protected boolean mHasToday;
    /**
     * The local day of the month when this month holds today, otherwise -1. Since -1 never matches
     * a real day, a day == mToday test needs no mHasToday check.
     */
    protected int mToday = -1;

    /**
     * The Calendar weekday constant of the 1st of the month, computed in UTC.
     */
    private int mDayOfWeekStart;
    private OnDayClickListener mOnDayClickListener;

    /**
     * Receives taps on a selectable day or on the month header's action.
     */
    public interface OnDayClickListener {
        /**
         * Fired on ACTION_UP over a day that lies inside the controller's min and max dates.
         */
        void onDayClick(MonthView view, CalendarDay day);

        /**
         * Fired only from onHeaderClick. The month arrives as day 1 with DateType.MONTH.
         */
        void onMonthClick(MonthView view, CalendarDay month);
    }

    public MonthView(Context context) {
        super(context);
        // Sizes are set before paints, because initPaints reads the static text sizes.
        initSizes(context);
        initPaints();
    }

    private static void initSizes(Context context) {
        // ROW_HEIGHT serves as the "already initialised" flag. Once it is non-zero, later views
        // skip the whole computation.
        if (ROW_HEIGHT != 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        MINI_DAY_NUMBER_TEXT_SIZE = sp(metrics, 16);
        MONTH_LABEL_TEXT_SIZE = sp(metrics, 16);
        MONTH_DAY_LABEL_TEXT_SIZE = sp(metrics, 12);
        MONTH_HEADER_SIZE = dp(metrics, 48);
        DAY_LABEL_ROW_SIZE = dp(metrics, 28);
        ROW_HEIGHT = dp(metrics, 44);
        EDGE_PADDING = dp(metrics, 8);
        DAY_SELECTED_CIRCLE_STROKE = dp(metrics, 2);
        // The circle fills the band drawn behind range days, which starts a third of the text
        // size below the row's top.
        DAY_SELECTED_CIRCLE_SIZE = (ROW_HEIGHT - MINI_DAY_NUMBER_TEXT_SIZE / 3) / 2;
    }

    /**
     * The int casts truncate: 44dp at density 2.625 is 115.5, which becomes 115.
     */
    private static int dp(DisplayMetrics metrics, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    private static int sp(DisplayMetrics metrics, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }

    private void initPaints() {
        mMonthNumPaint = new Paint();
        mMonthNumPaint.setAntiAlias(true);
        // Day numbers are centred on the x passed to drawMonthDay. This paint gets no colour here.
        mMonthNumPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mMonthNumPaint.setStyle(Paint.Style.FILL);
        mMonthNumPaint.setTextAlign(Paint.Align.CENTER);
        mMonthNumPaint.setFakeBoldText(false);

        mMonthTitlePaint = new Paint();
        mMonthTitlePaint.setAntiAlias(true);
        mMonthTitlePaint.setTextSize(MONTH_LABEL_TEXT_SIZE);
        mMonthTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mMonthTitlePaint.setColor(mMonthTitleColor);
        // Left-aligned, so the title's x is where it starts. The header action paint is
        // right-aligned, so its x is where the text ends.
        mMonthTitlePaint.setTextAlign(Paint.Align.LEFT);

        mMonthHeaderActionPaint = new Paint();
        mMonthHeaderActionPaint.setAntiAlias(true);
        mMonthHeaderActionPaint.setTextSize(MONTH_DAY_LABEL_TEXT_SIZE);
        mMonthHeaderActionPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mMonthHeaderActionPaint.setColor(mMonthHeaderActionColor);
        mMonthHeaderActionPaint.setTextAlign(Paint.Align.RIGHT);

        mMonthDayLabelPaint = new Paint();
        mMonthDayLabelPaint.setAntiAlias(true);
        mMonthDayLabelPaint.setTextSize(MONTH_DAY_LABEL_TEXT_SIZE);
        mMonthDayLabelPaint.setColor(mDayLabelColor);
        mMonthDayLabelPaint.setTextAlign(Paint.Align.CENTER);

        mSelectedCirclePaint = new Paint();
        mSelectedCirclePaint.setAntiAlias(true);
        mSelectedCirclePaint.setColor(mSelectedNumberColor);
        mSelectedCirclePaint.setStyle(Paint.Style.FILL);

        mRangeBackPaint = new Paint();
        mRangeBackPaint.setAntiAlias(true);
        mRangeBackPaint.setColor(mRangeBackColor);
        mRangeBackPaint.setStyle(Paint.Style.FILL);

        mPriceCirclePaint = new Paint();
        mPriceCirclePaint.setAntiAlias(true);
        // No colour is set on this paint here.
        mPriceCirclePaint.setStyle(Paint.Style.FILL);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Shows the given month (0-based, as in Calendar) of year with the controller's borders,
     * range and first weekday.
     */
    public void setMonthParams(DatePickerController controller, int year, int month) {
        mController = controller;
        mYear = year;
        mMonth = month;
        mWeekStart = controller.getFirstDayOfWeek();

        // The 1st is built in UTC after clear(), so only year, month and day are set. No current
        // time of day or zone offset can move the date to a neighbouring day.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month, 1);
        mDayOfWeekStart = cal.get(Calendar.DAY_OF_WEEK);
        // getActualMaximum gives the real length of this month, 28 to 31, leap years included.
        mNumDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Today is the device's local date.
        Calendar today = Calendar.getInstance();
        mHasToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
        // Outside the current month this leaves mToday at -1.
        mToday = mHasToday ? today.get(Calendar.DAY_OF_MONTH) : -1;

        // This is the ceiling of (offset + days) / 7. A 31-day month whose 1st is a Sunday, with
        // Monday as the first weekday, has offset 6: (6 + 31 + 6) / 7 = 43 / 7 = 6 rows. A 28-day
        // month starting in column 0 gives (0 + 28 + 6) / 7 = 4 rows.
        mNumRows = (findDayOffset() + mNumDays + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        // The row count sets the height, so a new layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * Column of the 1st of the month, counted from the first weekday.
     */
    private int findDayOffset() {
        // Wraps the result into 0..6. With mWeekStart MONDAY (2) and the 1st on a SUNDAY (1), 1 <
        // 2 gives 1 + 7 - 2 = 6, the last column. With the 1st on a WEDNESDAY (4), it gives 4 - 2
        // = 2.
        return (mDayOfWeekStart < mWeekStart ? mDayOfWeekStart + DAYS_IN_WEEK : mDayOfWeekStart) - mWeekStart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is whatever the parent offers. The height is header + label row + rows +
        // bottom padding: at density 1 with 5 rows, 48 + 28 + 220 + 8 = 304.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MONTH_HEADER_SIZE + DAY_LABEL_ROW_SIZE + mNumRows * ROW_HEIGHT + EDGE_PADDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before setMonthParams there is nothing to draw, and the helpers below would dereference
        // a null controller.
        if (mController == null) {
            return;
        }
        drawMonthHeader(canvas);
        drawWeekDayLabels(canvas);
        drawMonthNums(canvas);
    }

    /**
     * Builds the same UTC first-of-month as setMonthParams. Both the title and the header action
     * format this date.
     */
    private Calendar firstOfMonthUtc() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(mYear, mMonth, 1);
        return cal;
    }

    private void drawMonthHeader(Canvas canvas) {
        // The vertical centre plus a third of the text size roughly centres the glyphs: at scale
        // 1, 24 + 5 = 29.
        int baseline = MONTH_HEADER_SIZE / 2 + MONTH_LABEL_TEXT_SIZE / 3;
        String title = mController.getLocalizedDate(firstOfMonthUtc().getTime(), MONTH_TITLE_PATTERN);
        // The title starts two paddings in from the left, and the action ends two paddings in from
        // the right.
        canvas.drawText(title, EDGE_PADDING * 2, baseline, mMonthTitlePaint);

        String action = getHeaderActionText();
        // A null or empty action text means the header draws no action and onHeaderClick ignores
        // taps.
        if (action != null && !action.isEmpty()) {
            canvas.drawText(action, getWidth() - EDGE_PADDING * 2, baseline, mMonthHeaderActionPaint);
        }
    }

    private String getHeaderActionText() {
        return mController.getLocalizedHeaderMonthText(firstOfMonthUtc().getTime(), MONTH_TITLE_PATTERN);
    }

    private void drawWeekDayLabels(Canvas canvas) {
        // Uses the same centring rule as the header, applied to the weekday label row just below
        // it.
        int y = MONTH_HEADER_SIZE + DAY_LABEL_ROW_SIZE / 2 + MONTH_DAY_LABEL_TEXT_SIZE / 3;
        float dayWidthHalf = getDayWidth() / 2f;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Maps column i to a Calendar weekday 1..7, starting at mWeekStart. With MONDAY (2), i
            // = 6 gives (2 + 6 - 1) % 7 + 1 = 1, which is SUNDAY.
            int dayOfWeek = (mWeekStart + i - 1) % DAYS_IN_WEEK + 1;
            // Only the weekday name is formatted, so it does not matter which week the calendar
            // lands in.
            cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
            String label = mController.getLocalizedDate(cal.getTime(), WEEKDAY_PATTERN);
            // The centre of column i is EDGE_PADDING + (i + 0.5) * dayWidth, the same x that
            // drawMonthNums computes for a day cell.
            int x = (int) (EDGE_PADDING + (2 * i + 1) * dayWidthHalf);
            canvas.drawText(label, x, y, mMonthDayLabelPaint);
        }
    }

    private float getDayWidth() {
        // A float width keeps rounding from piling up across the seven columns.
        return (getWidth() - EDGE_PADDING * 2) / (float) DAYS_IN_WEEK;
    }

    private void drawMonthNums(Canvas canvas) {
        float dayWidth = getDayWidth();
        int top = MONTH_HEADER_SIZE + DAY_LABEL_ROW_SIZE;
        int column = findDayOffset();
        int row = 0;
        for (int day = 1; day <= mNumDays; day++) {
            // Both edges use the same expression, so one cell's stopX equals the next cell's
            // startX and the cells tile without gaps.
            int startX = (int) (EDGE_PADDING + column * dayWidth);
            int stopX = (int) (EDGE_PADDING + (column + 1) * dayWidth);
            int startY = top + row * ROW_HEIGHT;
            int stopY = startY + ROW_HEIGHT;
            int x = (startX + stopX) / 2;
            // The band behind range days spans from a third of the text size below the row top to
            // the row bottom; the selection circle (centred a third of the text size above the
            // baseline) sits in its middle.
            int bandCentre = (startY + MINI_DAY_NUMBER_TEXT_SIZE / 3 + stopY) / 2;
            // At scale 1 the first row spans 76 to 120: bandCentre = (76 + 5 + 120) / 2 = 100, and
            // the baseline y = 105.
            int y = bandCentre + MINI_DAY_NUMBER_TEXT_SIZE / 3;

            drawMonthDay(canvas, mYear, mMonth, day, x, y, startX, stopX, startY, stopY);

            // After the seventh column, the walk wraps to column 0 of the next row.
            column++;
            if (column == DAYS_IN_WEEK) {
                column = 0;
                row++;
            }
        }
    }

    /**
     * The subclass draws one day. x is the horizontal centre, y the text baseline, and start/stop
     * are the cell bounds. month is 0-based.
     */
    public abstract void drawMonthDay(Canvas canvas, int year, int month, int day,
                                      int x, int y, int startX, int stopX, int startY, int stopY);

    /**
     * True for days before the controller's min date or after its max date.
     */
    protected boolean isOutOfRange(int year, int month, int day) {
        // Dates are compared through CalendarDay.toKey, so this relies on those keys ordering the
        // same way as the dates. Only year, month and day of min and max are read, and the tests
        // are strict, so the min and max days themselves count as in range. A null bound does not
        // limit that side.
        int key = CalendarDay.toKey(year, month, day);
        Calendar min = mController.getMinDate();
        Calendar max = mController.getMaxDate();
        if (min != null && key < CalendarDay.toKey(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH))) {
            return true;
        }
        return max != null && key > CalendarDay.toKey(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Day of the month under the given point, or -1 outside the day rows.
     */
    public int getDayFromLocation(float x, float y) {
        int top = MONTH_HEADER_SIZE + DAY_LABEL_ROW_SIZE;
        // Taps in the side padding or above the day rows are rejected here. Taps below the last
        // row are caught by the mNumDays check at the end.
        if (x < EDGE_PADDING || x > getWidth() - EDGE_PADDING || y < top) {
            return -1;
        }
        int row = (int) (y - top) / ROW_HEIGHT;
        int column = (int) ((x - EDGE_PADDING) / getDayWidth());
        // This reverses the drawMonthNums layout. With offset 6, a tap in row 1, column 0 gives 1
        // * 7 + 0 - 6 + 1 = 2, the 2nd. Empty cells before the 1st or after the last day give
        // values outside 1..mNumDays and so return -1.
        int day = row * DAYS_IN_WEEK + column - findDayOffset() + 1;
        return (day < 1 || day > mNumDays) ? -1 : day;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts. Returning true for every event claims the whole gesture from
        // ACTION_DOWN on, which is what lets the ACTION_UP reach this view.
        if (event.getAction() == MotionEvent.ACTION_UP && mController != null) {
            // Taps on the weekday label row take the else branch, where getDayFromLocation returns
            // -1 and nothing fires.
            if (event.getY() < MONTH_HEADER_SIZE) {
                onHeaderClick();
            } else {
                int day = getDayFromLocation(event.getX(), event.getY());
                // day > 0 filters the -1 miss. Days outside the min/max limits are ignored
                // silently.
                if (day > 0 && !isOutOfRange(mYear, mMonth, day) && mOnDayClickListener != null) {
                    mOnDayClickListener.onDayClick(this, new CalendarDay(mYear, mMonth, day, DateType.DAY));
                }
            }
        }
        return true;
    }

    /**
     * A whole month can be picked only in ANY_DATE mode and when the header shows the action.
     */
    private void onHeaderClick() {
        // Re-reads the action text so taps agree with what drawMonthHeader shows.
        String action = getHeaderActionText();
        if (mOnDayClickListener != null && action != null && !action.isEmpty()
                && mController.getSelectionMode() == SelectionMode.ANY_DATE.ordinal()) {
            mOnDayClickListener.onMonthClick(this, new CalendarDay(mYear, mMonth, 1, DateType.MONTH));
        }
    }
}
