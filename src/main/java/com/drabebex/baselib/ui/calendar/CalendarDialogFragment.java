/*
 * Shows a full-screen dialog with a month calendar and a year list, styled and configured from its
 * argument Bundle, and reports user actions to a CalendarUtil.CalendarListener. onCreateView reads
 * the arguments, marks the dates in schemeTimeList and connects the calendar's year, select and
 * intercept callbacks to this fragment. It also attaches the click handlers. The callbacks keep
 * year, selectedDate, rangeStartDate and isClickSelected up to date; the page buttons, year list
 * and OK button read those fields, so onCalendarSelect must have set selectedDate before they run.
 */
package com.drabebex.baselib.ui.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabebex.baselib.R;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.baselib.utils.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * 外部提供数据 -- 日历事件
 *
 */
public class CalendarDialogFragment extends DialogFragment implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener {
    /**
     * Taken from the inflater in onCreateView and used for resources, colours, strings and dpToPx.
     */
    private Context context;
    /**
     * May be null; every handler checks it before calling it.
     */
    private CalendarUtil.CalendarListener calendarListener;

    private ImageView prevPageIcon; //上一页缩略图标
    private LinearLayout prevPageLayout; //上一页点击区域
    private ImageView nextPageIcon; //下一页缩略图标
    private LinearLayout nextPageLayout; //下一页点击区域
    private TextView titleView; //日历对话框标题
    private TextView restView; //休息和补班
    private CalendarView calendarView; //日历
    private LinearLayout operationLayout; //取消确定按钮容器
    private TextView cancelView; //取消
    private TextView okView; //确定
    private RecyclerView spinnerList; //选择年份

    /**
     * The last year reported by onYearChange; it is passed as the first argument of onOkClick.
     */
    private int year; //选择的年
    /**
     * Null until onCalendarSelect runs.
     */
    private Calendar selectedDate; //选择的时间
    /**
     * Set by onCalendarOutOfRange and passed unchanged to onOkClick.
     */
    private Calendar rangeStartDate;
    /**
     * Holds the isClick flag from the latest onCalendarSelect.
     */
    private boolean isClickSelected; //true 点击选择

    /**
     * Built in onCreateView as an indeterminate progress dialog that cannot be cancelled; the page
     * and year callbacks receive the builder so the listener can show it while loading.
     */
    private MaterialDialog.Builder loadingDialogBuilder = null; //加载对话框

