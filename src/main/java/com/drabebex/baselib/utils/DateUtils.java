package com.drabebex.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the default locale and time zone.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 当前时间，如 20200301120000（可作文件名）
     */
    public static String getCurrentTime() {
        // A new SimpleDateFormat is built on each call; instances of that class are not meant to
        // be shared between threads.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前日期，如 2020-03-01
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static int getYear(Date date) {
        // Uses the default time zone, so a date near midnight on New Year can give a different
        // year in another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * "yyyy-M-dd HH:mm:ss" 转毫秒时间戳；宽松解析，月份 0 或 13 顺延到相邻年份；解析失败返回 0
     */
    public static long parseToTimestamp(String time) {
        try {
            // "M" accepts one or two digits, so "2020-3-01 08:00:00" and "2020-03-01 08:00:00"
            // both parse. Only ParseException is caught, so a null argument still throws.
            return new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
