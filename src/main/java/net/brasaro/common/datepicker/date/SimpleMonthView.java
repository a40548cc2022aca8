/*
 * Draws one day cell of a month grid: it takes a colour for the day from the controller, paints
 * selection circles and range-background strips according to the range's draw type, adds a small
 * coloured dot under days that are not selected, then draws the day number. Days outside the
 * allowed range get no decoration and only the disabled text colour. The paints and mCalendarDay
 * are shared across calls, so each branch sets the style and colour it needs before drawing rather
 * than relying on the previous cell's state.
 */
package net.brasaro.common.datepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Calendar;

public class SimpleMonthView extends MonthView {
    /**
     * Scratch day reused on every call: setDay resets it to the drawn day, and the range branch
     * then moves it forward one day, so after a call it does not hold the drawn day.
     */
    CalendarDay mCalendarDay = new CalendarDay();

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    public void drawMonthDay(Canvas canvas, int year, int month, int day,
                             int x, int y, int startX, int stopX, int startY, int stopY) {
        boolean isOutofRange = isOutOfRange(year, month, day);
        Integer modifiedTextColor = null;
        mCalendarDay.setDay(year, month, day);
        // Colour for the day's dot and selection; 0 or white are treated as no colour in the
        // selected branch, and white draws an outlined no-data ring in the dot branch.
        int priceColor = mController.getDayColor(mCalendarDay);
        if (!isOutofRange) {
            CalendarRange.DrawType drawType = mController.getRange().getDrawType(year, month, day);
            if (drawType == CalendarRange.DrawType.SELECTED) {
                // Example: getDayColor returns 0, so the selection circle uses
                // mSelectedNumberColor instead.
                if (priceColor == 0 || priceColor == Color.WHITE) {
                    priceColor = mSelectedNumberColor;
                }
                mSelectedCirclePaint.setColor(priceColor);
                // For a multi-day range, a half-width strip links this endpoint toward its
                // neighbour: with startX 0 and stopX 100, middle is 50; if tomorrow is still part
                // of the range the strip spans 50..100, otherwise 0..50.
                if (mController.getRange().isRange() && !mController.getRange().isOnTheSameDate()) {
                    mCalendarDay.add(Calendar.DAY_OF_MONTH, 1);
                    int middle = (stopX - startX) / 2;
                    if (mController.getRange().getDrawType(mCalendarDay.year, mCalendarDay.month, mCalendarDay.day) != CalendarRange.DrawType.NONE) {
                        canvas.drawRect(startX + middle, startY + MINI_DAY_NUMBER_TEXT_SIZE / 3, stopX, stopY, mRangeBackPaint);
                    } else {
                        canvas.drawRect(startX, startY + MINI_DAY_NUMBER_TEXT_SIZE / 3, stopX - middle, stopY, mRangeBackPaint);
                    }
                }
                if (!mController.getRange().isOnTheSameDate()) {
                    if      (mController.getRange().isInRange(mController.getSelectedDay(), month, day)) {
                        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
                        modifiedTextColor = Color.WHITE;
                        canvas.drawCircle(x, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE, mSelectedCirclePaint);
                    } else {
                        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
                        mSelectedCirclePaint.setColor(mListBackgroundColor);
                        canvas.drawCircle(x, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE, mSelectedCirclePaint);
                        // Restores the day colour after the background disc, since the paint is
                        // shared with the ring drawn next.
                        mSelectedCirclePaint.setColor(priceColor);
                        mSelectedCirclePaint.setStyle(Paint.Style.STROKE);
                        mSelectedCirclePaint.setStrokeWidth(DAY_SELECTED_CIRCLE_STROKE);
                        canvas.drawCircle(x, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE - (DAY_SELECTED_CIRCLE_STROKE / 2), mSelectedCirclePaint);
                    }
                } else {
                    // Start and end on the same date: two overlapping circles shifted a third of
                    // the text size left and right, one outlined and one filled; which side is
                    // filled depends on whether the selected day is the range start.
                    modifiedTextColor = Color.WHITE;
                    mSelectedCirclePaint.setAlpha(255);
                    if (mController.getSelectedDay() == mController.getRange().mStart) {
                        mSelectedCirclePaint.setStyle(Paint.Style.STROKE);
                        mSelectedCirclePaint.setStrokeWidth(DAY_SELECTED_CIRCLE_STROKE);
                        canvas.drawCircle(x + MINI_DAY_NUMBER_TEXT_SIZE / 3, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE - (DAY_SELECTED_CIRCLE_STROKE / 2), mSelectedCirclePaint);
                        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x - MINI_DAY_NUMBER_TEXT_SIZE / 3, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE, mSelectedCirclePaint);
                    } else {
                        mSelectedCirclePaint.setStyle(Paint.Style.STROKE);
                        mSelectedCirclePaint.setStrokeWidth(DAY_SELECTED_CIRCLE_STROKE);
                        canvas.drawCircle(x - MINI_DAY_NUMBER_TEXT_SIZE / 3, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE - (DAY_SELECTED_CIRCLE_STROKE / 2), mSelectedCirclePaint);
                        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + MINI_DAY_NUMBER_TEXT_SIZE / 3, y - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE, mSelectedCirclePaint);
                    }
                    mSelectedCirclePaint.setAlpha(255);
                }
            } else if (drawType == CalendarRange.DrawType.RANGE) {
                // Days strictly inside the range get a full-width strip, with the top lowered by a
                // third of the text size like the endpoint strips.
                canvas.drawRect(startX, startY + MINI_DAY_NUMBER_TEXT_SIZE / 3, stopX, stopY, mRangeBackPaint);
            }
            if (drawType != CalendarRange.DrawType.SELECTED) {
                if (priceColor == Color.WHITE) {
                    mPriceCirclePaint.setStyle(Paint.Style.STROKE);
                    mPriceCirclePaint.setStrokeWidth(DAY_SELECTED_CIRCLE_STROKE / 2);
                    mPriceCirclePaint.setColor(mNoDataColor);
                } else {
                    mPriceCirclePaint.setStyle(Paint.Style.FILL);
                    mPriceCirclePaint.setColor(priceColor);
                }
                // The dot sits below the number with a fifth of the selection radius; an outlined
                // dot uses half the selection stroke width.
                canvas.drawCircle(x, y + MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE / 5, mPriceCirclePaint);
            }
        }
        // Colour precedence is disabled, then today, then default; modifiedTextColor is set only
        // for selected, in-range days and forces white over their filled circles.
        if (isOutofRange) {
            mMonthNumPaint.setColor(mDisabledDayTextColor);
        } else if (mHasToday && mToday == day) {
            mMonthNumPaint.setColor(mTodayNumberColor);
        } else {
            mMonthNumPaint.setColor(mDayTextColor);
        }
        if (modifiedTextColor != null) {
            mMonthNumPaint.setColor(modifiedTextColor);
        }
        // Text is drawn last so it stays on top of every circle and strip drawn above.
        canvas.drawText(String.format("%d", day), x, y, mMonthNumPaint);
    }
}