    public void setCalendarListener(CalendarUtil.CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is printed and swallowed, so the click handlers that call
        // this never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        this.loadingDialogBuilder = new MaterialDialog.Builder(context)
                .content("正在加载中..")
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(true, 0);
        // Removes the title bar; this happens before the returned view becomes the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            // A transparent window background leaves all visible background to the inflated
            // layout.
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent)));
        }

        View view = inflater.inflate(R.layout.calendar_dialog, container, false);

        prevPageIcon = view.findViewById(R.id.previous_page);
        prevPageLayout = view.findViewById(R.id.ll_previous_page);
        nextPageIcon = view.findViewById(R.id.next_page);
        nextPageLayout = view.findViewById(R.id.ll_next_page);
        titleView = view.findViewById(R.id.calender_title);
        restView = view.findViewById(R.id.tv_rest);
        calendarView = view.findViewById(R.id.calendarView);
        operationLayout = view.findViewById(R.id.ll_operation);
        cancelView = view.findViewById(R.id.cancel);
        okView = view.findViewById(R.id.ok);
        spinnerList = view.findViewById(R.id.rv_spinner);

        // 渲染日历事件
        String schemeTime;
        HashMap<String, Calendar> map = new HashMap<>();
        // Each entry is read as an eight-digit string: characters 0-3 give the year, 4-5 the month
        // and 6-7 the day; a shorter string throws StringIndexOutOfBoundsException and a non-digit
        // one throws NumberFormatException.
        ArrayList<String> schemeTimeList = Objects.requireNonNull(getArguments()).getStringArrayList("schemeTimeList");

        if (schemeTimeList != null) {
            for (int i = 0; i < schemeTimeList.size(); i++) {
                schemeTime = schemeTimeList.get(i);

                // Key and value come from two calendars with the same fields; the key is the
                // calendar's toString form, so repeated dates collapse into one entry.
                map.put(makeCalendar(Integer.valueOf(schemeTime.substring(0, 4)),
                        Integer.valueOf(schemeTime.substring(4, 6)),
                        Integer.valueOf((schemeTime.substring(6, 8)))).toString(),
                        makeCalendar(Integer.valueOf(schemeTime.substring(0, 4)),
                                Integer.valueOf((schemeTime.substring(4, 6))),
                                Integer.valueOf((schemeTime.substring(6, 8)))));
            }
            // Scheme dates are applied only when the list argument is present.
            calendarView.setSchemeDate(map);
        }

        // Fills the year list; clicking the title brings it up.
        initYearSpinner();


        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);

        // These argument values are resource ids; a missing key yields 0 from Bundle.getInt.
        prevPageIcon.setBackgroundResource(Objects.requireNonNull(getArguments()).getInt("previousPage"));
        nextPageIcon.setBackgroundResource(getArguments().getInt("nextPage"));

        // The title starts at the calendar's current year and month, and onCalendarSelect replaces
        // it later.
        String calendarTitle = String.format(context.getString(R.string.calendar_title), calendarView.getCurYear(), calendarView.getCurMonth());
        titleView.setText(calendarTitle);
        titleView.setTextColor(ContextCompat.getColor(context, getArguments().getInt("calendarTitleColor")));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getArguments().getInt("calendarTitleTextSize"));

        restView.setTextColor(ContextCompat.getColor(context, getArguments().getInt("restColor")));
        // The argument is used directly as a View visibility constant; when it is absent, getInt
        // returns 0, which is View.VISIBLE.
        restView.setVisibility(getArguments().getInt("restVisable"));

        okView.setText(getArguments().getInt("positvieText"));
        okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getArguments().getInt("positiveTextSize"));
        okView.setBackgroundResource(getArguments().getInt("positiveTextBackground"));
        okView.setTextColor(ContextCompat.getColor(context, getArguments().getInt("positvieTextColor")));

        cancelView.setText(getArguments().getInt("negativeText"));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getArguments().getInt("negativeTextSize"));
        cancelView.setBackgroundResource(getArguments().getInt("negativeTextBackground"));
        cancelView.setTextColor(ContextCompat.getColor(context, getArguments().getInt("negativeTextColor")));

        calendarView.setWeeColor(
                ContextCompat.getColor(context, getArguments().getInt("weekBackground")),
                ContextCompat.getColor(context, getArguments().getInt("weekTextColor"))
        );

        // 日历配置
        if ("sat".equals(getArguments().getString("weekStartWith"))) {
            calendarView.setWeekStarWithSat();
        } else if ("mon".equals(getArguments().getString("weekStartWith"))) {
            calendarView.setWeekStarWithMon();
        } else {
            // Any other weekStartWith value, including a missing one, starts weeks on Sunday.
            calendarView.setWeekStarWithSun();
        }
        // Item height and padding arrive in dp and are converted with dpToPx.
        calendarView.setCalendarItemHeight(dpToPx(getArguments().getInt("calendarHeight")));
        int padding = dpToPx(getArguments().getInt("calendarPadding"));
        calendarView.setPadding(padding, padding, padding, padding);

        int currentDayTextColor = ContextCompat.getColor(context, getArguments().getInt("currentDayTextColor"));
        int curMonthTextColor = ContextCompat.getColor(context, getArguments().getInt("currentMothTextColor"));

        // The current-day colour fills the first slot and the current-month colour fills the other
        // four.
        calendarView.setTextColor(
                currentDayTextColor, curMonthTextColor, curMonthTextColor,
                curMonthTextColor, curMonthTextColor
        );
        int selectedTheme = ContextCompat.getColor(context, getArguments().getInt("selectedThemeColor"));
        int selectedTextColor = ContextCompat.getColor(context, getArguments().getInt("selectedTextColor"));

        calendarView.setSelectedColor(
                selectedTheme, selectedTextColor, selectedTextColor
        );

        if ("mode_only_current".equals(getArguments().getString("monthViewShowMode"))) {
            calendarView.setOnlyCurrentMode();
        } else if ("mode_all".equals(getArguments().getString("monthViewShowMode"))) {
            calendarView.setAllMode();
        } else {
            // Any monthViewShowMode other than the two named ones, including none, selects fixed
            // mode.
            calendarView.setFixMode();
        }

        if ("default_mode".equals(getArguments().getString("selectMode"))) {
            calendarView.setSelectDefaultMode();
        } else if ("single_mode".equals(getArguments().getString("selectMode"))) {
            calendarView.setSelectSingleMode();
        } else {
            // Any selectMode other than default_mode and single_mode, including none, selects
            // range mode bounded by minSelectRange and maxSelectRange.
            calendarView.setSelectRangeMode();
            calendarView.setSelectRange(getArguments().getInt("minSelectRange"), getArguments().getInt("maxSelectRange"));
        }

        String selectYearMonthDay = getArguments().getString("selectYearMonthDay");
        if (!TextUtils.isEmpty(selectYearMonthDay)) {
            // The string is split on dashes into year, month and day, so it needs three numeric
            // parts.
            String[] date = Objects.requireNonNull(selectYearMonthDay).split("-");
            calendarView.scrollToCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        }

        prevPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format;
                // Switches back from the year list before paging.
                showCalendarView();
                if (calendarListener != null) {
                    // selectedDate is set only by the select callback onCalendarSelect(Calendar, boolean).
                    format = (CalendarDialogFragment.this.selectedDate.getYear()) + "-"
                            + (CalendarDialogFragment.this.selectedDate.getMonth() - 1) + "-01 00:00:00";
                    // Passes the timestamp of the first day of the month before selectedDate,
                    // together with the loading-dialog builder; the fragment itself does not move
                    // the calendar.
                    calendarListener.onPreviousPage(calendarView, DateUtils.parseToTimestamp(format), loadingDialogBuilder);
                }
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the calendar and buttons and shows the year list.
                showYearSpinner();
            }
        });

        nextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format;
                showCalendarView();
                if (calendarListener != null) {
                    // Same as the previous-page handler, but uses the month after selectedDate.
                    format = (CalendarDialogFragment.this.selectedDate.getYear()) + "-"
                            + (CalendarDialogFragment.this.selectedDate.getMonth() + 1) + "-01 00:00:00";
                    calendarListener.onNextPage(calendarView, DateUtils.parseToTimestamp(format), loadingDialogBuilder);
                }
            }
        });

        restView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rest, cancel and OK handlers each notify the listener if there is one and
                // then close the dialog.
                if (calendarListener != null) {
                    calendarListener.onRestClick();
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarListener != null) {
                    calendarListener.cancel();
                }
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCalendarIntercept(selectedDate) is true for dates after today, which are refused
                // with a toast; other dates reach the listener if there is one. The dialog closes in
                // every case.
                if (onCalendarIntercept(selectedDate)) {
                    ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
                } else if (calendarListener != null) {
                    calendarListener.onOkClick(year, rangeStartDate, selectedDate, isClickSelected);
                }
                dismiss();
            }
        });
        // Tapping outside the dialog does not cancel it unless the argument asks for that.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean("canceledOnTouchOutSide", false));
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window to fill the screen each time the dialog starts.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // An IllegalStateException from showing, such as one raised after the host has saved
            // its state, is printed, and the dialog is not shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only year, month and day on a new calendar.
     */
    private Calendar makeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 初始化年份选择列表
     */
    private void initYearSpinner() {
        spinnerList.setLayoutManager(new LinearLayoutManager(context));

        ArrayList<String> spinnerDataList = new ArrayList<>();
        // Lists the years from the current one down to 2003 inclusive, newest first; with current
        // year Y there are Y − 2002 entries, and position p holds Y − p.
        for (int i = 0; i <= (DateUtils.getYear(new Date()) - 2003); i++) {
            spinnerDataList.add(String.valueOf(DateUtils.getYear(new Date()) - i));
        }

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(spinnerDataList);
        spinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String format;
                showCalendarView();
                if (calendarListener != null) {
                    // Rebuilds the year from the position and today's year to match the list
                    // order, keeps the month from selectedDate and uses day 1.
                    format = (DateUtils.getYear(new Date()) - position) + "-"
                            + CalendarDialogFragment.this.selectedDate.getMonth() + "-01 00:00:00";
                    calendarListener.onYearSpinnerSelected(calendarView, DateUtils.parseToTimestamp(format), loadingDialogBuilder,
                            DateUtils.getYear(new Date()) - position,
                            CalendarDialogFragment.this.selectedDate.getMonth(), 1);
                }
            }
        });
        spinnerList.setAdapter(spinnerAdapter);
    }

    /**
     * 显示日历界面
     */
    private void showCalendarView() {
        // This method and showYearSpinner are opposites: one shows the calendar with its buttons,
        // the other shows only the year list.
        operationLayout.setVisibility(View.VISIBLE);
        calendarView.setVisibility(View.VISIBLE);
        spinnerList.setVisibility(View.GONE);
    }

    /**
     * 显示年份选择列表
     */
    private void showYearSpinner() {
        operationLayout.setVisibility(View.GONE);
        calendarView.setVisibility(View.GONE);
        spinnerList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onYearChange(int year) {
        this.year = year;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Both values are read as integers; when both are eight-digit year-month-day numbers,
        // integer order matches date order, so the next day in the same month compares larger by 1
        // and is intercepted.
        int calendarValue = Integer.valueOf(calendar.toString());
        int dateValue = Integer.valueOf(DateUtils.getCurrentDate().replace("-", ""));
        return calendarValue > dateValue;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        // Stores the calendar reported as out of range as rangeStartDate.
        rangeStartDate = calendar;
    }

    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Keeps the title on the selected year and month.
        String calendarTitle = String.format(context.getString(R.string.calendar_title), calendar.getYear(), calendar.getMonth());
        titleView.setText(calendarTitle);
        // These two fields feed the page buttons, the year list and the OK button.
        selectedDate = calendar;
        isClickSelected = isClick;
    }

}
