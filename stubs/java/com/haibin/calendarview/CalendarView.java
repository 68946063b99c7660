// Stand-in for CalendarView (com.haibin.calendarview): one month at a time, a week bar over six rows
// of day cells built in code. A tap on a day selects it (or, in range mode, starts or ends the range);
// scrollToPre/scrollToNext page the months. Lunar dates and swiping are left out.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CalendarView extends LinearLayout {
    private static final int SELECT_MODE_DEFAULT = 0;
    private static final int SELECT_MODE_SINGLE = 1;
    private static final int SELECT_MODE_RANGE = 2;
    private static final int MODE_ALL_MONTH = 0;
    private static final int MODE_ONLY_CURRENT_MONTH = 1;
    private static final int MODE_FIT_MONTH = 2;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar mCurrentDate;
    private final LinearLayout mWeekBar;
    private final LinearLayout[] mRows = new LinearLayout[6];
    private int mYear;
    private int mMonth;
    /**
     * java.util.Calendar.SUNDAY, MONDAY or SATURDAY.
     */
    private int mWeekStart = java.util.Calendar.SUNDAY;
    private int mSelectMode = SELECT_MODE_DEFAULT;
    private int mMonthViewShowMode = MODE_ALL_MONTH;
    private int mMinSelectRange = -1;
    private int mMaxSelectRange = -1;
    private Calendar mSelectedCalendar;
    private Calendar mSelectedStartRangeCalendar;
    private Calendar mSelectedEndRangeCalendar;
    private Map<String, Calendar> mSchemeDatesMap = new HashMap<>();
    private int mCurDayTextColor = Color.RED;
    private int mCurMonthTextColor = Color.DKGRAY;
    private int mOtherMonthTextColor = Color.LTGRAY;
    private int mSelectedThemeColor = Color.parseColor("#4F97EF");
    private int mSelectedTextColor = Color.WHITE;
    private int mWeekTextColor = Color.DKGRAY;
    private OnYearChangeListener mYearChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarInterceptListener mCalendarInterceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate = newCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mYear = mCurrentDate.getYear();
        mMonth = mCurrentDate.getMonth();
        mSelectedCalendar = mCurrentDate;
        float density = getResources().getDisplayMetrics().density;
        mWeekBar = addRow(context, (int) (40 * density), null);
        OnClickListener dayClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick((Calendar) v.getTag());
            }
        };
        for (int i = 0; i < mRows.length; i++) {
            mRows[i] = addRow(context, (int) (56 * density), dayClickListener);
        }
        update();
    }

    private LinearLayout addRow(Context context, int height, OnClickListener cellClickListener) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            if (cellClickListener != null) {
                cell.setOnClickListener(cellClickListener);
            }
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static long toMillis(Calendar calendar) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c.getTimeInMillis();
    }

    /**
     * Redraws the week bar and the shown month.
     */
    private void update() {
        for (int i = 0; i < 7; i++) {
            TextView name = (TextView) mWeekBar.getChildAt(i);
            name.setText(WEEK_NAMES[(mWeekStart - 1 + i) % 7]);
            name.setTextColor(mWeekTextColor);
        }
        GregorianCalendar day = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(mYear, mMonth - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, -((day.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        for (LinearLayout row : mRows) {
            boolean rowInMonth = false;
            for (int i = 0; i < 7; i++) {
                Calendar calendar = newCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                        day.get(java.util.Calendar.DAY_OF_MONTH));
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
                boolean inMonth = calendar.getMonth() == mMonth;
                rowInMonth |= inMonth;
                TextView cell = (TextView) row.getChildAt(i);
                cell.setTag(calendar);
                cell.setText(String.valueOf(calendar.getDay()));
                cell.setVisibility(inMonth || mMonthViewShowMode != MODE_ONLY_CURRENT_MONTH ? VISIBLE : INVISIBLE);
                cell.setPaintFlags(mSchemeDatesMap.containsKey(calendar.toString())
                        ? cell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : cell.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                if (isSelected(calendar)) {
                    cell.setBackgroundColor(mSelectedThemeColor);
                    cell.setTextColor(mSelectedTextColor);
                } else {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setTextColor(calendar.equals(mCurrentDate) ? mCurDayTextColor
                            : inMonth ? mCurMonthTextColor : mOtherMonthTextColor);
                }
            }
            // A row that only holds the next month's days is shown in fix mode alone.
            row.setVisibility(rowInMonth || mMonthViewShowMode == MODE_FIT_MONTH ? VISIBLE : GONE);
        }
    }

    private boolean isSelected(Calendar calendar) {
        if (mSelectMode != SELECT_MODE_RANGE) {
            return calendar.equals(mSelectedCalendar);
        }
        if (mSelectedStartRangeCalendar == null) {
            return false;
        }
        if (mSelectedEndRangeCalendar == null) {
            return calendar.equals(mSelectedStartRangeCalendar);
        }
        long millis = toMillis(calendar);
        return millis >= toMillis(mSelectedStartRangeCalendar) && millis <= toMillis(mSelectedEndRangeCalendar);
    }

    private void onDayClick(Calendar calendar) {
        if (mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (mSelectMode == SELECT_MODE_RANGE) {
            if (mSelectedStartRangeCalendar == null || mSelectedEndRangeCalendar != null
                    || toMillis(calendar) < toMillis(mSelectedStartRangeCalendar)) {
                mSelectedStartRangeCalendar = calendar;
                mSelectedEndRangeCalendar = null;
            } else {
                // Days in the range, both ends included; a range outside the limits is not taken.
                long days = (toMillis(calendar) - toMillis(mSelectedStartRangeCalendar)) / 86400000L + 1;
                if ((mMinSelectRange > 0 && days < mMinSelectRange) || (mMaxSelectRange > 0 && days > mMaxSelectRange)) {
                    return;
                }
                mSelectedEndRangeCalendar = calendar;
            }
            showMonth(calendar.getYear(), calendar.getMonth());
            // In range mode this stub reports through OnCalendarSelectListener,
            // onCalendarOutOfRange for a start day and onCalendarSelect for an end day, and a
            // range outside the limits is dropped silently; CalendarView reports ranges to its
            // separate range listener and keeps onCalendarOutOfRange for days outside its min and
            // max dates.
            if (mCalendarSelectListener != null && mSelectedEndRangeCalendar == null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            } else if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarSelect(calendar, true);
            }
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelectedCalendar = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != mYear;
        mYear = year;
        mMonth = month;
        update();
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    /**
     * Pages to a month. In the default select mode the page's day is selected: today in this
     * month, otherwise the 1st.
     */
    private void pageTo(int year, int month) {
        if (mSelectMode != SELECT_MODE_DEFAULT) {
            showMonth(year, month);
        } else if (year == mCurrentDate.getYear() && month == mCurrentDate.getMonth()) {
            select(mCurrentDate, false);
        } else {
            select(newCalendar(year, month, 1), false);
        }
    }

    public void scrollToPre() {
        pageTo(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext() {
        pageTo(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    /**
     * Pages to the day and selects it, unless the intercept listener holds it back.
     */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = newCalendar(year, month, day);
        if (mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mCalendarInterceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        if (mSelectMode == SELECT_MODE_RANGE) {
            showMonth(year, month);
        } else {
            select(calendar, false);
        }
    }

    public int getCurYear() {
        return mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mCurrentDate.getMonth();
    }

    /**
     * Marks these days; the keys are the days' toString().
     */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        mSchemeDatesMap = mSchemeDates;
        update();
    }

    public void setCalendarItemHeight(int calendarItemHeight) {
        for (LinearLayout row : mRows) {
            row.getLayoutParams().height = calendarItemHeight;
            row.requestLayout();
        }
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        mWeekBar.setBackgroundColor(weekBackground);
        mWeekTextColor = weekTextColor;
        update();
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        // The two lunar colors are ignored in this stub; CalendarView uses them for the lunar text
        // under each day.
        mCurDayTextColor = curDayTextColor;
        mCurMonthTextColor = curMonthTextColor;
        mOtherMonthTextColor = otherMonthTextColor;
        update();
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        // The selected lunar text color is ignored in this stub, unlike CalendarView, which paints
        // a selected day's lunar text with it.
        mSelectedThemeColor = selectedThemeColor;
        mSelectedTextColor = selectedTextColor;
        update();
    }

    public void setWeekStarWithSun() {
        mWeekStart = java.util.Calendar.SUNDAY;
        update();
    }

    public void setWeekStarWithMon() {
        mWeekStart = java.util.Calendar.MONDAY;
        update();
    }

    public void setWeekStarWithSat() {
        mWeekStart = java.util.Calendar.SATURDAY;
        update();
    }

    /**
     * Days of the next and previous months fill the first and last rows; rows of the next month
     * alone are hidden.
     */
    public void setAllMode() {
        mMonthViewShowMode = MODE_ALL_MONTH;
        update();
    }

    public void setOnlyCurrentMode() {
        mMonthViewShowMode = MODE_ONLY_CURRENT_MONTH;
        update();
    }

    /**
     * Always six rows.
     */
    public void setFixMode() {
        mMonthViewShowMode = MODE_FIT_MONTH;
        update();
    }

    /**
     * One day is always selected, and paging selects a day of the new month.
     */
    public void setSelectDefaultMode() {
        if (mSelectMode != SELECT_MODE_DEFAULT) {
            mSelectMode = SELECT_MODE_DEFAULT;
            mSelectedCalendar = mCurrentDate;
            update();
        }
    }

    /**
     * Nothing is selected until a day is tapped; paging keeps the selection.
     */
    public void setSelectSingleMode() {
        mSelectMode = SELECT_MODE_SINGLE;
        mSelectedCalendar = null;
        update();
    }

    /**
     * A first tap starts a range and a second, later day ends it.
     */
    public void setSelectRangeMode() {
        mSelectMode = SELECT_MODE_RANGE;
        mSelectedCalendar = null;
        mSelectedStartRangeCalendar = null;
        mSelectedEndRangeCalendar = null;
        update();
    }

    /**
     * The least and most days a range may hold, both ends included; 0 or less is no limit.
     */
    public void setSelectRange(int minRange, int maxRange) {
        if (minRange > maxRange && maxRange > 0) {
            return;
        }
        mMinSelectRange = minRange;
        mMaxSelectRange = maxRange;
    }

    /**
     * In the default select mode the listener is told at once of the day already selected.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null && mSelectMode == SELECT_MODE_DEFAULT) {
            listener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mCalendarInterceptListener = listener;
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Lets the app hold days back from being selected.
     */
    public interface OnCalendarInterceptListener {
        /**
         * True holds the day back.
         */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        /**
         * In range mode, the tapped day that starts a range; its last day comes through
         * onCalendarSelect(calendar, true).
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * isClick is true for a tap, false when paging or code selected the day.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
