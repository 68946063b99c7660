package com.drabebex.baselib.ui.calendar;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class CalendarUtil {
    /**
     * Uses the same rounding as the fragment's dpToPx: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
     */
    static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Callbacks from CalendarDialogFragment. onOkClick gets a year that is 0 unless a year change
     * was reported, and a rangeStartDate that may be null. The fragment always passes day 1 to
     * onYearSpinnerSelected.
     */
    public interface CalendarListener {
        /**
         * 点击"确定"按钮
         *
         * @param selectYear                 选择的年
         * @param selectedDate               被选中的日期
         * @param isCalendarSelectChangeEvent 是否是点击选择
         */
        void onOkClick(int selectYear, Calendar rangeStartDate, Calendar selectedDate, boolean isCalendarSelectChangeEvent);

        /**
         * 点击取消按钮
         */
        void cancel();

        /**
         * 点击休息按钮
         */
        void onRestClick();

        /**
         * 下一页
         *
         * @param mCalendarView 日历视图
         * @param timestamp     选择的时间戳
         */
        void onNextPage(CalendarView mCalendarView, long timestamp, MaterialDialog.Builder loadingDialogBuilder);

        /**
         * 上一页
         *
         * @param mCalendarView 日历视图
         * @param timestamp     选择的时间戳
         */
        void onPreviousPage(CalendarView mCalendarView, long timestamp, MaterialDialog.Builder loadingDialogBuilder);

        /**
         * 选择年月
         *
         * @param mCalendarView 日历视图
         * @param timestamp     选择的时间戳
         * @param year          选择的年
         * @param month         选择的月
         * @param day           选择的日
         */
        void onYearSpinnerSelected(CalendarView mCalendarView, long timestamp, MaterialDialog.Builder loadingDialogBuilder, int year, int month, int day);
    }
}
