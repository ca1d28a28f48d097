/*
 * Static helpers that parse date strings, format millisecond timestamps, and turn the gap between
 * a timestamp and now into a short localized phrase or a trimmed date-time. Parsing and formatting
 * use the device's default time zone, and a parse failure returns the current time instead of
 * null. The relative-time methods convert the gap to whole minutes, compare it with the
 * minute-based constants and take the first bucket from largest to smallest; labels come from
 * string resources of the passed Context or of ShareApplication.
 */
package com.quasano.peonylespark.util;

import android.content.Context;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/***
 * 时间处理方法类
 */
public class TimeHelper {

    /**
     * All units are counted in minutes: hour 60, day 1440, week 10080, month 43200 (30 days) and
     * year 518400 (12 such months, 360 days).
     */
    private static long minute = 1;
    private static long hour = 60 * minute;
    private static long day = 24 * hour;
    private static long week = 7 * day;
    private static long month = 30 * day;
    private static long year = 12 * month;

    /**
     * 根据给定时间 返回Date类型时间
     *
     * @param data 时间
     * @return Date类型时间
     */
    public static Date getDateFromString(String data) {
        // A string that does not match yyyy-MM-dd is logged, and the current moment is returned
        // rather than null.
        Date date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());
            date = sdf.parse(data);

        } catch (Exception e) {
            Log.e("TimeHelper", e.toString());
            date = new Date();
        }
        return date;
    }

    /**
     * Works like the one-argument form but with a caller-supplied pattern; an invalid pattern
     * throws inside the try and also gives the current moment.
     */
    public static Date getDateFromString(String data, String format) {
        Date date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getDefault());
            date = sdf.parse(data);
        } catch (Exception e) {
            Log.e("TimeHelper", e.toString());
            date = new Date();
        }
        return date;
    }

    /**
     * 将long类型的时间转换成为字符串类型
     *
     * @param timeString long类型
     * @return 字符串类型日期 yyyy-MM-dd
     */
    public static String getDateTimeToString(long timeString) {
        // Returns an empty string if formatting throws.
        String str;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());
            str = sdf.format(new Date(timeString));
        } catch (Exception e) {
            Log.e("TimeHelper", e.toString());
            str = "";
        }
        return str;
    }

    /**
     * 根据时间返回格式化之后的时间
     *
     * @param time     自1970年1月1日算起的时间
     * @param isBlank  为true时使用getTimeStr，为false时使用getTimeStrIgnore
     * @return Xx年前、Xx月前、Xx天、Xx小时、Xx分钟前
     */
    public static String getTimeAgo(long time, boolean isBlank, Context mContext) {
        // The gap is now minus time, so a future timestamp gives a negative gap, which both
        // methods map to the current string; isBlank picks getTimeStr, otherwise getTimeStrIgnore.
        long curr;
        curr = new Date().getTime();
        if (isBlank) {
            return getTimeStr(curr - time, mContext);
        } else {
            return getTimeStrIgnore(curr - time, mContext);
        }
    }

    /**
     * 根据时间返回详细的时间字符串
     */
    public static String getTimeDetailStr(Context mContext, long time) {
        String str;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            Date date = new Date(time);
            // calStr always has the form yyyy-MM-dd HH:mm:ss, so the substrings below take fixed
            // positions: 0 to 10 is the date, 0 to 16 the date with hours and minutes, 5 to 16
            // month through minutes, 11 to 16 hours and minutes, and 11 onward hours through
            // seconds.
            String calStr = sdf.format(date);
            Date curDate = new Date();

            long cal = curDate.getTime() - time;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("dd");
            sDateFormat.setTimeZone(TimeZone.getDefault());
            // Day-of-month and year numbers are compared below to decide whether to prefix
            // yesterday and whether to keep the year.
            int curNum = Integer.valueOf(sDateFormat.format(curDate));
            int calNum = Integer.valueOf(sDateFormat.format(date));

            SimpleDateFormat sYear = new SimpleDateFormat("yyyy");
            sYear.setTimeZone(TimeZone.getDefault());
            int sCurYear = Integer.valueOf(sYear.format(curDate));
            int sCalYear = Integer.valueOf(sYear.format(date));
            // Whole minutes elapsed; e.g. 90 minutes ago falls in the hour bucket and shows HH:mm,
            // with yesterday prefixed when the day of month differs.
            int min = (int) (cal / (60 * 1000));
            if (min >= year) { // 12月
                // 取2012-12-11
                return calStr.substring(0, 10);
            } else if (min >= month) { // 30天
                // Gaps from one day up to a year keep the year only when it differs from the
                // current one; e.g. two days ago across a year boundary shows yyyy-MM-dd HH:mm,
                // otherwise MM-dd HH:mm.
                return sCurYear > sCalYear ? calStr.substring(0, 16) : calStr.substring(5, 16);
            } else if (min >= week) { // 7天
                return sCurYear > sCalYear ? calStr.substring(0, 16) : calStr.substring(5, 16);
            } else if (min >= day) { // >24小时 跨年时带年份
                return sCurYear > sCalYear ? calStr.substring(0, 16) : calStr.substring(5, 16);
            } else if (min >= hour) { // 24小时内
                // Within 24 hours, a different current day-of-month means the stamp fell on the
                // previous day.
                if (curNum != calNum) {
                    return mContext.getString(R.string.yesterday)
                            + calStr.substring(11, 16); // 昨天
                } else {
                    return calStr.substring(11, 16);
                }
            } else if (min >= minute) {
                // From one minute to under an hour, the time is shown with seconds; under one
                // minute, including a future time, the current string is returned.
                return calStr.substring(11);
            } else {
                return mContext.getString(R.string.current);
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource, yields an empty string.
            Log.e("getTimeDetailStr", e.toString());
            str = "";
            return str;
        }
    }

    public static String getTimeStr(long time, Context context) {
        String re;
        // Integer division of milliseconds by 60000 drops the seconds; e.g. 10 days is 14400
        // minutes, which falls in the week bucket and gives 14400/10080 = 1 week.
        int min = (int) (time / (60 * 1000));
        if (min >= year) { // 365天
            int y = (int) (min / year);
            re = y + ShareApplication.getInstance().getString(R.string.year);
        } else if (min >= month) { // 30天
            int mo = (int) (min / month);
            re = mo + ShareApplication.getInstance().getString(R.string.month);
        } else if (min >= week) { // 7天
            int wo = (int) (min / week);
            re = wo + ShareApplication.getInstance().getString(R.string.week);
        } else if (min >= day) { // >24小时 n天
            int d = (int) (min / day);
            re = d + ShareApplication.getInstance().getString(R.string.day);
        } else {
            // This branch is reached only when min is under day, which equals 24L*hour, so any gap
            // under one day returns the current string without the ago suffix.
            if (min < 24L * hour) {
                return context.getString(R.string.current);
            }
            int h = (int) (min / hour);
            re = h + ShareApplication.getInstance().getString(R.string.hour);
        }
        // Only the bucketed counts get the ago suffix; the current string is returned bare.
        return re + context.getString(R.string.ago);
    }

    private static String getTimeStrIgnore(long time, Context context) {
        String re;
        // Unlike getTimeStr, gaps under a day are split into hours and minutes; e.g. 9,000,000 ms
        // is 150 minutes, giving 150/60 = 2 hours plus the ago suffix, and anything under one
        // minute gives the current string.
        int min = (int) (time / (60 * 1000));
        if (min >= year) { // 365天
            int y = (int) (min / year);
            re = y + ShareApplication.getInstance().getString(R.string.year);
        } else if (min >= month) { // 30天
            int mo = (int) (min / month);
            re = mo + ShareApplication.getInstance().getString(R.string.month);
        } else if (min >= week) { // 7天
            int wo = (int) (min / week);
            re = wo + ShareApplication.getInstance().getString(R.string.week);
        } else if (min >= day) { // >24小时 n天
            int d = (int) (min / day);
            re = d + ShareApplication.getInstance().getString(R.string.day);
        } else if (min >= hour) { // 24小时内 n小时
            int h = (int) (min / hour);
            re = h + ShareApplication.getInstance().getString(R.string.hour);
        } else if (min >= minute) {
            int mi = (int) (min / minute);
            re = mi + ShareApplication.getInstance().getString(R.string.minute);
        } else {
            return context.getString(R.string.current);
        }
        return re + context.getString(R.string.ago);
    }
}
